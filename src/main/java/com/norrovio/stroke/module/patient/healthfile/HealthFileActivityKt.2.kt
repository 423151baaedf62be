package com.norrovio.stroke.module.patient.healthfile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.norrovio.stroke.entity.FollowUpEntity
import com.norrovio.stroke.utils.pagingItems
import kotlinx.coroutines.flow.Flow
import app.theme.AppColors

@Composable
fun HealthFileFollowUpInfo(
  viewModel: HealthFileViewModel,
  patientId: String?,
  activity: ComponentActivity
) {
  // Remembering the flow keeps recomposition from calling loadFollowUpRecordList again and
  // restarting paging from the first page. A null patientId is passed on as an empty string.
  val pagingFlow =
    remember {
      mutableStateOf(viewModel.loadFollowUpRecordList(patientId ?: ""))
    }
  // Reading the state's value here subscribes this composable, so assigning a new flow to
  // pagingFlow recollects from it.
  val pagings = pagingFlow.unwrapFollowUpRecords().collectAsLazyPagingItems()
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The item count is also zero before the first page arrives, so this empty card shows while
    // loading as well as when there are no records.
    if (pagings.itemCount == 0) {
      // no data
      Column(
        modifier =
          Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
            .padding(top = 14.dp, start = 14.dp, end = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(text = "随访记录", style = TextStyle(color = AppColors.color36, fontSize = 17.sp, fontWeight = FontWeight.Bold))
        Row(
          modifier =
            Modifier
              .padding(vertical = 40.dp)
              .fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.Top,
        ) {
          Text(
            text = "暂无数据",
            modifier = Modifier.padding(vertical = 5.dp),
            style = TextStyle(color = AppColors.emptyHintText, fontSize = 16.sp, fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
          )
        }
      }
    } else {
      LazyColumn(
        modifier =
          Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
      ) {
        // Each row is keyed by the record id.
        pagingItems(pagings, key = { item -> item.id }, modifier =
          Modifier.fillMaxSize().padding(horizontal = 16.dp)) { item ->
          followUpRecordContent(viewModel, patientId, activity, pagings)
        }
      }
    }
  }
}

/**
 * This only returns the current value of the state.
 */
fun MutableState<Flow<PagingData<FollowUpEntity>>>.unwrapFollowUpRecords(): Flow<PagingData<FollowUpEntity>> {
  return value
}
