/*
 * Composes the online screening screen inside the base theme: it colors the system bars, shows a
 * loading box around a top bar and the activity's main content, and starts the project list load.
 * Both view models arrive as Lazy values and are read through .value only inside invoke, so they
 * are resolved on first use. isPersonal picks both the content mode and the org id sent with the
 * load.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.patient.PatientViewModel
import app.theme.AppColors
import app.theme.AppThemeState
import helper.AgreementHelper

/**
 * Building this object does not resolve either view model; that first happens when invoke
 * composes.
 */
internal class OnCreateContent(
    private val viewModel: Lazy<ScreeningViewModel>,
    private val activity: OnlineScreeningActivity,
    private val isPersonal: Boolean,
    private val patientViewModel: Lazy<PatientViewModel>
) {

    @Composable
    operator fun invoke() {
        val systemUiController = rememberSystemUiController()
        BaseView(appThemeState = AppThemeState(true, ColorPalette.PROJECT), systemUiController = systemUiController) {

            // This runs on each recomposition of the BaseView content and reapplies the same color
            // as the column background, with dark icons.
            systemUiController.setSystemBarsColor(color = AppColors.color47, darkIcons = true)
            LoadingBox(loading = viewModel.value.isLoading()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.color47),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TopBar(
                        showNav = true,
                        title = "线上登记筛查",
                        onNavClick = { activity.finish() },
                    )
                    activity.MainContent(
                        viewModel.value,
                        patientViewModel.value,
                        isPersonal,
                    )
                }
            }
        }
        // Keyed on Unit, so the load starts once when this enters composition and is not repeated
        // on recomposition.
        LaunchedEffect(Unit) {
            // Personal mode sends an empty org id, and otherwise the id comes from
            // AgreementHelper.
            viewModel.value.loadProjectList(
                orgId = if (isPersonal) "" else AgreementHelper.getOrgId(),
            )
        }
    }
}
