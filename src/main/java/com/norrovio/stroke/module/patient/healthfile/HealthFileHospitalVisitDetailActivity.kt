package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.TopBar
import systemui.StatusBarHelper
import app.theme.AppColors
import app.theme.AppThemeState

@Route(path = "/patient/HealthFileHospitalVisitDetailActivity")
class HealthFileHospitalVisitDetailActivity : ComponentActivity() {
    @JvmField
    var recordId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel: HealthFileViewModel by viewModels()
        recordId = intent.getStringExtra("id")
        // A missing "id" extra is passed on as an empty string, so the load call runs on every
        // onCreate, including after recreation.
        viewModel.loadPatientHospitalVisitDetail(recordId ?: "")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                viewState = AppThemeState(true, theme = ColorPalette.PROJECT),
                systemUiController = systemUiController
            ) {
                // The status bar takes color47, the same color as the page background below.
                StatusBarHelper.setStatusBarColor(systemUiController, AppColors.color47, true)
                // visit may be null, so every field is read with ?. and the layout still builds.
                val visit = viewModel.hospitalVisit
                // The scroll sits on the outer column, so the top bar scrolls with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.color47)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TopBar(title = "就医记录") {
                        finish()
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // clip comes before background so the card fill gets rounded corners.
                        // padding comes after, so the inner space stays inside the card.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color = AppColors.color01)
                                .padding(horizontal = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            RecordItem("就诊医院", visit?.hospitalName)
                            RecordItemDivider()
                            RecordItem("就诊科室", visit?.departmentName)
                            RecordItemDivider()
                            RecordItem("就诊时间", visit?.recordDate)
                            RecordItemDivider()
                            // Only the upload time falls back to "-". The other rows receive null
                            // as it is.
                            RecordItem("上传时间", visit?.gmtCreate ?: "-")
                        }
                        Spacer(modifier = Modifier.height(14.5.dp))
                        RecordImages("就诊图片", visit?.hospitalVisitUrls)
                    }
                }
            }
        }
    }
}
