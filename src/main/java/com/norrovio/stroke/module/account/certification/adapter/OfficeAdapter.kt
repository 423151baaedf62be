/*
 * Lists departments at one of two levels and marks a single selected row with bold text and a
 * distinct color. The styling compares selectedPosition with each holder's layout position, while
 * setSelectedPosition keeps the items' isSelect flags in step. Level 1 also swaps the row
 * background, and level 2 shows a divider on every row and a check icon on the selected one.
 * Replacing the list through setList clears the selection index.
 */
package com.norrovio.stroke.module.account.certification.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.entity.DepartmentData
import com.zettayotta.doctorcamp.R

class OfficeAdapter(private val level: Int, dataList: MutableList<DepartmentData>? = ArrayList()) :
    BaseQuickAdapter<DepartmentData, BaseViewHolder>(R.layout.item_select_office, dataList) {

    /**
     * -1 means no row is highlighted.
     */
    private var selectedPosition = -1

    /**
     * 设置选中item时从外部单独设置
     */
    fun setSelectedPosition(value: Int) {
        selectedPosition = value
        // First clears every flagged item and refreshes each cleared row, so at most one item
        // stays flagged afterwards.
        data.forEachIndexed { index, departmentData ->
            if (departmentData.isSelect) {
                departmentData.isSelect = false
                notifyItemChanged(index)
            }
        }
        val size = itemCount
        // A value outside the data range sets no flag but is still stored, so no holder matches it
        // and no row is highlighted.
        if (selectedPosition >= 0 && selectedPosition < size) {
            getItem(selectedPosition).isSelect = true
        }
        notifyItemChanged(selectedPosition)
    }

    /**
     * 重写set方法，重置选中状态
     */
    override fun setList(list: Collection<DepartmentData>?) {
        // Resets before the data is replaced, so a highlight index from the old list does not land
        // on a row of the new one; isSelect flags in the new items are left as given.
        selectedPosition = -1
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: DepartmentData) {
        holder.setText(R.id.tv_office_name, item.departmentName)
        val tv_office_name = holder.getView<TextView>(R.id.tv_office_name)
        // Compares with layoutPosition rather than reading isSelect, so the bold text, color and
        // level styling follow selectedPosition alone.
        val typeFace = if (holder.layoutPosition == selectedPosition) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
        tv_office_name.typeface = typeFace

        val textColor = if (holder.layoutPosition == selectedPosition) {
            R.color.color_6F56D6
        } else {
            R.color.color_60646B
        }
        tv_office_name.setTextColor(ColorUtils.getColor(textColor))

        // Levels other than 1 and 2 get only the text styling.
        when (level) {
            1 -> {
                tv_office_name.setBackgroundResource(
                    if (holder.layoutPosition == selectedPosition) {
                        R.color.color_FFFFFF
                    } else {
                        R.color.color_F5F6F7
                    }
                )
            }

            2 -> {
                holder.getView<View>(R.id.divider).setVisibility(View.VISIBLE)
                when (holder.layoutPosition == selectedPosition) {
                    true -> holder.getView<ImageView>(R.id.iv_checked).setVisibility(View.VISIBLE)
                    else -> holder.getView<ImageView>(R.id.iv_checked).setVisibility(View.GONE)
                }
            }
        }
    }
}
