/*
 * Draws the team details button label inside a row, choosing its text from the view model's
 * current doctor.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.norrovio.stroke.module.home.team.TeamViewModel

@Composable
fun RowScope.TeamDetailsButtonText(viewModel: TeamViewModel) {
    // Only a doctorRole of 1 gives the first label; any other role, and a null doctor, gives the
    // second.
    Text(
        if (viewModel.doctor?.doctorRole == 1) "邀请新成员" else "加入团队",
        style = TextStyle(color = AppColors.color01, fontSize = 16.sp)
    )
}
