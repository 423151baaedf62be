/*
 * Draws the member management screen by setting the system bar colour, then wrapping the screen
 * content in a loading box that follows the team view model's loading state.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.compose.runtime.Composable
import com.google.accompanist.systemuicontroller.SystemUiController
import app.theme.AppColors
import com.dalbebex.comm.weiget.LoadingBox
import com.norrovio.stroke.module.home.team.TeamViewModel

internal class MemberManagementOnCreateContent(
    private val systemUiController: SystemUiController,
    private val viewModelDelegate: Lazy<TeamViewModel>,
    private val activity: MemberManagementActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // System bar colour with dark icons; the last two bar options keep their defaults
        systemUiController.setSystemBarsColor(AppColors.color47, true)
        // The lazy delegate yields one instance, and passing that same delegate to the content
        // means both read one view model.
        LoadingBox(loading = viewModelDelegate.value.loading) {
            MemberManagementScreenContent(activity, viewModelDelegate)(this)
        }
    }
}
