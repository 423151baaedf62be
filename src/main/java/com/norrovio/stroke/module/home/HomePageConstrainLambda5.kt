/*
 * Builds a constraint block that uses the referenced content view as the start anchor, so the
 * element always follows it horizontally.
 */
package com.norrovio.stroke.module.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

// Places the element after the content view, at the parent's top end.
internal class HomePageConstrainLambda5(val contentView: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(this.contentView.end)
        // Start and end together center the element between the content view's end and the
        // parent's end; only top is linked vertically.
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
    }
}
