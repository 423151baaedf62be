/*
 * Fills item_setting_permission rows with a permission's name, its description and a status label.
 */
package com.norrovio.stroke.module.myself.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norrovio.stroke.module.myself.settings.entity.SettingPermissionEntity
import com.zettayotta.doctorcamp.R

class SettingPermissionAdapter  : BaseQuickAdapter<SettingPermissionEntity, BaseViewHolder>(R.layout.item_setting_permission) {

    override fun convert(holder: BaseViewHolder, item: SettingPermissionEntity) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_desc, item.desc)
        // The set flag picks between two fixed labels: one for a permission that is already
        // enabled, and one that prompts the user to go set it.
        holder.setText(R.id.tv_set_state, if (item.set) "已开启" else "去设置")
    }

}
