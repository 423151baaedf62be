/*
 * Draws a "NEW" badge on a platform-tool grid cell when the home view model reports a positive
 * pending count. The class holds the item, its grid position and the section name, and invoke runs
 * inside a Box with that BoxScope. Items without a positive imageIcon get no badge. Index 1 reads
 * the follow-up counts and index 2 reads the risk-factor counts. typeName picks the individual
 * count when it equals the literal 平台工具 and the team count otherwise, and every other index draws
 * nothing.
 */
package com.norrovio.stroke.module.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalbebex.comm.entity.PlatformToolEntity
import app.theme.AppColors.white as badgeContentColor

/**
 * 捕获：
 * - item
 * - index
 * - typeName
 */
internal class PlatformToolBadgeContent(
    val item: PlatformToolEntity,
    val index: Int,
    val typeName: String,
) {
    /**
     * Reads homeViewModel on every branch that can show a badge, so homeViewModel must be set
     * before this composes, or the !! throws a NullPointerException.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Uses the same positive-imageIcon test as the icon content, so only cells drawn from a
        // local drawable can carry a badge.
        if (item.imageIcon > 0) {
                        when (index) {
                            1 -> {
                                if ("平台工具" == typeName) {
                                    // A null count becomes 0 through the elvis operator and hides
                                    // the badge, so only a count of 1 or more shows "NEW".
                                    if ((homeViewModel!!.messageCount.individualFollowUpCount ?: 0) > 0) {
                                        // The 8dp downward offset puts the badge lower in the cell
                                        // than it would sit with no offset.
                                        Badge(
                                            modifier = Modifier
                                                .offset(y = 8.dp),
                                            contentColor = badgeContentColor
                                        ) {
                                            Text(text = "NEW")
                                        }
                                    }
                                } else {
                                    if ((homeViewModel!!.messageCount.teamFollowUpCount ?: 0) > 0) {
                                        Badge(
                                            modifier = Modifier
                                                .offset(y = 8.dp),
                                            contentColor = badgeContentColor
                                        ) {
                                            Text(text = "NEW")
                                        }
                                    }
                                }
                            }
                            
                            // Index 2 works like index 1 but reads the risk-factor counts,
                            // individual or team.
                            2 -> {
                                if ("平台工具" == typeName) {
                                    if ((homeViewModel!!.messageCount.individualRiskFactorsCount
                                            ?: 0) > 0
                                    ) {
                                        Badge(
                                            modifier = Modifier
                                                .offset(y = 8.dp),
                                            contentColor = badgeContentColor
                                        ) {
                                            Text(text = "NEW")
                                        }
                                    }
                                } else {
                                    if ((homeViewModel!!.messageCount.teamRiskFactorsCount ?: 0) > 0) {
                                        Badge(
                                            modifier = Modifier
                                                .offset(y = 8.dp),
                                            contentColor = badgeContentColor
                                        ) {
                                            Text(text = "NEW")
                                        }
                                    }
                                }
                            }
                            
                            else -> {
                            }
                        }
                    }
    }
}
