/*
 * Sets the system bar colour, then shows LoadingBoxContent for the same activity inside a
 * LoadingBox driven by the view model's isLoading().
 */
package com.norrovio.stroke.module.home.screening

import systemui.StatusBarHelper
import com.google.accompanist.systemuicontroller.SystemUiController
import androidx.compose.runtime.Composable
import app.theme.AppColors
import com.dalbebex.comm.weiget.LoadingBox

/**
 * 设置状态栏颜色并显示加载框
 * */
class ApplyForEventActivityContent(private val systemUiController: SystemUiController,
                                   private val activity: ApplyForEventActivity){

    @Composable
    fun Content() {
        // Called directly in the composable body, so it runs again on each recomposition.
        StatusBarHelper.setSystemBarsColor(systemUiController, AppColors.color01, true)
     LoadingBox (
            loading = activity.viewModel.isLoading(),
            content = { with(LoadingBoxContent(activity)) { Content() } })
    }
}
