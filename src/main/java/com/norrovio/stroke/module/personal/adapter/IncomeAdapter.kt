/*
 * Renders rows of an income list as a striped table. Each bound row alternates between two
 * background colors by its position. The first row gets rounded top corners and grey text, and
 * shows only its start date. Every row fills five text fields from the matching IncomeEntity
 * values. Row styling depends on the position that getItemPosition finds for the item, so
 * reordering the data changes which row is styled as the first.
 */
package com.norrovio.stroke.module.personal.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norrovio.stroke.module.myself.settings.entity.IncomeEntity
import com.zettayotta.doctorcamp.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 用途：我的收益Adapter
 */
class IncomeAdapter : BaseQuickAdapter<IncomeEntity, BaseViewHolder>(R.layout.item_income_detail) {

    /**
     * Applies background, header styling and text in that order, so the header drawable replaces
     * the stripe color on the first row.
     */
    override fun convert(holder: BaseViewHolder, item: IncomeEntity) {

        // Even positions (0, 2, 4…) get the grey background and odd positions get white, which
        // gives alternating stripes.
        if (getItemPosition(item) % 2 == 0) {
            holder.getView<LinearLayout>(R.id.item_income_detail_cl)
                .setBackgroundResource(R.color.color_F5F6F7)
        } else {
            holder.getView<LinearLayout>(R.id.item_income_detail_cl)
                .setBackgroundResource(R.color.color_FFFFFF)
        }

        // Position 0 is styled as a header row, and its stripe background is replaced below.
        if (getItemPosition(item) == 0) {
            // GradientDrawable reads cornerRadii as four x/y pairs in the order top-left,
            // top-right, bottom-right, bottom-left. The first four 10dp values therefore round
            // only the top corners, and the bottom corners stay square.
            val radius = floatArrayOf(
                AutoSizeUtils.dp2px(context, 10f).toFloat(),
                AutoSizeUtils.dp2px(context, 10f).toFloat(),
                AutoSizeUtils.dp2px(context, 10f).toFloat(),
                AutoSizeUtils.dp2px(context, 10f).toFloat(),
                0f,
                0f,
                0f,
                0f
            )
            val drawable = GradientDrawable()
            drawable.cornerRadii = radius
            // Uses the same grey as even rows, so the header matches the stripe color it replaces.
            drawable.setColor(ColorUtils.getColor(R.color.color_F5F6F7))
            holder.getView<LinearLayout>(R.id.item_income_detail_cl)
                .setBackgroundDrawable(drawable)
            holder.getView<TextView>(R.id.tv_settlement_interval)
                .setTextColor(ColorUtils.getColor(R.color.color_9E9E9E))
            holder.getView<TextView>(R.id.tv_income_before_tax)
                .setTextColor(ColorUtils.getColor(R.color.color_9E9E9E))
            holder.getView<TextView>(R.id.tv_tax).setTextColor(ColorUtils.getColor(R.color.color_9E9E9E))
            holder.getView<TextView>(R.id.tv_after_tax_income)
                .setTextColor(ColorUtils.getColor(R.color.color_9E9E9E))
            holder.getView<TextView>(R.id.tv_update_time)
                .setTextColor(ColorUtils.getColor(R.color.color_9E9E9E))
        }

        // The first row shows settlementStartDate alone. Later rows join start and end, for
        // example "A" and "B" become "A - B".
        holder.setText(
            R.id.tv_settlement_interval,
            if (getItemPosition(item) == 0) {
                item.settlementStartDate
            } else {
                item.settlementStartDate + " - " + item.settlementEndDate
            }
        )
        holder.setText(R.id.tv_income_before_tax, item.rreTaxIncome)
        holder.setText(R.id.tv_tax, item.taxAmount)
        holder.setText(R.id.tv_after_tax_income, item.afterTaxIncome)
        holder.setText(R.id.tv_update_time, item.gmtModified)

    }
}
