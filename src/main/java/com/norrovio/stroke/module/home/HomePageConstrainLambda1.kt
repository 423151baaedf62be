package com.norrovio.stroke.module.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

// Places the element at the parent's top start, ending at the content view's start.
internal class HomePageConstrainLambda1(val contentView: ConstrainedLayoutReference) :
    Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Both start and end are linked, so the element is centered horizontally between the
        // parent's start and the content view's start.
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(this.contentView.start)
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
    }
}
