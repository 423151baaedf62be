/*
 * Shows a department screen in Compose with a paged team member list, a list of service packs
 * taken from the loaded department detail, and a collapsible team introduction. onCreate first
 * starts observing the department detail LiveData for the id from UserControl, then sets the
 * content. Each successful response is stored on the view model's departmentEntity, which
 * myServicePackList and teamInfo read. The member tab instead pulls its own paging stream by
 * department id. Service pack cards cycle through three parallel lists of colors and icons by
 * index modulo 3.
 */
package com.norrovio.stroke.module.home.department

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.EmptyPage
import com.norrovio.stroke.module.account.entity.DepartmentEntity
import com.norrovio.stroke.module.account.entity.DepartmentMemberEntity
import com.norrovio.stroke.module.account.entity.ServicePackEntity
import com.norrovio.stroke.widget.CustomPagerTabLayout
import com.zettayotta.doctorcamp.R
import app.theme.AppThemeState
import app.theme.AppColors.color01 as Color01
import app.theme.AppColors.color15 as Color15
import app.theme.AppColors.color35 as Color35
import app.theme.AppColors.color36 as Color36
import app.theme.AppColors.color37 as Color37
import app.theme.AppColors.color38 as Color38
import app.theme.AppColors.color39 as Color39
import app.theme.AppColors.color61 as Color61
import app.theme.AppColors.color62 as Color62
import app.theme.AppColors.color63 as Color63

/**
 * ARouter registers this activity under the path string, so other modules can open it by that path
 * without referencing the class.
 */
@Route(path = "/department/DepartmentInfoActivity")
class DepartmentInfoActivity : ComponentActivity() {
    /**
     * The four lists below are parallel: servicePackItem picks the same cardIndex (0 to 2) from
     * each, so every list must keep at least three entries or index % 3 would go out of bounds.
     */
    private val medicalKitIcons = listOf(
        R.drawable.icon_medical_kits_blue,
        R.drawable.icon_medical_kits_pink,
        R.drawable.icon_medical_kits_green
    )

    private val arrowIcons = listOf(
        R.drawable.icon_department_jiantou_blue,
        R.drawable.icon_department_jiantou_pink,
        R.drawable.icon_department_jiantou_green
    )

    /**
     * Card backgrounds, picked by the same cardIndex as the icons and title colors.
     */
    private val cardColors = listOf(
        Color61,
        Color62,
        Color63
    )

    private val titleColors = listOf(
        Color37,
        Color38,
        Color39
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels() delegate scopes the view model to this activity, so it survives
        // configuration changes, and the same instance is shared by observeDepartment and the
        // content.
        val departmentViewModel: DepartmentInfoViewModel by viewModels()
        // Observation is registered before setContent and is bound to the activity lifecycle, and
        // the department id from UserControl is widened to Long for the request.
        observeDepartment(
            departmentViewModel,
            UserControl.getInstance().getDoctorDepartmentId().toLong()
        )
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appThemeState = AppThemeState(
                    darkIcons = true,
                    pallet = ColorPalette.PROJECT
                ),
                systemUiController = systemUiController
            ) {
                // The content receives the already resolved view model wrapped in a Lazy, together
                // with the system UI controller and this activity.
                DepartmentInfoContent(systemUiController, this@DepartmentInfoActivity, lazy { departmentViewModel })
            }
        }
    }

    @Composable
    fun myDepartmentMemberList(
        departmentViewModel: DepartmentInfoViewModel,
        departmentId: Long
    ) {
        // The view model's paging stream for this department id is collected into LazyPagingItems,
        // whose itemCount and index access drive loading.
        val request = departmentViewModel.getDepartmentMemberList(departmentId)
        val departmentMemberPagingItems = request.collectAsLazyPagingItems()
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .clip(shape = RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .background(color = Color01),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                // Reading departmentMemberPagingItems[index] lets Paging know which position is
                // shown and can trigger loading the next page. An entry that is not loaded yet
                // comes back null, which is why memberItem takes a nullable item.
                items(
                    count = departmentMemberPagingItems.itemCount,
                ) { index ->
                    memberItem(departmentMemberPagingItems[index])
                }
            }
        }
    }

    @Composable
    fun memberItem(item: DepartmentMemberEntity?) {

        Column(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp)
                .fillMaxWidth(),
        ) {

            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar loads asynchronously, and the default avatar drawable is shown both
                // while loading and when loading fails.
                AsyncImage(
                    model = item?.avatar,
                    contentDescription = "医生头像",
                    modifier = Modifier
                        .size(46.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.ic_avatar_default),
                    error = painterResource(R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop

                )
                Text(
                    text = item?.name ?: "",
                    modifier = Modifier.padding(start = 10.dp),
                    style = TextStyle(
                        color = Color36,
                        fontSize = 17.sp,
                    )
                )
                Text(
                    text = item?.titleName ?: "",
                    modifier = Modifier.padding(start = 10.dp),
                    style = TextStyle(
                        color = Color35,
                        fontSize = 13.sp,
                    )
                )
            }
            Divider(color = Color15, thickness = 0.5.dp)
        }
    }

    @Composable
    fun myDepartmentPage(
        departmentViewModel: DepartmentInfoViewModel,
        departmentId: Long
    ) {
        // This list supplies both the tab titles and the page count. The when below handles only
        // indexes 0 and 1, so a third title would get a tab but an empty page.
        val pages = listOf("团队成员", "服务包")
        val pagerState = rememberPagerState()
        val scope = rememberCoroutineScope()
        // The tab layout gets the same pagerState and coroutine scope as the pager below, so both
        // work on one shared page position.
        CustomPagerTabLayout(
            pagerState = pagerState,
            tabItems = pages,
            coroutineScope = scope,
            selectedColor = Color37
        )
        HorizontalPager(
            count = pages.size,
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            when (page) {
                0 -> myDepartmentMemberList(departmentViewModel, departmentId)
                1 -> myServicePackList(departmentViewModel)
            }
        }

    }

    @Composable
    fun myServicePackList(departmentViewModel: DepartmentInfoViewModel) {
        // 科室详情变化时用科室详情里的服务包重新填充列表. Filled in an effect, not while composing: a
        // state written during composition would recompose the list again, frame after frame.
        LaunchedEffect(departmentViewModel.departmentEntity) {
            departmentViewModel.servicePacks.clear()
            // A null entity or a null servicePackList leaves the list empty, which happens until the
            // load succeeds.
            departmentViewModel.departmentEntity?.servicePackList?.let {
                departmentViewModel.servicePacks.addAll(it)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            if (departmentViewModel.servicePacks.isEmpty()) {
                EmptyPage(imgResId = R.drawable.ic_no_schedule, text = "暂无服务包")
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                        .clip(shape = RoundedCornerShape(8.dp))
                        .background(color = Color01)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 16.dp)
                ) {

                    // Items are addressed by position in servicePacks, and the position is passed
                    // on so each card can pick its color set.
                    items(departmentViewModel.servicePacks.size) { index ->
                        servicePackItem(index, departmentViewModel.servicePacks[index])
                    }

                }

            }

        }

    }

    @Composable
    fun servicePackItem(
        index: Int,
        servicePackEntity: ServicePackEntity
    ) {
        // ServicePackItemClick(servicePackEntity) is evaluated during composition and its value
        // becomes the onClick handler, so each card's handler is bound to its own pack.
        Box(
            modifier = Modifier
                .clickable(onClick = ServicePackItemClick(servicePackEntity))
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // 按下标循环使用三套配色和图标
            val cardIndex = index % 3
            // Example: index 4 gives 4 % 3 = 1, so the card uses the second entry of each list
            // (Color62, the second kit icon, Color38, the second arrow). Index 3 starts over at
            // the first set.
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(cardColors[cardIndex]),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = medicalKitIcons[cardIndex]),
                    contentDescription = "服务包详情图片",
                    modifier = Modifier
                        .padding(top = 7.dp)
                        .size(50.dp, 42.dp)
                )
                // weight(1f) gives the title all the width left between the two images. A long
                // title is cut to one line with an ellipsis, and a null title shows as empty.
                Text(
                    text = servicePackEntity.title.orEmpty(),
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = titleColors[cardIndex],
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                )

                // The arrow's end padding is applied after the height, so the gap to the card edge
                // sits inside the image's measured width.
                Image(
                    painter = painterResource(id = arrowIcons[cardIndex]),
                    contentDescription = "服务包详情右箭头",
                    modifier = Modifier
                        .height(10.dp)
                        .padding(end = 15.dp),
                )
            }
        }
    }

    @Composable
    fun teamInfo(departmentVM: DepartmentInfoViewModel) {
        // Renders a card with a bold heading and the department profile, which is limited to the
        // view model's collapsedCount lines, with an ellipsis and an expand label drawn over its
        // last line.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(8.dp))
                .background(color = Color01)
        ) {
            Text(
                text = "团队介绍",
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 16.dp,
                    bottom = 12.dp
                ),
                style = TextStyle(
                    color = Color36,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // BottomEnd alignment puts the Row below on top of the bottom-right corner of the
            // profile text instead of after it.
            Box(
                modifier = Modifier.padding(bottom = 16.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                // The dashes stand in whenever there is no entity or the entity has no profile,
                // for example before the detail request succeeds.
                val doctorTeamInfo =
                    departmentVM.departmentEntity?.departmentProfile ?: "------"
                // maxLines comes from the view model, so a change to collapsedCount changes how
                // many lines of the profile are shown.
                Text(
                    text = doctorTeamInfo,
                    modifier = Modifier.padding(start = 10.dp),
                    style = TextStyle(
                        color = Color35,
                        fontSize = 14.sp,
                    ),
                    maxLines = departmentVM.collapsedCount
                )
                // The Row's Color01 background matches the card and hides the text beneath it, so
                // the ellipsis and the expand label appear to end the last visible line.
                Row(
                    modifier = Modifier
                        .background(Color01)
                        .padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = departmentVM.ellipsis,
                        style = TextStyle(
                            color = Color35,
                            fontSize = 14.sp
                        ),
                        modifier = Modifier.padding(end = 5.dp)
                    )

                    // Tapping this label runs the toggle, and the label text itself comes from the
                    // view model's expandText.
                    Text(
                        text = departmentVM.expandText,
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                                end = 3.dp
                            )
                            .clickable {
                                // 切换团队介绍的展开/收起状态
                                TeamInfoToggle(departmentVM)()
                            },
                        style = TextStyle(
                            color = Color37,
                            fontSize = 14.sp
                        )
                    )

                    // Icon drawn after the expand label in the same overlay Row.
                    Image(
                        painter = painterResource(id = R.drawable.icon_unfold),
                        contentDescription = "展开详情",
                        modifier = Modifier
                            .height(8.dp),
                    )
                }
            }
        }

    }


    /**
     * Requests the department detail together with its service packs and stores each successful
     * result through setDepartment. That stored result is what the service pack list and the team
     * introduction render.
     */
    fun observeDepartment(departmentViewModel: DepartmentInfoViewModel, id: Long) {
        // The LiveData returned for this id is checked before observing, so a LiveData that
        // already has active observers gets no second one.
        val departmentLiveData: LiveData<AsyncData> =
            departmentViewModel.getDepartmentAndServicePackDetail(id)
        // 已有观察者时不再重复注册
        if (!departmentLiveData.hasActiveObservers()) {
            // The observer is tied to this activity's lifecycle and is removed when it is
            // destroyed. States other than 1, 4 and 2 match no branch and are ignored.
            departmentLiveData.observe(this) { it ->
                when (it.getState()) {
                    // 开始请求
                    1 -> {
                        LogUtils.i("-------STATE_START.开始科室下详细信息和服务包信息 =========")
                    }
                    // 请求成功
                    4 -> {
                        // The payload is cast to a nullable DepartmentEntity, so a null payload
                        // passes through and sets the stored entity to null.
                        val body = it.getData() as DepartmentEntity?
                        LogUtils.i("-------科室下详细信息和服务包信息获取.成功===============")
                        // Storing the entity is the only effect of a successful response.
                        // myServicePackList keys its effect on this property and teamInfo reads
                        // its profile.
                        setDepartment(departmentViewModel, body)
                    }
                    // 请求出错
                    2 -> {
                        // On error the payload is only logged, and whatever entity was stored
                        // before is kept.
                        LogUtils.e("-------STATE_ERROR.请求科室下详细信息和服务包.出错=== " + it.getData())
                    }
                }
            }
        }
    }

    /**
     * The single place where departmentEntity is set in this activity, called from the success
     * branch of observeDepartment with the possibly null body.
     */
    fun setDepartment(departmentVM: DepartmentInfoViewModel, body: DepartmentEntity?) {
        departmentVM.departmentEntity = body
    }

}
