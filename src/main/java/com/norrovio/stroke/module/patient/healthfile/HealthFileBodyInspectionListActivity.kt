/*
 * Shows a patient's physical examination reports as a paged, scrolling list of cards, and each
 * card opens a detail screen when tapped. onCreate reads the patient id from the launching intent
 * and asks HealthFileViewModel once for a paging flow. Compose then collects that flow into lazy
 * list items. BodyInspectionItem draws each loaded entry, and the list ends with an item chosen
 * from the paging load state: loading, empty or error with retry.
 */
package com.norrovio.stroke.module.patient.healthfile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.errorMessage
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.entity.BodyInspectionEntity
import com.norrovio.stroke.utils.itemsWithLoading
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator

/**
 * ARouter registers this activity under the path string, so other screens open it by that path
 * rather than by class.
 */
@Route(path = "/patient/HealthFileBodyInspectionListActivity")
class HealthFileBodyInspectionListActivity : ComponentActivity() {
    /**
     * Holds the "patientId" intent extra, which is null when the launcher did not supply it.
     */
    var patientId: String? = null

    /**
     * Draws one report card with the creation time and an arrow on top, a divider, and the report
     * name below.
     */
    @Composable
    fun BodyInspectionItem(data: BodyInspectionEntity) {
        // The modifier order matters here. The clip comes before the background, so the fill takes
        // the 10dp rounded corners. The clickable comes before the padding, so the whole card,
        // including its 16dp inset, responds to taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(10.dp))
                .background(color = AppColors.color01)
                .clickable(onClick = {
                    RouteNavigator.navigate(
                        "/patient/HealthFileBodyInspectionDetailActivity",
                        key = "id", value = data.id
                    )
                })
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null gmtCreate is shown as empty text rather than failing.
                Text(
                    text = data.gmtCreate ?: "",
                    style = TextStyle(color = AppColors.color36, fontSize = 15.sp),
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                    contentDescription = "右箭头",
                    modifier = Modifier.height(12.dp),
                )
            }
            // The padding is applied before the height, so the line takes 16dp above, a 0.5dp
            // stroke and 16dp below. That is 32.5dp of vertical space in all.
            Divider(modifier = Modifier
                .padding(vertical = 16.dp)
                .height(0.5.dp), color = AppColors.color15)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "报告名称",
                    style = TextStyle(color = AppColors.color35, fontSize = 15.sp),
                )
                // Keeps a fixed 12dp gap between the label and the report name.
                Spacer(modifier = Modifier.width(12.dp))
                // A null reportName is shown as empty text.
                Text(
                    text = data.reportName ?: "",
                    style = TextStyle(color = AppColors.color36, fontSize = 15.sp),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels delegate is lazy. The ViewModel is first fetched at the
        // loadBodyInspectionList call below, after super.onCreate has run.
        val vm: HealthFileViewModel by viewModels()
        patientId = intent.getStringExtra("patientId")
        // The flow is built once here, outside setContent. If it were built inside the
        // composition, each recomposition would call loadBodyInspectionList again and start a new
        // pager. A missing patient id is sent as an empty string.
        val dataListFlow = vm.loadBodyInspectionList(patientId ?: "")
        setContent {
            val systemUiController = rememberSystemUiController()
            val appThemeState = AppThemeState(true, ColorPalette.PROJECT)
            // Collects the paging flow into LazyPagingItems, which supply item counts, load states
            // and retry to the list below.
            val dataList = dataListFlow.collectAsLazyPagingItems()
            BaseView(appThemeState, systemUiController = systemUiController) {
                // The status and navigation bars are painted in color47, the same colour as the
                // page background, and true asks for dark icons.
                systemUiController.setSystemBarsColor(AppColors.color47, true)

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.color47),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The TopBar back action closes this screen with finish().
                    TopBar(
                        title = "体检记录"
                    ) { finish() }
                    // The list is inset 16dp on each side and padded 16dp at the top and bottom.
                    // spacedBy puts 16dp between cards, so the gaps around every card match.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each entry is keyed by its id, so Compose keeps item state tied to the
                        // same report when pages load. A null slot is left blank instead of
                        // drawing a card.
                        itemsWithLoading(
                            dataList,
                            key = { index, item -> item.id }
                        ) { index, item ->
                            if (item != null) {
                                BodyInspectionItem(data = item)
                            }
                        }
                        // Trailing item reflecting the current paging load state
                        when {
                            dataList.loadState.refresh is LoadState.Loading -> {
                                item(content = ComposableSingletonsHealthFileBodyInspectionListActivityKt.loadingStatusItemLambda)
                            }
                            // The empty page appears only once a refresh has finished with zero
                            // items. It is never shown while the first load is still running.
                            dataList.loadState.refresh is LoadState.NotLoading -> {
                                if (dataList.itemCount == 0) {
                                    item(content = ComposableSingletonsHealthFileBodyInspectionListActivityKt.emptyPageItemLambda)
                                }
                            }
                            // A refresh error shows its message, or empty text when the message is
                            // null. Retry asks the paging source to repeat the failed load.
                            dataList.loadState.refresh is LoadState.Error -> {
                                val e = dataList.loadState.refresh as LoadState.Error
                                item {
                                    errorMessage(
                                        errorMessage = e.error.localizedMessage ?: "",
                                        modifier = Modifier,
                                        retry = {
                                            dataList.retry()
                                        }
                                    )
                                }
                            }
                            dataList.loadState.append is LoadState.Loading -> {
                                item(content = ComposableSingletonsHealthFileBodyInspectionListActivityKt.statusBarItemLambda)
                            }
                            dataList.loadState.append is LoadState.Error -> {
                                val e = dataList.loadState.append as LoadState.Error
                                item {
                                    errorMessage(
                                        errorMessage = e.error.localizedMessage!!,
                                        modifier = Modifier,
                                        retry = {
                                            dataList.retry()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
