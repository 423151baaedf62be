package com.norrovio.stroke.module.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Badge
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * A content-free dot badge. Tab 0 shows it for pending individual messages and tab 1 for team
 * messages. Other indexes get none. The !! throws if homeViewModel is null.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoxScope.StudioPageBadge(
    index: Int,
) {
    when (index) {
        0 -> {
            if (homeViewModel!!.individualMessageCount > 0) {
                Badge(
                    modifier = Modifier.offset(y = 8.dp),
                    contentColor = AppColors.color60,
                    content = {},
                )
            }
        }
        1 -> {
            if (homeViewModel!!.teamMessageCount > 0) {
                Badge(
                    modifier = Modifier.offset(y = 8.dp),
                    contentColor = AppColors.color60,
                    content = {},
                )
            }
        }
    }
}
