/*
 * Renders the doctor's own profile screen in Compose: a header with avatar, name, title,
 * certification badge and hospital, then a rounded card of menu rows that open Flutter pages or
 * native routes. MyselfPage puts its AccountViewModel into the file-level viewModel. On first
 * composition, getData uses that reference to request the doctor detail and income data. When
 * doctorDetailInfoLiveData delivers a successful response, the entity is written into UserControl
 * and the local userInfo state is re-read from it, so DoctorInfo recomposes with fresh values.
 * getData therefore relies on MyselfPage having assigned viewModel first.
 */
package com.norrovio.stroke.module.myself

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.account.AccountViewModel
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import calratro.FlutterEngineManager
import router.RouteNavigator

/**
 * Shared between MyselfPage, which assigns it on every composition, and getData, which
 * dereferences it with !!, so it stays null until MyselfPage has composed at least once.
 */
private var viewModel: AccountViewModel? = null

/**
 * 医生信息
 */
@Composable
private fun DoctorInfo(
    userInfo: UserEntity
) {
    // These vals are declared without initializers and assigned exactly once on every path through
    // the when and if below, which Kotlin's definite-assignment check requires before they are
    // read.
    val backgroundColor: Color
    val stateText: String
    val textColor: Color
    val userName: String
    val description: String
    val institution: String
    // Chooses the badge colours and label from authStatus alone, e.g. 3 gives the certified label
    // with color71 background and color01 text; any value not listed, including 1, falls to the
    // uncertified label.
    when (userInfo.authStatus) {
        2 -> {
            backgroundColor = AppColors.color75
            stateText = "审核中"
            textColor = AppColors.color71
        }
        3 -> {
            backgroundColor = AppColors.color71
            stateText = "已认证"
            textColor = AppColors.color01
        }
        4 -> {
            backgroundColor = AppColors.color60
            stateText = "未通过"
            textColor = AppColors.color01
        }
        else -> {
            backgroundColor = AppColors.color74
            stateText = "未认证"
            textColor = AppColors.color48
        }
    }
    // With authStatus 1 and idcardStatus 0, the phone number stands in for the name and the
    // certification prompt replaces the hospital; with authStatus 3, name and hospitalName are
    // shown, and a null hospitalName still falls back to the prompt.
    if (userInfo.authStatus == 1 && userInfo.idcardStatus != 1) {
        userName = userInfo.phone ?: ""
        institution = "请您先请先完成医生资质认证"
    } else {
        userName = userInfo.name ?: ""
        institution = userInfo.hospitalName ?: "请您先请先完成医生资质认证"
    }
    // A null title becomes an empty string, so the title Text still occupies its padding but shows
    // nothing.
    description = userInfo.title ?: ""
    //头像与姓名
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.Top) {
        // The same default avatar is used as placeholder and error image, so it shows while the
        // URL loads and when loading fails.
        AsyncImage(
            model = userInfo.avatar,
            contentDescription = "医生头像",
            modifier = Modifier
                .size(56.dp)
                .clip(shape = CircleShape),
            placeholder = painterResource(R.drawable.ic_avatar_default),
            error = painterResource(R.drawable.ic_avatar_default),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(12.dp))
        //姓名，头衔，认证状态，医院
        Column(modifier = Modifier.weight(1f)) {
            // Name, title and badge share one line; the name is capped at one line with an
            // ellipsis, while the title has no line limit.
            Row(modifier = Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically)  {
                Text(
                    text = userName,
                    modifier = Modifier.padding(top = 2.dp),
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.color02,
                        textAlign = TextAlign.Left,
                    ),
                    overflow = TextOverflow.Ellipsis, maxLines = 1
                )
                Text(
                    modifier = Modifier.padding(start = 6.dp, top = 5.dp),
                    text = description,
                    style = TextStyle(fontSize = 14.sp, color = AppColors.color48)
                )
                // clip comes before background so the badge colour is painted inside the 64dp
                // rounded shape, giving a pill.
                Row(modifier = Modifier
                    .padding(start = 6.dp, top = 5.dp)
                    .clip(shape = RoundedCornerShape(64.dp))
                    .background(backgroundColor),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                        text = stateText,
                        style = TextStyle(fontSize = 10.sp, color = textColor)
                    )
                }
            }
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = institution, style = TextStyle(fontSize = 12.sp, color = AppColors.color35),
                overflow = TextOverflow.Ellipsis, maxLines = 1
            )
        }
        // Only this 10dp-high arrow is clickable in the header; tapping the avatar or text does
        // not open the personal info route.
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_nopadding),
            contentDescription = "右箭头",
            modifier = Modifier.padding(top = 18.dp).height(10.dp).clickable { RouteNavigator.navigate("/personal/PersonalInfoActivity") },
        )
    }
}

@Composable
fun MyselfPage() {
    // Captured here because FlutterEngineManager.openFlutterPage needs a Context, and LocalContext
    // can only be read inside composition.
    val mContext = LocalContext.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reassign the same object rather than creating new ones.
    viewModel = viewModel<AccountViewModel>()
    // remember keeps the initial cached user across recompositions; it changes only when the
    // LaunchedEffect below reassigns it.
    var userInfo by remember { mutableStateOf(UserControl.instance.user) }

    // Keyed on Unit, so the network requests fire once when the page enters composition, not on
    // each recomposition.
    LaunchedEffect(key1 = Unit) { getData() }

    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.color_F6F7F8))
    ) {
        Spacer(modifier = Modifier.height(69.5.dp))

        DoctorInfo(userInfo)


        //中间列表
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 34.dp)
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color01)) {
                // Each lambda is passed to SettingItem as onClick and runs only when its row is
                // tapped.
                SettingItem(R.drawable.ic_works_pencil, "作品管理",{
                    FlutterEngineManager.openFlutterPage(mContext, "/my/my_works")
                })
                SettingDivider()
                SettingItem(R.drawable.ic_contributes, "我的投稿",{
                    FlutterEngineManager.openFlutterPage(mContext, "/my/my_contribute")
                })
                SettingDivider()
                SettingItem(R.drawable.ic_setting, "设置",{RouteNavigator.navigate("/personal/setting")})
            }
        }
    }

    // observeAsState subscribes while this composable is active and yields null until the LiveData
    // has a value.
    val doctorDetail = viewModel!!.doctorDetailInfoLiveData.observeAsState().value
    // Re-runs whenever a new doctorDetail value arrives; only a state equal to STATE_RESPONSE is
    // acted on, so other states leave userInfo unchanged.
    LaunchedEffect(key1 = doctorDetail) {
        // 4：请求成功
        if (doctorDetail?.state == AsyncData.STATE_RESPONSE) {
            val accountModel = doctorDetail.data as UserEntity
            //保存医生的详情数据
            LogUtils.i("-------获取医生信息成功===============")
            // The cached user is updated first, and userInfo is then reloaded from
            // UserControl.instance.user, so the screen shows whatever that cache holds after the
            // update.
            UserControl.instance.updateUserInfo(accountModel, false)
            userInfo = UserControl.instance.user
        }
    }
}
/**
 * Indented 16dp on both sides and drawn 0.5dp thick between the menu rows.
 */
@Composable
fun SettingDivider() {
    Divider(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        color = AppColors.color41,
        thickness = 0.5.dp,
    )
}

@Composable
private fun SettingItem(iconResId: Int, name: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 17dp side padding is part of the tap target and the
    // ripple is clipped to the 8dp rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.color01)
            .clickable { onClick.invoke() }
            .padding(horizontal = 17.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = name, modifier = Modifier.size(17.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = name,
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        )
        // The weighted spacer takes all leftover width, pushing the arrow to the row's right edge
        // whatever the label length.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_arrow_right_nopadding),
            contentDescription = "右箭头",
            modifier = Modifier.height(10.dp),
        )
    }
}

/**
 * 获取数据
 */
fun getData() {
    // The id comes from UserControl at call time, so the detail request is for whichever user is
    // currently held there.
    val accountId = UserControl.instance.userId
    //获取账号详细信息
    viewModel!!.getDoctorDetailInfo(accountId)
    //获取收益数据
    viewModel!!.getIncomeBillInfo()
}
