package com.norrovio.stroke.module.home

import androidx.appcompat.app.AppCompatActivity
import com.google.accompanist.pager.PagerState
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import helper.AgreementHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StudioPageTabClick(
    private val index: Int,
    private val activity: AppCompatActivity,
    private val user: UserEntity?,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    /**
     * For the team tab (index 1), the create-or-join dialog opens instead of the page switch when
     * the stored team id is null, empty or the text "null", or when the current user is not a
     * doctor in activeDoctorTeams.
     */
    override fun invoke() {
        // Doctors are reloaded on every click, even when the dialog opens instead.
        homeViewModel!!.loadDoctors()
        // 团队页没有保存的团队时，弹出创建或加入团队
        if (1 == index && (
                AgreementHelper.getTeamId()
                    .isNullOrEmpty() || "null" == AgreementHelper.getTeamId()
            )
        ) {
            showCreateOrJoinTeamDialog(activity, user, coroutineScope, pagerState, index)
            return
        }
        homeViewModel!!.bannerVisible = true
        if (1 == index) {
            // 遍历集合判断是否包含当前用户
            for (i in homeViewModel!!.activeDoctorTeams.indices) {
                // userId is compared as a string against doctorId converted with toString.
                if (UserControl.getInstance()
                        .userId == homeViewModel!!.activeDoctorTeams[i].doctorId.toString()
                ) {
                    homeViewModel!!.teamVisible = true
                    break
                }
            }
        }
        // 当前用户不在团队中时，清空保存的团队并弹出创建或加入团队
        if (1 == index && !homeViewModel!!.teamVisible) {
            // Clearing the stored id means the next click stops at the first check.
            AgreementHelper.setTeamId("")
            showCreateOrJoinTeamDialog(activity, user, coroutineScope, pagerState, index)
            return
        }
        // Reached only when the team checks did not open the dialog.
        coroutineScope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
