/*
 * Sets a semantics property so layout tooling can read design info from the measurer; the
 * file-level suppression lets this file use library members not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.norrovio.stroke.module.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

// Exposes the measurer as design info for tooling.
internal class HomePageSemanticsLambda(val measurer: Measurer) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        // The Measurer reference itself is assigned, so no copy of its state is made.
        `$this$semantics`.designInfoProvider = this.measurer
    }
}
