package com.norrovio.stroke.module.patient.healthfile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.norrovio.stroke.entity.FollowUpEntity

/**
 * 随访记录列表项内容
 */
fun followUpInfoContent(
    viewModel: HealthFileViewModel,
    patientId: String,
    activity: ComponentActivity,
    followUpRecordData: LazyPagingItems<FollowUpEntity>
): @Composable LazyItemScope.(index: Int, item: FollowUpEntity?) -> Unit =
    { _, item ->
        FollowUpInfoItem(viewModel, item, patientId, activity, followUpRecordData)
    }
