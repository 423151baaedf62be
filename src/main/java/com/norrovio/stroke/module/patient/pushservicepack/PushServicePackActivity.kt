/*
 * Shows a patient's header and a list of service packs that can be ticked and pushed to that
 * patient. onCreate reads the patient id from the launching intent, gets an activity-scoped
 * PushServicePackViewModel and composes the header above the list. The header's effect asks the
 * view model to load the patient detail and the pack list. Ticking a pack in ServicePackItem
 * replaces that list entry and recomputes the view model's loading flag, which enables the send
 * button. The button copies the checked ids into the view model's selected-id list, and
 * observeSubmit sends them and watches the returned LiveData until a success response closes the
 * screen.
 */
package com.norrovio.stroke.module.patient.pushservicepack

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.EmptyPage
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.entity.RelationServicePackEntity
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator
import ui.common.ToastUtils2
import config.UrlConfig

/**
 * Registered under this route path so it can be opened by path; callers pass the patient id as the
 * "patientId" string extra.
 */
@Route(path = "/patient/PushServicePackActivity")
class PushServicePackActivity : ComponentActivity() {
    /**
     * Null when the launching intent has no "patientId" extra; the load calls then send an empty
     * string instead.
     */
    private var patientId: String? = null
    /**
     * This list, backgroundColors and textColors each hold three entries and are all read with
     * position % 3, so each must keep at least three entries or ServicePackItem throws
     * IndexOutOfBoundsException.
     */
    private val icons = listOf(
        R.drawable.icon_department_jiantou_blue,
        R.drawable.icon_department_jiantou_pink,
        R.drawable.icon_department_jiantou_green,
    )

    private val backgroundColors = listOf(
        AppColors.color61,
        AppColors.color62,
        AppColors.color63,
    )

    private val textColors = listOf(
        AppColors.color37,
        AppColors.color38,
        AppColors.color39,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate creates the view model lazily, scoped to this activity, so every
        // composable below shares one instance across recompositions and configuration changes.
        val viewModel: PushServicePackViewModel by viewModels()
        patientId = intent.getStringExtra("patientId")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController = systemUiController) {

                // This runs during composition, so the bar colour is applied again on every
                // recomposition of this content.
                systemUiController.setSystemBarsColor(AppColors.color47, true)

                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.color47)) {
                    // The back action only closes the screen; nothing is sent.
                    TopBar(showNav = true, title = "") {
                        finish()
                    }

                    PushServicePackPage(viewModel, patientId)
                    MyServicePackList(viewModel = viewModel)

                }
            }
        }
    }

    @Composable
    fun PushServicePackPage(viewModel: PushServicePackViewModel, patientId: String?){
        // Null until the detail load finishes, so every field below has a fallback.
        val detail = viewModel.patientDetail
        Column(Modifier.fillMaxWidth(),) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no avatar the model is an empty string, and the default avatar drawable
                // shows both while loading and on failure.
                AsyncImage(
                    model = detail?.avatar ?: "",
                    contentDescription = "",
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.ic_avatar_default),
                    error = painterResource(id = R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(12.dp))
                // Weight 1 gives the name and diagnosis column all the width left after the 56dp
                // avatar and the 12dp spacer.
                Column(Modifier.weight(1f)) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = detail?.name ?: "",
                            style = TextStyle(
                                color = AppColors.color36,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = "${if (detail?.gender == 1) "" else ""}${detail?.age}岁",
                            modifier = Modifier.padding(start = 8.dp),
                            style = TextStyle(
                                color = AppColors.color48,
                                fontSize = 12.sp,
                            )
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    // Strips brackets and double quotes from the stored diagnosis, so
                    // ["Stroke","Hypertension"] is shown as Stroke,Hypertension.
                    Text(
                        text = detail?.mainDiagnosis
                            ?.replace("[", "")
                            ?.replace("]", "")
                            ?.replace("\"", "").toString(),
                        style = TextStyle(
                            color = AppColors.color48,
                            fontSize = 12.sp,
                        )
                    )
                }
            }
        }

        // Keyed on patientId, so both loads run once on first composition and again only if the id
        // changes; they run one after the other in the same coroutine.
        LaunchedEffect(patientId) {
            viewModel.getPatientDetailInfo(patientId ?: "")
            viewModel.getPushServicePackDetail(patientId ?: "")
        }

    }


    /**
     * 推送服务包列表的 列表内容
     *
     * @param viewModel PushServicePackViewModel
     */
    @Composable
    fun MyServicePackList(viewModel: PushServicePackViewModel) {
        Column(Modifier
            .padding(top = 17.dp)
            .fillMaxSize()) {

            // The list is read on each recomposition; while it is empty only EmptyPage is shown
            // and there is no send button.
            if (viewModel.getServicePackList().isEmpty()) {
                EmptyPage(imgResId = R.drawable.ic_no_schedule, text = "")
            } else {
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Empty first child of the SpaceBetween column; it takes no height.
                    Column {
                    }
                    // Weight 1 gives the list all height not used by the bottom area, so the send
                    // button stays at the bottom while the list scrolls.
                    Column(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    ) {
                        LazyColumn(
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 12.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(AppColors.color01)
                                .fillMaxWidth(),
                            contentPadding = PaddingValues(vertical = 16.dp)
                        ) {
                            // The index is passed so each row can pick its colour set and replace
                            // its own entry in the list.
                            itemsIndexed(viewModel.getServicePackList()) { index, item ->
                                ServicePackItem(index = index, item, viewModel)
                            }
                        }
                    }
                    Column(
                        Modifier
                            .background(Color.Transparent)
                            .padding(bottom = 15.dp)
                            .fillMaxWidth()
                    ){
                        Column(
                            Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "患者将收到您推荐的服务包",
                                style = TextStyle(color = AppColors.color42, fontSize = 13.sp, textAlign = TextAlign.Center)
                            )

                            // The click appends the id of every checked pack to the view model's
                            // selected-id list and then submits; the button is enabled only while
                            // the view model's isLoading is true, which ServicePackItem sets when
                            // at least one pack is checked.
                            Button(
                                onClick = {
                                    for (i in viewModel.getServicePackList().indices) {
                                        if (viewModel.getServicePackList()[i].isChecked) {
                                            viewModel.getSelectedServicePackIds().add(viewModel.getServicePackList()[i].id)
                                        }
                                    }
                                    observeSubmit(viewModel, patientId.toString())

                                },
                                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.color37, disabledBackgroundColor = AppColors.color61),
                                modifier = Modifier
                                    .padding(horizontal = 30.dp)
                                    .padding(top = 12.dp)
                                    .height(48.dp)
                                    .clip(RoundedCornerShape(6.dp))
                                    .fillMaxWidth(),
                                enabled = viewModel.isLoading
                            ){
                                Text(
                                    text = "发送并提醒",
                                    style = TextStyle(
                                        color = AppColors.color01,
                                        fontSize = 14.sp,
                                    ),
                                    modifier = Modifier.padding(vertical = 2.dp),
                                    textAlign = TextAlign.Center,
                                )
                            }

                        }

                    }
                }
            }
        }
    }

    @Composable
    fun ServicePackItem(index: Int, entity: RelationServicePackEntity, viewModel: PushServicePackViewModel) {
        // Cycles rows through the three colour sets: index 4 gives 1, so that row uses the pink
        // arrow, color62 and color38.
        val styleIndex = index.rem(3)


        // A tap anywhere on the row except the check icon opens the web view with the detail URL
        // built from this pack's id.
        Box(modifier = Modifier.clickWithNoIndicator {
            RouteNavigator.navigate(
                path = "/webview/webview",
                key = "url",
                value = UrlConfig.provideServicePackInfoUrl(entity.id.toString())
            )
        }.fillMaxSize(), contentAlignment = Alignment.Center) {

            Row(
                Modifier
                    .padding(horizontal = 14.dp)
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(backgroundColors[styleIndex])
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(if (entity.isChecked) R.drawable.icon_checked_service else R.drawable.icon_unchecked_service), contentDescription = "",
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .padding(start = 14.dp)
                        .size(18.dp)
                        .clickWithNoIndicator {
                            // Toggles by writing a new entity at this index with isChecked
                            // flipped, keeping id and name and leaving the second field blank.
                            viewModel.getServicePackList()[index] = RelationServicePackEntity(entity.id,"",entity.name,!entity.isChecked)
                            //有服务包选中，提交按钮才可以点击
                            for (i in viewModel.getServicePackList().indices) {
                                // The loop sets the flag true at the first checked pack and stops,
                                // and sets it false for each unchecked pack before that. For
                                // [unchecked, checked] it sets false and then true. The final
                                // value is therefore true only if any pack is checked.
                                if (viewModel.getServicePackList()[i].isChecked) {
                                    viewModel.setLoading(true)
                                    break
                                }else {
                                    viewModel.setLoading(false)
                                }
                            }
                        }
                )
                // Weight 1 puts the name between the two icons; long names are cut to one line
                // with an ellipsis.
                Text(
                    text = entity.name ?: "",
                    modifier = Modifier
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = textColors[styleIndex],
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    )
                )

                // The arrow's colour follows the same position % 3 as the row background and text.
                Image(
                    painter = painterResource(icons[styleIndex]),
                    contentDescription = "服务包详情右箭头",
                    modifier = Modifier
                        //宽度保持按height一致的缩放比例
                        .height(10.dp)
                        .padding(end = 15.dp)
                )
            }

        }

    }

    /**
     * Sends the selected ids for the patient and reacts to the request's progress states, with
     * this activity as the lifecycle owner.
     */
    private fun observeSubmit(model: PushServicePackViewModel, patientId: String) {
        val liveData = model.sendServicePack(model.getSelectedServicePackIds(), patientId)
        // The activity observes only when the returned LiveData has no active observer yet, so a
        // repeated click does not attach a second observer to the same LiveData.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) { state ->
                when (state.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.给患者发送服务包 =========")
                    }

                    // request finished
                    AsyncData.STATE_RESPONSE -> {
                        // Unchecked cast of the payload; a null payload falls through to the
                        // failure branch and shows no toast.
                        val response = state.data as BaseResponse<Any>?
                        LogUtils.i("-------给患者发送服务包成功===============")
                        // Code 0 counts as success and closes the screen; any other response shows
                        // the server message if it has one and keeps the screen open.
                        if (response != null && response.code == 0) {
                            ToastUtils2.show("")
                            finish()
                        } else {
                            if (response != null) {
                                response.msg?.let { ToastUtils2.show(it) }
                            }
                        }
                    }

                    // Errors are only logged; the screen stays open and the button keeps its
                    // current state.
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.给患者发送服务包.出错=== ${state.data}")
                    }
                }
            }
        }
    }

}
