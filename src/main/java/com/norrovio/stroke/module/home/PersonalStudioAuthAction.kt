/*
 * Wraps a user and an optional activity as a no-argument callback, reading authStatus only when
 * invoked, so the branch reflects the status at click time.
 */
package com.norrovio.stroke.module.home

import androidx.appcompat.app.AppCompatActivity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.utils.checkAuthStatus
import router.RouteNavigator

/**
 * 认证状态为 3 时跳转邀请患者页，否则交由 checkAuthStatus 处理
 */
internal class PersonalStudioAuthAction(
    private val user: UserEntity,
    private val activity: AppCompatActivity?,
) : () -> Unit {

    override fun invoke() {
        if (user.authStatus != 3) {
            // With a null activity this branch does nothing at all.
            activity?.let { checkAuthStatus(it) }
        } else {
            // Routing needs no activity, so this path still runs when activity is null.
            RouteNavigator.navigate(
                "/home/InvitingPatientActivity",
                mapOf("type" to "1")
            )
        }
    }
}
