package com.norrovio.stroke.module.patient.healthfile

import com.norrovio.stroke.entity.MedicationRecordEntity

/**
 * 用药记录列表项key
 * @param item 用药记录数据
 */
val medicationRecordInfoKey: (index: Int, item: MedicationRecordEntity) -> Any =
    { _, item ->
        "medicationRecordInfoItem${item.id}"
    }
