/*
 * Shows each doctor type as a label followed by its doctors' names joined with "、"; a null name
 * list shows empty text. The list passed in becomes the adapter's data.
 */
package com.norrovio.stroke.module.home.screening.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norrovio.stroke.entity.ZyActivityDoctorTypeDTO
import com.zettayotta.doctorcamp.R

class EventInfoAdapter(private val dataList: MutableList<ZyActivityDoctorTypeDTO>) :
    BaseQuickAdapter<ZyActivityDoctorTypeDTO, BaseViewHolder>(
        R.layout.item_event_info, dataList
    ) {
    override fun convert(holder: BaseViewHolder, item: ZyActivityDoctorTypeDTO) {
        holder.setText(R.id.tv_event_label, item.typeName)
        holder.setText(R.id.tv_event, item.doctorNameList?.joinToString("、") ?: "")
    }
}
