/*
 * Renders one tab label of the studio pager as a Compose row: a badged title and, for index 1, a
 * small chip beside it. pagerState.currentPage is read on each composition to pick the title's
 * style and to decide whether the tappable chip appears. A title tap builds StudioPageTabClick
 * with this tab's index, activity, user, coroutineScope and pagerState and runs it. A chip tap
 * calls homeViewModel!!.loadDoctors() and then showCreateOrJoinTeamDialog with the same values.
 * homeViewModel is shared state held outside this class and must be non-null whenever tab 1 is
 * composed.
 */
package com.norrovio.stroke.module.home

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.ExperimentalMaterialApi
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
import com.google.accompanist.pager.PagerState
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.exts.debouncedClickable
import kotlinx.coroutines.CoroutineScope

/**
 * Tab label for the studio pager; its styling and click handling depend on whether pagerState.currentPage
 * equals index.
 */
class StudioPageTabContent(
    private val index: Int,
    private val pagerState: PagerState,
    private val title: String,
    private val activity: AppCompatActivity,
    private val user: UserEntity?,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Must run inside a composition, where callers write StudioPageTabContent(...)(); BadgedBox
     * needs the ExperimentalMaterialApi opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() = Row(
        modifier = Modifier.wrapContentWidth(),
        verticalAlignment = Alignment.Bottom
    ) {
        // When pagerState.currentPage equals index, the title is bold, 20sp and COLOR_36, otherwise
        // normal, 17sp and COLOR_35; taps are debounced to one per 1000 ms.
        BadgedBox(
            badge = { StudioPageBadge(index) },
            content = {
                Text(
                    text = title,
                    style = TextStyle(
                        color = if (pagerState.currentPage == index) AppColors.color36 else AppColors.color35,
                        fontSize = if (pagerState.currentPage == index) 20.sp else 17.sp,
                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                    ),
                    modifier = Modifier.padding(top = 9.dp).debouncedClickable(true, delay = 1000, onClick = {
                        StudioPageTabClick(index, activity, user, coroutineScope, pagerState)()
                    })
                )
            }
        )
        // Box overlaps its children at top-start. With index 1, bannerVisible true and current
        // page 1, both chips take the same spot, and the later, tappable one is drawn on top.
        Box(contentAlignment = Alignment.TopStart) {
            if (index == 1) {
                // The !! throws NullPointerException if homeViewModel is null; when bannerVisible
                // is false this chip is skipped.
                if (homeViewModel!!.bannerVisible) {
                    Row(
                        Modifier.padding(start = 4.dp, bottom = 5.dp).clip(RoundedCornerShape(64.dp))
                            .background(AppColors.color03), verticalAlignment = Alignment.Top
                    ) {
                        // This chip has no click handler, so tapping it does nothing.
                        Text(
                            "切换",
                            modifier = Modifier.padding(horizontal = 7.dp, vertical = 1.dp),
                            style = TextStyle(color = AppColors.color03, fontSize = 11.sp)
                        )
                    }
                }
            }
            // Only this chip reacts to taps, and only while pagerState.currentPage is 1.
            if (index == 1 && pagerState.currentPage == 1) {
                Row(
                    Modifier.padding(start = 4.dp, bottom = 5.dp).clip(RoundedCornerShape(64.dp))
                        .background(AppColors.color76), verticalAlignment = Alignment.Top
                ) {
                    // The 2000 ms debounce is twice the title's 1000 ms, which limits repeated
                    // loads; loadDoctors is called before the dialog is shown.
                    Text(
                        "切换",
                        modifier = Modifier.padding(horizontal = 7.dp, vertical = 1.dp)
                            .debouncedClickable(true, delay = 2000, onClick = {
                                homeViewModel!!.loadDoctors()
                                showCreateOrJoinTeamDialog(activity, user, coroutineScope, pagerState, index)
                            }),
                        style = TextStyle(color = AppColors.color71, fontSize = 11.sp)
                    )
                }
            }
        }
    }
}
