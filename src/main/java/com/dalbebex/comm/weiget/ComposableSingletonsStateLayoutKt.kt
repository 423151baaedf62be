package com.dalbebex.comm.weiget

import androidx.compose.runtime.Composable
import com.dalbebex.comm.weiget.PageState
import state.StateLayoutData

object ComposableSingletonsStateLayoutKt {
    /**
     * Slots 1 to 3 pass the StateLayoutData unchanged to the default loading, empty and error layouts.
     * Slots 4 and 8 take no state.
     */
    val contentLambda1: @Composable() (StateLayoutData) -> Unit = {
        DefaultLoadingLayout(it)
    }
    val contentLambda2: @Composable() (StateLayoutData) -> Unit = {
        DefaultEmptyLayout(it)
    }
    val contentLambda3: @Composable() (StateLayoutData) -> Unit = {
        DefaultErrorLayout(it)
    }
    // The remaining slots draw nothing.
    val contentLambda4: @Composable() () -> Unit = {

    }
    val contentLambda5: @Composable() (PageState) -> Unit = {


    }
    val contentLambda6: @Composable() (PageState) -> Unit = {


    }
    val contentLambda7: @Composable() (PageState) -> Unit = {


    }
    val contentLambda8: @Composable() () -> Unit = {
    }
}
