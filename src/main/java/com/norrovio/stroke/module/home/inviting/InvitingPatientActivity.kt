/*
 * Shows a screen where a doctor's QR code invites either team members or patients, built with
 * Jetpack Compose. onCreate reads the "type" and "teamInfo" extras, marks the view model as
 * loading and asks it for either a team QR code or a doctor QR code, then sets the Compose
 * content. MainContent observes the view model's QR code LiveData. When a response arrives, it
 * copies the returned string into inputText and clears the loading flag that LoadingBox receives.
 * The card shows an optional team header, the avatar, name, title and hospital of the user from
 * UserControl, and the QR image loaded from inputText.
 */
package com.norrovio.stroke.module.home.inviting

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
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
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.network.bean.AsyncData
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState

/**
 * 邀请页面
 */
@Route(path = "/home/InvitingPatientActivity")
class InvitingPatientActivity : ComponentActivity() {

    /**
     * MainContent draws the whole screen from three inputs: the view model, which carries the QR
     * image source and the loading flag, the raw type extra, and the optional team entity. A null
     * type means a team-member invite and any other value means a patient invite; the same test
     * drives both the title and the caption under the QR code.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun MainContent(viewModel: InvitingViewModel, type: String?, doctorTeamData: DoctorEntity?) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The "$type" template turns a null String into the text "null", so this test is true
            // when the extra is absent, and also if it literally holds "null". For example, type =
            // null gives the title 邀请成员 and type = "2" gives 邀请患者.
            TopBar(
                showNav = true,
                title = "${if ("null" == "$type") "邀请成员" else "邀请患者"}"
            ) {
                // The back action in the top bar closes this activity.
                finish()
            }

            // The avatar, name, title and hospital below come from this object, and each text
            // falls back to empty when its field is null.
            val userEntity = UserControl.instance.getUser()

            Card(
                shape = RoundedCornerShape(16.dp),
                backgroundColor = AppColors.color01,
                border = null,
                elevation = 0.5.dp,
                modifier = Modifier
                    .padding(start = 30.dp, end = 30.dp, top = 50.dp, bottom = 30.dp)
                    .wrapContentHeight()
            ) {

                // inputText holds whatever the effect at the bottom stored from the QR response;
                // until then it is the view model's initial value.
                val qrCode = viewModel.inputText

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The coloured header with team name and hospital appears only when teamInfo
                    // was passed; without it the card starts directly with the doctor row.
                    doctorTeamData?.let {
                        Column(
                            modifier = Modifier
                                .background(AppColors.color71)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Kept to one line with an ellipsis, so a long team name cannot grow
                            // the header; a null name renders as empty text.
                            Text(
                                modifier = Modifier.padding(top = 10.dp),
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                                text = doctorTeamData.teamName ?: "",
                                style = TextStyle(
                                    color = AppColors.color01,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            )

                            Text(
                                modifier = Modifier.padding(top = 4.dp, bottom = 10.dp),
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                                text = doctorTeamData.hospitalName ?: "",
                                style = TextStyle(
                                    color = AppColors.color01,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, end = 24.dp, top = 40.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Coil loads the avatar asynchronously and shows the default avatar while
                        // loading and if loading fails, cropped to a 56dp circle.
                        AsyncImage(
                            model = userEntity.avatar,
                            contentDescription = "医生头像",
                            modifier = Modifier
                                .size(56.dp)
                                .clip(CircleShape),
                            placeholder = painterResource(id = R.drawable.ic_avatar_default),
                            error = painterResource(id = R.drawable.ic_avatar_default),
                            contentScale = ContentScale.Crop
                        )

                        Column(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                Text(
                                    text = userEntity.name ?: "",
                                    modifier = Modifier,
                                    style = TextStyle(
                                        color = AppColors.color02,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                //职称
                                Text(
                                    modifier = Modifier.padding(start = 5.dp, top = 4.dp),
                                    text = userEntity.title ?: "",
                                    style = TextStyle(
                                        color = AppColors.color36,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }


                            Text(
                                modifier = Modifier.padding(top = 6.dp),
                                text = userEntity.hospitalName ?: "",
                                style = TextStyle(color = AppColors.color48, fontSize = 12.sp)
                            )
                        }

                    }

                    // The QR code is loaded as an image from inputText and fitted, not cropped,
                    // into a 230dp square, so the whole code stays visible; the square placeholder
                    // covers loading and failure.
                    AsyncImage(
                        model = qrCode,
                        modifier = Modifier
                            .padding(top = 26.dp)
                            .size(230.dp),
                        placeholder = painterResource(id = R.drawable.ic_image_place_holder_square),
                        error = painterResource(id = R.drawable.ic_image_place_holder_square),
                        contentDescription = "二维码",
                        contentScale = ContentScale.Fit
                    )

                    // The caption uses the same null-type test as the title: team invites ask the
                    // viewer to scan and apply to join the doctor team, while patient invites ask
                    // them to scan and connect.
                    Text(
                        modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
                        text = if ("null" == "$type") "微信扫一扫，申请加入医生团队" else "微信扫一扫，和我建立联系",
                        style = TextStyle(color = AppColors.color36, fontSize = 12.sp),
                    )
                }
            }

            // The co-management hint needs both conditions. With team data and type exactly "2" it
            // shows; type "1" with a team, or type "2" without one, shows nothing here.
            if (doctorTeamData != null) {
                if ("2" == "$type") {
                    Text(
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        text = "完成绑定后，患者将被该团队共同管理",
                        style = TextStyle(
                            color = AppColors.color36,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }

        // observeAsState yields null until the LiveData holds a value, and each new value
        // recomposes this function and restarts the keyed effect below.
        val doctorQrcode = viewModel.doctorQrcodeLiveData.observeAsState().value

        LaunchedEffect(doctorQrcode) {
            // Nothing happens while no value has arrived, and a start-state value leaves loading
            // as onCreate set it. In this file, loading is cleared only by this effect.
            doctorQrcode?.let { asyncData ->
                if (asyncData.state == AsyncData.STATE_RESPONSE) {
                    // The LaunchedEffect is keyed on the observed value, so this block reruns only
                    // when a new value is emitted. For state 4, data must be a non-null String or
                    // this line throws. A failure or cancellation only ends the loading.
                    viewModel.inputText = asyncData.data!! as String
                    viewModel.loading = false
                } else if (asyncData.state != AsyncData.STATE_START) {
                    viewModel.loading = false
                }
            }
        }
    }

    /**
     * Loading is set and the request started before setContent, so the first composition already
     * sees loading = true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "type" extra gives null, which selects the team-invite request below.
        val type = intent.getStringExtra("type")
        // teamInfo may be absent, so both requests and MainContent receive it as a nullable value.
        val doctorTeamData = intent.getParcelableExtra<DoctorEntity>("teamInfo")

        // viewModels() creates the view model lazily on first access, which happens on the next
        // line, and keeps it across configuration changes. This onCreate still reruns then and
        // sends the request again.
        val viewModel by viewModels<InvitingViewModel>()

        viewModel.loading = true
        // This uses the same "null" test as MainContent, so the request chosen here matches the
        // title and caption shown. type is passed on only to the doctor request.
        if ("null" == "$type") {
            viewModel.getDoctorTeamQrcode(doctorTeamData)
        } else {
            viewModel.getDoctorQrcode(type, doctorTeamData)
        }

        setContent {
            // The system UI controller is remembered across recompositions and handed to BaseView
            // together with the project colour palette.
            val systemUiController = rememberSystemUiController()
            BaseView(appThemeState = AppThemeState(true, ColorPalette.PROJECT), systemUiController = systemUiController) {
                // MainContent is composed inside LoadingBox, and the effect inside MainContent is
                // what sets viewModel.loading back to false once the QR response or a non-start
                // state arrives.
                LoadingBox(loading = viewModel.loading, content = {
                    MainContent(viewModel, type, doctorTeamData)
                })
            }
        }
    }
}
