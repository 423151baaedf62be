/*
 * Shows a follow-up screen: a top bar with a feedback-history action above a two-tab pager of
 * patient lists. onCreate reads the isPersonal extra, gets FollowUpVisitViewModel and
 * PatientViewModel, and sets the Compose content inside a themed BaseView and a LoadingBox.
 * MainContent gives one pager state to both the tab strip and the pager. The page index decides
 * which PatientViewModel list state and flags each PatientPageLayout gets. When the shown page
 * changes, that page's statistics are reset.
 */
package com.norrovio.stroke.module.home.followupvisit

import helper.AgreementHelper
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppThemeState
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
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
import router.RouteNavigator

/**
 * This ARouter path lets other code open the screen by route; callers may pass an isPersonal
 * boolean extra.
 */
@Route(path = "/followUp/FollowUpVisitActivity")
class FollowUpVisitActivity : AppCompatActivity() {

    /**
     * Page 0 gets followUpListState with isReminded true, and page 1 gets followUpSecondState with
     * isReminded false. In both cases type equals the page index.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun MainContent(
        viewModel: FollowUpVisitViewModel, patientViewModel: PatientViewModel,
        isPersonal: Boolean
    ) {
        // The list size sets the pager count, and its order must match the page-index checks
        // below, where index 0 maps to the first list state.
        val tabs = listOf("随访待提醒", "随访待反馈")
        // Because this single state goes to both the tab layout and the pager, the selected tab
        // and the visible page cannot drift apart.
        val pagerState = rememberPagerState()
        val tabScope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(shape = RoundedCornerShape(10.dp))
                .background(AppColors.color01)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomPagerRoundedCornerShapeTabLayout(
                pagerState = pagerState,
                tabItems = tabs,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                coroutineScope = tabScope,
                backgroundColor = AppColors.color41
            )
            // Swiping is off, so the page changes only through the tab layout, which holds
            // pagerState and tabScope. The lambda builds PatientPageLayout. id comes from the
            // user's doctorDepartmentId converted to Long, and teamId is an empty string in
            // personal mode, else AgreementHelper.teamId().
            HorizontalPager(
                count = tabs.size,
                modifier = Modifier.fillMaxSize(),
                state = pagerState,
                userScrollEnabled = false
            ) { pageIndex ->
                PatientPageLayout(
                    modifier = Modifier.fillMaxSize(),
                    patientStatusEntity = if (pageIndex == 0) patientViewModel.followUpListState else patientViewModel.followUpSecondState,
                    activity = this@FollowUpVisitActivity,
                    id = UserControl.getInstance().doctorDepartmentId.toLong(),
                    type = pageIndex,
                    viewModel = patientViewModel,
                    isPersonal = isPersonal,
                    isReminded = pageIndex == 0,
                    isFollowUpVisit = true,
                    teamId = if (isPersonal) "" else AgreementHelper.teamId()
                )
                // Resync the statistics of the page that is now shown
                LaunchedEffect(pagerState.currentPage) {
                    // This uses currentPage rather than pageIndex. Every composed page runs this
                    // effect, and each one works on the state of the page now shown, not on its
                    // own.
                    val pageState =
                        if (pagerState.currentPage == 0) patientViewModel.followUpListState.value else patientViewModel.followUpSecondState.value
                    pageState.statistics.stopLoading()
                    pageState.statistics.stopLoading()
                    // The all-checked flag is set only when the number of loaded patients equals
                    // total. An empty list with total 0 therefore counts as all
                    // checked.
                    pageState.statistics.updateNoMore(pageState.patients.size == pageState.total)
                }
            }


        }
    }

    /**
     * Everything below runs each time the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is hidden because TopBar draws the screen's own title bar.
        supportActionBar?.hide()
        // When the extra is missing the default is true, so the screen opens in personal mode
        // unless the caller passes false.
        val isPersonal = intent.getBooleanExtra("isPersonal", true)
        // Both view models are lazy delegates scoped to this activity. The same instances are
        // shared by the top bar, the loading box and MainContent.
        val viewModel: FollowUpVisitViewModel by viewModels()
        val patientViewModel: PatientViewModel by viewModels()
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(appThemeState = AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // The system bars use the same color as the screen background, with dark icons so
                // they stay visible on it.
                systemUiController.setSystemBarsColor(
                    color = AppColors.color47,
                    darkIcons = true
                )
                // FollowUpVisitViewModel.visible decides whether LoadingBox shows its loading
                // state over the content.
                LoadingBox(loading = viewModel.visible) {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(AppColors.color47)
                    ) {
                        // The click lambda is remembered per isPersonal so it stays stable across
                        // recompositions. The 2000 ms debounce drops repeat taps within two
                        // seconds, so the history screen opens only once.
                        TopBar(title = "随访干预", showNav = true, actions = {
                            val checkReasonRecordClick = remember(isPersonal) {
                                {
                                    // The history screen receives the same isPersonal flag, so it
                                    // opens in the same personal or team mode as this screen.
                                    RouteNavigator.navigate(
                                        "/followUp/FeedbackHistoryActivity",
                                        mapOf("isPersonal" to isPersonal)
                                    )
                                }
                            }
                            Text(
                                text = "反馈历史",
                                modifier = Modifier.padding(end = 2.dp)
                                    .debouncedClickable(true, checkReasonRecordClick, 2000L),
                                textAlign = TextAlign.End,
                                style = TextStyle(
                                    color = AppColors.color46,
                                    fontSize = 14.sp
                                )
                            )
                        }, onNavClick = { finish() })
                        // MainContent fills the space below TopBar in this column.
                        MainContent(viewModel, patientViewModel, isPersonal)
                    }
                }
            }
        }
    }

}
