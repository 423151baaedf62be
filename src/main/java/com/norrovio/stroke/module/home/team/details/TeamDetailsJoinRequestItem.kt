/*
 * Draws a card inside a lazy grid cell that shows how many doctors have asked to join the team,
 * and opens the audit screen through OpenAuditMemberAction when the card is tapped. The count is
 * read from list.size each time the card composes, so a change to the plain ArrayList shows up
 * only after something else causes a recomposition.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import app.theme.AppColors
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.zettayotta.doctorcamp.R
import java.util.ArrayList

//加入申请条目
internal class TeamDetailsJoinRequestItem(
    private val activity: TeamDetailsActivity,
    private val list: ArrayList<DoctorTeamEntity>
) {
    /**
     * Declared as an operator, so callers can call an instance like a composable function from a
     * grid item block.
     */
    @Composable
    operator fun invoke(item: LazyGridItemScope) {

        // Padding comes before clip and background, so the 16dp top gap stays outside the rounded,
        // colored card; the click handler covers the card area.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.color01)
                .fillMaxWidth()
                .clickWithNoIndicator(OpenAuditMemberAction(activity)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                modifier = Modifier
                    .padding(start = 16.dp),
                painter = painterResource(id = R.drawable.icon_mark),
                contentDescription = "申请加入提示图标",
            )

            // Weight 1f gives the sentence all the width left between the two icons, which keeps
            // the icons pinned to the card's edges.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The sentence is split into three Text pieces so the count can use its own color;
                // the vertical 16dp padding on each piece sets the card's height.
                Text(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .padding(start = 10.dp),
                    text = "共有 ",
                    style = TextStyle(
                        color = AppColors.color02,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                // With three entries in list this shows "3 ", and with an empty list it shows "0
                // ".
                Text(
                    modifier = Modifier.padding(vertical = 16.dp),
                    text = "${list.size} ",
                    style = TextStyle(
                        color = AppColors.color71,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Text(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .padding(end = 10.dp),
                    text = "位医生申请加入团队",
                    style = TextStyle(
                        color = AppColors.color02,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // The fixed 6x11dp size keeps the arrow from using its drawable's own size.
            Image(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(6.dp, 11.dp),
                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                contentDescription = "申请加入提示右箭头",
            )
        }

    }
}
