/*
 * Shows a risk-factor management screen as a full-screen Compose UI with a top bar and a two-page
 * patient list. The activity reads `isPersonal` from its intent and passes it to the
 * feedback-history link and to every patient page, so one flag switches between personal and team
 * mode. `PatientViewModel` holds two list states, `monthlyReportState` and `followUpSecondState`.
 * Page 0 uses the first and page 1 the second. A `LaunchedEffect` keyed on the current page
 * refreshes that page's loading and no-more flags whenever the tab changes.
 */
package com.norrovio.stroke.module.home.riskfactormanagement

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.exts.debouncedClickable
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.patient.PatientViewModel
import com.norrovio.stroke.widget.CustomPagerRoundedCornerShapeTabLayout
import com.norrovio.stroke.widget.PatientPageLayout
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import router.RouteNavigator
import app.theme.AppColors
import app.theme.AppThemeState

/**
 * Registers the activity with ARouter under this path, so other screens open it by path through
 * `RouteNavigator` rather than by class.
 */
@Route(path = "/risk/RiskFactorManagementActivity")
class RiskFactorManagementActivity : AppCompatActivity() {

    /**
     * `isPersonal` defaults to true when the caller sends no extra. Both view models come from
     * `viewModels()`, so they are scoped to this activity and survive configuration changes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val isPersonal = intent.getBooleanExtra("isPersonal", true)
        val viewModel by viewModels<RiskFactorManagementViewModel>()
        val patientViewModel by viewModels<PatientViewModel>()
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // Sets the status and navigation bars to the same `color41` used as the page
                // background, with dark icons, so the bars blend into the screen. It runs during
                // composition, so each recomposition of this block repeats the call.
                systemUiController.setSystemBarsColor(AppColors.color41, true)
                // `LoadingBox` overlays a loading indicator whenever `viewModel.isVisible()`
                // returns true, and wraps the whole page including the top bar.
                LoadingBox(loading = viewModel.isVisible(), content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color41)
                    ) {
                        TopBar(
                            showNav = true,
                            title = "危险因素管理",
                            actions = {
                                Text(
                                    modifier = Modifier
                                        .padding(end = 2.dp)
                                        .debouncedClickable(true, {
                                            // Forwards the same `isPersonal` flag so the
                                            // feedback-history screen opens in the same personal
                                            // or team mode as this one. The click is debounced
                                            // with a 2000L window to stop repeated navigation from
                                            // rapid taps.
                                            RouteNavigator.navigate(
                                                "/risk/MonthlyReportFeedbackHistoryActivity",
                                                mapOf(
                                                    "isPersonal" to isPersonal,
                                                ),
                                            )
                                        }, 2000L),
                                    text = "反馈历史",
                                    textAlign = TextAlign.End,
                                    style = TextStyle(
                                        color = AppColors.color10, fontSize = 14.sp
                                    )
                                )
                            },
                            onNavClick = { finish() }
                        )
                        // Fills the remaining space under the top bar with the tabbed patient
                        // lists.
                        MainContent(viewModel, patientViewModel, isPersonal)
                    }
                })

            }
        }
    }

    /**
     * Builds a rounded card holding a tab row and a horizontal pager that share one `PagerState`.
     * The tab layout gets that state and a coroutine scope so selecting a tab can move the pager.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun MainContent(
        viewModel: RiskFactorManagementViewModel,
        patientViewModel: PatientViewModel,
        isPersonal: Boolean
    ) {
        // `clip` comes before `background`, so the background is drawn with rounded corners.
        // Swapping the two would paint square corners.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.color53)
                .fillMaxSize()
        ) {
            // The list length sets the pager's page count, which is 2 here. Its order must match
            // the `index == 0` checks below, because index 0 is always the first title.
            val titleList: List<String> = listOf("危险因素待提醒", "健康月报待反馈")
            // `rememberPagerState()` starts on page 0, so the screen first shows the reminder page
            // with its banner.
            val pagerState: PagerState = rememberPagerState()
            val scope = rememberCoroutineScope()
            CustomPagerRoundedCornerShapeTabLayout(
                pagerState = pagerState,
                tabItems = titleList,
                coroutineScope = scope,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                backgroundColor = AppColors.color34
            )
            // With `userScrollEnabled = false`, users cannot swipe between pages. Page changes
            // come only from code holding `pagerState`, which here is the tab layout.
            HorizontalPager(
                count = titleList.size,
                modifier = Modifier
                    .fillMaxSize(),
                state = pagerState,
                userScrollEnabled = false,
            ) { index ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only page 0 shows an explanatory banner above its list; page 1 starts
                    // directly with the list.
                    if (index == 0) {
                        // As in the outer card, `clip` precedes `background` so this banner gets
                        // 6dp rounded corners.
                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(AppColors.color36)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Image(
                                modifier = Modifier.padding(start = 10.dp, top = 12.dp),
                                painter = painterResource(id = R.drawable.icon_guard_patient),
                                contentDescription = "患者列表提醒icon",
                            )
                            Text(
                                modifier = Modifier.padding(
                                    start = 6.dp, top = 12.dp, end = 10.dp, bottom = 10.dp
                                ),
                                text = "本列表是长期未进行危险因素以及用药记录的患者，您可以一键提醒患者及时完成记录。",
                                style = TextStyle(
                                    color = AppColors.color14, fontSize = 12.sp
                                )
                            )
                        }
                    }
                    // Page 0 shows monthlyReportState; every other index falls through to
                    // followUpSecondState. In team mode the default tab is AgreementHelper.teamId;
                    // in personal mode it is an empty string.
                    PatientPageLayout(
                        modifier = Modifier.fillMaxSize(),
                        patientStatusEntity = if (index == 0) patientViewModel.monthlyReportState else patientViewModel.followUpSecondState,
                        activity = this@RiskFactorManagementActivity,
                        id = UserControl.getInstance().doctorDepartmentId.toLong(),
                        type = index,
                        viewModel = patientViewModel,
                        isPersonal = isPersonal,
                        isReminded = index == 0,
                        isRiskFactorManagement = true,
                        teamId = if (isPersonal) "" else AgreementHelper.teamId()
                    )
                }
                // Reset the selection of the shown page's patient list whenever the page changes
                LaunchedEffect(pagerState.currentPage) {
                    // The effect is keyed on `pagerState.currentPage` and branches on it, not on
                    // the lambda's `index`. Each composed page therefore updates the list of the
                    // currently selected page, and the effect restarts whenever the selection
                    // changes.
                    if (pagerState.currentPage == 0) {
                        // This branch clears the loading flag of the monthly-report list and
                        // recomputes its no-more flag. For example, 20 loaded patients with a
                        // total of 20 gives true, while 20 of 35 gives false.
                        patientViewModel.monthlyReportState.value.statistics.stopLoading()
                        patientViewModel.monthlyReportState.value.statistics.stopLoading()
                        // No more pages once the list's patient count equals the server's total.
                        patientViewModel.monthlyReportState.value.statistics.updateNoMore(
                            patientViewModel.monthlyReportState.value.patients.size == patientViewModel.monthlyReportState.value.total
                        )
                    } else {
                        // This branch handles page 1, the only other page, by applying the same
                        // loading reset and no-more check to `followUpSecondState`.
                        patientViewModel.followUpSecondState.value.statistics.stopLoading()
                        patientViewModel.followUpSecondState.value.statistics.stopLoading()
                        patientViewModel.followUpSecondState.value.statistics.updateNoMore(
                            patientViewModel.followUpSecondState.value.patients.size == patientViewModel.followUpSecondState.value.total
                        )
                    }
                }
            }
        }
    }
}
