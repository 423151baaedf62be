/*
 * Draws the department screen: it colours the system bars, then stacks a top bar, a lazy list and
 * the department page section in one full-size column. The view model is read from the lazy
 * delegate inside the column, so the view model is first created when the column first composes.
 * The top bar's back action finishes the activity.
 */
package com.norrovio.stroke.module.home.department

import systemui.StatusBarHelper
import com.google.accompanist.systemuicontroller.SystemUiController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.weiget.TopBar

@Composable
fun DepartmentInfoContent(
    systemUiController: SystemUiController,
    activity: DepartmentInfoActivity,
    viewModelDelegate: Lazy<DepartmentInfoViewModel>,
) {
    StatusBarHelper.setBarsColor(systemUiController, AppColors.pageBackground, useDarkIcons = true)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val viewModel = viewModelDelegate.value
        val departmentEntity = viewModel.departmentEntity
        // departmentEntity is Compose state, so the title shows the fixed fallback while it is
        // null and updates by recomposition once it is set.
        val departmentName = departmentEntity?.departmentName ?: "科室中心"
        TopBar(
            onNavClick = { activity.finish() },
            title = departmentName,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.pageBackground)
        ) {
            // TeamInfoColumnContent returns a function that takes the list scope, and it is called
            // here with this LazyListScope to add its items.
            TeamInfoColumnContent(activity, viewModelDelegate)(this)
        }
        // Runs on every recomposition of the column, passing the logged-in doctor's department id
        // converted to Long.
        activity.myDepartmentPage(viewModel, UserControl.instance.doctorDepartmentId.toLong())
    }

}
