/*
 * Draws one team member as a full-width row with a round avatar, a bold name and a smaller title.
 * A weighted spacer pushes an admin badge to the far right, and the badge is added only for
 * members whose teamRole is 1. Null avatar, name or title fields fall back to empty strings, so a
 * row is still drawn when data is missing.
 */
package com.norrovio.stroke.module.home.team.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.theme.AppColors
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.zettayotta.doctorcamp.R

@Composable
fun TeamMemberRow(item: DoctorTeamEntity) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null avatar becomes an empty model. The same default drawable is shown while loading
        // and when loading fails, and cropping to 40dp before the circle clip keeps the image
        // round.
        AsyncImage(
            model = item.avatar ?: "",
            contentDescription = "团队成员图片",
            modifier = Modifier
                .padding(start = 20.dp)
                .padding(vertical = 14.dp)
                .size(40.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.ic_avatar_default),
            error = painterResource(R.drawable.ic_avatar_default),
        )
        // The name and title use separate start paddings, so they sit 26dp and 16dp from the
        // element before them.
        Text(
            text = item.doctorName ?: "",
            modifier = Modifier.padding(start = 26.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.color36,
            ),
        )

        Text(
            text = item.title ?: "",
            modifier = Modifier.padding(start = 16.dp),
            style = TextStyle(
                fontSize = 14.sp,
                color = AppColors.color48,
            ),
        )
        // The weight takes all leftover width, so the badge stays at the right edge however long
        // the name and title are.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // Any teamRole other than 1 leaves the spacer as the last child, so the row simply ends
        // with empty space.
        if (item.teamRole == 1) {
            // Clipping comes before the background, so the fill is drawn with rounded 4dp corners
            // instead of as a square.
            Row(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = AppColors.color75),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "管理员",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = AppColors.color71,
                    ),
                )
            }
        }

    }

}
