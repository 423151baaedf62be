package com.norrovio.stroke.module.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.exts.clickWithNoIndicator
import router.RouteNavigator
import app.theme.AppColors

/**
 * A full-width banner with the tip text on the left and a pill button on the right that opens the
 * basic info page. authTextAndBackgroundColor fills the banner and also colors the button text, so
 * that text matches the banner around the pill.
 */
class PersonalStudioTipItem(
    private val authTextAndBackgroundColor: Color,
    private val tipText: String,
    private val tipButtonText: String,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // clip comes before background so the fill gets the rounded 10dp corners.
        Row(
            modifier = Modifier
                .padding(top = 14.dp)
                .clip(
                    RoundedCornerShape(10.dp),
                )
                .background(authTextAndBackgroundColor)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = tipText,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .padding(vertical = 14.dp),

                style = TextStyle(
                    color = AppColors.color01,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )

            // The weighted spacer pushes the button to the right edge, whatever the length of the
            // tip text.
            Spacer(
                modifier = Modifier.weight(1f),
            )

            // The 64dp radius is larger than half the pill's height, so both ends come out fully
            // round.
            Row(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .padding(vertical = 12.dp)
                    .clip(
                        RoundedCornerShape(64.dp),
                    )
                    .background(
                        AppColors.color01,
                    )
                    .clickWithNoIndicator {
                        RouteNavigator.navigate(
                            "/account/PersonalBasicInfoActivity",
                        )
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = tipButtonText,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),

                    style = TextStyle(
                        color = authTextAndBackgroundColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}
