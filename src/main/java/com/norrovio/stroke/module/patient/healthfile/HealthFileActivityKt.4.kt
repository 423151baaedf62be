package com.norrovio.stroke.module.patient.healthfile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.dalbebex.comm.weiget.DefaultStateLayout
import com.dalbebex.comm.weiget.PageState
import com.norrovio.stroke.utils.itemsWithLoading
import com.zettayotta.doctorcamp.R
import state.StateData as StateInfo

@Composable

private fun HealthFileMedicationRecordInfo(viewModel: HealthFileViewModel, patientId: String?) {
    // The Flow is created once and kept across recompositions, so paging is not restarted on each
    // redraw. With no keys in remember, a later change of patientId does not reload the list. A
    // null patientId is passed as an empty string.
    val pagedListFlow = remember {
        mutableStateOf(viewModel.loadMedicationRecordList(patientId.orEmpty()))
    }
    val medicationRecordData =
        pagedListFlow.value.collectAsLazyPagingItems()
    // LazyPagingItems reports zero items until the first page arrives, so the empty layout shows
    // while loading and is swapped for the list once data comes in.
    if (medicationRecordData.itemCount > 0) {
        LazyColumn(
            modifier = Modifier
                        .fillMaxSize()
                        ,
        ) {
            // Item keys come from hashCode, and LazyColumn requires unique keys, so two items that
            // hash the same would collide.
            itemsWithLoading(
                medicationRecordData,
                { it.hashCode() },
                Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                "暂无记录",
                R.drawable.pic_please_look_forward_to,
                itemContent = {
                    HealthFileMedicationRecordInfoItem(viewModel, it)
                            },
            )
        }
    } else {
        DefaultStateLayout(
            pageStateData = com.dalbebex.comm.weiget.pageStateOf(
                state = PageState.EMPTY,
                StateInfo("暂无记录", R.drawable.pic_please_look_forward_to)
            ),
            modifier = Modifier
                    .fillMaxSize()
        ) {
            // 通用空布局
            DefaultEmptyLayout(
                modifier = Modifier
                            .fillMaxSize(),
                notShowIcon = false,
            )
        }
    }
}
@Composable
private fun HealthFileMonthlyReportInfo(viewModel: HealthFileViewModel, patientId: String?,activity: ComponentActivity) {
    // This follows the same rules as the medication list: one Flow per composition, and it is not
    // reloaded when patientId changes.
    val pagedListFlow = remember {
        mutableStateOf(viewModel.loadMonthlyReportList(patientId.orEmpty()))
    }
    val monthlyReportData = pagedListFlow.value.collectAsLazyPagingItems()
    if (monthlyReportData.itemCount > 0) {
        LazyColumn(
            modifier = Modifier
                        .fillMaxSize(),
        ) {
            itemsWithLoading(
                monthlyReportData,
                { it.hashCode() },
                Modifier
                        .fillMaxSize()
                        .padding(bottom = 10.dp)
                        .padding(horizontal = 16.dp),
                "暂无记录",
                R.drawable.pic_please_look_forward_to,
                itemContent = {
                    HealthFileMonthlyReportInfoItem(
                        model = viewModel,
                        item = it,
                        activity = activity,
                        userId = patientId
                    )
                            },
        )
        }
    } else {
        DefaultStateLayout(
            pageStateData = com.dalbebex.comm.weiget.pageStateOf(
                state = PageState.EMPTY,
                StateInfo("暂无记录", R.drawable.pic_please_look_forward_to)
            ),
            modifier = Modifier
                    .fillMaxSize()
        ) {
            // 通用空布局
            DefaultEmptyLayout(
                modifier = Modifier
                            .fillMaxSize()
                        ,
                notShowIcon = false,
            )
        }
    }
}
