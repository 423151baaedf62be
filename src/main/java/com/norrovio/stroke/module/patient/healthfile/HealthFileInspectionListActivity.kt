/*
 * Shows a patient's inspection and test records as a paged, scrollable list of cards, and tapping
 * a card opens its detail screen. onCreate reads the patientId extra, asks HealthFileViewModel for
 * a paging flow and collects it into lazy paging items inside the themed content. The list draws
 * one InspectionItem per loaded record. Below the records it adds at most one status row, picked
 * from the paging load state: a loading row, an empty page or an error message with retry.
 * patientId must be read before the flow is requested, and onCreate does these steps in that
 * order.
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
import com.norrovio.stroke.entity.InspectionEntity
import com.norrovio.stroke.utils.itemsWithLoading
import com.zettayotta.doctorcamp.R
import systemui.StatusBarHelper
import com.google.accompanist.systemuicontroller.SystemUiController
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator

/**
 *
 * @description 描述 : 检验检查列表页
 */
@Route(path = "/patient/HealthFileInspectionListActivity")
class HealthFileInspectionListActivity : ComponentActivity() {

	/**
	 * Filled from the launching intent's "patientId" extra in onCreate; it stays null when the
	 * extra is absent.
	 */
	var patientId: String? = null

	/**
	 * Draws one record card: a header row with the creation time and an arrow, a divider, then the
	 * hospital and report-type rows; null fields show as empty text.
	 */
	@Composable
	fun InspectionItem(data: InspectionEntity) {
		Column(modifier = Modifier
			.fillMaxWidth()
			.clip(RoundedCornerShape(10.dp))
			.background(AppColors.color01)
			.clickable {
				// Passes the record id under the key "id" so the detail screen can find the record
				// that was tapped.
				RouteNavigator.navigate("/patient/HealthFileInspectionDetailActivity", "id", data.id)
			}
			.padding(16.dp)
		) {

			Row(
				modifier =
					Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically
			) {

				Text(
					text = data.gmtCreate ?: "",
					style = TextStyle(color = AppColors.color36, fontSize = 15.sp)
				)
				Image(
					painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
					contentDescription = "右箭头",
					modifier = Modifier.height(12.dp)
				)
			}
			// The 16dp vertical padding sits on both sides of the hairline, separating the header
			// from the detail rows.
			Divider(modifier = Modifier.padding(vertical = 16.dp).height(0.5.dp), color = AppColors.color15)
			Row(
				modifier =
					Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = "就诊医院",
					style = TextStyle(color = AppColors.color35, fontSize = 15.sp)
				)
				Spacer(modifier = Modifier.width(12.dp))
				Text(
					text = data.hospitalName ?: "",
					style = TextStyle(color = AppColors.color36, fontSize = 15.sp)
				)
			}
			Spacer(modifier = Modifier.height(15.dp))
			Row(
				modifier =
					Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = "报告类型",
					style = TextStyle(color = AppColors.color35, fontSize = 15.sp)
				)
				Spacer(modifier = Modifier.width(12.dp))
				Text(
					text = data.reportType ?: "",
					style = TextStyle(color = AppColors.color36, fontSize = 15.sp)
				)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view model comes from the activity's viewModels delegate, which keeps it across
		// configuration changes, while the flow below is requested again on each onCreate call.
		val model: HealthFileViewModel by viewModels()
		patientId = intent.getStringExtra("patientId")
		// A missing patientId is passed on as an empty string rather than null.
		val dataListFlow = model.loadInspectionList(patientId ?: "")
		setContent {
			val systemUiController: SystemUiController = rememberSystemUiController()
			// Collecting inside setContent ties the paging items to the composition, so new pages
			// and load-state changes trigger recomposition.
			val listData = dataListFlow.collectAsLazyPagingItems()
			BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
				// The status bar is tinted the same colour as the page background and uses dark
				// status icons.
				StatusBarHelper.setStatusBarColor(
					systemUiController = systemUiController,
					statusBarColor = AppColors.color47,
					isDarkStatusBar = true,
				)
				Column(
					modifier = Modifier
						.fillMaxSize()
						.background(AppColors.color47)
				) {
					// The top bar's back action closes this activity.
					TopBar(title = "检验检查记录") { finish() }
					LazyColumn(
						modifier = Modifier
							.fillMaxSize()
							.padding(horizontal = 16.dp),
						contentPadding = PaddingValues(vertical = 16.dp),
						verticalArrangement = Arrangement.spacedBy(16.dp)
					) {
						// Keys each row by record id so rows keep their identity as pages arrive;
						// null placeholders draw nothing.
						itemsWithLoading(listData, { _, item ->
							item.id
						}) { _, item ->
							if (item != null) InspectionItem(item)
						}
						when {
							//加载中
							listData.loadState.refresh is LoadState.Loading -> {
								// Shown while the first page or a full reload is loading; the
								// branches are tested in order and only the first match adds a
								// status row.
								item(content = ComposableSingletonsHealthFileInspectionListActivityKt.loadingStatusItemLambda)
							}

							// 加载成功
							listData.loadState.refresh is LoadState.NotLoading -> {
								// The empty page appears only when a finished refresh produced
								// zero items.
								if (listData.itemCount == 0) {
									item(content = ComposableSingletonsHealthFileInspectionListActivityKt.emptyPageItemLambda)
								}
							}

							listData.loadState.refresh is LoadState.Error -> {
								// The cast repeats the branch test so the error's message can be
								// read; a null message shows as empty text.
								val refresh = listData.loadState.refresh as LoadState.Error
								item {
									// Retry asks the paging items to repeat the load that failed.
									errorMessage(
										errorMessage = refresh.error.localizedMessage ?: "",
										modifier = Modifier,
										retry = { listData.retry() },
									)
								}
							}
							//未加载完成
							listData.loadState.append is LoadState.Loading -> {
								// Status row shown while a further page loads at the end of the
								// list.
								item(content = ComposableSingletonsHealthFileInspectionListActivityKt.statusBarItemLambda)
							}
							//加载失败
							listData.loadState.append is LoadState.Error -> {
								// Keeps the failed append so its message can be shown with a retry
								// that requests that page again.
								val append = listData.loadState.append as LoadState.Error
								item {
									errorMessage(
										errorMessage = append.error.localizedMessage!!,
										modifier = Modifier,
										retry = { listData.retry() },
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
