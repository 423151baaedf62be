/*
 * Supplies one composable page for each main navigation destination; every builder takes the
 * NavBackStackEntry but ignores it and draws its page with no arguments.
 */
package com.norrovio.stroke.module.start

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.norrovio.stroke.module.activityCenter.ActivityCenterPage
import com.norrovio.stroke.module.home.HomePage
import com.norrovio.stroke.module.myself.MyselfPage
import com.norrovio.stroke.module.patient.PatientPage

/**
 * Values in an object are created once, so each destination reuses the same lambda instance
 * whenever the navigation graph is built.
 */
internal object ComposableSingletonsMainActivityKt {
    // Page content shown for each destination of the main navigation
    internal val homeLambda: @Composable (NavBackStackEntry) -> Unit = {
        HomePage()
    }

    internal val patientLambda: @Composable (NavBackStackEntry) -> Unit = {
        PatientPage()
    }

    internal val activityCenterLambda: @Composable (NavBackStackEntry) -> Unit = {
        ActivityCenterPage()
    }

    internal val myselfLambda: @Composable (NavBackStackEntry) -> Unit = {
        MyselfPage()
    }
}
