/*
 * Draws a screen's top bar: a Material TopAppBar with a centred bold title and an optional back
 * button, plus a caller-supplied row of actions laid over its end. Both children share one
 * full-width Box, so the Box places the actions instead of the app bar's own actions slot. Colours
 * come from the current MaterialTheme background and onBackground.
 */
package com.dalbebex.comm.weiget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.R

/**
 * Every parameter has a default, so TopBar() alone gives a flat bar at 0.dp elevation, the default
 * title and a back button that does nothing.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    showNav: Boolean = true,
    title: String? = null,
    elevation: Dp = 0.dp,
    actions: @Composable RowScope.() -> Unit = {},
    onNavClick: (() -> Unit)? = null
) {
    // CenterEnd alignment puts the actions Row, which is drawn after the app bar and so sits on
    // top of it, at the end edge and vertically centred.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The title's end padding is 68.dp when the back button takes space at the start and 12.dp
        // without it, so the centred text sits nearer the middle of the whole bar.
        TopAppBar(
            title = {
                Text(
                    text = title ?: "安禾",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = if (showNav) 68.dp else 12.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            },
            navigationIcon = if (showNav) {
                {
                    // A null onNavClick still shows a clickable button, wired to an empty lambda.
                    IconButton(
                        onClick = onNavClick ?: { },
                        content = {
                            Icon(
                                painter = painterResource(id = R.mipmap.back_icon),
                                contentDescription = "Back",
                                modifier = Modifier.padding(2.dp)
                            )
                        }
                    )
                }
            } else null,
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
            elevation = elevation
        )

        // 自定义 actions 区域
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Actions are packed at the end, 12.dp in from the edge; nothing reserves their width,
            // so they can overlap a long title.
            actions()
        }
    }
}
