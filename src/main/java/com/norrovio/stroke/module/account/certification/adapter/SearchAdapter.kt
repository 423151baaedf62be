/*
 * Shows search results, wrapping each occurrence of the current keyword in a colored font tag and
 * rendering the resulting text as HTML.
 */
package com.norrovio.stroke.module.account.certification.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.entity.SearchAdapterEntity
import com.zettayotta.doctorcamp.R

class SearchAdapter :
    BaseQuickAdapter<SearchAdapterEntity, BaseViewHolder>(R.layout.item_search) {

    private var keyword: String = ""

    override fun convert(holder: BaseViewHolder, item: SearchAdapterEntity) {
        // Null content becomes an empty string; Kotlin's replace here is literal and
        // case-sensitive.
        val endStr =
            item.showContent()?.replace(keyword, "<font color=\"0x2267F2\">$keyword</font>") ?: ""
        holder.getView<TextView>(R.id.tv_search_title).setText(Html.fromHtml(endStr))
    }

    /**
     * Only stores the keyword. Rows already bound keep their old highlight until they are rebound,
     * for example after notifyDataSetChanged.
     */
    fun setKeyword(key: String) {
        keyword = key
    }

}
