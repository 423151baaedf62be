/*
 * Supplies two fixed composable lambdas for the member management screen: a header cell for a lazy
 * grid and the label for an invite button. Both draw only constant text and theme colors, so each
 * value is created once and the same instance is reused on every recomposition.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Suppress("ktlint")
object ComposableSingletonsMemberManagementActivityKt {
  /**
   * The 15 dp top padding is applied before the clip and the background, so it stays outside the
   * white card. The card rounds only its top corners, by 10 dp, and leaves its bottom edge square.
   */
  val teamMemberHeader: @Composable LazyGridItemScope.() -> Unit =
    {
      Column(
        modifier =
          Modifier.padding(top = 15.dp)
            .clip(
              RoundedCornerShape(
                topStart = 10.dp,
                topEnd = 10.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
              )
            )
            .background(AppColors.color01)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // The Row lays out its children from the start, so this lone title sits at the left
          // edge. Its own 16 dp top and start padding insets it inside the card.
          Text(
            text = "团队成员",
            modifier = Modifier.padding(top = 16.dp, start = 16.dp),
            style =
              TextStyle(
                color = AppColors.color02,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
              )
          )
        }
      }
    }

  /**
   * The receiver is RowScope for a button's content slot. At 16 sp this label is larger than the
   * 12 sp audit button labels.
   */
  val inviteButtonContent: @Composable RowScope.() -> Unit =
    {
      Text(
        "邀请新成员",
        style =
          TextStyle(
            color = AppColors.color01,
            fontSize = 16.sp
          )
      )
    }
}
