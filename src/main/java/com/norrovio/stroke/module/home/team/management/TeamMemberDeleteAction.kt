package com.norrovio.stroke.module.home.team.management

import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.utils.showConfirmDialog
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R

/**
 * 删除团队成员前的确认弹窗
 */
private class TeamMemberDeleteAction(
    private val activity: MemberManagementActivity,
    private val viewModel: TeamViewModel,
    private val item: DoctorTeamEntity,
) : () -> Unit {
    override fun invoke() {
        // removeTeamDoctor runs only from the confirm listener. A null member id is sent as 0L,
        // along with the activity's hospitalId.
        showConfirmDialog(
            activity = activity,
            title = "删除成员",
            msg = "确定要将当前医生从本医生团队中移除？",
            btn = "确认",
            btnColor = R.color.color_6F56D6,
            cancelBtn = "取消",

            onClickListener = {
                viewModel.removeTeamDoctor(
                    doctorId = item.id ?: 0L, hospitalId = activity.hospitalId
                )
            })
    }
}
