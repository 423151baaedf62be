/*
 * Renders the top of a tabbed card as a lazy list item. It is a full-width column filled with
 * AppColors.color01 that holds CustomPagerRoundedCornerShapeTabLayout. The pagerState, tabItems
 * and coroutineScope are passed through unchanged, so the tab layout works against the same pager
 * state the caller holds.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.google.accompanist.pager.PagerState
import com.norrovio.stroke.widget.CustomPagerRoundedCornerShapeTabLayout
import kotlinx.coroutines.CoroutineScope

@Composable
fun LazyItemScope.OnlineScreeningTabHeader(pagerState: PagerState, tabItems: List<String>, coroutineScope: CoroutineScope) {

    // Clip comes before background, so the fill is drawn inside the shape, which rounds only the
    // top corners and leaves the bottom corners square.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(
                color = AppColors.color01
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding is set on the tab layout inside the colored column, so the tabs sit 16dp in
        // from its top and sides while the fill still reaches the edges.
        CustomPagerRoundedCornerShapeTabLayout(
            pagerState = pagerState,
            tabItems = tabItems, coroutineScope = coroutineScope,
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            selectedColor = AppColors.tabContentColor
        )

    }

}
