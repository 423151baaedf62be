/*
 * Draws a Material bottom navigation bar with four fixed tabs and highlights the tab whose route
 * equals the current back-stack destination route. The bar reads the NavHostController's back
 * stack as Compose state, so it recomposes with the new selection after any navigation. If the
 * user taps the second tab while the auth status is not 3, the tap goes to checkAuthStatus. Any
 * other tap clears the back stack down to the graph's start destination, navigates to the tab's
 * route and passes the tab index to onItemSelected.
 */
package com.dalbebex.comm.weiget.nav

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.checkAuthStatus
import app.theme.AppColors
import tabs.TabItem

@Composable
fun BottomBarWidget(
    navController: NavHostController, activity: AppCompatActivity,
    onItemSelected: (Int) -> Unit
) {
    // The order of this list sets the index passed to onItemSelected and the tab that the index-1
    // auth check applies to, so reordering it changes which tab is gated.
    val bottomItems = listOf(
        TabItem.HomeTab,
        TabItem.PatientTab,
        TabItem.ActivityCenterTab,
        TabItem.MyselfTab,
    )
    // Only the horizontal and bottom safe-drawing insets are applied, so the bar clears system
    // bars and cutouts without gaining top padding.
    BottomNavigation(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)),
        backgroundColor = AppColors.color01,
    ) {
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // This is null when there is no entry yet or the destination has no route, and in that
        // case no tab shows as selected.
        val currentRoute = navBackStackEntry?.destination?.route
        bottomItems.forEachIndexed { index, item ->
            val isSelected = currentRoute == item.route

            val iconRes = if (isSelected) {
                item.selectItemRes
            } else {
                item.unSelectItemRes
            }

            BottomNavigationItem(
                selected = isSelected,
                onClick = {
                    if (index == 1 && UserControl.instance.getAuthStatus() != 3) {
                        // The second tab is only opened with auth status 3
                        checkAuthStatus(activity)
                    } else {
                        // When currentRoute is null, no navigation happens, but onItemSelected
                        // still fires.
                        currentRoute?.let {
                            // The check uses contains, not equality, so a current route of
                            // "home/detail" counts as already being on a "home" tab and skips
                            // navigation.
                            if (!it.contains(item.route)) {
                                // Popping back to the start destination, which stays on the stack,
                                // keeps tab switches from building up history.
                                navController.popBackStack(navController.graph.startDestinationId, false)
                                navController.navigate(item.route) {
                                    // This prevents a second copy of the destination when it is
                                    // already on top, for example when the chosen tab is the start
                                    // destination itself.
                                    launchSingleTop = true
                                }
                            }
                        }
                        // This runs even when the tab was already current, but never when the auth
                        // check intercepts the tap.
                        onItemSelected(index)
                    }
                },
                icon = {
                    if (item.unreadCount > 0) {
                        // The badge shows the raw count: an unreadCount of 5 shows "5", and 0 or a
                        // negative count shows the plain icon.
                        BadgedBox(
                            badge = {
                                Badge {
                                    Text(item.unreadCount.toString())
                                }
                            }
                        ) {
                            Image(
                                painter = painterResource(id = iconRes),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    } else {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                },
                label = {
                    val labelStyle = if (isSelected) {
                        // The selected and unselected styles differ only in color and weight, and
                        // both use 11sp.
                        TextStyle(
                            color = AppColors.color71,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium
                        )
                    } else {
                        TextStyle(
                            color = AppColors.color36,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    Text(text = item.label, style = labelStyle)
                },
            )
        }
    }
}
