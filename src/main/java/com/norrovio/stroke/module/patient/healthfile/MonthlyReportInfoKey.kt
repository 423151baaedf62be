package com.norrovio.stroke.module.patient.healthfile

import com.norrovio.stroke.entity.MonthlyReportEntity

/**
 * 月报查看列表项key
 * @param item 月报查看数据
 */
val monthlyReportInfoKey: (index: Int, item: MonthlyReportEntity) -> Any =
    { _, item ->
        "medicationRecordInfoItem${item.id}"
    }
