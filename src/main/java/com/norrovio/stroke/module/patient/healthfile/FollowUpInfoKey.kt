package com.norrovio.stroke.module.patient.healthfile

import com.norrovio.stroke.entity.FollowUpEntity

/**
 * 随访记录列表项key
 * @param item 随访记录数据
 */
val followUpInfoKey: (index: Int, item: FollowUpEntity) -> Any = { _, item ->
    "followUpInfoItem${item.id}"
}
