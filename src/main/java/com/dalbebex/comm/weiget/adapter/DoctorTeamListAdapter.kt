/*
 * Binds doctor teams into rows that show the team name, an approval badge and a highlight for one
 * selected row. The badge comes from the first pending status found, platform approval before team
 * approval, and is hidden when neither is 0. The selection lives only in selectedPosition, and
 * each bind compares it with the row's layoutPosition. setSelectedPosition then rebinds just the
 * old and new rows.
 */
package com.dalbebex.comm.weiget.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.R
import com.dalbebex.comm.entity.DoctorEntity

class DoctorTeamListAdapter @JvmOverloads constructor(
  data: MutableList<DoctorEntity> = ArrayList()
) :
  BaseQuickAdapter<DoctorEntity, BaseViewHolder>(R.layout.item_doctor_team, data) {
  /**
   * -1 means no selection, since no layout position equals it; every row then draws the grey
   * stroke and dark text.
   */
  private var selectedPosition = -1
  override fun convert(holder: BaseViewHolder, item: DoctorEntity) {
    holder.setText(R.id.tv_doctor_team, item.teamName)
    val tvTeamStatus: TextView = holder.getView(R.id.tv_team_status)
    // When both statuses are 0, only this first branch runs, so the platform badge wins.
    if (item.approveStatus != null && item.approveStatus == 0) {
      tvTeamStatus.text = "平台审核中"
      tvTeamStatus.setBackgroundResource(R.drawable.shape_radius_10_color_59b9f7)
      tvTeamStatus.visibility = View.VISIBLE
    } else if (item.doctorTeamApproveStatus != null && item.doctorTeamApproveStatus == 0) {
      tvTeamStatus.text = "团队审核中"
      tvTeamStatus.setBackgroundResource(R.drawable.shape_radius_10_color_fcb665)
      tvTeamStatus.visibility = View.VISIBLE
    } else {
      tvTeamStatus.text = " "
      tvTeamStatus.visibility = View.GONE
    }
    val clDoctorTeam: ConstraintLayout = holder.getView(R.id.cl_doctor_team)
    if (holder.layoutPosition == selectedPosition) {
      clDoctorTeam.setBackgroundResource(R.drawable.shape_radius_10_color_transparent_stroke_6f56d6)
    } else {
      clDoctorTeam.setBackgroundResource(R.drawable.shape_radius_10_color_transparent_stroke_bbbfc4)
    }
    val tvDoctorTeam: TextView = holder.getView(R.id.tv_doctor_team)
    if (holder.layoutPosition == selectedPosition) {
      tvDoctorTeam.setTextColor(ColorUtils.getColor(R.color.color_6F56D6))
    } else {
      tvDoctorTeam.setTextColor(ColorUtils.getColor(R.color.color_2B2F36))
    }
  }

  /**
   * The previous and the new positions are rebound here, so their convert picks up the new selection.
   */
  fun setSelectedPosition(position:Int){
    val previous = selectedPosition
    selectedPosition = position
    // The previous row is skipped when it is -1, which has no row, or when it equals the new
    // position, which would otherwise be notified twice.
    if (previous != -1 && previous != position) notifyItemChanged(previous)
    notifyItemChanged(position)
  }
}
