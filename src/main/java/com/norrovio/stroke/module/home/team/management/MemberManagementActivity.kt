/*
 * Shows a Compose screen of a hospital team's members and loads them through TeamViewModel, using
 * the hospital id from the launching intent. The first load runs when the content enters
 * composition, and another runs on each restart. MemberManagementInfo splits the view model's
 * doctorTeams by approveStatus and passes both lists to a one-column grid that sits above a fixed
 * bottom button. TeamMemberData draws one member card and uses its index and the list size to pick
 * corner rounding and padding. hospitalId is shared state: onCreate sets it before setContent, so
 * the load effect and AuditMemberNavigation both read the intent's value.
 */
package com.norrovio.stroke.module.home.team.management

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.norrovio.stroke.module.home.team.TeamViewModel
import app.theme.AppThemeState
import app.theme.AppColors.inputBorder as colorBorder
import app.theme.AppColors.pageBackground as colorPageBackground
import app.theme.AppColors.primary as colorPrimary
import app.theme.AppColors.surfaceColor as colorSurface

@Route(path = "/home/MemberManagementActivity")
class MemberManagementActivity : AppCompatActivity() {

    /**
     * This is public and mutable because AuditMemberNavigation reads it through the activity
     * reference; it stays empty until onCreate assigns it.
     */
    var hospitalId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // viewModels() scopes the view model to this activity, so this delegate and the one in
        // onRestart resolve to the same instance.
        val viewModel: TeamViewModel by viewModels()
        // A missing extra yields null, which falls back to an empty string. That value is then
        // passed to every load and to the audit page.
        hospitalId = intent.getStringExtra("hospitalId") ?: ""
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(true, ColorPalette.PROJECT), systemUiController) {
                // The view model is wrapped in lazy, so it is resolved only when first read.
                MemberManagementOnCreateContent(systemUiController, lazy { viewModel }, this@MemberManagementActivity)()
            }

            // The effect is keyed on hospitalId, so the load runs once on entering composition.
            // hospitalId is a plain var, not Compose state, so assigning it later would not by
            // itself restart the effect.
            LaunchedEffect(hospitalId) {
                viewModel.getTeamDetails(hospitalId)
            }
        }
    }

    @Composable
    internal fun MemberManagementInfo(viewModel: TeamViewModel) {
        // Statuses other than 0 and 1 land in neither list, and both lists are rebuilt on every
        // recomposition; for example, statuses [0, 1, 2] give one pending member, one approved
        // member and one dropped.
        val pendingMembers = viewModel.doctorTeams.filterTo(ArrayList()) { it.approveStatus == 0 }
        val approvedMembers = viewModel.doctorTeams.filterTo(ArrayList()) { it.approveStatus == 1 }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorPageBackground),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Fixed(1) gives a single column, and weight(1f) lets the grid take the leftover
            // height, which keeps the button column pinned at the bottom.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .fillMaxWidth(),
                content = MemberManagementInfoGrid(approvedMembers, this@MemberManagementActivity, pendingMembers, viewModel)
            )
            Column(modifier = Modifier.background(colorSurface)) {
                Button(
                    onClick = MemberManagementInfoInvite(viewModel),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 16.dp, bottom = 46.dp)
                        .fillMaxWidth()
                        .height(46.dp),
                    elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary)
                ) {
                    Text(text = "添加成员", color = Color.White)
                }
            }
        }
    }

    /**
     * index must be the position within memberList for the first and last checks to hold. For
     * three members, index 0 gets 19dp top and 12dp bottom padding, index 1 gets 0 and 12, and
     * index 2 gets 0 and 16 with rounded bottom corners. A single member gets 19 top, 16 bottom
     * and rounded corners.
     */
    @Composable
    internal fun TeamMemberData(
        index: Int,
        item: DoctorTeamEntity,
        viewModel: TeamViewModel,
        memberList: ArrayList<DoctorTeamEntity>
    ) {
        // Only the last row gets rounded bottom corners
        val shape = if (index == memberList.size - 1) {
            RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
        } else {
            // Square corners on the other rows let consecutive rows join into one continuous
            // block.
            RoundedCornerShape(0.dp)
        }
        Column(
            modifier = Modifier
                .clip(shape)
                .background(colorSurface)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
            Card(
                modifier = Modifier
                    .padding(
                        top = (if (index == 0) 19 else 0).dp,
                        bottom = (if (index == memberList.size - 1) 16 else 12).dp
                    )
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = colorSurface,
                border = BorderStroke(0.5.dp, colorBorder),
                elevation = 0.5.dp
            ) {
                TeamMemberItemContent(item, this@MemberManagementActivity, viewModel)()
            }
        }
    }

    /**
     * onRestart is not called on first launch, so the initial load comes from the LaunchedEffect.
     * This call reloads team details each time the activity returns after being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        val viewModel: TeamViewModel by viewModels()
        viewModel.getTeamDetails(hospitalId)
    }
}
