/*
 * Draws the team header card inside a lazy grid item, with a mask image under a centred column
 * showing the team name and hospital name. Both names are read from the view model's doctor value
 * each time the content composes.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R

// 团队信息UI
class TeamInfoItem(private val viewModel: TeamViewModel) {

    /**
     * This is declared as an extension on LazyGridItemScope, so it can only be called inside a
     * lazy grid item block, with this object in scope, for example item { with(teamInfoItem) {
     * Content() } }.
     */
    @Composable
    fun LazyGridItemScope.Content() {
        // Clipping comes after the top padding, so the 10dp rounded corners shape the card itself
        // and not the 16dp gap above it.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            // Declared first so it sits underneath the Column, because Box stacks its children in
            // declaration order.
            Image(
                painter = painterResource(R.drawable.icon_mask),
                contentDescription = "选择团队的图片蒙层"
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // If doctor or its team name is null, an empty string is shown, and the 24dp top
                // gap is still kept.
                Text(
                    text = viewModel.doctor?.teamName ?: "",
                    modifier = Modifier.padding(top = 24.dp),
                    style = TextStyle(
                        color = AppColors.color01,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The 24dp bottom padding matches the team name's 24dp top padding, and a null
                // doctor again yields an empty string.
                Text(
                    text = viewModel.doctor?.hospitalName ?: "",
                    modifier = Modifier.padding(top = 5.dp, bottom = 24.dp),
                    style = TextStyle(
                        color = AppColors.color01,
                        fontSize = 14.sp
                    )
                )
            }
        }
    }
}
