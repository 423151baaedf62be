/*
 * A list adapter that shows each quick reply's text in the item layout's TextView; it keeps no
 * state beyond the list the base adapter holds.
 */
package com.norrovio.hospital.im.business.usefulexpressions

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.im.R
import com.norrovio.hospital.im.entity.QuickReplyEntity

class QuickReplyListAdapter : BaseQuickAdapter<QuickReplyEntity, BaseViewHolder>(R.layout.med_item_quick_reply_list) {
    override fun convert(holder: BaseViewHolder, item: QuickReplyEntity) {
        val textView = holder.getView<TextView>(R.id.tv_quick_reply_text)
        textView.text = item.quickReply
    }
}
