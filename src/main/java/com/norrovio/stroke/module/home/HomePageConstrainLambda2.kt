/*
 * Builds a constraint block for an element that sits between two referenced elements, taking one
 * ConstrainScope and linking edges only to those references.
 */
package com.norrovio.stroke.module.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

// Places the element between the two images, vertically aligned with the left one.
internal class HomePageConstrainLambda2(
    val leftImage: ConstrainedLayoutReference,
    val rightImage: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(this.leftImage.end)
        `$this$constrainAs`.end.linkTo(this.rightImage.start)
        // Linking top and bottom to the left image centers the element vertically on it; the right
        // image affects horizontal span only.
        `$this$constrainAs`.top.linkTo(this.leftImage.top)
        `$this$constrainAs`.bottom.linkTo(this.leftImage.bottom)
    }
}
