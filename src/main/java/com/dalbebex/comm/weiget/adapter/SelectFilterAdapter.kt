/*
 * Binds screening filter entries into rows whose left label and visible titles depend on formType.
 * A formType of exactly 1 marks a platform tool: the label reads 平台\n工具 on the 6f56d6 drawable and
 * only tv_platform_tool is visible. Any other value, null included, shows 项目\n活动 on the ffb254
 * drawable along with the activity name and title.
 */
package com.dalbebex.comm.weiget.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.R
import com.dalbebex.comm.entity.ScreeningFilterEntity

class SelectFilterAdapter @JvmOverloads constructor(
  data: MutableList<ScreeningFilterEntity> = ArrayList()
) :
  BaseQuickAdapter<ScreeningFilterEntity, BaseViewHolder>(R.layout.item_select_filter, data) {
  override fun convert(holder: BaseViewHolder, item: ScreeningFilterEntity) {
    holder.setText(
      R.id.tv_label,
      if (item.formType == null || 1 != item.formType) "项目\n活动" else "平台\n工具"
    )
      .setBackgroundResource(
        R.id.tv_label,
        if (item.formType == null || 1 != item.formType) R.drawable.shape_radius_left_10_color_ffb254 else R.drawable.shape_radius_left_10_color_6f56d6
      )

    // Null names and titles are bound as empty text.
    holder.setText(R.id.tv_project_title, item.activityName ?: "")
      .setVisible(R.id.tv_project_title, item.formType == null || 1 != item.formType)

    holder.setText(R.id.tv_project_table, item.title ?: "")
      .setVisible(R.id.tv_project_table, item.formType == null || 1 != item.formType)

    // title feeds both tv_project_table and tv_platform_tool; the visibility checks are
    // complementary, so one of the two is visible at a time.
    holder.setText(R.id.tv_platform_tool, item.title ?: "")
      .setVisible(R.id.tv_platform_tool, item.formType == 1)
  }
}
