/*
 * Shows one patient's hospital visit records as a paged, scrolling list of cards, reached through
 * the "/patient/HealthFileHospitalVisitListActivity" route. onCreate reads the patient id from the
 * launching intent, asks HealthFileViewModel for a paging flow of HospitalVisitEntity, and
 * collects it inside Compose. Each loaded entity is drawn by hospitalVisitItem, and tapping a card
 * opens the visit detail route with the entity's id. Below the cards, one status row is picked
 * from the paging load state: loading, empty, or an error message with retry.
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
import com.norrovio.stroke.entity.HospitalVisitEntity
import com.norrovio.stroke.utils.itemsWithLoading
import com.zettayotta.doctorcamp.R
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator

@Route(path = "/patient/HealthFileHospitalVisitListActivity")
class HealthFileHospitalVisitListActivity : ComponentActivity() {
    /**
     * Exposed as a plain Java field; onCreate fills it from the "patientId" intent extra, so it
     * stays null when the extra is missing.
     */
    @JvmField
    var patientId: String? = null

    /**
     * Draws one visit card with three rows: the date with an arrow, then the hospital, then the
     * department. Tapping anywhere on the card navigates to the detail screen, passing data.id
     * under the key "id".
     */
    @Composable
    fun hospitalVisitItem(data: HospitalVisitEntity) {
        // Null fields become empty strings, so a visit with missing data still renders as a blank
        // row instead of failing.
        val gmtCreate = data.gmtCreate ?: ""
        val hospitalName = data.hospitalName ?: ""
        val departmentName = data.departmentName ?: ""
        // Modifier order matters here. clip comes before background so the fill gets rounded
        // corners. clickable comes before padding so the 16dp padding is part of the tap area.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)).background(AppColors.color01).clickable {
                        RouteNavigator.navigate(
                            "/patient/HealthFileHospitalVisitDetailActivity",
                            "id",
                            data.id
                        )
                    }.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = gmtCreate, style = TextStyle(color = AppColors.color36, fontSize = 15.sp))
                Image(painter = painterResource(id = R.drawable.ic_arrow_right_nopadding), "右箭头", modifier = Modifier.height(12.dp))
            }
            // The 16dp vertical padding wraps a 0.5dp line, giving 16 + 0.5 + 16 = 32.5dp between
            // the date row and the hospital row.
            Divider(modifier = Modifier.padding(vertical = 16.dp).height(0.5.dp), color = AppColors.color15)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("就诊医院", style = TextStyle(color = AppColors.color35, fontSize = 15.sp))
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = hospitalName, style = TextStyle(color = AppColors.color36, fontSize = 15.sp))
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("就诊科室", style = TextStyle(color = AppColors.color35, fontSize = 15.sp))
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = departmentName, style = TextStyle(color = AppColors.color36, fontSize = 15.sp))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created lazily on first access, at the next call, and is scoped to
        // this activity.
        val viewModel by viewModels<HealthFileViewModel>()
        patientId = intent.getStringExtra("patientId")
        // A null patient id is sent as "". The flow is built once here, outside setContent, so
        // recomposition does not create a new paging source.
        val dataListFlow = viewModel.loadHospitalVisitList(patientId ?: "")
        setContent {
            val systemUiController = rememberSystemUiController()
            // Collecting inside composition means each page that loads updates itemCount and
            // loadState, and the list recomposes.
            val dataList = dataListFlow.collectAsLazyPagingItems()
            BaseView(appThemeState = AppThemeState(true, ColorPalette.PROJECT), systemUiController = systemUiController) {
                systemUiController.setSystemBarsColor(AppColors.color47, darkIcons = true)
                Column(
                    modifier = Modifier.fillMaxSize().background(AppColors.color47),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The back action on the title bar just finishes this activity.
                    TopBar(title = "就医记录") { finish() }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        itemsWithLoading(
                            dataList,
                            key = { _, item -> item.id },
                            itemContent = { _, item ->
                                if (item != null) {
                                    hospitalVisitItem(item)
                                }
                            }
                        )
                        // Status row below the list, chosen by the paging load state
                        when {
                            // Only the first matching branch runs, so the list gets at most one
                            // status item below it.
                            dataList.loadState.refresh is LoadState.Loading -> {
                                // Adds a single item that uses the shared loading-status content
                                // while the first page or a refresh is loading.
                                item(content = ComposableSingletonsHealthFileHospitalVisitListActivityKt.loadingStatusItemLambda)
                            }
                            dataList.loadState.refresh is LoadState.NotLoading -> {
                                // The empty-page item appears only once a refresh has finished
                                // with zero entries, not while loading is still going on.
                                if (dataList.itemCount == 0) {
                                    item(content = ComposableSingletonsHealthFileHospitalVisitListActivityKt.emptyPageItemLambda)
                                }
                            }
                            dataList.loadState.refresh is LoadState.Error -> {
                                // The is-check in this branch guarantees the cast holds. The same
                                // pattern is used for the append error below.
                                val error = dataList.loadState.refresh as LoadState.Error
                                // A null error message becomes "", and the retry callback asks the
                                // paging items to retry the failed load.
                                item { errorMessage(error.error.localizedMessage ?: "", Modifier) { dataList.retry() } }
                            }
                            dataList.loadState.append is LoadState.Loading -> {
                                item(content = ComposableSingletonsHealthFileHospitalVisitListActivityKt.statusBarItemLambda)
                            }
                            dataList.loadState.append is LoadState.Error -> {
                                val error = dataList.loadState.append as LoadState.Error
                                item { errorMessage(error.error.localizedMessage ?: "", Modifier) { dataList.retry() } }
                            }
                        }
                    }
                }
            }
        }
    }
}
