/*
 * Shows a hospital's doctor team and lets the current doctor ask to join it. onCreate reads
 * isAlreadyIn and hospitalId from the launching intent, then builds the Compose UI. The UI loads
 * team details through TeamViewModel on first composition and loads them again on every restart.
 * Only team entries with approveStatus 0 appear, in a single-column grid of cards. A bottom button
 * appears unless the doctor is already in the team with doctorRole 2. observeJoinTeam starts the
 * join request and routes its result through handleJoinTeamState, which either navigates to a
 * success screen or shows a toast.
 */
package com.norrovio.stroke.module.home.team.details

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.theme.BaseView
import com.norrovio.stroke.module.home.team.TeamViewModel
import app.theme.AppColors
import app.theme.AppThemeState
import ui.common.ToastUtils2
import router.RouteNavigator

@Route(path = "/home/TeamDetailsActivity")
class TeamDetailsActivity : ComponentActivity() {

    /**
     * Set once in onCreate and kept as a field so that both the first-composition load and
     * onRestart request the same hospital.
     */
    var hospitalId: String="";

    @Composable
    fun TeamDetailsInfo(viewModel: TeamViewModel, isAlreadyIn: Boolean) {

        // Rebuilt from viewModel.doctorTeams on every recomposition, keeping only entries whose
        // approveStatus is 0. For example, statuses [0, 1, 0] give two rows.
        val doctorTeams = arrayListOf<DoctorTeamEntity>()
        viewModel.doctorTeams.forEach {
            if (it.approveStatus == 0) {
                doctorTeams.add(it)
            }
        }
        Column(
            modifier = Modifier.fillMaxSize().background(color = AppColors.color47),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier.padding(horizontal = 16.dp).weight(1f).fillMaxWidth(),
                content = TeamDetailsInfoGridContent(doctorTeams, viewModel, this@TeamDetailsActivity)
            )
            // The button is hidden only when isAlreadyIn is true and doctorRole is exactly 2. A
            // null doctor makes the comparison null != 2, which is true, so the button still
            // shows.
            if (!isAlreadyIn || viewModel.doctor?.doctorRole != 2) {
                Column(
                    modifier = Modifier
                        .background(color = AppColors.color01),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The click action and the label both come from helpers that receive the view
                    // model, so their behaviour follows its state.
                    Button(
                        onClick = TeamDetailsInfoInviteAction(viewModel, this@TeamDetailsActivity),
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 16.dp, bottom = 46.dp)
                            .fillMaxWidth()
                            .height(46.dp),
                        shape = RoundedCornerShape(8.dp),
                        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.color71,
                        )
                    ) {
                        TeamDetailsButtonText(viewModel)
                    }
                }

            }
        }

    }


    @Composable
    fun TeamMemberData(index: Int, item: DoctorTeamEntity, viewModel: TeamViewModel, list:ArrayList<DoctorTeamEntity>) {

        // Only the last row's background gets rounded bottom corners, so the stacked rows read as
        // one block with a rounded end. A single-entry list is both first and last (index 0 ==
        // size - 1).
        val shape = if (index==list.size-1) RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 8.dp, bottomEnd = 8.dp) else RoundedCornerShape(topStart = 0.dp, topEnd =0.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
        Column(
            modifier = Modifier
                .clip(shape)
                .background(
                    color = AppColors.color01
                ).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The first card gets 19dp above it and the last card 16dp below it, while the others
            // are spaced 12dp apart. In a one-item list the card gets both the 19dp and the 16dp.
            Card(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = if (index == 0) 19.dp else 0.dp,
                        end = 0.dp,
                        bottom = if (index == list.size - 1) 16.dp else 12.dp
                    )
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = AppColors.color01,
                border = BorderStroke(0.5.dp, AppColors.color43),
                elevation = 0.5.dp,
            ) {
                TeamMemberRow(item)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels() delegate is scoped to this activity, so onRestart obtains this same
        // instance and its loaded data.
        val viewModel: TeamViewModel by viewModels()
        val isAlreadyIn=intent.getBooleanExtra("isAlreadyIn",false)
        // A missing extra falls back to "0", so the loads below never receive null.
        hospitalId=intent.getStringExtra("hospitalId")?:"0"

        setContent {
            val systemUiController = rememberSystemUiController()

            BaseView(
                AppThemeState(
                    true,
                    ColorPalette.PROJECT
                ), systemUiController
            ) {
                TeamDetailsOnCreateContent(systemUiController, lazy { viewModel }, this@TeamDetailsActivity, isAlreadyIn)
            }
            // Keyed on hospitalId, but that field is a plain property rather than Compose state.
            // Changing it later does not relaunch this effect; reloads after the first one come
            // from onRestart.
            LaunchedEffect(hospitalId){
                viewModel.getTeamDetails(hospitalId)
            }
        }


    }

    /**
     * Runs when the activity returns to the foreground after being stopped, for example after the
     * success screen, so the member list is fetched again.
     */
    override fun onRestart() {
        super.onRestart()
        val viewModel: TeamViewModel by viewModels()
        viewModel.getTeamDetails(hospitalId)
    }

    /**
     * joinTeam is called on every invocation. Its result is observed only when it has no active
     * observers yet, which keeps repeated taps from stacking observers that would each navigate or
     * toast. A null doctor produces the id string "null".
     */
    internal fun observeJoinTeam(model: TeamViewModel) {
        model.joinTeam(model.doctor?.id.toString())
            .run { if (hasActiveObservers()) null else this }
            ?.observe(this) {
                handleJoinTeamState(it)
            }
    }

    /**
     * States other than these three are ignored. On error, the message of the exception carried in
     * data is shown as a toast, and a null message appears as the text "null".
     */
    private fun handleJoinTeamState(it: AsyncData) {
        when (it.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.加入团队=========")
            }

            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------STATE_RESPONSE.加入团队成功=========")
                RouteNavigator.navigateTo("/account/TeamSubmitSuccessActivity")
            }

            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.加入团队.出错=== " + it.data.toString())
                ToastUtils2.show((it.data as Exception?)?.message.toString())
            }
        }
    }


}
