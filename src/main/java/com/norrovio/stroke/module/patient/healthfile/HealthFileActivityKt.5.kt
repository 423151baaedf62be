package com.norrovio.stroke.module.patient.healthfile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.norrovio.stroke.utils.itemsWithLoading
import com.norrovio.stroke.widget.CustomPagerScrollableTabLayout
import app.theme.AppColors

// Tabbed pager of the health file: one page per entry of the tab titles.
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HealthFilePagerLayout(viewModel: HealthFileViewModel, patientId: String?, activity: ComponentActivity) {
    Spacer(modifier = Modifier.height(20.dp))
    // The order of these titles must match the page indexes in the `when` below, and the list size
    // sets the page count.
    val tableList = listOf("诊疗记录", "指标记录", "服务记录", "随访记录", "用药记录", "健康月报")
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    CustomPagerScrollableTabLayout(
        pagerState = pagerState,
        pageTitles = tableList,
        coroutineScope = coroutineScope,
        selectedColor = AppColors.color71,
        unselectedColor = AppColors.color47,
        horSpace = 10.dp
    )
    Spacer(modifier = Modifier.height(14.dp))
    HorizontalPager(
        count = tableList.size,
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        when (page) {
            // Each branch renders the page at the same position as its tab title, so an index
            // without a branch shows an empty page.
            0 -> healthFileBasicInfo(viewModel.patientDetail)
            1 -> healthFileDetailInfo(viewModel.patientDetail)
            2 -> Column(modifier = Modifier.fillMaxSize()) {
                HealthFileServiceInfoTop()
                HealthFileServiceInfo(viewModel, patientId)
                ServiceInfoBottom()
            }
            3 -> HealthFileFollowUpInfo(viewModel, patientId, activity)
            4 -> HealthFileBody(viewModel, patientId)
            5 -> HealthFileBodyWithActivity(viewModel, patientId, activity)
        }
    }
}

/**
 * Lists the patient's service records page by page. A null patientId reaches the loader as an
 * empty string. Since `remember` has no key, a later patientId does not reload the list.
 */
@Composable
fun HealthFileServiceInfo(viewModel: HealthFileViewModel, patientId: String?) {
    // The paging flow is created once and kept across recompositions
    val healthFileServiceRecord by remember { mutableStateOf(viewModel.loadServiceRecordList(patientId ?: "")) }
    val recordEntityStatePaged = healthFileServiceRecord.collectAsLazyPagingItems()

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // Items are keyed by hashCode, and LazyColumn requires keys to be unique within the list.
        itemsWithLoading(
            pagingItems = recordEntityStatePaged,
            key = { it.hashCode() },
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .background(AppColors.color01)
                .padding(14.dp, 14.dp, 14.dp, 0.dp),
            loadingItem = null,
            itemContent = { item -> ServiceRecordItem(item) },
        )
    }
}

/**
 * Header of the service card. It uses the same margin, background and inner padding as the list
 * items so they read as one card, with only the top corners rounded.
 */
@Composable
fun HealthFileServiceInfoTop() {
    // The outer 16dp padding comes before clip and background, so that margin stays unpainted
    // while the 14dp padding sits inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(AppColors.color01)
            .padding(14.dp, 14.dp, 14.dp, 0.dp),
    ) {
        Text(
            text = "服务记录", style = TextStyle(
                color = AppColors.color36,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }
}
