/*
 * Builds a full-screen Compose page, opened through an ARouter route, that shows patient follow-up
 * data for risk factor management. onCreate reads the personal flag, gets two activity-scoped view
 * models and composes a themed screen whose loading overlay follows
 * FollowUpVisitViewModel.visible. MainContent passes the PatientViewModel's second follow-up state
 * to PatientPageLayout, along with this activity, the doctor's department id and a team id chosen
 * by the personal flag. Once, on first composition, it ends the statistics loading state and sets
 * the no-more flag. The back arrow closes the activity.
 */
package com.norrovio.stroke.module.home.riskfactormanagement

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.norrovio.stroke.module.home.followupvisit.FollowUpVisitViewModel
import com.norrovio.stroke.module.patient.PatientViewModel
import com.norrovio.stroke.widget.PatientPageLayout
import helper.AgreementHelper
import app.theme.AppThemeState
import app.theme.AppColors.color01
import app.theme.AppColors.color47

/**
 * ARouter maps this path string to the activity, so callers open it by path rather than by class.
 */
@Route(path = "/risk/MonthlyReportFeedbackHistoryActivity")
class MonthlyReportFeedbackHistoryActivity : AppCompatActivity() {


    /**
     * Draws the page body as an inset, rounded card that holds the patient layout.
     */
    @Composable
    fun MainContent(
        viewModel: FollowUpVisitViewModel,
        patientViewModel: PatientViewModel,
        isPersonal: Boolean,
    ) {
        // Padding comes before clip and background, so the card is inset by 16 dp and the 10 dp
        // rounded clip bounds the color01 fill; swapping clip and background would paint square
        // corners.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color01)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // The type is fixed at 2, and the department id is converted to Long. In personal mode
            // the team id is an empty string; otherwise it comes from AgreementHelper.
            PatientPageLayout(
                modifier = Modifier.fillMaxSize(),
                patientStatusEntity = patientViewModel.followUpSecondState,
                activity = this@MonthlyReportFeedbackHistoryActivity,
                id = UserControl.getInstance().getDoctorDepartmentId().toLong(),
                type = 2,
                viewModel = patientViewModel,
                isPersonal = isPersonal,
                isRiskFactorManagement = true,
                teamId = if (isPersonal) "" else AgreementHelper.getAgreementText(),
            )
            // Keyed on Unit, this effect starts once when MainContent enters composition and does
            // not restart on recomposition, so later state changes do not run it again.
            LaunchedEffect(Unit) {

                patientViewModel.followUpSecondState.value.statistics.stopLoading()
                patientViewModel.followUpSecondState.value.statistics.stopLoading()
                // No-more is set only when the patient list size equals total; it reads
                // the state values present when the effect starts.
                patientViewModel.followUpSecondState.value.statistics.updateNoMore(patientViewModel.followUpSecondState.value.patients.size == patientViewModel.followUpSecondState.value.total)

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // If the caller passes no extra, the page opens in personal mode.
        val isPersonal = intent.getBooleanExtra("isPersonal", true)
        // The viewModels() delegates are lazy and scoped to this activity, so both instances
        // survive configuration changes; they reach MainContent as parameters.
        val viewModel: FollowUpVisitViewModel by viewModels()
        val patientViewModel: PatientViewModel by viewModels()
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appThemeState = AppThemeState(
                    darkIcons = true,
                    pallet = ColorPalette.PROJECT
                ),
                systemUiController = systemUiController
            ) {
                // The status bar takes the page background colour, and true requests dark status
                // bar icons.
                systemUiController.setStatusBarColor(color47, true)
                // The overlay shows while viewModel.visible is set and wraps the whole page, top
                // bar included.
                LoadingBox(loading = viewModel.visible, content = {
                    val onBack: () -> Unit = remember(this@MonthlyReportFeedbackHistoryActivity) {
                        {
                            // The callback is remembered with the activity as key, so
                            // recompositions reuse one lambda, and it ends this activity to return
                            // to the caller.
                            finish()
                        }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color47), //底色
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        TopBar(showNav = true, title = "月报反馈记录", onNavClick = onBack)
                        // The body sits below the top bar inside the color47 column, so that
                        // colour shows around the inset card.
                        MainContent(viewModel, patientViewModel, isPersonal)
                    }
                })
            }
        }
    }

}
