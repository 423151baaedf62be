/*
 * Shows the signed-in user's offline screening applications as a paged list and lets them open
 * each one or start a new application. The view model supplies both the paged application list and
 * the list of projects the user has signed up for. Every screen opened from here goes through one
 * activity-result launcher, and any return from it refreshes the paged list. New applications
 * start from the bottom button: it fetches the signed-up projects, offers them in a picker, and
 * opens the application form only when the chosen project still has sessions left.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.showTipsDialog
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.dalbebex.comm.weiget.PageState
import com.dalbebex.comm.weiget.ComposeStateLayout
import com.dalbebex.comm.weiget.pageStateOf
import com.norrovio.stroke.entity.EventScreeningEntity
import com.norrovio.stroke.utils.itemsWithLoading
import app.theme.AppColors
import app.theme.AppThemeState
import ui.common.showOptionPicker
import state.StateData as StateInfo
import com.zettayotta.doctorcamp.R

/**
 * The route path lets the router open this screen by path string instead of by class reference.
 */
@Route(path = "/screening/OfflineScreeningActivity")
class OfflineScreeningActivity : AppCompatActivity() {
    /**
     * Scoped to this activity, so the same view model instance and its paging data survive
     * recreation such as rotation.
     */
    private val viewModel: ScreeningViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The support action bar is hidden because TopBar draws the title and the back arrow
        // inside the Compose tree.
        supportActionBar?.hide()
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                AppThemeState(true, ColorPalette.PROJECT),
                systemUiController
            ) {
                // The second argument asks for dark status and navigation bar icons, so they stay
                // readable on the page background colour.
                systemUiController.setSystemBarsColor(
                    AppColors.pageBackground,
                    true
                )
                // The loading overlay follows the view model's own loading flag, which is separate
                // from the paging load state of the list.
                LoadingBox(
                    loading = viewModel.isLoading()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.pageBackground)
                    ) {
                        TopBar(
                            title = "线下登记筛查",
                            showNav = true,
                            onNavClick = { finish() }
                        )
                        // MainContent fills the rest of the column below the top bar.
                        MainContent()
                    }
                }
            }
        }
    }

    @Composable
    private fun MainContent() {
        // The remember call keeps the same paging flow across recompositions. Without it, each
        // recomposition would call loadEventList again and restart paging from the first page.
        val dataFlow by remember { mutableStateOf(viewModel.loadEventList()) }
        val offlineScreeningData = dataFlow.collectAsLazyPagingItems()
        // The callback ignores the result code, so closing any of the audit, execution or
        // application screens triggers a full refresh of the list.
        val activityResult =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                offlineScreeningData.refresh()
            }
        val contentPb = PaddingValues(16.dp, 7.dp)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // itemCount is also 0 before the first page arrives, so the empty-state picture shows
            // during the initial load as well as when there is no data.
            if (offlineScreeningData.itemCount == 0) {
                ComposeStateLayout(
                    modifier = Modifier.weight(1f),
                    pageStateData = pageStateOf(
                        PageState.EMPTY,
                        StateInfo("暂无数据", R.drawable.pic_please_look_forward_to)
                    )
                ) {
                }
            } else {
                // With weight(1f) the list takes only the space left over, which keeps the button
                // panel below it pinned to the bottom of the screen.
                LazyColumn(
                    modifier = Modifier
                        .padding(vertical = 7.dp)
                        .weight(1f),
                    contentPadding = contentPb,
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // Each key is built from item.id, so ids must be unique across all loaded
                    // pages, because LazyColumn rejects duplicate keys.
                    itemsWithLoading(
                        data = offlineScreeningData,
                        key = { _, item ->
                            "offlineItem${item.id}"
                        }
                    ) { _, item: EventScreeningEntity? ->
                        OfflineScreeningItem(item, activityResult)
                    }
                }
            }

            Column(
                modifier = Modifier
                    .background(AppColors.white)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping only starts the signed-up-project request. The picker or the tip dialog
                // appears later, from the observer in observeApplyList.
                Button(
                    onClick = {
                        observeApplyList(activityResult)
                    },
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 16.dp, bottom = 46.dp)
                        .fillMaxWidth()
                        .height(46.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(AppColors.primary)
                ) {
                    Text(
                        text = "即刻登记筛查",
                        style = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        }

    }

    /**
     * Draws one application card with a coloured status tag and routes taps to the screen that
     * matches the status. The entity may be null, for example a placeholder while paging, and the
     * card then shows empty text.
     */
    @Composable
    private fun OfflineScreeningItem(
        entity: EventScreeningEntity?,
        activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Starts as the primary colour, so the else branch, which also covers a null entity, keeps
        // primary with the same "待召开" label as status 3.
        var tagValue: Color = AppColors.primary
        val state = when (entity?.applyStatus) {
            0 -> {
                tagValue = AppColors.accent
                "待审核"
            }

            1 -> {
                tagValue = AppColors.inactive
                "已完成"
            }

            2 -> {
                tagValue = AppColors.inactive
                "审核拒绝"
            }

            3 -> {
                tagValue = AppColors.primary
                "待召开"
            }

            4 -> {
                tagValue = AppColors.primary
                "待执行"
            }

            // Statuses 5 and 6 share one label and colour and are routed together when the card is
            // clicked.
            5, 6 -> {
                tagValue = AppColors.inactive
                "已取消"
            }

            else -> {
                "待召开"
            }
        }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.white)
                .fillMaxWidth()
                .clickable {
                    // Clicks on a null entity or on a status outside 0–6 match no branch and do
                    // nothing.
                    when (entity?.applyStatus) {
                        // The audit screen gets the application id and its status, so one screen
                        // can serve pending, completed and rejected applications.
                        0, 1, 2 -> {//待审核，已完成，审核拒绝
                            val intent = Intent(this@OfflineScreeningActivity, EventAuditActivity::class.java)
                            intent.putExtra("id", entity.id)//申请ID
                            intent.putExtra(
                                "status",
                                entity.applyStatus
                            )
                            activityResult.launch(intent)
                        }

                        // The execution screen needs both the activity id and the application id.
                        // This is the only branch that passes activityId.
                        4 -> {//待执行
                            val intent = Intent(this@OfflineScreeningActivity, ExecutionActivity::class.java)
                            intent.putExtra("activityId", entity.activityId)//活动ID
                            intent.putExtra(
                                "id",
                                entity.id
                            )//申请ID
                            activityResult.launch(intent)
                        }


                        // Unlike the new-application path in showSelectProjectDialog, this passes
                        // the existing application id and status instead of an activity id and
                        // name. It sends zyScreeningTypeList, while the card text below is built
                        // from zyActivityDoctorTypeDTOList.
                        3, 5, 6 -> {//待召开，已取消

                            val intent = Intent(this@OfflineScreeningActivity, ApplyForEventActivity::class.java)
                            intent.putExtra("id", entity.id)//申请ID
                            intent.putExtra(
                                "status",
                                entity.applyStatus
                            )
                            intent.putParcelableArrayListExtra(
                                "doctorTypeList",
                                entity.zyScreeningTypeList
                            )
                            activityResult.launch(intent)
                        }
                    }
                }
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // The weighted spacer pushes the tag to the right edge. Its topEnd and bottomStart
                // rounding makes it sit flush in the card's 10dp top-right corner.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topEnd = 10.dp,
                                bottomStart = 10.dp
                            )
                        )
                        .background(tagValue)
                ) {
                    Text(
                        text = state,
                        modifier = Modifier.padding(8.dp, 4.dp),
                        style = TextStyle(color = AppColors.white, fontSize = 12.sp)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .fillMaxWidth()
            ) {
                Text(
                    text = entity?.activityName ?: "",
                    modifier = Modifier.padding(top = 18.dp),
                    style = TextStyle(
                        color = AppColors.textTitle,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // 去掉时间末尾的秒
                val subSt = entity?.starTime?.substring(0, entity.starTime?.length?.minus(3) ?: 0) ?: ""

                // subSt drops the last three characters of starTime. For example, a value ending
                // "09:30:00" is shown ending "09:30", and a null starTime gives an empty line.
                Text(
                    text = subSt,
                    modifier = Modifier.padding(top = 6.dp, bottom = 12.dp),
                    style = TextStyle(color = AppColors.textSecondary, fontSize = 13.sp)
                )
                // One line is drawn per doctor type, as "typeName：names", with the names joined by
                // "、". A null or empty list adds no lines.
                if (entity != null && !entity.zyActivityDoctorTypeDTOList.isNullOrEmpty()) {
                    val typeCount = entity.zyActivityDoctorTypeDTOList?.size ?: 0
                    for (index in 0 until typeCount) {
                        val dtName = entity.zyActivityDoctorTypeDTOList?.get(index)?.typeName ?: ""
                        val dtList =
                            entity.zyActivityDoctorTypeDTOList?.get(index)?.doctorNameList?.joinToString("、") ?: ""
                        Text(
                            text = "$dtName：$dtList",
                            modifier = Modifier.padding(bottom = 6.dp),
                            style = TextStyle(color = AppColors.textBody, fontSize = 14.sp)
                        )
                    }
                }
                // Adds bottom padding inside the card after the last doctor-type line.
                Spacer(modifier = Modifier.height(12.dp))

            }
        }
    }

    /**
     * 获取医生报名列表
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeApplyList(activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>) {
        // The request is keyed by the current user id. The returned object is observed like
        // LiveData and is bound to this activity's lifecycle.
        val configFactory = viewModel.getSignUpList(UserControl.getInstance().getUserId())
        // If the returned observable already has an active observer, this call attaches no second
        // one.
        if (!configFactory.hasActiveObservers()) {
            configFactory.observe(this@OfflineScreeningActivity) { it ->
                when (it.state) {
                    // 开始请求
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.开始请求医生报名列表 =========")
                    }

                    // 出错
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.医生报名列表.出错=== ${it.data}")
                    }

                    // 成功
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------医生报名列表获取.成功===============")
                        // The payload is cast without checking. A null or empty list shows the tip
                        // dialog instead of the picker, so the picker never opens with zero
                        // options.
                        val lst = it.data as List<EventScreeningEntity>?
                        if (lst != null && lst.isNotEmpty()) {
                            showSelectProjectDialog(activityResult, lst)
                        } else {
                            //暂无可申请项目，请先确认是否报名成功
                            showTipsDialog(
                                this@OfflineScreeningActivity,
                                content = "暂无可申请项目，请先确认是否报名成功",
                                confirmText = "知道了",
                                cancelText = "",
                                onConfirm = { v -> }
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * 选择已报名项目
     */
    private fun showSelectProjectDialog(
        activityResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
        data: List<EventScreeningEntity>
    ) {
        // Labels are built in the same order as data, so the index from the picker maps straight
        // back to data[selectIndex]. For example, a project with cityResidueNum 3 reads
        // "name（剩余3场）".
        val itemList = mutableListOf<String>()
        for (act in data) {
            itemList.add("${act.activityName}（剩余${act.cityResidueNum}场）")
        }

        // 解析HTML文本
        val htmlString =
            "选择医生团队<font color='#646A73' size='24px'><br /><small>仅展示已报名项目，请确认是否已报名</small></font>"
        // Parsing turns the markup into a styled Spanned, so the picker title shows a smaller grey
        // hint line under the main heading.
        val colorText = Html.fromHtml(htmlString)
        // The first project is preselected. The callback receives the index the user confirms.
        showOptionPicker(
            activity = this@OfflineScreeningActivity,
            title = colorText,
            textList = itemList,
            selectedIndex = 0
        ) { selectIndex ->
            val residueNum = data[selectIndex].cityResidueNum

            // A null remaining count counts as 0. A count of 2 opens the form, while 0 or null
            // shows the "no sessions left" tip instead.
            if ((residueNum ?: 0) > 0) {
                // 跳转至申请界面
                val intent = Intent(this@OfflineScreeningActivity, ApplyForEventActivity::class.java)
                // A new application carries the activity id and name but no application id, which
                // sets it apart from reopening an existing one from a card.
                intent.putExtra(
                    "activityId",
                    data[selectIndex].activityId
                )// 活动ID
                intent.putExtra(
                    "activityName",
                    data[selectIndex].activityName
                )// 活动名称
                intent.putParcelableArrayListExtra(
                    "doctorTypeList",
                    data[selectIndex].zyScreeningTypeList
                )
                // Launching through the shared launcher means the list refreshes when the
                // application form closes.
                activityResult.launch(intent)
            } else {
                //该项目剩余可申请活动场次为0，暂不可申请
                showTipsDialog(
                    this@OfflineScreeningActivity,
                    content = "该项目剩余可申请活动场次为0，暂不可申请",
                    confirmText = "知道了",
                    cancelText = "",
                    onConfirm = { v -> }
                )
            }
        }
    }
}
