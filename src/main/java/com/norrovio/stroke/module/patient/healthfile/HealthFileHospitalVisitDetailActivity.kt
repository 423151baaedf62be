/*
 * Shows one hospital visit record on a scrolling Compose screen. The activity reads the record id
 * from the launching intent and asks the view model to load that visit. It then renders the fields
 * it finds in viewModel.hospitalVisit. Text fields appear as RecordItem rows split by
 * RecordItemDivider lines inside a rounded card. The visit's image URLs go to RecordImages, which
 * lays them out through ImageGrid in rows of three, and tapping an image opens a preview of the
 * whole list at that image.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.image.ImageLoaderHolder
import coil.compose.AsyncImage
import com.zettayotta.doctorcamp.R
import kotlin.math.ceil

@Route(path = "/patient/HealthFileHospitalVisitDetailActivity")
class HealthFileHospitalVisitDetailActivity : ComponentActivity() {
    /**
     * Set from the "id" intent extra in onCreate; it stays null when the extra is absent.
     */
    @JvmField
    var recordId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels() delegate is lazy, so the view model is created on its first use in the
        // next call, scoped to this activity.
        val viewModel: HealthFileViewModel by viewModels()
        recordId = intent.getStringExtra("id")
        // A missing id is sent as an empty string rather than skipped, so a load request is always
        // made; it runs before setContent so it happens once per onCreate, not on each
        // recomposition.
        viewModel.getPatientHospitalVisitDetail(recordId ?: "")
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                AppThemeState(true, ColorPalette.PROJECT),
                systemUiController = systemUiController
            ) {
                // The status bar takes the page background colour color47; because the call sits
                // inside the composition, it runs again on every recomposition.
                StatusBarHelper.setStatusBarColor(systemUiController, AppColors.color47, true)
                // Until the visit is loaded this is null, so each row shows empty text, except the
                // upload time, which falls back to "-".
                val visit = viewModel.hospitalVisit
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.color47)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The top bar's back action simply closes the activity.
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
                            RecordItem("上传时间", visit?.gmtCreate ?: "-")
                        }
                        // Gap between the text card above and the image card below.
                        Spacer(modifier = Modifier.height(14.5.dp))
                        // The image card receives the URL list as is; a null list yields a card
                        // with only its title row and divider.
                        RecordImages("就诊图片", visit?.hospitalVisitUrls)
                    }
                }
            }
        }
    }
}

/**
 * Lays out urls as square, cropped cells, columnCount per row, with 12dp gaps both ways; tapping a
 * cell opens a preview of the whole list starting at that cell.
 */
@Composable
fun ImageGrid(columnCount: Int,urls: List<String>?) {

    val context = LocalContext.current

    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 14.dp, end = 0.dp, bottom = 16.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.Start
    ) {
        // Row count rounds up: 7 urls in 3 columns gives ceil(2.33) = 3 rows; a null or empty list
        // gives 0 rows, leaving only the padded Column.
        val rowCount = ceil((urls?.size?: 0).toFloat() / columnCount).toInt()
        for (i in 0 until rowCount) {
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.spacedBy(12.dp),
                Alignment.Top
            ) {
                for (j in 0 until columnCount) {
                    // Cells are numbered row by row, so row 1, column 2 with 3 columns is index 5.
                    val index = j + i * columnCount
                    // Cells past the end of the list, such as indices 7 and 8 for 7 urls, take the
                    // Spacer branch instead.
                    if ((urls?.size?: 0) > index) {
                        val item = urls?.get(index)
                        AsyncImage(
                            model = item,
                            contentDescription = "图片",
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f, matchHeightConstraintsFirst = false)
                                .clip(RoundedCornerShape(6.dp))
                                .clickable {
                                    // The bound is checked again at click time before urls is
                                    // force-unwrapped; the preview gets the full list plus the
                                    // tapped index, not just one URL.
                                    if (urls?.size ?: 0 > index) {
                                        ImageLoaderHolder.openPreview(
                                            context,
                                            list = urls!!,
                                            index = index
                                        )
                                    }
                                },
                            placeholder = painterResource(R.drawable.ic_image_place_holder_square), // 可选占位图
                            error = painterResource(R.drawable.ic_image_place_holder_square),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // An empty cell with the same weight and square ratio keeps the images in
                        // a short last row at one column's width instead of stretching.
                        Spacer(
                            Modifier
                                .weight(1f)
                                .aspectRatio(1f, matchHeightConstraintsFirst = false)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card holding a title row with an empty value, a divider, and a three-column ImageGrid of urls.
 */
@Composable
fun RecordImages(title: String,urls: List<String>?){
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.color01)
            .padding(horizontal = 14.dp, vertical = 0.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        RecordItem(title, "")
        RecordItemDivider()
        ImageGrid(3,urls)
    }
}

/**
 * One label/value line: the label is bold on the left and the value is on the right, both in 15sp
 * text; null text shows as empty.
 */
@Composable
fun RecordItem(label: String?, value: String?,click:(()-> Unit)? = null) {
    Row(Modifier
        .fillMaxWidth()
        .clickable(enabled = (click != null)) {
            click?.invoke()
        }
        .padding(horizontal = 0.dp, vertical = 17.dp), Arrangement.SpaceBetween,
        Alignment.Top) {
        Text(
            text = label ?: "",
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        )
        // Keeps at least 54dp between label and value when a long value fills the row.
        Spacer(modifier = Modifier.width(54.dp))
        Text(
            text = value ?: "",
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 15.sp,
                textAlign = TextAlign.Right,
            )
        )
    }

}

@Composable
fun RecordItemDivider() {
    // A 0.5dp line in the page background colour, so inside the white cards it reads as a gap
    // between rows.
    Divider(modifier = Modifier
        .fillMaxWidth()
        .height(0.5.dp),
        color = AppColors.color47)
}
