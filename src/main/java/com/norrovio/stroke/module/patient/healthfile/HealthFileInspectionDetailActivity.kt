/*
 * Shows one inspection record for a patient, reading the record id from the launching intent and
 * asking HealthFileViewModel to load that record's detail before any UI is built. The Compose
 * content then reads viewModel.inspection and lays out stacked rounded cards: upload time,
 * hospital, report type and inspection date, a description text, and the report images. Every
 * field is read with safe calls, so a missing record or field shows a fallback instead of
 * crashing.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.TopBar
import app.theme.AppThemeState
import app.theme.AppColors.color01
import app.theme.AppColors.color36
import app.theme.AppColors.color47

/**
 * 检验检查记录详情
 */
@Route(path = "/patient/HealthFileInspectionDetailActivity")
class HealthFileInspectionDetailActivity : ComponentActivity() {

    /**
     * Set once from the intent in onCreate and used only to start the detail request.
     */
    var inspectionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate is lazy, so the view model is created on its first use in the
        // request below. It survives configuration changes, but onCreate runs again after one and
        // repeats the request on the same instance.
        val viewModel: HealthFileViewModel by viewModels()
        inspectionId = intent.getStringExtra("id")
        // The request is issued before setContent. A missing "id" extra becomes an empty string
        // rather than null.
        viewModel.getPatientInspectionDetail(inspectionId ?: "")

        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // status bar takes the page background with dark icons
                systemUiController.setSystemBarsColor(color47, true)
                // The whole page, including the top bar, is one vertically scrolling column, so a
                // long description or many images scroll together with the cards above them.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color47)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Read inside the content lambda rather than in onCreate, so each composition
                    // uses the view model's current value, which can be null before the detail is
                    // available.
                    val inspection = viewModel.inspection

                    // The trailing lambda given to TopBar calls finish(), which closes this screen
                    // whenever TopBar invokes it.
                    TopBar(title = "检验检查记录") { finish() }

                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // 上传时间
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color01)
                                .padding(horizontal = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the upload time substitutes "-" here. The rows in the next card
                            // pass nullable values straight to RecordItem, leaving any fallback to
                            // it.
                            RecordItem("上传时间", (inspection?.gmtCreate) ?: "-")
                        }

                        Spacer(modifier = Modifier.height(14.5.dp))

                        // 报告信息
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color01)
                                .padding(horizontal = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            RecordItem("医院名称", (inspection?.hospitalName))
                            RecordItemDivider()
                            RecordItem("报告类型", (inspection?.reportType))
                            RecordItemDivider()
                            RecordItem("检查时间", (inspection?.inspectionDate))
                        }

                        Spacer(modifier = Modifier.height(14.5.dp))

                        // 报告描述
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(color01)
                                .padding(horizontal = 14.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // An empty value makes this row act as a section label. The
                            // description itself is shown in the Text below with an "" fallback,
                            // so the card still renders when the description is absent.
                            RecordItem("报告描述", "")
                            Text(
                                text = (inspection?.reportDescription) ?: "",
                                modifier = Modifier.padding(bottom = 16.dp),
                                style = TextStyle(color = color36, fontSize = 15.sp)
                            )
                        }

                        Spacer(modifier = Modifier.height(14.5.dp))

                        // The URL collection is passed as-is and may be null. RecordImages decides
                        // how an absent or empty list is shown.
                        RecordImages("报告图片", (inspection?.inspectionUrls))
                    }
                }
            }
        }
    }
}
