/*
 * Builds the Jetpack Compose content of a patient health file: a scrollable tab row over an
 * Accompanist HorizontalPager with six pages. Two pages list diagnosis and indicator rows. For
 * each flag of a PatientDetailEntity that is true, a row's right-hand text opens another screen
 * through RouteNavigator, carrying the patient id. Four pages are paged lists. Each asks
 * HealthFileViewModel once for a Flow of PagingData, keeps it in remembered state so recomposition
 * reuses the same flow, collects it as lazy paging items and hands them to itemsWithLoading with a
 * key and an item composable. The follow-up, medication and monthly report pages switch to an
 * empty-state block whenever the collected item count is zero.
 */
package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.entity.PatientDetailEntity
import router.RouteNavigator
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.norrovio.stroke.entity.FollowUpEntity
import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.layout.Spacer
import config.UrlConfig
import com.dalbebex.comm.weiget.DefaultStateLayout
import com.dalbebex.comm.weiget.PageState
import com.norrovio.stroke.utils.itemsWithLoading
import com.zettayotta.doctorcamp.R
import state.StateData as StateInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.norrovio.stroke.widget.CustomPagerScrollableTabLayout

// Diagnosis information block of the health file screen, with its rows for
// medication, hospital visits, inspections and physical examinations.
@Composable
fun HealthFileDiagnoseInfo(entity: PatientDetailEntity?) {
    // Each flag is true only when the entity is non-null and its property is exactly true. A null
    // entity or a null property gives false, so that row shows the placeholder text and ignores
    // taps.
    val enabledDrugRecord = entity?.medication == true
    val enabledHospitalRecord = entity?.hospitalVisit == true
    val enabledInspection = entity?.inspection == true
    val enabledPhysicalExam = entity?.physicalExamination == true
    
    // The outer column fills the pager page. The inner card applies its 16dp side margin first,
    // then clips before drawing the background so the color follows the 8dp rounded corners, then
    // adds 14dp of inner padding.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 诊疗记录
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color01)
                .padding(14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = "诊疗记录",
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            
            // Together with the next spacer this puts 14dp between the title and the first row.
            Spacer(modifier = Modifier.height(6.dp))
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 用药信息
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The label sits at the start of the row; SpaceBetween pushes the fixed-width
                // value text to the far end.
                Text(
                    text = "用药信息",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                // The value text is fixed at 208dp and end-aligned, so its content lines up
                // against the card's right edge. One line with ellipsis keeps it from wrapping.
                // Its text and color both switch on the same flag.
                Text(
                    text = if (enabledDrugRecord) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledDrugRecord) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            // The click handler is always attached; this check turns a tap into a
                            // no-op when the flag is false. Because the flag can only be true for
                            // a non-null entity, the id passed here always comes from a loaded
                            // entity.
                            if (enabledDrugRecord)
                                RouteNavigator.navigate("/patient/HealthFileDrugRecordActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 就医记录
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "就医记录",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                // Same pattern as the medication row, driven by enabledHospitalRecord.
                Text(
                    text = if (enabledHospitalRecord) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledHospitalRecord) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            // Tapping opens the hospital visit list with the patient id under the
                            // key patientId.
                            if (enabledHospitalRecord)
                                RouteNavigator.navigate("/patient/HealthFileHospitalVisitListActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 检查检验记录
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "检查检验记录",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                // Same pattern, driven by enabledInspection.
                Text(
                    text = if (enabledInspection) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledInspection) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (enabledInspection)
                                // Routes to the inspection list screen, with the same patientId
                                // argument as the other rows.
                                RouteNavigator.navigate("/patient/HealthFileInspectionListActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // 体检记录
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "体检记录",
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 13.sp
                    )
                )
                // Same pattern, driven by enabledPhysicalExam.
                Text(
                    text = if (enabledPhysicalExam) "查看 >" else "-",
                    style = TextStyle(
                        color = if (enabledPhysicalExam) AppColors.color37 else AppColors.color48,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            if (enabledPhysicalExam)
                                // Routes to the body inspection list screen when a physical
                                // examination record exists.
                                RouteNavigator.navigate("/patient/HealthFileBodyInspectionListActivity", "patientId", entity?.id)
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Follow-up page: shows a titled empty card while the paged list has no items, and otherwise a
 * LazyColumn of follow-up entries built by followUpInfoContent.
 */
@Composable
fun HealthFileFollowUpInfo(
  viewModel: HealthFileViewModel,
  patientId: String?,
  activity: ComponentActivity
) {
  val pagingFlow =
    remember {
      // A null patientId becomes an empty string. Because of remember, the view model is asked
      // only on first composition, so a later change of patientId or viewModel does not create a
      // new flow.
      mutableStateOf(viewModel.loadFollowUpRecordList(patientId ?: ""))
    }
  // Reading the state's value during composition subscribes this function to it.
  // collectAsLazyPagingItems then turns the flow into items that recompose as pages load.
  val pagings = pagingFlow.unwrapFollowUpRecords().collectAsLazyPagingItems()
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // itemCount is also 0 before the first page has arrived, so the empty card is what shows while
    // the initial load runs. Recomposition switches to the list once items exist.
    if (pagings.itemCount == 0) {
      // no data
      Column(
        modifier =
          Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .padding(top = 14.dp, start = 14.dp, end = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(text = "随访记录", style = TextStyle(color = AppColors.color36, fontSize = 17.sp, fontWeight = FontWeight.Bold))
        // The 40dp vertical padding gives the empty hint its height inside the card, whose own
        // bottom padding is 0.
        Row(
          modifier =
            Modifier
              .padding(vertical = 40.dp)
              .fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top,
        ) {
          Text(
            text = "暂无数据",
            modifier = Modifier.padding(vertical = 5.dp),
            style = TextStyle(color = AppColors.emptyHintText, fontSize = 16.sp, fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
          )
        }
      }
    } else {
      LazyColumn(
        modifier =
          Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
      ) {
        // The same pagings object is passed both as the data and into followUpInfoContent, so the
        // item composable can work with the collected list directly.
        itemsWithLoading(pagings, followUpInfoKey, loadingModifier =
          Modifier.fillMaxSize().padding(horizontal = 16.dp),
          itemContent = followUpInfoContent(viewModel, patientId ?: "", activity, pagings))
      }
    }
  }
}

/**
 * Returns the flow held by the state without copying it. Callers read it during composition so
 * that a replaced flow would trigger recomposition.
 */
fun MutableState<Flow<PagingData<FollowUpEntity>>>.unwrapFollowUpRecords(): Flow<PagingData<FollowUpEntity>> {
  return value
}

@Composable
fun HealthFileIndicatorInfo(entity: PatientDetailEntity?) {
    // Elvis with false gives the same result as the == true checks in the diagnosis page: true
    // only for a non-null entity with the property set.
    val bloodPressureRecord = entity?.bloodPressure ?: false
    val bloodSugarRecord = entity?.bloodSugar ?: false
    val bloodFatRecord = entity?.bloodLipids ?: false
    val bloodOxygenRecord = entity?.bloodOxygen ?: false
    val heartRateRecord = entity?.heartRate ?: false
    // Same card layout as the diagnosis page, but with the cardBackground color instead of
    // color01.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.cardBackground)
                .padding(14.dp)
        ) {
            Text(
                text = "",
                style = TextStyle(
                    color = AppColors.titleText,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            Spacer(modifier = Modifier.height(6.dp))
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "",
                    style = TextStyle(
                        color = AppColors.labelText,
                        fontSize = 13.sp,
                    )
                )
                Text(
                    text = if (bloodPressureRecord) "" else "",
                    // Only an existing record can be opened
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            // The URL is built by UrlConfig from the entity id, using an empty
                            // string when the id is null. It is passed as the third navigate
                            // argument.
                            if (bloodPressureRecord) {
                                RouteNavigator.navigate("", "", UrlConfig.bloodPressureUrl(entity?.id ?: ""))
                            }
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (bloodPressureRecord) AppColors.recordedText else AppColors.emptyText,
                        fontSize = 13.sp,
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "",
                    style = TextStyle(
                        color = AppColors.labelText,
                        fontSize = 13.sp,
                    )
                )
                Text(
                    text = if (bloodSugarRecord) "" else "",
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            // Same gating as the blood pressure row, using bloodSugarRecord and
                            // UrlConfig.bloodSugarUrl.
                            if (bloodSugarRecord) {
                                RouteNavigator.navigate("", "", UrlConfig.bloodSugarUrl(entity?.id ?: ""))
                            }
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (bloodSugarRecord) AppColors.recordedText else AppColors.emptyText,
                        fontSize = 13.sp,
                    )
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = "",
                    style = TextStyle(
                        color = AppColors.labelText,
                        fontSize = 13.sp,
                    )
                )
                Text(
                    text = if (bloodFatRecord) "" else "",
                    modifier = Modifier
                        .width(208.dp)
                        .clickWithNoIndicator {
                            // Same gating, using bloodFatRecord (taken from bloodLipids) and
                            // UrlConfig.bloodFatUrl.
                            if (bloodFatRecord) {
                                RouteNavigator.navigate("", "", UrlConfig.bloodFatUrl(entity?.id ?: ""))
                            }
                        },
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (bloodFatRecord) AppColors.recordedText else AppColors.emptyText,
                        fontSize = 13.sp,
                    )
                )
            }
        }
    }
}

/**
 * Medication page: one remembered paging flow, shown as a padded LazyColumn when it has items,
 * otherwise as a full-size empty state.
 */
@Composable

private fun HealthFileMedicationRecordInfo(viewModel: HealthFileViewModel, patientId: String?) {
    val pagedListFlow = remember {
        // orEmpty maps a null patientId to an empty string. The flow is created once per
        // composition of this page, as in the follow-up page.
        mutableStateOf(viewModel.loadMedicationRecordList(patientId.orEmpty()))
    }
    val medicationRecordData =
        pagedListFlow.value.collectAsLazyPagingItems()
    // With zero items, which includes the moment before the first load completes, the branch below
    // draws DefaultStateLayout instead of the list.
    if (medicationRecordData.itemCount > 0) {
        LazyColumn(
            modifier = Modifier
                        .fillMaxSize()
                        ,
        ) {
            // The empty text and drawable given here match the ones used by the else branch, so
            // both empty paths show the same message and picture.
            itemsWithLoading(
                medicationRecordData,
                medicationRecordInfoKey,
                Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                "暂无记录",
                R.drawable.pic_please_look_forward_to,
                itemContent = medicationRecordInfoContent(viewModel),
            )
        }
    } else {
        // pageStateOf is given PageState.EMPTY with a StateInfo holding the text and image, and
        // DefaultStateLayout fills the page with it.
        DefaultStateLayout(
            pageStateData = com.dalbebex.comm.weiget.pageStateOf(
                state = PageState.EMPTY,
                StateInfo("暂无记录", R.drawable.pic_please_look_forward_to)
            ),
            modifier = Modifier
                    .fillMaxSize()
        )
    }
}
/**
 * Monthly report page: same structure as the medication page, but its item composable also
 * receives the patient id, the activity and the collected items.
 */
@Composable
private fun HealthFileMonthlyReportInfo(viewModel: HealthFileViewModel, patientId: String?,activity: ComponentActivity) {
    val pagedListFlow = remember {
        mutableStateOf(viewModel.loadMonthlyReportList(patientId.orEmpty()))
    }
    // Collected the same way as the medication list, from a flow created once by
    // loadMonthlyReportList.
    val monthlyReportData = pagedListFlow.value.collectAsLazyPagingItems()
    if (monthlyReportData.itemCount > 0) {
        LazyColumn(
            modifier = Modifier
                        .fillMaxSize(),
        ) {
            // The loading modifier adds 10dp bottom padding before the 16dp side padding, on top
            // of the medication page's layout.
            itemsWithLoading(
                monthlyReportData,
                monthlyReportInfoKey,
                Modifier
                        .fillMaxSize()
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 16.dp),
                "暂无记录",
                R.drawable.pic_please_look_forward_to,
                itemContent = monthlyReportInfoContent(viewModel, patientId.orEmpty(), activity, monthlyReportData),
        )
        }
    } else {
        // Shown whenever monthlyReportData has no items, with the same PageState.EMPTY text and
        // drawable as the list branch.
        DefaultStateLayout(
            pageStateData = com.dalbebex.comm.weiget.pageStateOf(
                state = PageState.EMPTY,
                StateInfo("暂无记录", R.drawable.pic_please_look_forward_to)
            ),
            modifier = Modifier
                    .fillMaxSize()
        )
    }
}

// Tabbed pager of the health file: one page per entry of the tab titles.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HealthFilePagerLayout(viewModel: HealthFileViewModel, patientId: String?, activity: ComponentActivity) {
    // The function emits a spacer, the tabs, another spacer and the pager with no container of its
    // own, so the caller's layout decides how they are stacked.
    Spacer(modifier = Modifier.height(20.dp))
    val tableList = listOf("诊疗记录", "指标记录", "服务记录", "随访记录", "用药记录", "健康月报")
    // The tab layout and the pager receive the same pagerState, which ties the highlighted tab to
    // the visible page. The coroutine scope is handed to the tab layout together with it.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    CustomPagerScrollableTabLayout(
        pagerState = pagerState,
        tabItems = tableList,
        coroutineScope = coroutineScope,
        selectedColor = AppColors.color71,
        backgroundColor = AppColors.color47,
        edgePadding = 10.dp
    )
    Spacer(modifier = Modifier.height(14.dp))
    // The page count comes from tableList.size, so pages 0 to 5 line up with the when branches
    // below. A title added without a branch would give an empty page.
    HorizontalPager(
        count = tableList.size,
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        when (page) {
            // Pages 0 and 1 read viewModel.patientDetail directly; when it is null, every row
            // falls back to its placeholder.
            0 -> HealthFileDiagnoseInfo(viewModel.patientDetail)
            1 -> HealthFileIndicatorInfo(viewModel.patientDetail)
            // The service page stacks a header, the paged list and ServiceInfoBottom in one
            // full-size column.
            2 -> Column(modifier = Modifier.fillMaxSize()) {
                HealthFileServiceInfoTop()
                HealthFileServiceInfo(viewModel, patientId)
                ServiceInfoBottom()
            }
            // Pages 3 to 5 each build their own remembered paging flow the first time they are
            // composed.
            3 -> HealthFileFollowUpInfo(viewModel, patientId, activity)
            4 -> HealthFileMedicationRecordInfo(viewModel, patientId)
            5 -> HealthFileMonthlyReportInfo(viewModel, patientId, activity)
        }
    }
}

@Composable
fun HealthFileServiceInfo(viewModel: HealthFileViewModel, patientId: String?) {
    // The paging flow is created once and kept across recompositions
    val healthFileServiceRecord by remember { mutableStateOf(viewModel.loadServiceRecordList(patientId ?: "")) }
    // Collecting inside composition keeps the lazy items in step with pages loaded from the
    // remembered flow.
    val recordEntityStatePaged = healthFileServiceRecord.collectAsLazyPagingItems()

    // wrapContentHeight lets the list size to its items, so it sits directly under
    // HealthFileServiceInfoTop inside the column.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // The loading modifier uses the same color01 background and 14/14/14/0 padding as the
        // header card, so a loading row continues that card. Rows are drawn by the item lambda
        // held in ComposableSingletonsHealthFileActivityKt.
        itemsWithLoading(
            recordEntityStatePaged,
            serviceInfoKey,
            loadingModifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .background(AppColors.color01)
                .padding(14.dp, 14.dp, 14.dp, 0.dp),
            itemContent = ComposableSingletonsHealthFileActivityKt.recordEntityItemLambda,
        )
    }
}

@Composable
fun HealthFileServiceInfoTop() {
    // Only the top corners are rounded and the bottom padding is 0, so this header joins the
    // service list below into one card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(AppColors.color01)
            .padding(14.dp, 14.dp, 14.dp, 0.dp),
    ) {
        Text(
            text = "服务记录", style = TextStyle(
                color = AppColors.color36,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
