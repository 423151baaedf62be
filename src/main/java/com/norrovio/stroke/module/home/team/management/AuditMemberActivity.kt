/*
 * Shows a screen for reviewing doctors' requests to join a team and sends each decision to
 * TeamViewModel. onCreate reads hospitalId from the launching intent, builds the Compose tree and
 * starts getTeamDetails for that hospital. TeamDetailsInfo then filters viewModel.doctorTeams down
 * to entries whose approveStatus is 0 and lays them out under a banner and a count header.
 * TeamMemberData draws one applicant row. Its two buttons call auditTeamDoctor, with approveStatus
 * 2 after a confirmation dialog or with approveStatus 1 at once, and both pass the activity's
 * hospitalId.
 */
package com.norrovio.stroke.module.home.team.management

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.DoctorTeamEntity
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.showConfirmCheckDialogNew
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.home.team.TeamViewModel
import com.zettayotta.doctorcamp.R
import app.theme.AppThemeState
import app.theme.AppColors.color01
import app.theme.AppColors.color02
import app.theme.AppColors.color36
import app.theme.AppColors.color47
import app.theme.AppColors.color48
import app.theme.AppColors.color71

/**
 * Registered under this router path, so other screens can open it by path instead of by class
 * reference; they are expected to put a hospitalId string extra on the intent.
 */
@Route(path = "/home/AuditMemberActivity")
class AuditMemberActivity : AppCompatActivity() {
    /**
     * Filled once in onCreate before any composition runs, then read by the detail load and by
     * every audit call, so all decisions on this screen go out under the same hospital.
     */
    var hospitalId: String = ""

    /**
     * Builds the whole scrolling body from the view model's current team data; the pending list is
     * rebuilt from scratch each time this function composes.
     */
    @Composable
    fun TeamDetailsInfo(viewModel: TeamViewModel) {
        val list = ArrayList<DoctorTeamEntity>()
        for (i in 0 until viewModel.doctorTeams.size) {
            // Keeps only entries whose approveStatus is exactly 0, and a null status is dropped.
            // For example, statuses [0, 1, null, 0] give a list of two, and the header then
            // reports 2.
            if (viewModel.doctorTeams[i].approveStatus != null && viewModel.doctorTeams[i].approveStatus == 0) list.add(
                viewModel.doctorTeams[i]
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color47),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A one-column grid works as a plain vertical list, so the banner, the count header
            // and the applicant rows all scroll together as one lazy list.
            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
            ) {
                item {
                    // Box stacks its children in order, so the mask image is drawn first and the
                    // text column lies on top of it.
                    Box(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .fillMaxWidth(), contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_mask),
                            contentDescription = "选择团队的图片蒙层"
                        )
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A null doctor or a null teamName shows an empty line rather than
                            // failing, and the same holds for hospitalName below.
                            Text(
                                text = viewModel.doctor?.teamName ?: "", modifier = Modifier
                                    .padding(top = 24.dp),
                                style = TextStyle(
                                    color = color01,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            Text(
                                text = viewModel.doctor?.hospitalName ?: "", modifier = Modifier
                                    .padding(top = 5.dp, bottom = 24.dp),
                                style = TextStyle(
                                    color = color01, fontSize = 14.sp
                                )
                            )
                        }
                    }
                }
                item {
                    Column(
                        modifier = Modifier
                            .padding(top = 30.dp, bottom = 14.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The count comes from the filtered list, not from doctorTeams, so already
                        // decided entries are not counted.
                        Text(
                            text = "共有 ${list.size} 位医生申请加入团队",
                            style = TextStyle(
                                color = color02,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
                // With no pending entries a single shared empty-state item stands in for the rows;
                // otherwise there is one TeamMemberData row per filtered entry.
                if (list.size == 0) {
                    item(content = ComposableSingletonsAuditMemberActivityKt.emptyApplyContent)
                } else {
                    // Each row receives its position in the filtered list, the entry itself and
                    // the shared view model.
                    itemsIndexed(list) { index, item ->
                        TeamMemberData(index, item, viewModel)
                    }
                }
            }
        }
    }

    /**
     * Draws one applicant card: avatar, shortened name and title on the left, with the two
     * decision buttons pushed to the right edge.
     */
    @Composable
    fun TeamMemberData(index: Int, item: DoctorTeamEntity, viewModel: TeamViewModel) {
        Column(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color01)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A null avatar is passed as an empty model. The default avatar drawable appears
                // while the image loads and again if loading fails, and the picture is cropped
                // into a 40dp circle.
                AsyncImage(
                    model = item.avatar ?: "",
                    contentDescription = "团队成员图片",
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .padding(vertical = 14.dp)
                        .size(40.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.ic_avatar_default),
                    error = painterResource(id = R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop
                )
                val doctorName = item.doctorName
                // Names longer than four characters are cut to their first four plus an ellipsis.
                // "ABCDEF" becomes "ABCD…", a four-character name stays whole, and null becomes an
                // empty string.
                val showDoctorName =
                    if (doctorName != null && doctorName.length > 4) doctorName.substring(
                        0,
                        4
                    ) + "…" else doctorName ?: ""
                Text(
                    text = showDoctorName,
                    modifier = Modifier.padding(start = 16.dp),
                    style = TextStyle(
                        color = color36,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = item.title ?: "", modifier = Modifier.padding(start = 10.dp),
                    style = TextStyle(
                        color = color48, fontSize = 14.sp
                    )
                )
                // The weighted spacer takes up all the free width, which keeps the buttons flush
                // right however long the name and title are.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.padding(horizontal = 18.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The outlined button sends nothing by itself. It only opens a confirmation
                    // dialog, and auditTeamDoctor with approveStatus 2 runs only from the dialog's
                    // confirm listener, so cancelling leaves the application untouched.
                    Button(
                        onClick = {
                            //点击事件
                            showConfirmCheckDialogNew(
                                context = this@AuditMemberActivity,
                                title = "拒绝申请",
                                content = "确定拒绝当前医生申请？",
                                confirmText = "确认",
                                confirmColor = R.color.color_6F56D6,
                                cancelLabel = "取消",
                                confirmListener = { _ ->
                                    viewModel.auditTeamDoctor(
                                        id = item.id ?: 0L,
                                        approveStatus = 2,
                                        hospitalId = hospitalId
                                    )
                                }
                            )
                        },
                        modifier = Modifier
                            .defaultMinSize(minWidth = 48.dp, minHeight = 30.dp)
                            .padding(end = 10.dp),
                        shape = RoundedCornerShape(size = 4.dp),
                        border = BorderStroke(0.5.dp, color = color71),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.5.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color01,
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        content = {
                            Text(
                                text = "拒绝申请", style = TextStyle(
                                    color = color71,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    )

                    // The filled button calls auditTeamDoctor with approveStatus 1 directly on
                    // click, with no dialog in between.
                    Button(
                        onClick = {
                            //点击事件
                            viewModel.auditTeamDoctor(
                                id = item.id ?: 0L,
                                approveStatus = 1,
                                hospitalId = hospitalId
                            )
                        },
                        modifier = Modifier.defaultMinSize(minWidth = 48.dp, minHeight = 30.dp),
                        shape = RoundedCornerShape(size = 4.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color71,
                        ),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                        content = {
                            Text(
                                text = "同意申请", style = TextStyle(
                                    color = color01,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * The order matters here. hospitalId has to be read before setContent, because the composition
     * and its LaunchedEffect use it as soon as the first frame is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform action bar is hidden because TopBar inside the composition draws this
        // screen's title bar and back navigation.
        supportActionBar?.hide()
        // The viewModels delegate is lazy, so the view model is first created when the composition
        // touches it. It is scoped to this activity and kept across configuration changes.
        val viewModel: TeamViewModel by viewModels()
        hospitalId = intent.getStringExtra("hospitalId").toString()
        setContent {
            val systemUiController = rememberSystemUiController()
            // BaseView applies the project palette with dark system icons. The system bar colour
            // is set inside its content, so it is applied again on every recomposition of that
            // block.
            BaseView(
                appThemeState = AppThemeState(
                    darkIcons = true,
                    pallet = ColorPalette.PROJECT
                ), systemUiController = systemUiController
            ) {
                //设置系统栏颜色
                systemUiController.setSystemBarsColor(color47, true)
                // The page is wrapped in the view model's loading flag, so the loading indicator
                // follows whatever state getTeamDetails and auditTeamDoctor set.
                LoadingBox(loading = viewModel.loading) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(color47)
                    ) {
                        //标题栏
                        TopBar(
                            showNav = true,
                            title = "审核成员",
                            onNavClick = { finish() }
                        )
                        //组织成员
                        TeamDetailsInfo(viewModel = viewModel)
                    }
                }
            }
            // Keyed on hospitalId, this runs getTeamDetails once when the composition starts and
            // would run it again only if a later recomposition saw a different key.
            LaunchedEffect(hospitalId) {
                viewModel.getTeamDetails(hospitalId)
            }
        }
    }

}
