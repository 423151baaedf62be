/*
 * Renders a centered placeholder for screens with nothing to show: an optional image above a bold
 * main line and a smaller grey secondary line. The caller's modifier is extended with full size
 * and side padding, so the column fills its parent and centers its children both vertically and
 * horizontally.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Every parameter has a default, so a bare call shows only the fallback main text, in color02 and
 * bold, with an empty secondary line below it.
 */
@Composable
fun EmptyPage(
    modifier: Modifier = Modifier,
    imgResId: Int? = null,
    text: String? = null,
    subText: String? = null,
    color: Color = AppColors.color02,
    imageWidth: Dp = 165.dp,
    imageHeight: Dp = 130.dp,
    fontWeight: FontWeight = FontWeight.Bold
) {
    // The 76.5 dp side padding narrows the area the text can use, so long strings wrap near the
    // middle of the screen instead of spanning its full width.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 76.5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 图片
        imgResId?.let {
            // The image is drawn only when imgResId is non-null, at imageWidth by imageHeight (165
            // by 130 dp by default).
            Image(
                painter = painterResource(imgResId),
                contentDescription = "空布局图片",
                modifier = Modifier
                    .width(imageWidth)
                    .height(imageHeight)
            )
        }

        // The 36 dp gap sits outside the image check, so it is added even when no image is shown,
        // and text-only pages still carry this space above the text.
        Spacer(modifier = Modifier.height(36.dp))

        // 主文本
        Text(
            text = text ?: "没有数据",
            modifier = Modifier.padding(
                vertical = 5.dp
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(color = color, fontSize = 16.sp, fontWeight = fontWeight)
        )

        // 子文本
        Text(
            text = subText ?: "",
            modifier = Modifier.padding(
                vertical = 5.dp
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(color = AppColors.color09, fontSize = 13.sp)
        )
    }
}
