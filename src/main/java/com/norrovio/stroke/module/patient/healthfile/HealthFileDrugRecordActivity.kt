/*
 * Shows a patient's medication record as a three-column grid grouped by drug category. onCreate
 * reads the patient id from the launching intent, builds the Compose content, then asks the view
 * model to load the record. The grid reads viewModel.healthFileDrug, and LoadingBox is driven by
 * viewModel.isLoading. For each category, drugTypeLayout adds a full-width header and one cell per
 * entry, and a missing or blank category shows a single "无" cell.
 */
package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import app.theme.AppColors
import app.theme.AppThemeState

/**
 * Registers the screen with ARouter under this path, so navigation by path reaches it.
 */
@Route(path = "/patient/HealthFileDrugRecordActivity")
class HealthFileDrugRecordActivity : ComponentActivity() {

    /**
     * Obtained through viewModels, so the instance is scoped to this activity and survives
     * configuration changes.
     */
    private val viewModel by viewModels<HealthFileViewModel>()

    /**
     * Null when the caller did not put a "patientId" extra.
     */
    private var patientId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setContent and before the load call at the end of onCreate, so the id is
        // available to both.
        patientId = intent.getStringExtra("patientId")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appThemeState = AppThemeState(true, ColorPalette.LESSONLIST),
                systemUiController = systemUiController
            ) {
                // LoadingBox receives the view model's loading flag and wraps the whole page.
                LoadingBox(loading = viewModel.isLoading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.color01)
                    ) {
                        // The back action on the top bar simply closes this activity.
                        TopBar(title = "用药信息") {
                            finish()
                        }

                        // Three fixed columns, which is why drugTypeLayout spans headers across
                        // exactly 3 cells.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            horizontalArrangement = Arrangement.spacedBy(14.dp)
                        ) {
                            // This can be null before the record arrives, so every category below
                            // falls back to a placeholder.
                            val drugList = viewModel.healthFileDrug
                            /**
                             * 抗血小板聚集药
                             */
                            val antiplateletList = drugList?.antiplateletList ?: listOf("无")
                            // The elvis fallback only covers null, so a non-null empty list shows
                            // the header with no cells under it.
                            drugTypeLayout(this, "抗血小板聚集药", antiplateletList)

                            /**
                             * 抗凝药
                             */
                           val  anticoagulantList = drugList?.anticoagulantList ?: listOf("无")
                            drugTypeLayout(this, "抗凝药", anticoagulantList)

                            /**
                             * 降脂药
                             */
                          val  lipidLoweringList = drugList?.lipidLoweringList ?: listOf("无")
                            drugTypeLayout(this, "降脂药", lipidLoweringList)

                            /**
                             * 降压药
                             */
                          val  hypotensor = drugList?.hypotensor
                            // Single-string categories are wrapped in a one-item list, and null or
                            // blank text becomes "无"; for example, a hypotensor of "  " renders as
                            // one "无" cell.
                            drugTypeLayout(this, "降压药", listOf(if (hypotensor.isNullOrBlank()) "无" else hypotensor))


                            /**
                             * 降糖药
                             */
                          val  hypoglycemic = drugList?.hypoglycemic
                            drugTypeLayout(this, "降糖药", listOf(if (hypoglycemic.isNullOrBlank()) "无" else hypoglycemic))


                            /**
                             * 口服避孕药
                             */
                            val  contraceptive = drugList?.contraceptive
                            drugTypeLayout(this, "口服避孕药", listOf(if (contraceptive.isNullOrBlank()) "无" else contraceptive))

                        }
                    }
                }
            }
        }
        // Copied to a local so the null check applies to a stable value, and a missing id is sent
        // as an empty string. The load starts after setContent, so the first frame can draw with
        // no record and show the placeholders.
        val pid = patientId
        viewModel.getPatientDrugRecord(pid ?: "")
    }

    /**
     * Adds a full-width header with the drug type, followed by one cell per drug.
     */
    private fun drugTypeLayout(
        drugRecordActivity: LazyGridScope,
        typeName: String,
        list: List<String>
    ) {

        // Spanning all 3 columns keeps each header on its own row, so the drug cells always start
        // at the first column.
        drugRecordActivity.item(
            span = { GridItemSpan(3) }
        ) {
            Text(
                text = typeName, modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
                style = TextStyle(
                    color = AppColors.color36, fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            )
        }

        // Cells are generated by index and flow three per row; for example, 4 drugs fill one full
        // row and one cell of the next.
        drugRecordActivity.items(list.size) {
            val drugName = list[it]
            Text(
                text = drugName, modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .background(AppColors.color03)
                    .border(
                        width = 1.dp,
                        color = AppColors.color37,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(vertical = 9.5.dp),
                style = TextStyle(color = AppColors.color37, fontSize = 15.sp),
                textAlign = TextAlign.Center
            )
        }
    }

}
