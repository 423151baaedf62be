package com.norrovio.stroke.module.patient.healthfile

import com.norrovio.stroke.entity.ServiceRecordEntity

/**
 * 服务记录查看列表项key
 * @param item 服务记录查看数据
 */
val serviceInfoKey: (index: Int, item: ServiceRecordEntity) -> Any = { _, item ->
    "serviceInfoItem${item.id}"
}
