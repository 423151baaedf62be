/*
 * Lists bank names from search results and colors the first occurrence of the current keyword in
 * blue. The rest of the name is drawn in dark grey. The keyword is set on the adapter from outside
 * and is read again on every bind. Names without a match are shown as plain text.
 */
package com.norrovio.stroke.module.personal.adapter

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norrovio.stroke.module.myself.settings.entity.BankEntity
import com.zettayotta.doctorcamp.R
import ui.common.applyStyledText
import ui.common.buildStyledText

/**
 * 用途：搜索银行Adapter
 */
class SearchBankAdapter : BaseQuickAdapter<BankEntity, BaseViewHolder>(R.layout.item_search_bank) {

    /**
     * Read during each bind, so rows only reflect a new keyword after they are bound again.
     */
    var keyword = ""

    override fun convert(holder: BaseViewHolder, item: BankEntity) {

        val title: String = item.name
        val keywordLength = keyword.length
        // indexOf is case-sensitive and finds only the first match, so later occurrences stay
        // unhighlighted.
        val startIndex = title.indexOf(keyword)

        if (startIndex == -1) {
            holder.getView<TextView>(R.id.tv_search_title).text = title
            return
        }

        // Example: title "City Bank" with keyword "Bank" gives startIndex 5 and end 9. The parts
        // are "City ", "Bank" and "".
        val highlightEndIndex = startIndex + keywordLength
        val part1 = title.substring(0, startIndex)
        val part2 = title.substring(startIndex, highlightEndIndex)
        val part3 = title.substring(highlightEndIndex, title.length)

        // Highlight the matched keyword inside the bank name
        val styledText = buildStyledText(part1) { addColor(ColorUtils.getColor(R.color.color_43464D)) }
            .append(buildStyledText(part2) { addColor(ColorUtils.getColor(R.color.color_2267F2)) })
            .append(buildStyledText(part3) { addColor(ColorUtils.getColor(R.color.color_43464D)) })

        holder.getView<TextView>(R.id.tv_search_title).applyStyledText(styledText)
    }
}
