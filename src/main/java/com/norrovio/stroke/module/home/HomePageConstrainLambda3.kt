/*
 * Builds a constraint block that pins only the horizontal edges to one referenced element.
 */
package com.norrovio.stroke.module.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

// Centers the element horizontally on the content.
internal class HomePageConstrainLambda3(val content: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // No top or bottom link is made here, so vertical placement comes from elsewhere or the
        // layout's default.
        `$this$constrainAs`.start.linkTo(this.content.start)
        `$this$constrainAs`.end.linkTo(this.content.end)
    }
}
