/*
 * Keeps fixed composable lambdas as object properties, so the audit screen can pass the same
 * instances as slot content. None of them takes parameters or reads state; each draws only
 * constant text, theme colors and a drawable resource.
 */
package com.norrovio.stroke.module.home.team.management

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.weiget.EmptyPage
import com.zettayotta.doctorcamp.R
import app.theme.AppColors

/**
 * 审核成员页面使用的可组合内容：空列表提示，以及“拒绝”“同意”按钮的文字。
 */
@Suppress("ktlint")
object ComposableSingletonsAuditMemberActivityKt {
  /**
   * The receiver is LazyGridItemScope, so this runs as a lazy grid item. The 50 dp top padding
   * moves the empty-state image and text down from the top of the grid.
   */
  val emptyApplyContent: @Composable LazyGridItemScope.() -> Unit =
    {
      EmptyPage(
        modifier = Modifier.padding(top = 50.dp),
        imgResId = R.drawable.icon_no_doctor_applied,
        text = "暂无申请",
        color = AppColors.color35,
        fontWeight = FontWeight.Normal
      )
    }

  /**
   * Uses a RowScope receiver to match the content slot of a Material button. The label is drawn in
   * 12 sp text.
   */
  val rejectButtonContent: @Composable RowScope.() -> Unit =
    {
      Text(
        "拒绝",
        style =
          TextStyle(
            color = AppColors.color71,
            fontSize = 12.sp
          )
      )
    }

  /**
   * Matches the reject label in size and receiver type and differs only in wording and in color,
   * color01 instead of color71.
   */
  val agreeButtonContent: @Composable RowScope.() -> Unit =
    {
      Text(
        "同意",
        style =
          TextStyle(
            color = AppColors.color01,
            fontSize = 12.sp
          )
      )
    }
}
