/*
 * Builds the doctor home screen in Compose: a gradient column holding a two-tab header, a message
 * badge and a pager that switches between a personal studio page and a team studio page. HomePage
 * assigns the two file-level view models on every composition, and every other function here reads
 * them with !!, so HomePage has to be composed before refreshHomeData, the dialog helper or any
 * click handler runs. The current user lives in remembered state that HomePage passes down to
 * StudioPage and then PersonalStudio. A doctor-detail response writes into UserControl and that
 * state, which triggers recomposition. Joining a team goes from the dialog to
 * onTeamApplyItemClick, which stores the team id, reloads all data and scrolls the pager.
 */
package com.norrovio.stroke.module.home

import android.content.Context
import android.view.View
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalbebex.comm.network.bean.AsyncData
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.entity.PlatformToolEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.checkAuthStatus
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.home.team.CreateOrJoinTeamDialog
import com.norrovio.stroke.widget.HomeCustomPagerScrollableTabLayout
import com.norrovio.stroke.widget.composeBanner.BannerPager
import banner.BannerStyle
import coil.compose.AsyncImage
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import router.RouteNavigator
import app.theme.AppColors
import view.findActivity
import kotlin.jvm.internal.Ref

/**
 * Shared home view model, assigned only inside HomePage. It stays null before the first
 * composition, and any !! read before then throws a NullPointerException.
 */
var homeViewModel: HomeViewModel? = null
/**
 * Account view model used for doctor details. It follows the same rule: HomePage sets it, and the
 * other functions here read it with !!.
 */
private var accountViewModel: AccountViewModel? = null


/**
 * Root of the home screen. It also sets up the two file-level view models, observes doctor details
 * and starts the first data load.
 */
@Composable
fun HomePage() {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so reassigning on
    // each recomposition keeps pointing at the same object while that owner lives.
    homeViewModel = viewModel<HomeViewModel>()
    accountViewModel = viewModel<AccountViewModel>()

    // 使用 mutableStateOf + remember 让 UI 可响应刷新
    val currentUser = remember { mutableStateOf(UserControl.instance.getUser()) }

    // The gradient's startY and endY are in pixels, so the colour changes over the top 150 px.
    // Below that, the last colour is held because the default tile mode clamps.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(AppColors.color27, AppColors.color37),
                    startY = 0f,
                    endY = 150f
                )
            )
            .wrapContentSize(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed top gap above the tab row, inside the gradient area.
        Spacer(modifier = Modifier.height(35.dp))
        // Reading the state's value here, during composition, is what makes HomePage recompose
        // when setUserState writes a new user later.
        StudioPage(getCurrentUser(currentUser))
    }

    // 监听医生信息变化
    val doctorDetailInfoState = accountViewModel!!.doctorDetailInfoLiveData.observeAsState().value
    // Keyed on the latest LiveData value, so the effect restarts on every new emission. Only the
    // STATE_RESPONSE state is acted on, and every other state is ignored.
    LaunchedEffect(doctorDetailInfoState) {
        doctorDetailInfoState?.let { state ->
            if (state.state == AsyncData.STATE_RESPONSE) {
                // A null payload passes this cast as null. A non-null payload of any other type
                // throws ClassCastException inside the effect.
                val doctorEntity = state.data as UserEntity?
                LogUtils.i("-------获取医生信息成功===============")
                // The second argument is passed as false. Its meaning is defined by UserControl.
                UserControl.instance.updateUserInfo(doctorEntity, false)
                // The user is read back from UserControl instead of using doctorEntity directly.
                // That way the state shows what UserControl holds after the update, not just the
                // raw response.
                setUserState(currentUser, UserControl.instance.getUser())
            }
        }
    }


    // 首次加载数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time HomePage enters composition. That happens after
        // the first composition has already assigned both view models.
        refreshHomeData()
    }
}

/**
 * 刷新首页相关数据
 */
fun refreshHomeData() {
    // The team id is read from AgreementHelper on each call. A caller that changes the team must
    // therefore store the new id before calling this, as onTeamApplyItemClick does.
    homeViewModel!!.loadMessageCount(UserControl.instance.getUserId(), AgreementHelper.getTeamId())
    homeViewModel!!.loadTeamDetails(AgreementHelper.getTeamId())
    // The result comes back through doctorDetailInfoLiveData, which HomePage observes, rather than
    // being returned here.
    accountViewModel!!.getDoctorDetailInfo(UserControl.instance.getUserId())
    homeViewModel!!.loadDoctors()
    // The banner list is loaded twice, once with argument 1 and once with argument 2. Each call is
    // separate, and the order between them is not awaited.
    homeViewModel!!.loadBannerList(1)
    homeViewModel!!.loadBannerList(2)
}

/**
 * Tab header, message badge and a two-page pager. The pager state and coroutine scope are shared
 * with the tabs and with TeamStudio so all of them can change pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun StudioPage(user: UserEntity) {
    val context = LocalContext.current
    // findActivity can yield null. This value is later dereferenced with !! in clicks and in the
    // tab content, so a context without an activity fails there.
    val activity = LocalContext.current.findActivity()
    val tabItems = listOf("个人工作室", "团队工作室")
    // Starts on page 0, the personal studio.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each Tab gets the composable returned by StudioPageTabContent, invoked immediately. The
        // title click inside that content drives page changes through the shared scope.
        HomeCustomPagerScrollableTabLayout(
            pagerState = pagerState,
            modifier = Modifier
                .padding(end = 17.dp)
                .weight(1f),
            selectedColor = AppColors.color19,
            tabs = { tabItems.forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                // onClick is empty on purpose. Switching is handled by the title's own click in
                // StudioPageTabContent, so only the text area reacts to taps.
                Tab(
                    selected = selected,
                    onClick = {},
                    text = { StudioPageTabContent(index, pagerState, title, activity!!, user, coroutineScope)() },
                    selectedContentColor = AppColors.color37,
                    unselectedContentColor = AppColors.color52
                )
            } }
        )
        // Message icon with a count badge.
        BadgedBox(
            modifier = Modifier.padding(end = 20.dp),
            badge = {
                val messageStatus = homeViewModel!!.messageCount.messageCenterCount
                if(messageStatus != null) {
                    // The badge is only drawn when messageCenterCount is non-null, so a null count
                    // shows a bare icon.
                    Row(
                        modifier = Modifier
                            .size(15.dp)
                            .clip(RoundedCornerShape(50))
                            .background(AppColors.color02),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Counts above 99 are capped in the text. For example, 5 shows "5", 99
                        // shows "99", and 120 shows "99+".
                        Text(
                            text = if(messageStatus > 99) "99+" else messageStatus.toString(),
                            color = AppColors.color53,
                            fontSize = 10.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

            }
        ) {
            // The icon is clickable while the badge itself is not.
            Image(
                painter = painterResource(id = R.drawable.icon_home_msg),
                contentDescription = "系统消息",
                modifier = Modifier
                    .padding(top = 9.dp)
                    .size(24.dp)
                    .clickable {
                        // StudioNotificationClick returns a function, and the trailing () calls it
                        // on each tap with the current activity and context.
                        StudioNotificationClick(activity!!, context)()
                    }
            )
        }
    }

    // With userScrollEnabled false, swiping cannot change pages. Pages change only through
    // animateScrollToPage calls from the tabs, the removal dialog's confirm and
    // onTeamApplyItemClick.
    HorizontalPager(
        count = tabItems.size,
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        when (page) {
            // Page 0 renders the personal studio for the user passed in from HomePage.
            0 -> PersonalStudio(
                activity = activity,
                user = user
            )
            // Page 1 gets the scope and pager state so that the removal dialog can send the user
            // back to page 0.
            1 -> TeamStudio(
                activity = activity,
                coroutineScope = coroutineScope,
                pagerState = pagerState
            )
        }
    }
}

/**
 * Team page: a four-column grid with the team section, a banner, an optional notice and the team
 * task tools. Before that, it checks whether the current user is still a member of the stored
 * team.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TeamStudio(activity: AppCompatActivity?, coroutineScope: CoroutineScope, pagerState: PagerState) {
    // Four fixed columns. Full-width rows use GridItemSpan(maxLineSpan), and the tools fill one
    // cell each.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {

        // This check runs in the grid's content lambda, so it repeats whenever that lambda runs.
        // It only applies when a team id is stored and the team details have finished loading.
        if(!AgreementHelper.getTeamId().isNullOrEmpty() && homeViewModel!!.teamDetailsLoaded) { // 判断是否在队，若在队则判断是否被移出团队
            // If activeDoctorTeams is empty, the loop body never runs and teamVisible keeps its
            // previous value. For user id "42" with doctor ids [7, 42], the first pass sets false
            // and the second sets true and stops.
            for(i in 0 until homeViewModel!!.activeDoctorTeams.size) {
                // The string user id is compared with doctorId.toString(). For example, doctorId
                // 42 matches only a user id of exactly "42".
                if(UserControl.instance.getUserId() == homeViewModel!!.activeDoctorTeams[i].doctorId.toString()) {
                    homeViewModel!!.teamVisible = true
                    break
                } else {
                    homeViewModel!!.teamVisible = false
                }
            }

            // When the user is not listed, a notice dialog is shown and the stored team id is
            // cleared. Because the id is cleared, the outer condition is false on the next run, so
            // the dialog does not repeat unless a team id is stored again.
            if(!homeViewModel!!.teamVisible) {
                // A missing selected doctor or team name falls back to an empty name inside the
                // notice text.
                val teamName = homeViewModel!!.selectedDoctor?.teamName ?: ""
                val content = "您已被${teamName}团队管理员移出团队，您通过该医生团队所邀请的患者，可在患者-我的患者进行管理"
                // Confirming the dialog animates the pager back to page 0, the personal studio.
                showConfirmCheckDialogNew(activity!!, "团队提示", content, confirmText = "确认", cancelLabel = "", confirmListener = {
                    coroutineScope.launch { pagerState.animateScrollToPage(0) }
                })
                // Cleared before the reload on the next line, so that call sends whatever
                // getTeamId returns after clearing.
                AgreementHelper.setTeamId("")
                // Reloads the message count for the user with the cleared team id, which updates
                // the badge in StudioPage.
                homeViewModel!!.loadMessageCount(UserControl.instance.getUserId(), AgreementHelper.getTeamId())
            }
        }

        // 团队信息: tags, the details shortcut, members and the pending patients
        item(span = { GridItemSpan(maxLineSpan) }) { TeamSection() }

        // 图片横幅
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Modifier order matters here: the shadow follows the outer bounds, then padding
            // insets the area, so the clip and white background sit inside the padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 1.dp,
                        shape = RoundedCornerShape(14.dp),
                        ambientColor = AppColors.color13,
                        spotColor = AppColors.color13
                    )
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppColors.color53)
            ) {
                // This banner gets no item click handler, unlike the personal page banner.
                BannerPager(
                    banners = homeViewModel!!.secondaryBanners,
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(bottom = 6.dp),
                    bannerStyle = BannerStyle(112.dp, 0.dp),
                    autoPlay = homeViewModel!!.secondaryBanners.size > 1
                )
            }
        }

        // 文字提示语
        item(span = { GridItemSpan(maxLineSpan) }) {
            // The notice row is composed only while the team is under review or rejected.
            // Otherwise the item is empty.
            if (homeViewModel!!.teamUnderReviewVisible || homeViewModel!!.teamRejectedVisible) {
                Text(
                    text = homeViewModel!!.teamNotice,
                    modifier = Modifier.padding(start = 15.dp, top = 25.dp),
                    style = TextStyle(color = AppColors.color09, fontSize = 16.sp)
                )
            }
        }

        // Fixed list of six tool entries. Each list is a fresh ArrayList per content run, so the
        // padding below never accumulates across recompositions.
        val platformTools = arrayListOf(
            PlatformToolEntity(R.drawable.icon_screening, "登记与筛查", ""),
            PlatformToolEntity(R.drawable.icon_follow_up, "随访干预", ""),
            PlatformToolEntity(R.drawable.icon_risk_factor, "危险因素管理", ""),
            PlatformToolEntity(R.drawable.icon_video_teaching, "视频患教", ""),
            PlatformToolEntity(R.drawable.icon_article_teaching, "文章患教", ""),
            PlatformToolEntity(R.drawable.icon_mass_messaging, "群发消息", ""),
        )
        // Pads the list to a multiple of 4 so the last grid row is full. With six tools, 6 % 4 =
        // 2, so two placeholders are added, giving 8 cells in two full rows. A remainder of 0 adds
        // nothing.
        if (platformTools.isNotEmpty()) {
            val remainder = platformTools.size % 4
            when(remainder) { // 平台工具尾部需要补齐
                1-> { // 还差3个
                    for(i in 0 .. 2) {
                        // Placeholders use icon -1 and empty text. platformToolTypeLayout skips
                        // drawing the icon for -1.
                        platformTools.add(PlatformToolEntity(-1, "", ""))
                    }
                }

                2-> { // 还差2个
                    for(i in 0 .. 1) {
                        platformTools.add(PlatformToolEntity(-1, "", ""))
                    }
                }

                3-> { // 还差1个
                    platformTools.add(PlatformToolEntity(-1, "", ""))
                }
            }
            // The "团队任务" name makes platformToolTypeLayout add the team stats row under the
            // header.
            platformToolTypeLayout("团队任务", platformTools, activity)
        }

    }
}

/**
 * Personal page: maps the user's authStatus to a chip label, chip colours and tip texts, then lays
 * out the profile card, an optional tip card, the banner and the tools.
 */
@Composable
private fun PersonalStudio(activity: AppCompatActivity?, user: UserEntity) {


    // The defaults match case 1. Any status outside 1–4, such as 0 or 5, therefore renders as
    // unverified with the default tip text.
    var authStatusText = "未认证"
    var authStatusColor = AppColors.color32
    var authStatusTextColor = AppColors.color17
    var tipButtonText = "立即认证"
    var tipText = "完成医生资质认证，解锁更多功能"
    var authTextAndBackgroundColor = AppColors.color19
    // Cases 2 and 3 change only the chip. Their tip texts stay at the defaults, but the tip card
    // is hidden for them anyway.
    when (user.authStatus) {
        1 -> {
            authStatusText = "未认证"
            authStatusTextColor = AppColors.color17
            authStatusColor = AppColors.color32
            tipButtonText = "立即认证"
            tipText = "完成医生资质认证，解锁更多功能"
            authTextAndBackgroundColor = AppColors.color19
        }

        2 -> {
            authStatusText = "审核中"
            authStatusTextColor = AppColors.color19
            authStatusColor = AppColors.color40
        }

        3 -> {
            authStatusText = "已认证"
            authStatusTextColor = AppColors.color53
            authStatusColor = AppColors.color19
        }

        // Status 4 recolours both the chip and the button background, and switches the button and
        // tip text to the re-verify wording.
        4 -> {
            authStatusText = "未通过"
            authStatusTextColor = AppColors.color53
            authStatusColor = AppColors.color45
            authTextAndBackgroundColor = AppColors.color45
            tipButtonText = "重新认证"
            tipText = "您的认证未通过，请重新提交认证"
        }
    }
    // Same four-column layout as the team page. Every row before the tools spans the full line.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // 认证状态
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Avatar, name, title, the status chip, the hospital and the patients' invitation (type 1).
            PersonalStudioItemContent(
                user,
                Ref.LongRef().apply { element = authStatusColor.value.toLong() },
                Ref.ObjectRef<String>().apply { element = authStatusText },
                Ref.LongRef().apply { element = authStatusTextColor.value.toLong() },
                activity!!
            )(this)
        }

        // 提示卡片
        if (user?.authStatus == 1 || user?.authStatus == 4) {
            // Tip card, composed only for status 1 or 4. Both statuses open the same basic-info
            // screen.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp)
                        .shadow(
                            elevation = 1.dp,
                            shape = RoundedCornerShape(14.dp),
                            ambientColor = AppColors.color04,
                            spotColor = AppColors.color04
                        )
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.color53)
                ) {
                    // SpaceBetween keeps the icon and tip text on the left and the action button
                    // on the right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(start = 16.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.icon_tip),
                                contentDescription = "icon tip"
                            )
                            Text(
                                text = tipText,
                                modifier = Modifier.padding(start = 10.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 13.sp
                                ),
                                maxLines = 2
                            )
                        }

                        // The click is placed between the background and the inner padding, so the
                        // whole padded coloured area responds to taps.
                        Text(
                            text = tipButtonText,
                            modifier = Modifier
                                .padding(end = 12.dp, top = 12.dp, bottom = 12.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(authTextAndBackgroundColor)
                                .clickWithNoIndicator {
                                    // The same route is used for first verification and for
                                    // re-verification.
                                    RouteNavigator.navigate("/account/PersonalBasicInfoActivity")
                                }
                                .padding(start = 11.dp, end = 10.dp, top = 8.dp, bottom = 7.dp),
                            style = TextStyle(
                                color = AppColors.color53,
                                fontSize = 13.sp
                            ),
                            maxLines = 2
                        )
                    }

                }
            }
        }

        // 横幅
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Same shadow, padding and clip order as the team banner, with only top padding
            // applied.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 1.dp,
                        shape = RoundedCornerShape(14.dp),
                        ambientColor = AppColors.color13,
                        spotColor = AppColors.color13
                    )
                    .padding(top = 15.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(AppColors.color53)
            ) {
                // Unlike the team page banner, taps here go to BannerClickHandler.
                BannerPager(
                    banners = homeViewModel!!.banners,
                    modifier = Modifier.wrapContentHeight().padding(vertical = 6.dp),
                    bannerStyle = BannerStyle(112.dp, 0.dp),
                    autoPlay = homeViewModel!!.banners.size > 1,
                    onClickItem = BannerClickHandler
                )
            }
        }

        //平台工具
        val tools = arrayListOf(
            PlatformToolEntity(R.drawable.icon_screening, "登记与筛查", ""),
            PlatformToolEntity(R.drawable.icon_follow_up, "随访干预", ""),
            PlatformToolEntity(R.drawable.icon_risk_factor, "危险因素管理", ""),
            PlatformToolEntity(R.drawable.icon_video_teaching, "视频患教", ""),
            PlatformToolEntity(R.drawable.icon_article_teaching, "文章患教", ""),
            PlatformToolEntity(R.drawable.icon_mass_messaging, "群发消息", ""),
        )
        // Same padding to a multiple of 4 as on the team page, with the cases in reverse order:
        // remainder 3 adds 1, remainder 2 adds 2, remainder 1 adds 3. Six tools end as 8 cells.
        if (tools.isNotEmpty()) {
            val remainder = tools.size % 4
            when(remainder) {
                3-> { // 还差1个
                    // The range 0..0 runs exactly once.
                    for(i in 0 .. 0) {
                        tools.add(PlatformToolEntity(-1, "", ""))
                    }
                }
                2-> { // 还差2个
                    for(i in 0 .. 1) {
                        tools.add(PlatformToolEntity(-1, "", ""))
                    }
                }
                1-> { // 还差3个
                    for(i in 0 .. 2) {
                        tools.add(PlatformToolEntity(-1, "", ""))
                    }
                }
            }
            // Named "平台工具", so no team stats row is added.
            platformToolTypeLayout("平台工具", tools, activity)
        }
    }
}

//平台工具
private fun LazyGridScope.platformToolTypeLayout(
    typeName: String,
    datas: List<PlatformToolEntity>,
    activity: AppCompatActivity?
) {
    // Full-width header item with rounded top corners. The tool cells below supply the rounded
    // bottom corners, so together they form one card.
    item(span = { GridItemSpan(maxLineSpan) }) {
        Column (
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                .background(AppColors.color53),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = typeName,
                modifier = Modifier.padding(start = 18.dp, top = 16.dp, bottom = 18.dp),
                style = TextStyle(
                    color = AppColors.color51,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // Only the team-task section shows the joined-days and patient-count row. Both values
            // come from selectedDoctor.
            if("团队任务" == typeName) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .padding(bottom = 18.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppColors.color41)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 10.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "团队已入驻",
                            style = TextStyle(
                                color = AppColors.color17,
                                fontSize = 13.sp
                            )
                        )
                        // When selectedDoctor is null, the safe call yields null and the template
                        // prints it as the text "null".
                        Text(
                            text = " ${homeViewModel!!.selectedDoctor?.createDays} ",
                            style = TextStyle(
                                color = AppColors.color09,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = "天",
                            style = TextStyle(
                                color = AppColors.color17,
                                fontSize = 13.sp
                            )
                        )
                    }

                    // The weighted spacer pushes the patient-count group to the right edge of the
                    // row.
                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier
                            .padding(top = 10.dp, end = 14.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = "团队患者总数",
                            style = TextStyle(
                                color = AppColors.color17,
                                fontSize = 13.sp
                            )
                        )
                        Text(
                            text = " ${homeViewModel!!.selectedDoctor?.patientCount} ",
                            style = TextStyle(
                                color = AppColors.color09,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = "人",
                            style = TextStyle(
                                color = AppColors.color17,
                                fontSize = 13.sp
                            )
                        )
                    }
                }
            }
        }
    }

    // One cell per tool. The index is used both for corner rounding and for click routing.
    itemsIndexed(datas, span = { _, _ -> GridItemSpan(1) }) { index, tool ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    when (index) {
                        // This assumes datas.size is a multiple of 4, so size-4 and size-1 are the
                        // first and last cells of the final row. With 8 items, index 4 gets the
                        // bottom-left corner and index 7 gets the bottom-right.
                        datas.size - 4 -> RoundedCornerShape(bottomStart = 14.dp)
                        // The first matching branch wins. With fewer than 4 items, size-4 is
                        // negative and never matches, so only the last cell is rounded.
                        datas.size - 1 -> RoundedCornerShape(bottomEnd = 14.dp)
                        else -> RoundedCornerShape(0.dp)
                    }
                )
                .background(AppColors.color53)
        ) {
            // The 9 dp bottom padding sits outside the click modifier, so that strip does not
            // react to taps.
            Column(
                modifier = Modifier
                    .padding(bottom = 9.dp)
                    .fillMaxWidth()
                    // Routing depends on the position and typeName; placeholder cells do nothing.
                    .clickWithNoIndicator(PlatformToolClickAction(tool, activity, index, typeName)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Empty badge slot, so no badge is drawn over the icon.
                BadgedBox(
                    badge = {}
                ) {
                    // 补齐用的空位没有图标
                    if (tool.imageIcon != -1) {
                        // Only real tools reach this call. A -1 placeholder would not be a valid
                        // drawable id.
                        Image(
                            painter = painterResource(id = tool.imageIcon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .size(48.dp)
                        )
                    }
                }
                // A null text renders as empty. Long names are cut to one line with an ellipsis.
                Text(
                    text = tool.text ?: "",
                    modifier = Modifier.padding(top = 6.dp, bottom = 9.dp),
                    style = TextStyle(
                        color = AppColors.color51,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }

        }
    }
}


/**
 * Opens the create-or-join dialog with the loaded doctors list and three callbacks. The index is
 * the pager page to scroll to after a team item is accepted. activity must be non-null, and
 * homeViewModel must already be set.
 */
@OptIn(ExperimentalPagerApi::class)
internal fun showCreateOrJoinTeamDialog(
    activity: AppCompatActivity?,
    user: UserEntity?,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    index: Int
) {
    // The dialog is shown through the activity's fragment manager under the tag "createOrJoin".
    CreateOrJoinTeamDialog(
        activity!!,
        homeViewModel!!.doctors,
        View.OnClickListener { view -> onHospitalSelectClick(user, activity, view) },
        View.OnClickListener { view -> onCreateTeamClick(user, activity, view) },
        { adapter, view, position -> onTeamApplyItemClick(coroutineScope, pagerState, index, adapter, view, position) })
        .show(activity.supportFragmentManager, "createOrJoin")
}

/**
 * Only authStatus 3 goes on to hospital selection. A null or any other status calls
 * checkAuthStatus instead.
 */
private fun onHospitalSelectClick(user: UserEntity?, activity: AppCompatActivity, v: View) {
    val authStatus: Int? = user?.authStatus //这里获取认证状态authStatus
    if (authStatus == null || 3 != authStatus) {
        checkAuthStatus(activity)
    } else {
        // The isHome flag tells the hospital screen it was opened from here.
        val params = mapOf(
            "isHome" to true
        )
        RouteNavigator.navigate("/account/HospitalSelectActivity", params)
    }
}

/**
 * Same gate as hospital selection: only status 3 can open team creation. Everything else goes to
 * checkAuthStatus.
 */
private fun onCreateTeamClick(user: UserEntity?, activity: AppCompatActivity, v: View) {
    val authStatus = user?.authStatus //这里获取认证状态authStatus
    if (authStatus == null || 3 != authStatus) {
        checkAuthStatus(activity)
    } else {
        RouteNavigator.navigate("/home/CreateTeamActivity")
    }
}

/**
 * Decides what a tap on a team item does. An approveStatus of exactly 0 reopens team creation with
 * isPassed false. Otherwise, a doctorTeamApproveStatus of exactly 0 opens the submit-success
 * screen. Null or any other values join the team.
 */
@OptIn(ExperimentalPagerApi::class)
private fun onTeamApplyItemClick(coroutineScope: CoroutineScope, pagerState: PagerState, index: Int,
    adapter: BaseQuickAdapter<*, *>,
    view: View,
    position: Int
) {
    // The adapter item at the tapped position must be a DoctorEntity, or this cast throws.
    val entity = adapter.getItem(position) as DoctorEntity
    val approveStatus = entity.approveStatus //这里获取审核状态（approveStatus）
    // For example, approveStatus 1 with doctorTeamApproveStatus 2 takes the join path.
    // approveStatus 1 with doctorTeamApproveStatus 0 shows the submit-success screen.
    if (approveStatus == null || approveStatus != 0) {
        val doctorTeamApproveStatus = entity.doctorTeamApproveStatus
        if (doctorTeamApproveStatus == null || doctorTeamApproveStatus != 0) {
            homeViewModel!!.bannerVisible = false
            // The team id must be stored before refreshHomeData, because that function reads it
            // from AgreementHelper for the message count and team details.
            AgreementHelper.setTeamId(entity.id.toString())
            refreshHomeData()
            // Scrolls on the caller's scope to the page index given when the dialog was opened.
            coroutineScope.launch { pagerState.animateScrollToPage(index) }
        } else {
            RouteNavigator.navigate("/account/TeamSubmitSuccessActivity")
        }
    } else {
        RouteNavigator.navigate("/home/CreateTeamActivity", mapOf("isPassed" to false))
    }
}


/**
 * Reads the state's value so that the caller's composition subscribes to later writes.
 */
private fun getCurrentUser(selectedUser: MutableState<UserEntity>): UserEntity {
    return selectedUser.value
}

/**
 * Writing the value schedules recomposition of every reader, which here is HomePage through
 * getCurrentUser.
 */
private fun setUserState(selectedUser: MutableState<UserEntity>, entity: UserEntity) {
    selectedUser.value = entity
}
