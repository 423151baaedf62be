/*
 * Draws a platform-tool cell's icon at 26dp with 6dp of top padding, cropped to fill the box. A
 * positive imageIcon is drawn as a local drawable through painterResource. Any other value falls
 * back to Coil's AsyncImage with the same size, padding and scaling, so both branches take the
 * same space in the cell.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalbebex.comm.entity.PlatformToolEntity

/**
 * 捕获：
 * - item
 */
internal class PlatformToolIconContent(
    val item: PlatformToolEntity,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Zero or negative ids must not reach painterResource, so they take the AsyncImage branch.
        if (item.imageIcon > 0)
        {
                        Image(
                            painter = painterResource(id = item.imageIcon),
                            contentDescription = "平台工具item",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .size(26.dp)
                        )
        }
        else
        {
                        AsyncImage(
                            contentDescription = "平台工具item", // 用于辅助功能，描述图片内容
                            model = "",
                            // 缩放：裁剪超出 Composable 大小的绘制内容，但保留纵横比
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .size(26.dp)
                        )
        }
    }
}
