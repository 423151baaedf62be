/*
 * Draws a rounded card with a bold header row and the team profile text below it, both read from
 * the view model's doctor each time the card composes. When that doctor's doctorRole equals 1, the
 * header also shows an edit label with an arrow, and tapping it passes the same view model to
 * TeamEditNavigation. If doctor is null, the edit control is hidden and the body text is empty.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R
import app.theme.AppColors

/**
 * Keeps only the view model, so what the card shows depends entirely on viewModel.doctor at
 * composition time.
 */
internal class TeamIntroItem(
    private val viewModel: TeamViewModel,
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // Padding comes before clip and background, so the 16dp top gap sits outside the card and
        // stays uncoloured; moving it after background would fill that gap with the card colour.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.cardBackground)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title uses the same start and top padding as the edit row, so both start
                // 16dp below the card edge and line up in the header.
                Text(
                    "团队介绍",
                    modifier = Modifier
                        .padding(start = 14.dp, top = 16.dp),
                    style = TextStyle(
                        color = AppColors.titleText,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // The weighted spacer takes all leftover width, which pushes the edit control
                // against the right edge however long the title is.
                Spacer(modifier = Modifier.weight(1f))
                // A null doctor or any role other than 1 fails this check, so the edit control is
                // not composed at all rather than shown disabled.
                if (viewModel.doctor?.doctorRole == 1) {
                    Row(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                            // Opens the intro editor with the current team data.
                            .clickWithNoIndicator { TeamEditNavigation(viewModel)() },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "修改介绍",
                            modifier = Modifier,
                            style = TextStyle(
                                color = AppColors.actionText,
                                fontSize = 14.sp
                            )
                        )
                        // The arrow has a fixed 5 by 10 dp size and sits 6dp after the label, so
                        // its size does not depend on the drawable.
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right_nopadding),
                            contentDescription = "修改介绍右箭头",
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(
                                    width = 5.dp,
                                    height = 10.dp
                                )
                        )
                    }
                }
            }
            // A missing doctor or profile falls back to an empty string, so the card keeps its
            // header and padding even when it has no text.
            Text(
                viewModel.doctor?.teamProfile ?: "",
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp, start = 14.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = AppColors.bodyText,
                    fontSize = 14.sp
                )
            )
        }
    }

}
