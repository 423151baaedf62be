/*
 * Builds the audit screen's composable content. It draws the themed base view with a remembered
 * system UI controller and, when an id is present, runs a one-time effect for that id.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.runtime.LaunchedEffect
import app.theme.AppThemeState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette

internal class EventAuditActivityOnCreateLambda(
    private val id: String?,
    private val activity: EventAuditActivity,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        val systemUiController = rememberSystemUiController()
        BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
            EventAuditActivityOnCreate11(systemUiController, activity)()
        }
        val hasId = !id.isNullOrEmpty()
        if (hasId) {
            // Keyed on Unit, the effect starts once on entering composition and is not relaunched
            // on recomposition. The check above makes id non-null here.
            LaunchedEffect(Unit) {
                with(EventAuditActivityOnCreate12(activity, id!!)) { invoke() }
            }
        }
    }
}
