/*
 * Shows a scrollable, paged list of teams for the hospital name passed in the launching intent,
 * and opens a team's detail screen when a card is tapped. onCreate reads the "hospitalName" extra
 * and gets an activity-scoped TeamViewModel, then builds the themed screen whose body is TeamList.
 * TeamList collects the view model's paged team flow and renders each entry with TeamListItem.
 * Entry into and exit from this screen use route paths instead of explicit intents.
 */
package com.norrovio.stroke.module.home.team

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalbebex.comm.entity.TeamEntity
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.utils.itemsWithLoading
import com.zettayotta.doctorcamp.R
import systemui.StatusBarHelper
import app.theme.AppColors
import app.theme.AppThemeState
import router.RouteNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Registers this activity under the route path so it can be opened by path; callers should supply
 * the "hospitalName" extra, or the list is requested with an empty name.
 */
@Route(path = "/home/JoinTeamActivity")
class JoinTeamActivity : ComponentActivity() {

    @Composable
    private fun TeamList(viewModel: TeamViewModel, hospitalName: String) {
        // Turns the paged flow into LazyPagingItems, which loads further pages as the list scrolls
        // and exposes the load state that itemsWithLoading works from.
        val teamList = viewModel.getTeamList(hospitalName).collectAsLazyPagingItems()
        Column(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                // Rows are keyed by team id so they keep their identity when pages reload or
                // shift; ids must be unique, since LazyColumn rejects duplicate keys.
                itemsWithLoading(
                    teamList, key = { _, it -> it.id }) { _, item -> TeamListItem(item) }
            }
        }
    }

    @Composable
    fun TeamListItem(entity: TeamEntity?) {
        // Box stacks its children in order, so the mask image is drawn first and the two centred
        // text lines sit on top of it.
        Box(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clip(RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .clickWithNoIndicator {
                    // Sends the team's own id under the key "hospitalId"; a null entity sends a
                    // null value.
                    RouteNavigator.navigate(
                        "/home/TeamDetailsActivity",
                        mapOf("hospitalId" to entity?.id?.toString())
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(R.drawable.icon_mask),
                contentDescription = "选择团队的图片蒙层"
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null entity shows an empty line instead of failing.
                Text(
                    text = entity?.teamName ?: "",
                    modifier = Modifier.padding(top = 24.dp),
                    style = TextStyle(
                        color = AppColors.color01,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                Text(
                    text = entity?.hospitalName ?: "",
                    modifier = Modifier.padding(top = 5.dp, bottom = 24.dp),
                    style = TextStyle(
                        color = AppColors.color01,
                        fontSize = 14.sp
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lazy delegate: the view model is created on first access inside setContent and is kept
        // across configuration changes of this activity.
        val viewModel: TeamViewModel by viewModels()
        // A missing extra falls back to an empty name, which is still passed on to the team query.
        val hospitalName = intent.getStringExtra("hospitalName") ?: ""

        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                appThemeState = AppThemeState(
                    darkIcons = true,
                    pallet = ColorPalette.PROJECT // 使用项目配色
                ),
                systemUiController = systemUiController
            ) {
                // Runs as part of composition, so the status bar colour is set again on every
                // recomposition of this block; it uses the same colour as the column background
                // below.
                StatusBarHelper.setBarsColor(
                    systemUiController = systemUiController,
                    statusBarColor = AppColors.color47,
                    useDarkIcons = true  // true 为深色状态栏图标
                )

                Column(
                    Modifier
                        .fillMaxSize()
                        .background(AppColors.color47),
                ) {
                    // 使用通用方法设置 TopBar
                    TopBar(
                        showNav = true,
                        title = "选择团队",
                        onNavClick = { finish() }
                    )

                    TeamList(viewModel, hospitalName)
                }
            }

            LaunchedEffect(hospitalName) {
                viewModel.getTeamList(hospitalName)
            }
        }
    }
}
