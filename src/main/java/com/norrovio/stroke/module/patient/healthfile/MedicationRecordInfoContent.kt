package com.norrovio.stroke.module.patient.healthfile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.norrovio.stroke.entity.MedicationRecordEntity

/**
 * 用药记录列表项内容
 */
fun medicationRecordInfoContent(
    viewModel: HealthFileViewModel
): @Composable LazyItemScope.(index: Int, item: MedicationRecordEntity?) -> Unit =
    { _, item ->
        MedicationRecordInfoItem(viewModel, item)
    }
