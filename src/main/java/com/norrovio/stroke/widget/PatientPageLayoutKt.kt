/*
 * Supplies the label content for two RowScope button slots; both labels are bold 16sp single-line
 * Text and differ only in their string and AppColors color.
 */
package com.norrovio.stroke.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Reset label in AppColors.color37; maxLines = 1 keeps the space-separated characters on one line.
 */
internal val resetButtonContent: @Composable RowScope.() -> Unit = {
  Text(
    text = "重 置",
    maxLines = 1,
    style = TextStyle(
      color = AppColors.color37,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
    )
  )
}
/**
 * Complete label with the reset label's style except the color, AppColors.color01.
 */
internal val completeButtonContent: @Composable RowScope.() -> Unit ={
  Text(
    text = "完 成",
    maxLines = 1,
    style = TextStyle(
      color = AppColors.color01,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold,
    )
  )
}
