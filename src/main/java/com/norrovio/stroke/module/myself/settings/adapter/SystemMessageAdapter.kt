/*
 * Renders system-message rows with the formatted send time, type, title, HTML content, and an
 * optional action button with its divider. Each view is written on both branches of every
 * condition, because BaseQuickAdapter reuses row holders and a stale color or visibility would
 * otherwise carry over.
 */
package com.norrovio.stroke.module.myself.settings.adapter

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity
import com.zettayotta.doctorcamp.R
import date.DateFormatter

class SystemMessageAdapter : BaseQuickAdapter<SysMsgEntity, BaseViewHolder>(R.layout.item_sysytem_message) {

    override fun convert(holder: BaseViewHolder, item: SysMsgEntity) {
        val liveTimeView = holder.getView<TextView>(R.id.tv_mess_time)
        // A null sendDate falls back to the current time string, so such a message shows as just
        // sent rather than having no date to parse.
        liveTimeView.setText(
            DateFormatter.format(
                TimeUtils.string2Date(
                    item.sendDate ?: TimeUtils.getNowString()
                ), true
            )
        )

        val tvType: TextView = holder.getView(R.id.tv_msg_type_name)
        tvType.setText(item.typeDesc)

        val tvMsgTitle : TextView = holder.getView(R.id.tv_msg_title)
        tvMsgTitle.setText(item.title)

        val tvMsgContent : TextView = holder.getView(R.id.tv_msg_content)
        tvMsgContent.setText(HtmlCompat.fromHtml(item.content ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))

        // Only type 6 messages with this exact title get the highlight color; all others use the
        // regular content color.
        if (item.type == 6 && "处方审核未通过" == item.title) {
            tvMsgContent.setTextColor(ColorUtils.getColor(R.color.color_FF3355))
        } else {
            tvMsgContent.setTextColor(ColorUtils.getColor(R.color.color_60646B))
        }

        val tvJumpTxt: TextView = holder.getView(R.id.tv_msg_action)
        // A null or empty buttonName hides both the action text and its divider line.
        if (StringUtils.isEmpty(item.buttonName)) {
            holder.getView<View>(R.id.line_bottom).visibility = View.GONE
            tvJumpTxt.visibility = View.GONE
        } else {
            holder.getView<View>(R.id.line_bottom).visibility = View.VISIBLE
            tvJumpTxt.visibility = View.VISIBLE
            tvJumpTxt.setText(item.buttonName)
        }
    }


}
