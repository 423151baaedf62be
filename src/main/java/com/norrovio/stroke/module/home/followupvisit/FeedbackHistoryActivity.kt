/*
 * Shows a screen that lists patients from the patient view model's follow-up state inside a themed
 * page with a top bar and a loading overlay. onCreate reads the isPersonal extra, gets both view
 * models scoped to this activity and builds the Compose tree. renderMainContent hosts the shared
 * patient list layout in a rounded card. On its first composition it settles the list's loading
 * and no-more flags from the data already held.
 */
package com.norrovio.stroke.module.home.followupvisit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.patient.PatientViewModel
import com.norrovio.stroke.widget.PatientPageLayout
import helper.AgreementHelper
import app.theme.AppColors
import app.theme.AppThemeState

/**
 * Other screens open this activity through the router by this path and may pass an isPersonal
 * boolean extra.
 */
@Route(path = "/followUp/FeedbackHistoryActivity")
class FeedbackHistoryActivity : AppCompatActivity() {

    /**
     * Draws the list card. The team id and the list behaviour both follow isPersonal, while the
     * list data comes only from patientViewModel.followUpSecondState.
     */
    @Composable
    fun renderMainContent(
        followUpVisitViewModel: FollowUpVisitViewModel,
        patientViewModel: PatientViewModel,
        isPersonal: Boolean
    ) {
        Column(
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = AppColors.contentBackground)
                .fillMaxSize()
        ) {
            // Type 2 and isFollowUpVisit select the follow-up variant of the shared layout. In
            // personal mode an empty team id is passed; otherwise the stored team id is used.
            PatientPageLayout(
                modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                patientStatusEntity = patientViewModel.followUpSecondState,
                activity = this@FeedbackHistoryActivity,
                id = UserControl.instance.doctorDepartmentId.toLong(),
                type = 2,
                viewModel = patientViewModel,
                isPersonal = isPersonal,
                isFollowUpVisit = true,
                teamId = if (isPersonal) "" else AgreementHelper.getTeamId()
            )
            // Keyed on Unit, so it runs once when this content enters composition and not on
            // recomposition. The no-more flag is true only when the loaded count equals the total:
            // 20 of 20 gives true, 20 of 35 gives false.
            LaunchedEffect(key1 = Unit) {
                patientViewModel.followUpSecondState.value.statistics.stopLoading()
                patientViewModel.followUpSecondState.value.statistics.stopLoading()
                patientViewModel.followUpSecondState.value.statistics.updateNoMore(patientViewModel.followUpSecondState.value.patients.size == patientViewModel.followUpSecondState.value.total)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Defaults to true when the extra is absent, so a caller that passes nothing gets personal
        // mode.
        val isPersonal = intent.getBooleanExtra("isPersonal", true)
        // Both view models are created lazily on first access and are scoped to this activity, so
        // they survive configuration changes.
        val followUpVisitViewModel: FollowUpVisitViewModel by viewModels()
        val patientViewModel: PatientViewModel by viewModels()
        val context = this

        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appThemeState = AppThemeState(true, ColorPalette.PROJECT),
                systemUiController = systemUiController
            ) {
                // This is called in the composition body, so it is reapplied on every
                // recomposition of this block. The true flag requests dark bar icons.
                systemUiController.setSystemBarsColor(AppColors.pageBackground, true)
                // The overlay covers the page while followUpVisitViewModel.visible is true.
                LoadingBox(
                    loading = followUpVisitViewModel.visible
                ) {
                    Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxSize()
                            .background(color = AppColors.pageBackground)
                    ) {
                        // Back navigation finishes this activity and returns to the previous
                        // screen.
                        TopBar(
                            showNav = true,
                            title = "\u968f\u8bbf\u53cd\u9988\u5386\u53f2",
                            onNavClick = { context.finish() }
                        )
                        renderMainContent(
                            followUpVisitViewModel = followUpVisitViewModel,
                            patientViewModel = patientViewModel,
                            isPersonal = isPersonal
                        )
                    }
                }
            }
        }
    }
}
