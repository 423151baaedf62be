/*
 * Binds AreaData items to item_dialog_select_area rows for SelectAreaDialog. Each row shows the
 * area name, in bold when its isSelect flag is true and in the default typeface otherwise, so a
 * reused row is reset.
 */
package com.norrovio.stroke.module.home.screening.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.entity.AreaData
import com.zettayotta.doctorcamp.R

class DialogSelectAreaAdapter: BaseQuickAdapter<AreaData, BaseViewHolder>(R.layout.item_dialog_select_area){

    override fun convert(holder: BaseViewHolder, item: AreaData) {
        holder.getView<TextView>(R.id.tv_select_area_name).apply {
            text = item.name
            typeface = if (item.isSelect){
                Typeface.DEFAULT_BOLD
            }else{
                Typeface.DEFAULT
            }
        }
    }
}
