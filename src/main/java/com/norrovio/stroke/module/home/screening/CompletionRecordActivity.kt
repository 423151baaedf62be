/*
 * Shows the completion record screen for one screening form. The screen reads the isPersonal,
 * formId and title extras, keeps formId and title in ScreeningViewModel, and draws a top bar, a
 * finished-count summary and a patient list backed by PatientViewModel. On first composition a
 * LaunchedEffect loads the count and QR code data and then updates the paging state of
 * monthlyReportState. The isPersonal flag chooses the scope everywhere it is used: an empty teamId
 * with type "1", or the identification code with type "2".
 */
package com.norrovio.stroke.module.home.screening

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.patient.PatientViewModel
import com.norrovio.stroke.widget.PatientPageLayout
import app.theme.AppColors
import app.theme.AppThemeState
import helper.AgreementHelper
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * ARouter opens this screen by its path, and the caller passes the extras that onCreate reads.
 */
@Route(path = "/screening/CompletionRecordActivity")
class CompletionRecordActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏 ActionBar
        supportActionBar?.hide()

        // When the extra is absent the screen falls back to personal scope.
        val isPersonal: Boolean = intent.getBooleanExtra("isPersonal", true)

        // Both delegates are scoped to the activity, so MainContent receives the same instances
        // that the LaunchedEffect loads into.
        val viewModel: ScreeningViewModel by viewModels()
        val patientViewModel: PatientViewModel by viewModels()
        // A missing formId or title becomes an empty string. The formId is kept as the search text
        // value and is later read back as formId for both the load call and PatientPageLayout.
        viewModel.setSearchTextValue(intent.getStringExtra("formId") ?: "")
        viewModel.setTitle(intent.getStringExtra("title") ?: "")

        setContent {
            val systemUiController = rememberSystemUiController()

            BaseView(
                AppThemeState(true, ColorPalette.PROJECT),
                systemUiController
            ) {
                // This call runs during composition, so the bar colour is applied again whenever
                // this content recomposes. It uses color47, the same colour as the column
                // background.
                systemUiController.setSystemBarsColor(AppColors.color47, darkIcons = true)

                // The loading flag here is read from ScreeningViewModel.
                LoadingBox(loading = viewModel.isLoading()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color47)
                    ) {
                        // The back navigation only finishes this activity.
                        TopBar(showNav = true, title = "完成记录") {
                            this@CompletionRecordActivity.finish()
                        }

                        MainContent(viewModel, patientViewModel, isPersonal)
                    }
                }
            }

            // The Unit key makes this block run once when it enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                // For example, with isPersonal false this passes teamId equal to the
                // identification code and type "2".
                patientViewModel.loadPatientCountAndQrCode(
                    teamId = if (isPersonal) "" else AgreementHelper.getIdentificationCode(),
                    formId = (viewModel.getSearchTextValue()),
                    type = if (isPersonal) "1" else "2"
                )

                patientViewModel.monthlyReportState.value.statistics.stopLoading()
                patientViewModel.monthlyReportState.value.statistics.stopLoading()
                // Paging reports no more data when the loaded patient count equals
                // monthlyReportState's total. The refresh and load-more indicators are
                // closed in the same step.
                patientViewModel.monthlyReportState.value.statistics.updateNoMore(patientViewModel.monthlyReportState.value.patients.size == patientViewModel.monthlyReportState.value.total)
            }
        }
    }

    /**
     * Draws the summary card and the patient list from countAndQrCode.finishCount and
     * monthlyReportState, which the LaunchedEffect in onCreate fills.
     */
    @Composable
    fun MainContent(
        viewModel: ScreeningViewModel,
        patientViewModel: PatientViewModel,
        isPersonal: Boolean
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.color01)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // For example, in personal scope with finishCount 3 and title "X" this shows
                // "您已完成：3人次X". In team scope the prefix is "本团队已完成" instead.
                Text(
                    text = if (isPersonal) {
                        "您已完成：${patientViewModel.countAndQrCode.finishCount}人次${viewModel.getTitle()}"
                    } else {
                        "本团队已完成：${patientViewModel.countAndQrCode.finishCount}人次${viewModel.getTitle()}"
                    },
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 16.dp),
                    style = TextStyle(color = AppColors.color36, fontSize = 16.sp)
                )
            }

            // The doctor's department id is converted to Long, type is fixed at 1 and isScreening
            // is true. The formId and teamId follow the same isPersonal rules as the load call in
            // onCreate.
            PatientPageLayout(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                patientStatusEntity = patientViewModel.monthlyReportState,
                activity = this@CompletionRecordActivity,
                id = UserControl.getInstance().getDoctorDepartmentId().toLong(),
                type = 1,
                viewModel = patientViewModel,
                isPersonal = isPersonal,
                isScreening = true,
                formId = viewModel.getSearchTextValue(),
                teamId = if (isPersonal) "" else AgreementHelper.getIdentificationCode()
            )
        }
    }
}
