/*
 * Shows one physical-examination record. onCreate reads the record id from the launching intent,
 * asks HealthFileViewModel to load that record, and then builds a vertically scrollable screen
 * from viewModel.bodyInspection. The screen holds a top bar whose back action finishes the
 * activity, a card with the upload time, a card with the report name and examination date, and the
 * report images. Every field is read through safe calls, so until a record is held the rows and
 * the image section receive null.
 */
package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.DateUtils
import com.dalbebex.comm.weiget.TopBar
import app.theme.AppThemeState
import app.theme.AppColors.color01
import app.theme.AppColors.color47

/**
 * 体检记录详情
 */
@Route(path = "/patient/HealthFileBodyInspectionDetailActivity")
class HealthFileBodyInspectionDetailActivity : ComponentActivity() {
    /**
     * The viewModels delegate scopes the view model to this activity, so the loaded record
     * outlives configuration changes such as rotation.
     */
    private val viewModel by viewModels<HealthFileViewModel>()
    var recordId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" extra leaves recordId null.
        recordId = intent.getStringExtra("id")
        // The load is requested before setContent. With no id, an empty string is passed instead
        // of skipping the call.
        viewModel.getPatientBodyInspectionDetail(recordId ?: "")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // Runs on each composition of this block and sets the status and navigation bars
                // to color47 with dark icons.
                systemUiController.setSystemBarsColor(color47, true)

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color47)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Read during composition, so the cards show whatever record the view model
                    // holds at that moment, which is null before loading.
                    val entity = viewModel.bodyInspection

                    TopBar(title = "体检记录") { finish() }

                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        // 上传时间
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color01)
                                .padding(horizontal = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // gmtCreate is reformatted to "yyyy-MM-dd HH:mm". A null entity or a
                            // null gmtCreate skips the conversion, and the row gets null.
                            val gmtCreate = entity?.gmtCreate?.run {
                                DateUtils.convertFormat( this, toFormat = "yyyy-MM-dd HH:mm")
                            }

                            RecordItem("上传时间", gmtCreate)
                        }

                        Spacer(Modifier.height(14.5.dp))

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color01)
                                .padding(horizontal = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            RecordItem("报告名称", entity?.reportName)
                            RecordItemDivider()
                            // physicalExaminationDate is shown as stored, unlike the upload time,
                            // which is reformatted.
                            RecordItem("体检时间", entity?.physicalExaminationDate)
                        }

                        Spacer(Modifier.height(14.5.dp))

                        // medicalReportUrls is passed through unchanged and is null while no
                        // record is held.
                        RecordImages("报告图片", entity?.medicalReportUrls)
                    }
                }
            }
        }
    }
}
