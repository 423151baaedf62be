/*
 * Shows the user's consultation appointments in a four-tab pager, one tab per appointment status,
 * and each tab holds a paged card list. onCreate gets the MyConsultsViewModel and passes it down
 * through MyConsultsPage and MyConsultList to each list, which collects the paging flow for its
 * status. MyConsultItem draws one card, and its buttons either enter a video room through
 * enterConsultRoom or open the detail route with the consult id and fromList set to true. The tab
 * strip and the pager share one pager state, so tapping a tab and swiping the pager select the
 * same page.
 */
package com.norrovio.stroke.module.myself.myconsults

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.DateUtils
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.entity.DoctorPlanEntity
import com.norrovio.stroke.utils.itemsWithLoading
import com.norrovio.stroke.widget.CustomPagerTabLayout
import com.tencent.liteav.tuiroom.TUIRoom
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator

/**
 * ARouter resolves this activity by this path string, so any navigate call that targets this
 * screen must use the exact same path.
 */
@Route(path = "/personal/MyConsultsActivity")
class MyConsultsActivity : ComponentActivity() {

    /**
     * The blue flag sets both the border and the text to color37. Otherwise the border uses
     * color42 and the text uses color36. The 10dp start padding spaces the buttons apart when
     * several share one end-aligned row.
     */
    @Composable
    fun MyConsultActionButton(
        name: String,
        blue: Boolean = false,
        onClick: () -> Unit
    ) {
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.padding(start = 10.dp),
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(0.5.dp, if (blue) AppColors.color37 else AppColors.color42),
            contentPadding = PaddingValues(horizontal = 11.dp, vertical = 6.5.dp)
        ) {
            Text(
                text = name, style = TextStyle(
                    color = if (blue) AppColors.color37 else AppColors.color36, fontSize = 12.sp
                )
            )
        }
    }

    /**
     * Every field is read through the nullable entity with a fallback: the name and age become
     * empty, the description becomes "---", and the status label is left out. Any gender other
     * than 1, including null, shows 女, so a null entity renders as " 岁 女".
     */
    @Composable
    fun MyConsultItem(
        entity: DoctorPlanEntity?,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.color01)
                .padding(start = 14.dp, top = 14.dp, end = 14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "${entity?.patientName ?: ""} ${entity?.age ?: ""}岁 ${if (entity?.gender == 1) "男" else "女"}",
                    style = TextStyle(
                        color = AppColors.color36, fontSize = 15.sp, fontWeight = FontWeight.Bold
                    )
                )

                // Maps appointmentStatus 1 to 4 onto the same labels, in the same order, as the
                // tabs in MyConsultsPage. Any other value, or null, gives an empty string.
                val status = when (entity?.appointmentStatus) {
                    1 -> {
                        "待接诊"
                    }

                    2 -> {
                        "进行中"
                    }

                    3 -> {
                        "已接诊"
                    }

                    4 -> {
                        "已取消"
                    }

                    else -> {
                        ""
                    }
                }
                // An empty label means the status is unknown, so no Text is added and SpaceBetween
                // leaves only the name on the row.
                if (status.isNotEmpty()) {
                    Text(
                        text = status, style = TextStyle(
                            color = AppColors.color37, fontSize = 14.sp
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "咨询描述", style = TextStyle(
                        color = AppColors.color35, fontSize = 14.sp
                    )
                )

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = entity?.chiefContent ?: "---", style = TextStyle(
                        color = AppColors.color36, fontSize = 14.sp
                    ), overflow = TextOverflow.Ellipsis, maxLines = 1
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
            // getTimeSpan is given the end time first and a unit of 60000 ms, so it returns end
            // minus start in whole minutes. For example, a start of 09:00:00 and an end of
            // 09:45:00 give 45. Both strings must match the yyyy-MM-dd HH:mm:ss pattern.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // consultation length in minutes
                val minute = TimeUtils.getTimeSpan(
                    entity?.endTime ?: "",
                    entity?.startTime ?: "",
                    TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"),
                    60000
                )
                Text(
                    text = "预约时间", style = TextStyle(
                        color = AppColors.color35, fontSize = 14.sp
                    )
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Shows the start time cut to minutes, a slash, and the duration computed above,
                // for example ".../45分钟".
                Text(
                    text = "${DateUtils.cutToMinute(entity?.startTime)}/${minute}分钟",
                    style = TextStyle(
                        color = AppColors.color36, fontSize = 14.sp
                    )
                )
            }

            // The thin divider separates the patient details from the action row below it. Because
            // the outer Column has no bottom padding, the action row's vertical padding supplies
            // the card's bottom space.
            Divider(
                modifier = Modifier.padding(top = 18.dp),
                thickness = 0.5.dp,
                color = AppColors.color15
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The buttons depend on status. Status 1 gets an early-enter button and a details
                // button, 2 gets a blue enter-now button, and 3 gets a summary button that opens
                // the same detail route as details. Status 4, null and unknown values fall to the
                // last branch.
                when (entity?.appointmentStatus) {
                    1 -> {
                        // entity is used without ?. here because a status that matched 1 could
                        // only come from a non-null entity.
                        MyConsultActionButton(
                            name = "提前进入",
                            onClick = {
                                enterConsultRoom(this@MyConsultsActivity, entity.roomId, entity.id)
                            }
                        )

                        MyConsultActionButton(
                            name = "查看详情",
                            onClick = {
                                RouteNavigator.navigate(
                                    "/personal/MyConsultDetailActivity",
                                    mapOf("id" to entity.id, "fromList" to true)
                                )
                            }
                        )
                    }

                    2 -> {
                        MyConsultActionButton(
                            name = "立即进入",
                            blue = true,
                            onClick = {
                                enterConsultRoom(this@MyConsultsActivity, entity.roomId, entity.id)
                            }
                        )
                    }

                    3 -> {
                        MyConsultActionButton(
                            name = "咨询小结",
                            onClick = {
                                RouteNavigator.navigate(
                                    "/personal/MyConsultDetailActivity",
                                    mapOf("id" to entity.id, "fromList" to true)
                                )
                            }
                        )
                    }

                    else -> {
                        // This branch is also reached when entity is null, so the id is read with
                        // ?. and can reach the detail route as null.
                        MyConsultActionButton(
                            name = "查看详情",
                            onClick = {
                                RouteNavigator.navigate(
                                    "/personal/MyConsultDetailActivity",
                                    mapOf("id" to entity?.id, "fromList" to true)
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one scrolling list for a single appointment status. The item key is item.id, so cards
     * keep their identity as pages load. Ids must be unique, because duplicate keys in a
     * LazyColumn throw at runtime.
     */
    @Composable
    fun MyConsultList(
        state: Int,
        viewModel: MyConsultsViewModel
    ) {
        // collectAsLazyPagingItems turns the view model's paging flow into items that the
        // LazyColumn reads, and pages load as the user scrolls.
        val consultList = viewModel.getConsultList(state).collectAsLazyPagingItems()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // itemsWithLoading, from this module's utils, receives the paging items and the key
            // function. It hands each item with its index to the card builder.
            itemsWithLoading(
                data = consultList, key = { _, item -> item.id },
            ) { _, item ->
                MyConsultItem(item)
            }
        }
    }

    /**
     * Declared on ColumnScope, so it can only be called inside a Column, as onCreate does. The tab
     * layout is placed above the pager, and the pager fills the remaining height.
     */
    @Composable
    fun ColumnScope.MyConsultsPage(viewModel: MyConsultsViewModel) {
        // The order of these labels must match the page-to-status mapping below. Its size also
        // sets the pager's page count to 4.
        val tabList = listOf("待接诊", "进行中", "已接诊", "已取消")
        // The tab layout and the pager share this state. The coroutine scope lets the tab layout
        // launch page scrolls when a tab is tapped.
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        CustomPagerTabLayout(
            pagerState = pagerState,
            tabItems = tabList,
            coroutineScope = coroutineScope,
            selectedColor = AppColors.color02,
        )
        HorizontalPager(
            count = tabList.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { page ->
            // page index maps to appointment status 1..4
            val state = when (page) {
                0 -> {
                    1
                }

                1 -> {
                    2
                }

                2 -> {
                    3
                }

                else -> {
                    // Page 3, and any higher index, lands here as status 4. For example, page 2
                    // gives status 3, the "已接诊" list.
                    4
                }
            }

            MyConsultList(state, viewModel)
        }
    }

    /**
     * Gets the TUIRoom shared instance for the given activity and enters roomId. The consult id is
     * passed as the second argument, and both boolean flags are passed as false.
     */
    fun enterConsultRoom(activity: Activity, roomId: String, conId: String) {
        val tuiRoom = TUIRoom.sharedInstance(activity)
        tuiRoom.enterRoom(roomId, conId, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate ties the view model to this activity, so it survives
        // configuration changes. It is created lazily on first access inside the content.
        val viewModel: MyConsultsViewModel by viewModels()
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // Runs on each recomposition of BaseView's content and sets the status and
                // navigation bars to color47, the same color as the column background. The true
                // argument asks for dark bar icons.
                systemUiController.setSystemBarsColor(AppColors.color47, true)
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.color47)) {
                    TopBar(
                        showNav = true, title = "我的咨询"
                    ) {
                        finish()
                    }
                    MyConsultsPage(viewModel = viewModel)
                }
            }
        }
    }

    companion object
}
