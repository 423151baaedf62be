/*
 * Binds each AgreementUpdateEntity to an item_setting_agreement row, showing only its name.
 */
package com.norrovio.stroke.module.myself.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norrovio.stroke.module.myself.settings.entity.AgreementUpdateEntity
import com.zettayotta.doctorcamp.R

class SettingAgreementsAdapter  :
    BaseQuickAdapter<AgreementUpdateEntity, BaseViewHolder>(R.layout.item_setting_agreement) {

    override fun convert(holder: BaseViewHolder, item: AgreementUpdateEntity) {
        // All other agreement fields are ignored, so the row only ever shows the name text.
        holder.setText(R.id.tv_name, item.name)
    }

}
