package com.norrovio.stroke.module.home.team.management

import androidx.compose.runtime.Composable
import a4.c_2
import a4.d_2
import app.theme.AppColors
import com.dalbebex.comm.weiget.LoadingBox
import com.norrovio.stroke.module.home.team.TeamViewModel

/**
 * Screen content for member management; the info content sits inside a loading box driven by the
 * shared view model's loading state.
 */
internal class MemberManagementOnCreateContent(
    private val systemUiController: d_2,
    private val viewModelDelegate: Lazy<TeamViewModel>,
    private val activity: MemberManagementActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // System bar colour with dark icons; the last two bar options keep their defaults
        c_2.c(systemUiController, AppColors.color47, true, false, null, 12, null)
        // Reads the view model through the same lazy delegate the load step uses.
        LoadingBox(loading = MemberManagementActivity.getViewModel(viewModelDelegate).loading) {
            MemberManagementInfoContent(activity, viewModelDelegate)
        }
    }
}
