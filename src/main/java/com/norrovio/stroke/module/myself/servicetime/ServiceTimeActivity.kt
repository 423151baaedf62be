/*
 * Shows a weekly service-time grid for a chosen date, with one row per day and columns for
 * morning, afternoon and evening slots. All data and actions go through a ServiceTimeViewModel
 * taken from the activity: the top bar reads selectedDate and calls shiftWeek or selectMonth, and
 * the grid reads weekList. A LaunchedEffect keyed on selectedDate calls loadDoctorSchedules on
 * first composition and again whenever that key value changes. So a week or month change that
 * alters selectedDate also starts a reload, while viewModel.loading drives the LoadingBox overlay.
 */
package com.norrovio.stroke.module.myself.servicetime

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.DateUtils
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.entity.ServiceTimeDate
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState
import ui.common.showYearMonthPicker
import java.util.Calendar

/**
 * Registered with ARouter under this path so other modules can open it by route string rather than
 * by class reference.
 */
@Route(path = "/personal/ServiceTimeActivity")
class ServiceTimeActivity : ComponentActivity() {

    /**
     * Delegates to DateUtils.convertFormat with only the target pattern given, so the source
     * pattern is whatever that helper assumes by default for startTime and endTime strings.
     */
    private fun formatTime(dateStr: String): String {
        return DateUtils.convertFormat(dateStr, toFormat = "HH:mm")
    }

    /**
     * One slot cell listing every ServiceTimeDate in the list as a "start~end" line, stacked and
     * centred.
     */
    @Composable
    private fun ListItem(
        modifier: Modifier = Modifier,
        times: List<ServiceTimeDate> = emptyList()
    ) {
        // An empty list keeps the plain page colour color01, while any entries switch to color57,
        // so slots with times stand out in the grid.
        Column(
            modifier = modifier
                .background(if (times.isEmpty()) AppColors.color01 else AppColors.color57)
                .padding(horizontal = 0.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Renders one Text per entry with no limit or scrolling inside the cell, so the row
            // grows with the longest list.
            times.forEach {
                Text(
                    text = "${formatTime(it.startTime)}~${formatTime(it.endTime)}",
                    style = TextStyle(color = AppColors.color36, fontSize = 14.sp)
                )
            }
        }
    }

    /**
     * Used both for the column headers and the day cell at the start of each row, with a bold
     * title over a smaller secondary line.
     */
    @Composable
    private fun ListTitleItem(
        modifier: Modifier = Modifier,
        title: String = "",
        time: String = ""
    ) {
        // Both defaults are empty strings, which the blank top-left corner cell of the grid relies
        // on.
        Column(
            modifier = modifier
                .background(AppColors.titleBackground)
                .padding(horizontal = 0.dp, vertical = 15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = time,
                style = TextStyle(color = AppColors.color48, fontSize = 13.sp)
            )
        }
    }

    /**
     * Draws the grid lines without borders: each container is filled with color58, padded by 1dp
     * and spaces its children 1dp apart, so the coloured gaps read as 1dp lines between cells.
     */
    @Composable
    fun ServiceTimeList(modifier: Modifier, viewModel: ServiceTimeViewModel) {
        // Indexed by the position in weekList, so weekList is expected to hold at most seven days,
        // with the first one Monday; an eighth entry would throw IndexOutOfBoundsException.
        val week = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        // Only the body Column scrolls, so the header row stays fixed while the day rows scroll
        // beneath it.
        Column(
            modifier = modifier.padding(horizontal = 16.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 表头
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.color58)
                    .padding(1.dp),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Blank corner cell above the day column, so the three slot headers line up over
                // the three ListItem columns.
                ListTitleItem(
                    modifier = Modifier.weight(1f)
                )
                // These time ranges are fixed labels and are not derived from the schedule data.
                ListTitleItem(
                    modifier = Modifier.weight(1f),
                    title = "上午",
                    time = "9:00~12:00"
                )
                ListTitleItem(
                    modifier = Modifier.weight(1f),
                    title = "下午",
                    time = "12:00~18:00"
                )
                ListTitleItem(
                    modifier = Modifier.weight(1f),
                    title = "晚上",
                    time = "18:00~20:00"
                )
            }
            // 列表
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(1.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Top padding is zero because the header row's own 1dp padding already draws the
                // line above the first day row; padding it again would make a 2dp line.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.color58)
                        .then(
                            Modifier.padding(
                                start = 1.dp,
                                top = 0.dp,
                                end = 1.dp,
                                bottom = 1.dp
                            )
                        ),
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row uses IntrinsicSize.Min so its height equals its tallest cell; with
                    // fillMaxHeight on every cell, all four cells stretch to that height and the
                    // 1dp gaps stay straight.
                    viewModel.weekList.forEachIndexed { index, model ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .then(Modifier.height(IntrinsicSize.Min)),
                            horizontalArrangement = Arrangement.spacedBy(1.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The day cell shows model.date as the title and the weekday label for
                            // that position, for example index 2 gives the third label.
                            ListTitleItem(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                title = model.date,
                                time = week[index]
                            )
                            // The three ListItem calls must stay in the same order as the header
                            // titles, morning, afternoon and evening, or times would sit under the
                            // wrong column.
                            ListItem(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                times = model.morningDateList
                            )
                            ListItem(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                times = model.afternoonDateList
                            )
                            ListItem(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                times = model.eveningDateList
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Header with previous-week, month-picker and next-week controls; SpaceBetween pushes them to
     * the left edge, centre and right edge.
     */
    @Composable
    fun ServiceTimeTop(viewModel: ServiceTimeViewModel) {
        // The fixed 57dp height, together with fillMaxHeight on each child, makes every control's
        // tap area the full bar height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(57.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 上一周
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { viewModel.shiftWeek(false) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same arrow drawable serves both directions; rotating it 180 degrees turns it
                // to point back for the previous week.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_circle_fill),
                    contentDescription = "左箭头",
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(180f)
                )
                // Tapping anywhere in this Row, arrow or label, calls shiftWeek(false); the
                // next-week Row calls shiftWeek(true).
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = "上一周",
                    style = TextStyle(color = AppColors.color48, fontSize = 13.sp)
                )
            }

            // 月份选择区域
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable {
                        // 获取当前选中日期的年份和月份
                        val calendar = Calendar.getInstance()
                        // Both calendars are set from selectedDate, so year and month come from
                        // the date currently shown.
                        calendar.time = viewModel.selectedDate
                        val year = calendar.get(Calendar.YEAR)
                        val monthCalendar = Calendar.getInstance()
                        monthCalendar.time = viewModel.selectedDate
                        // Calendar.MONTH is zero-based, so one is added before passing it to the
                        // picker; March gives 2 + 1 = 3.
                        val month = monthCalendar.get(Calendar.MONTH) + 1

                        // 显示自定义选择器
                        showYearMonthPicker(
                            activity = this@ServiceTimeActivity,
                            defaultYear = year,
                            defaultMonth = month,
                            onDatePicked = { selectedYear, selectedMonth ->
                                // 选择完成后更新日期
                                viewModel.selectMonth(selectedYear, selectedMonth)
                            }
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is recomputed from selectedDate on each recomposition, formatted as
                // four-digit year then two-digit month with the Chinese year and month characters.
                Text(
                    text = TimeUtils.date2String(
                        viewModel.selectedDate,
                        TimeUtils.getSafeDateFormat("yyyy年MM月")
                    ),
                    style = TextStyle(
                        color = AppColors.color36,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = "选择日期",
                    modifier = Modifier.width(12.dp)
                )
            }

            // 下一周
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { viewModel.shiftWeek(true) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "下一周",
                    style = TextStyle(color = AppColors.color48, fontSize = 13.sp)
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(R.drawable.ic_arrow_circle_fill),
                    contentDescription = "右箭头",
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }

    /**
     * Builds the screen once; all later changes come from recomposition driven by the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate ties the instance to this activity, so the same view model and
        // its loaded data survive configuration changes such as rotation.
        val viewModel by viewModels<ServiceTimeViewModel>()
        setContent {
            val systemUiController = rememberSystemUiController()
            // BaseView takes the system UI controller with darkIcons set, so the status-bar icons
            // are dark over this light palette.
            BaseView(
                appThemeState = AppThemeState(
                    darkIcons = true,
                    pallet = ColorPalette.LESSONLIST
                ), systemUiController = systemUiController
            ) {
                // The whole page, top bar included, is wrapped so the loading state covers it
                // while loading is set.
                LoadingBox(loading = viewModel.loading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color01),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 顶部返回标题区域
                        TopBar(showNav = true, title = "服务时间", onNavClick = {
                            finish()
                        })
                        // 时间区域
                        ServiceTimeTop(viewModel)
                        // 日期列表区域
                        ServiceTimeList(modifier = Modifier.fillMaxSize(), viewModel)

                    }
                }
            }
            // The key is the selectedDate value read during composition, so a change to that value
            // cancels any running load and starts a new one. Calling loadDoctorSchedules here
            // instead of in each click handler means shiftWeek and selectMonth only need to change
            // the date.
            LaunchedEffect(viewModel.selectedDate) {
                viewModel.loadDoctorSchedules()
            }
        }
    }

}
