/*
 * Holds a constraint block as a single shared object, since it captures no references and needs no
 * per-call state.
 */
package com.norrovio.stroke.module.home

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

// Links all four sides to the parent.
internal object HomePageConstrainLambda4 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // Opposite edges linked in both axes center the element in the parent at its measured
        // size, unless its dimensions are set to fill constraints.
        `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
    }
}
