/*
 * Asks for confirmation before removing a doctor from the team. Only the confirm callback calls
 * removeTeamDoctor for item, together with the activity's hospitalId, so nothing is removed until
 * the user confirms.
 */
package com.norrovio.stroke.module.home.team.management

import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R

/**
 * 删除团队成员前的确认弹窗
 */
internal class TeamMemberDeleteAction(
    private val activity: MemberManagementActivity,
    private val viewModel: TeamViewModel,
    private val item: DoctorTeamEntity,
) : () -> Unit {
    override fun invoke() {
        showConfirmCheckDialogNew(
            context = activity,
            title = "删除成员",
            content = "确定要将当前医生从本医生团队中移除？",
            confirmText = "确认",
            confirmColor = R.color.color_6F56D6,
            cancelLabel = "取消",

            confirmListener = {
                viewModel.removeTeamDoctor(
                    id = item.id ?: 0L, hospitalId = activity.hospitalId
                )
            })
    }
}
