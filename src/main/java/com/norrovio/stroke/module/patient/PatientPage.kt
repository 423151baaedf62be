/*
 * Builds the patient screen as a two-tab pager: "我的患者" (personal) and "团队患者" (team). Each page is
 * drawn by PatientList, which receives the page index as type. PatientPage gets the
 * PatientViewModel and the doctor's department id and passes them to PatientPager. On the team
 * page, choosing a team in the option picker writes selectedFilter and keyword into the view model
 * and reloads the team list. Returning from the patient board fetches the doctor's teams again,
 * clears a keyword that matches no team, and reloads. Both reload paths send the same
 * patientListState filter fields with isInit set to true.
 */
package com.norrovio.stroke.module.patient

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.dalbebex.comm.exts.getViewModelStore
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.patient.patientfiles.PatientFilesActivity
import ui.common.showOptionPicker
import view.findActivity
import com.norrovio.stroke.widget.HomeCustomPagerScrollableTabLayout
import com.norrovio.stroke.widget.PatientPageLayout
import app.theme.AppColors
import com.zettayotta.doctorcamp.R
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Draws one pager page. type 0 shows the archive list, and type 1 adds a team row and shows the
 * team list. Both pages share one view model, so the team row and the board extras read the same
 * selectedFilter and keyword.
 */
@Composable
fun PatientList(
    viewModel: PatientViewModel,
    id: Long,
    type: Int,
    activity: AppCompatActivity
) {
    // The callback ignores the result code, so any return from the launched screen triggers it,
    // including a cancel.
    val activityResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Only the team page reloads after returning. On the personal page the returned result
        // changes nothing here.
        if (type == 1){
            observeTeamData(viewModel, id, activity)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_F6F7F8)),  // 页面整体背景
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The team row appears only on the team page, because keyword and selectedFilter only
        // narrow the team list.
        if (type == 1) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 14.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .background(AppColors.color01)
                    .clickable { showSelectTeamDialog(viewModel, activity, id) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_patient_team),
                    contentDescription = "所属团队",
                    modifier = Modifier
                        .padding(vertical = 14.dp)
                        .padding(start = 16.dp, end = 12.dp)
                        .size(26.dp)
                )

                Text(
                    text = "所属团队",
                    style = TextStyle(
                        color = AppColors.color36,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )

                // weight(1f) gives this label all width left between the title and the arrow. A
                // long team name is cut to one line with an ellipsis, right-aligned next to the
                // arrow.
                Text(
                    text = viewModel.selectedFilter,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 6.dp, end = 6.dp),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = AppColors.color48,
                        fontSize = 14.sp
                    )
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                    contentDescription = "右箭头",
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .height(10.dp)
                )
            }
        }
        // The board row is drawn on both pages, unlike the team row above it.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(AppColors.color01)
                .clickable {
                    // 添加点击事件处理
                    val intent = Intent(activity, PatientFilesActivity::class.java)
                    // Shifts the page index by one, so the personal page sends 1 and the team page
                    // sends 2.
                    intent.putExtra("patientType", type+1)
                    intent.putExtra("teamName", viewModel.selectedFilter)
                    // teamId is the selected team's id as a string, or empty when "全部" is
                    // selected.
                    intent.putExtra("teamId", viewModel.keyword)
                    activityResult.launch(intent)
                }, // 添加可点击效果
            verticalAlignment = Alignment.CenterVertically // 垂直方向居中
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_patient_board),
                contentDescription = "患者看板",
                modifier = Modifier
                    .padding(vertical = 14.dp)
                    .padding(start = 16.dp, end = 12.dp)
                    .size(26.dp) // 添加宽高
            )

            Text(
                text = "患者看板",
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
            )

            // The spacer takes the free width here, since this row has no weighted label, and
            // pushes the arrow to the right edge.
            Spacer(modifier = Modifier.weight(1f)) // 添加弹性空间

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                contentDescription = "右箭头",
                modifier = Modifier
                    .padding(end = 15.dp)
                    .height(10.dp) // 只设置高度
            )
        }

        // patientStatusEntity is archiveListState for type 0 and patientListState for type 1. The
        // personal flag and the team id travel with it.
        PatientPageLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)  // 左右各16dp的padding，形成16pt的间距
                .padding(top = 14.dp)
                .fillMaxSize(),
            patientStatusEntity = if (type == 0) viewModel.archiveListState else viewModel.patientListState,
            activity = activity,
            id = id,
            type = type,
            viewModel = viewModel,
            isPatientPage = true,
            isPersonal = type == 0,
            teamId = viewModel.keyword,
        )
    }
}


/**
 * Entry composable. It renders nothing unless the context resolves to a ComponentActivity.
 */
@ExperimentalMaterialApi
@Composable
fun PatientPage() {
    // The !! throws if the composition's context yields no activity.
    val activity = LocalContext.current.findActivity()!!
    if (activity is ComponentActivity) {
        // The view model comes from the store that getViewModelStore returns for the application,
        // built by AndroidViewModelFactory. Any caller using that store receives the same
        // instance.
        val viewModel: PatientViewModel by ViewModelLazy(
            PatientViewModel::class,
            { activity.application.getViewModelStore() },
            { ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application) }
        )

        // 获取科室ID，如果不存在则使用默认值 0L
        val departmentId = UserControl.instance.getDoctorDepartmentId().let {
            // An empty department id becomes 0L. Any other value must parse as a Long, because
            // toLong throws on text that does not.
            if (it.isEmpty()) 0L else it.toLong()
        }

        PatientPager(
            viewModel = viewModel,
            id = departmentId,
            activity = activity
        )
    }
}


/**
 * Hosts the tab strip and the pager. The tab index, the pager page and PatientList's type are all
 * the same number.
 */
@Composable
fun PatientPager(
    viewModel: PatientViewModel,
    id: Long,
    activity: AppCompatActivity
) {
    // The order of this list fixes the meaning of each index: 0 is personal and 1 is team.
    val tabItems = listOf("我的患者", "团队患者")
    // The pager starts on page 0, so the personal list shows first.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.color12),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(35.dp))
            HomeCustomPagerScrollableTabLayout(
                pagerState = pagerState,
                backgroundColor = AppColors.color71,
                selectedColor = AppColors.color03
            ) {
                tabItems.forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index
                    Tab(
                        selected = selected,
                        onClick = {
                            coroutineScope.launch {
                                // animateScrollToPage is a suspend function, so the click launches
                                // it in the remembered scope.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                        selectedContentColor = AppColors.color69,
                        text = {
                            Text(
                                text = title,
                                modifier = Modifier.padding(top = 9.dp),
                                style = TextStyle(
                                    color = if (pagerState.currentPage == index) AppColors.color36 else AppColors.color35,
                                    fontSize = if (pagerState.currentPage == index) 20.sp else 17.sp,
                                    fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                                )
                            )
                        }
                    )
                }
            }
            // With swiping turned off, pages change only through the tab clicks above.
            HorizontalPager(
                count = tabItems.size,
                state = pagerState,
                userScrollEnabled = false
            ) { tab ->
                PatientList(
                    viewModel = viewModel,
                    id = id,
                    type = tab,
                    activity = activity
                )

                // 添加 LaunchedEffect 监听页面变化
                LaunchedEffect(pagerState.currentPage) {
                    // The effect is keyed on currentPage, so it runs again each time the selected
                    // tab changes. It resets the loading flag and the no-more flag of the list for
                    // the page now selected.
                    if (pagerState.currentPage == 0) {
                        // 处理切换到"我的患者"页面的逻辑
                        viewModel.archiveListState.value.statistics.stopLoading()
                        // No-more-data is set when the loaded patient count equals total.
                        // For example, 20 loaded with total 20 gives true, and 15 gives
                        // false.
                        viewModel.archiveListState.value.statistics.updateNoMore(viewModel.archiveListState.value.patients.size == viewModel.archiveListState.value.total)
                    } else {
                        // 处理切换到"团队患者"页面的逻辑
                        viewModel.patientListState.value.statistics.stopLoading()
                        // The same rule applies to the team list. For example, 8 loaded against a
                        // total of 30 leaves loading more allowed.
                        viewModel.patientListState.value.statistics.updateNoMore(viewModel.patientListState.value.patients.size == viewModel.patientListState.value.total)
                    }
                }
            }

        }
    }
}


//刷新患者列表
private fun observeTeamData(
    viewModel: PatientViewModel,
    departmentId: Long,
    activity: AppCompatActivity
) {
    // loadDoctorTeamList returns an observable result. The observer is tied to the activity's
    // lifecycle and reacts to its start, error and response states.
    val teamData = viewModel.loadDoctorTeamList()
    // 防止重复绑定观察者导致多次刷新
    if (!teamData.hasActiveObservers()) {
        //加载完成后回调
        teamData.observe(activity, Observer { asyncData ->
            when (asyncData.state) {
                // The start state is only logged.
                AsyncData.STATE_START -> {
                    LogUtils.i("-------STATE_START.获取医生的团队 =========")
                }

                // On error only the payload is logged. The team filter and the patient list stay
                // as they were.
                AsyncData.STATE_ERROR -> {
                    LogUtils.e("-------STATE_ERROR.获取医生的团队.出错=== ${asyncData.data}")
                }

                // On a response, the stored team is checked against viewModel.doctorTeam as it
                // stands now, and only then is the list reloaded.
                AsyncData.STATE_RESPONSE -> {
                    LogUtils.i("-------获取医生的团队成功===============")
                    // 判断当前筛选条件与doctorTeam是否一致.
                    if (viewModel.keyword.isNotEmpty()) {
                        // showFilter is reassigned on every pass and the loop stops at the first
                        // team whose id equals keyword. Afterwards it is true only if a match was
                        // found. With an empty doctorTeam the loop does not run and showFilter
                        // stays false.
                        viewModel.showFilter = false
                        for (team in viewModel.doctorTeam) {
                            viewModel.showFilter = viewModel.keyword == team.id.toString()
                            if (viewModel.showFilter) break
                        }
                        // 不一致。置为 全部筛选条件。
                        if (viewModel.keyword.isNotEmpty() && !viewModel.showFilter) {
                            // The stored team id matches no current team, so the filter falls back
                            // to all teams. The reload below then sends an empty teamId.
                            viewModel.keyword = ""
                            viewModel.selectedFilter = "全部"
                        }
                    }
                    // listType 2 and isInit true are the same values the team picker sends. The
                    // filter fields are read from patientListState, so the user's current filters
                    // survive the refresh.
                    viewModel.loadPatientList(
                        sortType = departmentId,
                        listType = 2,
                        checkedCnt = viewModel.patientListState.value.minAge,
                        status = viewModel.patientListState.value.maxAge,
                        bindingGte = viewModel.patientListState.value.bindingStartDate,
                        bindingLte = viewModel.patientListState.value.bindingEndDate,
                        dangerType = viewModel.patientListState.value.selectedRiskFactors,
                        diseaseType = viewModel.patientListState.value.selectedDiseaseTypes,
                        riskLevel = viewModel.patientListState.value.genderCode,
                        patientNameAndDiseaseType = viewModel.patientListState.value.searchText,
                        isInit = true,
                        teamId = viewModel.keyword
                    )
                }
            }
        })
    }
}

//选择团队对话框
private fun showSelectTeamDialog(
    viewModel: PatientViewModel,
    activity: ComponentActivity,
    id: Long
) {
    // An empty selection is treated as "全部", so the picker then starts on the first row.
    val currentLabel = if (viewModel.selectedFilter.isEmpty()) "全部" else viewModel.selectedFilter
    // map keeps doctorTeam's order, so label i matches doctorTeam[i].
    val labels = ArrayList<String>(viewModel.doctorTeam.map {
        it.teamName.toString()
    })

    val teamNameList = arrayListOf("")
    teamNameList.clear()

    teamNameList.addAll(labels)
    // Both branches leave "全部" at index 0. For teams A and B the list becomes 全部, A, B.
    if (teamNameList.isNotEmpty()) {
        teamNameList.add(0, "全部")
    } else {
        teamNameList.add("全部")
    }

    // indexOf gives -1 when the current label is not in the list. max turns that into 0, so the
    // picker then starts on "全部".
    val index = teamNameList.indexOf(currentLabel)
    showOptionPicker(
        activity,
        "选择医生团队",
        teamNameList,
        max(0, index)
    ) { newIndex ->
        viewModel.selectedFilter = teamNameList[newIndex]
        // Index 0 is "全部" and clears the team id. Any other row is offset by one into doctorTeam.
        // For example, picking row 2 in 全部, A, B stores doctorTeam[1].id, which is B's id.
        viewModel.keyword = if (newIndex == 0) {
            ""
        } else {
            viewModel.doctorTeam[newIndex - 1].id.toString()
        }
        // 团队切换后刷新患者列表
        viewModel.loadPatientList(
            sortType = id,
            listType = 2,
            checkedCnt = viewModel.patientListState.value.minAge,
            status = viewModel.patientListState.value.maxAge,
            bindingGte = viewModel.patientListState.value.bindingStartDate,
            bindingLte = viewModel.patientListState.value.bindingEndDate,
            dangerType = viewModel.patientListState.value.selectedRiskFactors,
            diseaseType = viewModel.patientListState.value.selectedDiseaseTypes,
            riskLevel = viewModel.patientListState.value.genderCode,
            patientNameAndDiseaseType = viewModel.patientListState.value.searchText,
            isInit = true,
            teamId = viewModel.keyword
        )
    }
}
