package com.norrovio.stroke.module.patient.healthfile

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.norrovio.stroke.entity.MonthlyReportEntity

/**
 * 月报查看列表项内容
 */
fun monthlyReportInfoContent(
    viewModel: HealthFileViewModel,
    patientId: String,
    activity: ComponentActivity,
    monthlyReportData: LazyPagingItems<MonthlyReportEntity>
): @Composable LazyItemScope.(index: Int, item: MonthlyReportEntity?) -> Unit =
    { _, item ->
        MonthlyReportInfoItem(viewModel, item, patientId, activity, monthlyReportData)
    }
