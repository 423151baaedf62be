/*
 * Builds the patient list screen used by four modes, chosen by the isPatientPage, isScreening,
 * isFollowUpVisit and isRiskFactorManagement flags. The screen has a search bar with a filter
 * trigger, a paged list of patient cards, an optional one-tap reminder button and a bottom-sheet
 * filter dialog. All of it shares one MutableState<StrokeFilterState>: the search field, the
 * filter dialog and validateAndApply write its fields, and the loaders read them as query
 * parameters. Each reload point (first launch, search, clear, retry, swipe, return from a detail
 * screen, confirm) maps the mode flags and type onto one of four loaders. These are
 * loadPatientsByTeam, saveFormPatientStatus, savePatientStatus and submitTeamPatientStatus, and
 * each passes the filter fields to PatientViewModel. Setting loading to true opens the filter
 * dialog, and validateAndApply sets it back to false once the dates and ages pass its checks.
 */
package com.norrovio.stroke.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalbebex.comm.weiget.DefaultStateLayout
import com.norrovio.stroke.module.patient.PatientViewModel
import app.theme.AppColors
import stroke.state.StrokeFilterState
import com.zettayotta.doctorcamp.R
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import kotlin.text.Regex
import androidx.compose.foundation.layout.wrapContentHeight
import com.dalbebex.comm.exts.clickWithNoIndicator
import com.norrovio.stroke.entity.DiseaseEntity
import androidx.compose.foundation.lazy.grid.itemsIndexed
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.norrovio.stroke.entity.GenderEntity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import com.dalbebex.comm.utils.CommonUtils
import config.UrlConfig
import com.norrovio.stroke.entity.PatientEntity
import com.norrovio.stroke.module.patient.healthfile.HealthFileActivity
import com.norrovio.stroke.module.webview.MedWebViewActivity
import router.RouteNavigator
import view.findActivity
import androidx.compose.foundation.layout.RowScope
import com.dalbebex.comm.utils.DateUtils
import com.norrovio.stroke.entity.RiskFactorsEntity
import ui.common.ToastUtils2
import app.theme.AppColors.color29
import app.theme.AppColors.color30
import app.theme.AppColors.color31
import app.theme.AppColors.color35
import app.theme.AppColors.color36
import androidx.compose.foundation.BorderStroke

/**
 * Hosts the search bar, the list and the reminder button in one Column, followed by
 * ScreeningPanel, which draws only while patientStatusEntity.value.loading is true. The code does
 * not make the mode flags exclusive, so when more than one is true every matching loader runs at
 * each reload point. Each loader reads type in its own way: loadPatientsByTeam splits on 0 versus
 * non-zero, submitTeamPatientStatus on 1 versus any other value, and savePatientStatus uses it
 * only to decide whether to reset pageNo. formId and teamId default to empty strings and are
 * passed on unchanged; the patient page uses viewModel.keyword as its team id instead.
 */
@Composable
fun PatientPageLayout(
    modifier: Modifier,
    patientStatusEntity: MutableState<StrokeFilterState>,
    activity: AppCompatActivity,
    id: Long,
    type: Int,
    viewModel: PatientViewModel,
    isPatientPage: Boolean = false,
    isPersonal: Boolean = false,
    isReminded: Boolean = false,
    isScreening: Boolean = false,
    isFollowUpVisit: Boolean = false,
    isRiskFactorManagement: Boolean = false,
    formId: String = "",
    teamId: String = ""
) {

    // Keyed on Unit, so this first-page load runs once when the layout enters composition. It does
    // not run again on recomposition or when parameters such as type or teamId change, so later
    // reloads come only from the user actions below. isLoad, isSave and isSubmit are all true
    // here, which the loaders treat as a first-page refresh. saveFormPatientStatus, and
    // savePatientStatus for type 0, also reset viewModel.pageNo to 0.
    LaunchedEffect(key1 = Unit) {
        if (isPatientPage) {
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity = patientStatusEntity,
                isLoad = true,
                id = id,
                type = type,
                teamId = viewModel.keyword
            )
            // Team observation starts only on the patient page. When the team list response
            // arrives, handleDoctorTeamState checks viewModel.keyword against the teams and
            // reloads the first page again. The list is therefore requested twice on launch: once
            // just above with the current keyword, and once after the team check.
            observeDoctorTeam(
                viewModel,
                patientStatusEntity = patientStatusEntity,
                id = id,
                type = type,
                activity = activity,
            )
        }

        // Screening mode loads through saveFormPatientStatus. Its first argument becomes "2" only
        // when isScreening is true and isReminded is false; with isReminded also true, the same
        // screen asks for "1".
        if (isScreening) {
            saveFormPatientStatus(
                viewModel,
                patientStatusEntity = patientStatusEntity,
                isSave = true,
                isPersonal = isPersonal,
                formId = formId,
                teamId = teamId,
                isReminded = isReminded,
                isScreening = isScreening,
            )
        }

        if (isFollowUpVisit) {
            savePatientStatus(
                type,
                viewModel,
                patientStatusEntity = patientStatusEntity,
                isSave = true,
                formId = formId,
                teamId = teamId,
                isPersonal = isPersonal
            )
        }

        // Risk factor mode splits on type. Type 0 goes to the same form-based loader as screening.
        // Any other value goes to submitTeamPatientStatus, which maps type 1 to 0 and every other
        // non-zero type to 1 for the monthly report query.
        if (isRiskFactorManagement) {
            if (type == 0) {
                saveFormPatientStatus(
                    viewModel,
                    patientStatusEntity = patientStatusEntity,
                    isSave = true,
                    isPersonal = isPersonal,
                    formId = formId,
                    teamId = teamId,
                    isReminded = isReminded,
                    isScreening = isScreening,
                )
            } else {
                submitTeamPatientStatus(
                    type,
                    viewModel = viewModel,
                    patientStatusEntity = patientStatusEntity,
                    isSubmit = true,
                    isPersonal = isPersonal,
                    teamId = teamId
                )
            }
        }
    }

    // SpaceBetween keeps the reminder button, when shown, at the bottom of the Column, below the
    // list box that takes the remaining height through the weight in its DefaultStateLayout
    // modifier.
    Column(
        modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // RoundedCornerShape(8.dp, 8.dp) rounds only the top start and top end corners and leaves
        // the bottom square, so the search bar joins the first card of a non-empty list; the last
        // card rounds its bottom corners in patientListItem. With no patients, the bar is rounded
        // on all four corners.
        Row(
            Modifier
                .clip(if (patientStatusEntity.value.patients.isNotEmpty()) RoundedCornerShape(8.dp, 8.dp) else RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(
                    color = AppColors.color01,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field shows searchText from the state value on each recomposition. Edits write
            // straight into that value, and the loaders presumably read it from there as the
            // query.
            val searchText = patientStatusEntity.value.searchText
            // Typing only stores the text, and no request is made for non-blank text until the
            // Search key is pressed. As soon as the trimmed text is empty, for example after
            // deleting the last letter or leaving only spaces, the first page reloads at once with
            // that blank query. On the patient page this path reloads without restarting team
            // observation.
            BasicTextField(
                value = searchText,
                onValueChange = { searchText ->
                    patientStatusEntity.value.searchText = searchText

                    if (patientStatusEntity.value.searchText.trim().isEmpty()) {
                        if (isPatientPage) {
                            loadPatientsByTeam(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isLoad = true,
                                id = id,
                                type = type,
                                teamId = viewModel.keyword
                            )
                        }

                        if (isScreening) {
                            saveFormPatientStatus(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = true,
                                isPersonal = isPersonal,
                                formId = formId,
                                teamId = teamId,
                                isReminded = isReminded,
                                isScreening = isScreening,
                            )
                        }

                        if (isFollowUpVisit) {
                            savePatientStatus(
                                type,
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = true,
                                formId = formId,
                                teamId = teamId,
                                isPersonal = isPersonal
                            )
                        }

                        if (isRiskFactorManagement) {
                            if (type == 0) {
                                saveFormPatientStatus(
                                    viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSave = true,
                                    isPersonal = isPersonal,
                                    formId = formId,
                                    teamId = teamId,
                                    isReminded = isReminded,
                                    isScreening = isScreening,
                                )
                            } else {
                                submitTeamPatientStatus(
                                    type,
                                    viewModel = viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSubmit = true,
                                    isPersonal = isPersonal,
                                    teamId = teamId
                                )
                            }
                        }
                    }
                },
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .weight(1f, false)
                    .background(
                        color = AppColors.color14,
                    )
                    .fillMaxWidth()
                ,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        if (isPatientPage) {
                            // The Search key runs the same first-page loaders as the initial
                            // launch, now filtered by the current searchText. It does not restart team
                            // observation.
                            loadPatientsByTeam(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isLoad = true,
                                id = id,
                                type = type,
                                teamId = viewModel.keyword
                            )
                        }

                        if (isScreening) {
                            saveFormPatientStatus(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = true,
                                isPersonal = isPersonal,
                                formId = formId,
                                teamId = teamId,
                                isReminded = isReminded,
                                isScreening = isScreening,
                            )
                        }

                        if (isFollowUpVisit) {
                            savePatientStatus(
                                type,
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = true,
                                formId = formId,
                                teamId = teamId,
                                isPersonal = isPersonal
                            )
                        }

                        if (isRiskFactorManagement) {
                            if (type == 0) {
                                saveFormPatientStatus(
                                    viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSave = true,
                                    isPersonal = isPersonal,
                                    formId = formId,
                                    teamId = teamId,
                                    isReminded = isReminded,
                                    isScreening = isScreening,
                                )
                            } else {
                                submitTeamPatientStatus(
                                    type,
                                    viewModel = viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSubmit = true,
                                    isPersonal = isPersonal,
                                    teamId = teamId
                                )
                            }
                        }

                    }
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->

                    Row(
                        Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 搜索图标

                        Image(
                            painter = painterResource(id = R.drawable.ic_search),
                            contentDescription = "输入框前的搜索框", // 确保为无障碍访问提供描述,
                            modifier = Modifier
                                .padding(vertical = 12.dp)
                                .padding(start = 7.dp)
                                .size(16.dp)
                        )

                        // 输入框

                        // 使用Box允许在EditText的上方放置一个文本提示

                        Box(
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .weight(1f, false),
                            contentAlignment = Alignment.TopStart,

                            ) {
                            // The hint is shown only while searchText is exactly empty, so a query made
                            // only of spaces hides the hint even though it reloads as blank.
                            if (patientStatusEntity.value.searchText.isEmpty())
                                Text(
                                    text = "请输入患者姓名，疾病",
                                    modifier = Modifier.padding(vertical = 0.dp),
                                    style = TextStyle(
                                        color = AppColors.color09,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start,
                                    ),
                                )

                            innerTextField()
                        }
                        // 显示关闭的图标,当且仅输入框有数据时
                        if (patientStatusEntity.value.searchText.isNotEmpty()) {

                            // The clear icon exists only while searchText has text. Tapping it empties
                            // searchText first, then reloads the first page, so the loaders see the
                            // empty query.
                            Image(
                                painter = painterResource(id = R.drawable.ic_search_delete),
                                contentDescription = "输入框后边关闭",
                                modifier = Modifier
                                    .padding(end = 7.dp)
                                    .clickable(
                                        onClick = {
                                            patientStatusEntity.value.searchText = ""

                                            if (isPatientPage) {
                                                loadPatientsByTeam(
                                                    viewModel,
                                                    patientStatusEntity = patientStatusEntity,
                                                    isLoad = true,
                                                    id = id,
                                                    type = type,
                                                    teamId = viewModel.keyword
                                                )
                                            }

                                            if (isScreening) {
                                                saveFormPatientStatus(
                                                    viewModel,
                                                    patientStatusEntity = patientStatusEntity,
                                                    isSave = true,
                                                    isPersonal = isPersonal,
                                                    formId = formId,
                                                    teamId = teamId,
                                                    isReminded = isReminded,
                                                    isScreening = isScreening,
                                                )
                                            }

                                            if (isFollowUpVisit) {
                                                savePatientStatus(
                                                    type,
                                                    viewModel,
                                                    patientStatusEntity = patientStatusEntity,
                                                    isSave = true,
                                                    formId = formId,
                                                    teamId = teamId,
                                                    isPersonal = isPersonal
                                                )
                                            }

                                            if (isRiskFactorManagement) {
                                                if (type == 0) {
                                                    saveFormPatientStatus(
                                                        viewModel,
                                                        patientStatusEntity = patientStatusEntity,
                                                        isSave = true,
                                                        isPersonal = isPersonal,
                                                        formId = formId,
                                                        teamId = teamId,
                                                        isReminded = isReminded,
                                                        isScreening = isScreening,
                                                    )
                                                } else {
                                                    submitTeamPatientStatus(
                                                        type,
                                                        viewModel = viewModel,
                                                        patientStatusEntity = patientStatusEntity,
                                                        isSubmit = true,
                                                        isPersonal = isPersonal,
                                                        teamId = teamId
                                                    )
                                                }
                                            }
                                        }
                                    )
                            )
                        }
                    }
                }
            )

            // Both this label and the arrow next to it open the filter dialog by setting loading
            // to true, and ScreeningPanel shows the dialog while that flag holds. The label colour
            // follows themeColor. validateAndApply sets it to color37 for any applied filter other
            // than its one special combination, and resetStatusEntity sets it back to color36.
            Text(
                text = "筛选",
                style = TextStyle(
                    color = patientStatusEntity.value.themeColor,
                    fontSize = 14.sp,
                ),

                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp)
                    .clickable(
                        onClick = {
                            patientStatusEntity.value.loading = true
                        },
                    ),
            )

            // The arrow carries its own clickable with the same action, so a tap on either the
            // label or the arrow opens the dialog. The arrow's touch area is only its 11 by 5 dp
            // drawn size.
            Image(
                painter = painterResource(id = R.drawable.icon_nabla),
                contentDescription = "筛选下箭头", // 确保为无障碍访问提供描述,
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(width = 11.dp, height = 5.dp)
                    .clickable(
                        onClick = {
                            patientStatusEntity.value.loading = true
                        },
                    )
            )
        }
        // The list height depends on the mode. With both isScreening and isReminded true, the box
        // gets a fixed 500 dp. Otherwise weight(1f, false) lets it grow into the space left by the
        // search bar and the optional reminder button without forcing it to fill that space. Only
        // the bottom corners are rounded, matching the search bar above.
        DefaultStateLayout(
            if (isScreening && isReminded) {
                Modifier
                    .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                    .height(500.dp)
            } else {
                Modifier
                    .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                    .weight(1f, false)
            },
            patientStatusEntity.value.layoutState,
            onRetry = {
                viewModel.loading = true
                patientStatusEntity.value.statistics.startLoading()
                if (isPatientPage) {
                    // Before reaching here, retry sets viewModel.loading and starts the statistics
                    // loading state; it then repeats the launch sequence, including
                    // observeDoctorTeam on the patient page. That call adds no second observer,
                    // because observeDoctorTeam returns early while the team LiveData already has
                    // an active one.
                    loadPatientsByTeam(
                        viewModel,
                        patientStatusEntity = patientStatusEntity,
                        isLoad = true,
                        id = id,
                        type = type,
                        teamId = viewModel.keyword
                    )
                    observeDoctorTeam(
                        viewModel,
                        patientStatusEntity = patientStatusEntity,
                        id = id,
                        type = type,
                        activity = activity,
                    )
                }

                if (isScreening) {
                    saveFormPatientStatus(
                        viewModel,
                        patientStatusEntity = patientStatusEntity,
                        isSave = true,
                        isPersonal = isPersonal,
                        formId = formId,
                        teamId = teamId,
                        isReminded = isReminded,
                        isScreening = isScreening,
                    )
                }

                if (isFollowUpVisit) {
                    savePatientStatus(
                        type,
                        viewModel,
                        patientStatusEntity = patientStatusEntity,
                        isSave = true,
                        formId = formId,
                        teamId = teamId,
                        isPersonal = isPersonal
                    )
                }

                if (isRiskFactorManagement) {
                    if (type == 0) {
                        saveFormPatientStatus(
                            viewModel,
                            patientStatusEntity = patientStatusEntity,
                            isSave = true,
                            isPersonal = isPersonal,
                            formId = formId,
                            teamId = teamId,
                            isReminded = isReminded,
                            isScreening = isScreening,
                        )
                    } else {

                        submitTeamPatientStatus(
                            type,
                            viewModel = viewModel,
                            patientStatusEntity = patientStatusEntity,
                            isSubmit = true,
                            isPersonal = isPersonal,
                            teamId = teamId
                        )
                    }
                }

            },
            content = {
                SwipeLazyColumn(
                    Modifier.fillMaxSize(),
                    patientStatusEntity.value.statistics,
                    content = PatientListLazyScopeAction(
                        patientStatusEntity, viewModel, id, type, teamId, isPatientPage, isScreening,
                        isFollowUpVisit, isRiskFactorManagement, isReminded, isPersonal
                    ),
                    // reloads the list from the first page
                    swipeLeftAction = {
                        if (isPatientPage) {
                            loadPatientsByTeam(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isLoad = true,
                                id = id,
                                type = type,
                                teamId = viewModel.keyword
                            )
                            // Each pull to refresh calls viewModel.loadDoctorTeamList again,
                            // because the check for an existing observer comes after that call. A
                            // new observer is attached only when none is active, so the handler
                            // attached at launch performs the later first-page reload.
                            observeDoctorTeam(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                id = id,
                                type = type,
                                activity = activity,
                            )
                        }

                        if (isScreening) {
                            saveFormPatientStatus(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = true,
                                isPersonal = isPersonal,
                                formId = formId,
                                teamId = teamId,
                                isReminded = isReminded,
                                isScreening = isScreening,
                            )
                        }

                        if (isFollowUpVisit) {
                            savePatientStatus(
                                type,
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = true,
                                formId = formId,
                                teamId = teamId,
                                isPersonal = isPersonal
                            )
                        }

                        if (isRiskFactorManagement) {
                            if (type == 0) {
                                saveFormPatientStatus(
                                    viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSave = true,
                                    isPersonal = isPersonal,
                                    formId = formId,
                                    teamId = teamId,
                                    isReminded = isReminded,
                                    isScreening = isScreening,
                                )
                            } else {
                                submitTeamPatientStatus(
                                    type,
                                    viewModel = viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSubmit = true,
                                    isPersonal = isPersonal,
                                    teamId = teamId
                                )
                            }
                        }
                    },
                    // loads the next page
                    swipeRightAction = {
                        if (isPatientPage) {
                            // Next-page load: every loader gets false for isLoad, isSave or
                            // isSubmit. None of them resets viewModel.pageNo in that case, so the
                            // count shown on the reminder button is kept while paging.
                            loadPatientsByTeam(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isLoad = false,
                                id = id,
                                type = type,
                                teamId = viewModel.keyword
                            )
                        }

                        if (isScreening) {
                            saveFormPatientStatus(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = false,
                                isPersonal = isPersonal,
                                formId = formId,
                                teamId = teamId,
                                isReminded = isReminded,
                                isScreening = isScreening,
                            )
                        }

                        if (isFollowUpVisit) {
                            savePatientStatus(
                                type,
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSave = false,
                                formId = formId,
                                teamId = teamId,
                                isPersonal = isPersonal
                            )
                        }

                        if (isRiskFactorManagement) {
                            if (type == 0) {
                                saveFormPatientStatus(
                                    viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSave = false,
                                    isPersonal = isPersonal,
                                    formId = formId,
                                    teamId = teamId,
                                    isReminded = isReminded,
                                    isScreening = isScreening,
                                )
                            } else {
                                submitTeamPatientStatus(
                                    type,
                                    viewModel = viewModel,
                                    patientStatusEntity = patientStatusEntity,
                                    isSubmit = false,
                                    isPersonal = isPersonal,
                                    teamId = teamId
                                )
                            }
                        }
                    },
                    swipeMoreAction = {
                        if (isPatientPage) {
                            // swipeMoreAction covers only the patient page and risk factor mode
                            // with a non-zero type, both as next-page loads. Screening, follow-up
                            // and risk factor type 0 do nothing here and rely on swipeRightAction
                            // for further pages.
                            loadPatientsByTeam(
                                viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isLoad = false,
                                id = id,
                                type = type,
                                teamId = viewModel.keyword
                            )
                        }

                        if (isRiskFactorManagement && type != 0) {
                            submitTeamPatientStatus(
                                type,
                                viewModel = viewModel,
                                patientStatusEntity = patientStatusEntity,
                                isSubmit = false,
                                isPersonal = isPersonal,
                                teamId = teamId
                            )
                        }
                    },
                )
            }
        )

        // 一键提醒
        if (!isPatientPage) {
            // The reminder button appears only outside the patient page, only when isReminded is
            // true, and only once the state list holds at least one patient. An empty result hides
            // the button entirely rather than disabling it.
            if (isReminded && patientStatusEntity.value.patients.isNotEmpty()) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally

                    ) {

                    // sendPatientReminder takes these arguments by position under its own names:
                    // type becomes mode, tags becomes diseaseValue, isPersonal becomes
                    // refreshCount, isScreening becomes isSelectAll, isFollowUpVisit becomes
                    // isSaveSampleFormId, isRiskFactorManagement becomes isSelectDefault and
                    // isReminded becomes isSaveFormId. Together they decide the reminder kind and
                    // which list is reloaded after success.
                    Button(
                        onClick = {
                            sendPatientReminder(
                                type,
                                viewModel,
                                patientStatusEntity,
                                patientStatusEntity.value.tags,
                                formId,
                                teamId,
                                isPersonal,
                                isScreening,
                                isFollowUpVisit,
                                isRiskFactorManagement,
                                isReminded,
                                activity
                            )

                        },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(start = 0.dp, end = 0.dp, top = 12.dp, bottom = 20.dp)
                            .height(48.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .fillMaxWidth()
                            ,
                        enabled = viewModel.pageNo > 0,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.color71,
                            disabledBackgroundColor = AppColors.color72,

                            ),
                    ) {

                        // The button is enabled, and the label shows a count, only while
                        // viewModel.pageNo is above 0. For pageNo 3 the text is 一键提醒（3）; for 0 it
                        // is plain 一键提醒 and the button uses the disabled colour. First-page loads
                        // through saveFormPatientStatus, and through savePatientStatus with type
                        // 0, set pageNo back to 0.
                        Text(
                            text = if (viewModel.pageNo > 0) {
                                            "一键提醒（${viewModel.pageNo}）"
                                       }else {
                                            "一键提醒"
                                       },
                            style = TextStyle(
                                color = AppColors.color01,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            ),

                            )
                    }
                }
            }
        }
    }


    // ScreeningPanel sits after the Column, at the top level of this composable. It only emits a
    // Dialog window while loading is true, so it adds nothing to the list layout otherwise.
    ScreeningPanel(
        viewModel,
        patientStatusEntity,
        activity,
        id,
        type,
        formId,
        teamId,
        isPatientPage,
        isScreening,
        isFollowUpVisit,
        isRiskFactorManagement, isPersonal, isReminded)
}

/**
 * Renders the filter dialog only while patientStatusEntity.value.loading is true. The filter
 * sections and the reset and confirm buttons come from ScreeningPanelGridContent. It receives the
 * same mode flags, type, formId and teamId, so confirming can reload the list that matches the
 * current screen.
 */
@Composable
fun ScreeningPanel(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    activity: ComponentActivity,
    id: Long,
    type: Int,
    formId: String,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isPersonal: Boolean,
    isReminded: Boolean
) {
    if (patientStatusEntity.value.loading) {
        // Back press and outside taps cannot close the dialog, and onDismissRequest does nothing,
        // so it stays until loading becomes false; validateAndApply does this after all of its
        // checks pass. usePlatformDefaultWidth false lets the content span the full window width.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            // The modifier order builds a sheet. The translucent black background is drawn first
            // over the whole column, and the 122 dp top padding leaves that dim band visible
            // above. The clip and white background come after the padding, so they cover only the
            // area below, giving a panel with rounded top corners.
            Column(
                modifier = Modifier
                    .background(Color(0x66000000))
                    .padding(top = 122.dp)
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .background(AppColors.color01)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom,
            ) {
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .padding(horizontal = 16.dp, vertical = 19.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This empty Text is a placeholder on the start side. With SpaceBetween across
                    // three children, it keeps the title centred between it and the close icon.
                    Text(text = "")
                    Text(
                        text = "全部筛选",
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.color36
                        )
                    )
                    // remember, keyed on the state holder, keeps the same close action instance
                    // across recompositions. A new one is built only if a different MutableState
                    // is passed in.
                    val screeningCloseAction = remember(patientStatusEntity) {
                        ScreeningPanelSetLoadingFalseAction(patientStatusEntity)
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "筛选关闭按钮",
                        modifier = Modifier
                            .size(13.dp)
                            .clickable(onClick = screeningCloseAction)
                    )
                }

                // Six fixed columns set the span arithmetic for every section. Headers and the age
                // and date rows take maxLineSpan (all 6), gender chips take 3 so two fit a row,
                // and risk factor chips take 1 so six fit a row. The reset and confirm buttons
                // take maxLineSpan / 2, which is 3 each. The 16 dp end padding adds to the 16 dp
                // horizontal padding, so the grid is inset 16 dp at the start and 32 dp at the
                // end.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // ScreeningPanelGridContent returns a value that is invoked with this
                    // LazyGridScope, so the sections it builds are added as items of this grid.
                    ScreeningPanelGridContent(
                        patientStatusEntity, activity, viewModel, id, type, formId, teamId, isPatientPage,
                        isScreening, isFollowUpVisit, isRiskFactorManagement, isPersonal, isReminded
                    ).invoke(this)
                }
            }
        }
    }
}

/**
 * 按年龄类型布局
 */

 fun ageTypeLayout(
    scope: LazyGridScope,
    typeName: String,
    patientStatusEntity: MutableState<StrokeFilterState>
) {
    // Adds two full-width items to the given grid scope: a bold section title, then a row holding
    // the minimum and maximum age fields separated by a short divider.
    scope.item(
        span = { GridItemSpan(maxLineSpan) },
        content = {
            Text(
                modifier = Modifier.padding(0.dp, 11.dp, 0.dp, 5.dp),
                text = typeName,
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    )
    // The Regex is remembered, so it is built once for the item rather than on every
    // recomposition. It is handed to AgeTypeLayoutAgeFilter for the lower field only; the upper
    // field goes through AgeTypeLayoutEndTimeAction without it.
    scope.item(
        span = { GridItemSpan(maxLineSpan) },
        content = {
            // digits only for the lower bound
            val regex = remember { Regex("^\\d+$") }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            AppColors.color42,
                            RoundedCornerShape(5.dp)
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lower field is bound to startTime and the upper one to endTime. Both are
                    // raw strings; only validateAndApply turns them into minAge and maxAge. The
                    // Number keyboard type only shapes the soft keyboard, and validateAndApply
                    // still checks the text with its own pattern and toIntOrNull.
                    BasicTextField(
                        value = patientStatusEntity.value.startTime,
                        // Empty text fails the digits-only check, so deleting the last digit is
                        // ignored and the field keeps its old value.
                        onValueChange = AgeTypeLayoutAgeFilter(regex, patientStatusEntity),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        maxLines = 1,
                        decorationBox = { text ->
                            Box(
                                modifier = Modifier.padding(1.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                AgeTypeLayoutInputField(patientStatusEntity)(text)
                            }
                        }
                    )
                }

                Divider(
                    modifier = Modifier
                        .padding(7.dp)
                        .width(8.dp),
                    color = AppColors.color36,
                    thickness = 1.dp
                )
                Row(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            AppColors.color42,
                            RoundedCornerShape(5.dp)
                        )
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The upper field has its own change action and decoration. validateAndApply
                    // rejects it when it is blank while the lower field is filled, when it is not
                    // a whole number, or when it is not greater than startTime.
                    BasicTextField(
                        value = patientStatusEntity.value.endTime,
                        onValueChange = AgeTypeLayoutEndTimeAction(patientStatusEntity),
                        modifier = Modifier
                            .fillMaxWidth(),
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        maxLines = 1,
                        decorationBox = { text ->
                            Box(
                                modifier = Modifier.padding(1.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                AgeTypeLayoutRiskInputField(patientStatusEntity)(text)
                            }
                        }
                    )
                }
            }
        }
    )
}

// Disease-type section: a header for the section and a grid of selectable disease entries.
fun LazyGridScope.diseaseTypeLayout(
    typeName: String,
    diseases: List<DiseaseEntity>,
    patientStatusEntity: MutableState<StrokeFilterState>
) {
    // The header span comes from DiseaseTypeLayoutFirstSpan, and each entry's span comes from
    // DiseaseTypeLayoutSpan, which receives the entry's index and the entry itself. This lets
    // entries take different widths in the six-column grid.
    item(span = DiseaseTypeLayoutFirstSpan) {
        Text(
            text = typeName,
            modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

    // Both span and content address entries by index into diseases, so the list must not shrink
    // while the grid shows it. Selected entries get a color03 fill with a color37 border and text;
    // unselected ones get a color47 fill with a color03 border. A tap passes the entry, the state
    // and its index to DiseaseTypeLayoutSelectAction, and validateAndApply later reads the
    // selected flags to build selectedDiseaseTypes.
    items(
        count = diseases.size,
        span = { DiseaseTypeLayoutSpan(this, it, diseases[it]) },
        contentType = { null },
        itemContent = {
            val d = diseases[it]
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .background(if (d.selected) AppColors.color03 else AppColors.color47)
                    .border(
                        width = 1.dp,
                        color = if (d.selected) AppColors.color37 else AppColors.color03,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .clickWithNoIndicator(DiseaseTypeLayoutSelectAction(d, patientStatusEntity, it)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Names of up to two lines are centred both ways: fillMaxSize takes the whole 40
                // dp cell, and wrapContentHeight then centres the text block vertically inside it.
                Text(
                    text = d.disease,
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentHeight(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = TextStyle(
                        color = if (d.selected) AppColors.color37 else AppColors.color36,
                        fontSize = 14.sp
                    )
                )
            }
        }
    )
}

/**
 * 性别分类布局构建
 */
fun LazyGridScope.genderTypeLayout(
    typeName: String, list: List<GenderEntity>,
    patientStatusEntity: MutableState<StrokeFilterState>
) {
    // Follows the same pattern as the disease section: a full-width title, then one chip per
    // entry. validateAndApply uses only the first selected gender, so if several entries are
    // marked selected, the earliest in list order becomes genderCode.
    item(span = { GridItemSpan(maxLineSpan) }) {
        Text(
            text = typeName,
            style = TextStyle(
                color = AppColors.color36,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier.padding(top = 11.dp, bottom = 5.dp)
        )
    }
    // Each chip spans 3 of the 6 columns, so two genders fill a row and a third would start a new
    // one. The 9.5 dp vertical padding comes after the border, so it sits inside the outlined chip
    // and sets its height. Because clickWithNoIndicator comes after that padding, it applies to
    // the inner text area. The tap passes the entry, its index and the state to
    // GenderTypeSelectAction.
    itemsIndexed(
        items = list,
        span = { _, _ -> GridItemSpan(3) }
    ) { index, item ->
        Text(
            text = item.gender,
            style = TextStyle(
                color = if (item.selected) AppColors.color37 else AppColors.color36,
                fontSize = 14.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .background(if (item.selected) AppColors.color03 else AppColors.color47)
                .border(
                    1.dp,
                    if (item.selected) AppColors.color37 else AppColors.color03,
                    RoundedCornerShape(5.dp)
                )
                .padding(vertical = 9.5.dp)
                // 切换选中的性别
                .clickWithNoIndicator(GenderTypeSelectAction(item, index, patientStatusEntity))
        )
    }
}
/**
 * Loads the follow-up list through loadFollowUpList, passing every current filter field, the
 * search text and isSave (true for a first-page refresh, false for the next page). Example: a
 * personal page with type 0 and isSave true asks for page type "1" and afterwards sets pageNo to
 * 0. The filter values are read from the state at call time, so confirm has to write minAge, the
 * dates and the selected lists before calling here.
 */
fun savePatientStatus(
    type: Int,
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    isSave: Boolean,
    formId: String,
    teamId: String,
    isPersonal: Boolean
) {
    // isPersonal picks the string page type: "1" when true, "2" otherwise.
    viewModel.loadFollowUpList(
        if (isPersonal) "1" else "2",
        type,
        formId,
        teamId,
        patientStatusEntity.value.minAge,
        patientStatusEntity.value.maxAge,
        patientStatusEntity.value.bindingStartDate,
        patientStatusEntity.value.bindingEndDate,
        patientStatusEntity.value.selectedRiskFactors,
        patientStatusEntity.value.selectedDiseaseTypes,
        patientStatusEntity.value.genderCode,
        patientStatusEntity.value.searchText,
        isSave
    )
    // Only type 0 resets pageNo; for any other type a refresh keeps the previous count.
    if (type == 0 && isSave) {
        // 刷新时重置页码
        viewModel.pageNo = 0
    }
}

/**
 * 监听团队
 */
fun observeDoctorTeam(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    type: Int,
    activity: AppCompatActivity
) {
    // loadDoctorTeamList is called on every invocation and returns the LiveData for the team list.
    val doctorTeamLiveData = viewModel.loadDoctorTeamList()
    // An observer is attached only when none is active, so repeated refreshes and retries do not
    // stack handlers.
    if (doctorTeamLiveData.hasActiveObservers()) {
        return
    }
    // The activity is the lifecycle owner, so, as LiveData does for any owner, this observer is
    // removed when the activity is destroyed and receives updates only while the activity is
    // started.
    doctorTeamLiveData.observe(activity) { asyncData ->
        handleDoctorTeamState(viewModel, patientStatusEntity, id, type, asyncData)
    }
}

/**
 * 处理团队
 */
fun handleDoctorTeamState(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    type: Int,
    stateData: AsyncData
) {
    // Only STATE_RESPONSE changes anything; start and error are just logged. A failed team request
    // therefore leaves keyword and showFilter as they were and does not reload the list.
    when (stateData.state) {
        // 开始
        AsyncData.STATE_START -> {
            LogUtils.i("-------STATE_START.获取医生的团队 =========")
        }
        // 出错
        AsyncData.STATE_ERROR -> {
            LogUtils.e("-------STATE_ERROR.获取医生的团队.出错=== ${stateData.data}")

        }
        // 成功
        AsyncData.STATE_RESPONSE -> {
            LogUtils.i("-------获取医生的团队成功===============")

            // A saved team keyword is kept only if it equals the string form of some team id.
            // Example: keyword "12" with teams whose ids are 5 and 7 sets showFilter to false,
            // clears keyword and sets selectedFilter to 全部, so the reload below asks for all
            // teams. An empty keyword skips the check and leaves showFilter unchanged.
            if (viewModel.keyword.isNotEmpty()) {
                viewModel.showFilter = viewModel.doctorTeam.any { viewModel.keyword == it.id.toString() }
                if (viewModel.keyword.isNotEmpty() && !viewModel.showFilter) {
                    viewModel.keyword = ""
                    viewModel.selectedFilter = "全部"
                }
            }
            // Reloads the first page with the keyword, which the check above may have cleared. The
            // filter fields are read fresh from the state, so a search or filter applied while the
            // team request was pending is included.
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity,
                true,
                id,
                type,
                viewModel.keyword
            )
        }
    }
}

/**
 * Maps type 0 to list type 1 and every other type to 2, then passes the filters, the search text,
 * isLoad (true for the first page, false for the next) and teamId. The layout, the result handler
 * in patientListItem, handleDoctorTeamState and validateAndApply all pass viewModel.keyword as
 * teamId. Unlike the other loaders, this one never touches pageNo.
 */
fun loadPatientsByTeam(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    isLoad: Boolean,
    id: Long,
    type: Int,
    teamId: String
) {
    viewModel.loadPatientList(
        id,
        if (type == 0) 1 else 2,
        patientStatusEntity.value.minAge,
        patientStatusEntity.value.maxAge,
        patientStatusEntity.value.bindingStartDate,
        patientStatusEntity.value.bindingEndDate,
        patientStatusEntity.value.selectedRiskFactors,
        patientStatusEntity.value.selectedDiseaseTypes,
        patientStatusEntity.value.genderCode,
        patientStatusEntity.value.searchText,
        isLoad,
        teamId
    )
}

/**
 * Monthly report list. isPersonal gives page type "1" or "2"; type 1 maps to 0 and any other
 * value, including 0 and 2, maps to 1. The layout, patientListItem, sendPatientReminder and
 * validateAndApply call it only with a non-zero type. isSubmit plays the same first-page or
 * next-page role as isLoad and isSave elsewhere, and pageNo is left unchanged.
 */
fun submitTeamPatientStatus(
    type: Int,
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    isSubmit: Boolean,
    isPersonal: Boolean,
    teamId: String
) {
    viewModel.loadMonthlyReportList(
        if (isPersonal) "1" else "2",
        if (type == 1) 0 else 1,
        patientStatusEntity.value.minAge,
        patientStatusEntity.value.maxAge,
        patientStatusEntity.value.bindingStartDate,
        patientStatusEntity.value.bindingEndDate,
        patientStatusEntity.value.selectedRiskFactors,
        patientStatusEntity.value.selectedDiseaseTypes,
        patientStatusEntity.value.genderCode,
        patientStatusEntity.value.searchText,
        isSubmit,
        teamId
    )
}

/**
 * Screening list loader, also used by risk factor mode with type 0. The first argument is "2" only
 * when isScreening is true and isReminded is false; every other combination, including risk factor
 * mode where isScreening is false, gives "1". The second argument is "1" for personal and "2" for
 * team. Example: team screening without reminder sends "2" and "2"; personal screening with
 * reminder sends "1" and "1".
 */
fun saveFormPatientStatus(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    isSave: Boolean,
    formId: String,
    teamId: String,
    isPersonal: Boolean,
    isReminded: Boolean,
    isScreening: Boolean
) {
    viewModel.loadScreeningList(
        if (!(isScreening && !isReminded)) "1" else "2",
        if (!isPersonal) "2" else "1",
        formId,
        teamId,
        patientStatusEntity.value.minAge,
        patientStatusEntity.value.maxAge,
        patientStatusEntity.value.bindingStartDate,
        patientStatusEntity.value.bindingEndDate,
        patientStatusEntity.value.selectedRiskFactors,
        patientStatusEntity.value.selectedDiseaseTypes,
        patientStatusEntity.value.genderCode,
        patientStatusEntity.value.searchText,
        isSave,
        isScreening
    )
    // Any first-page load through here resets pageNo to 0, whatever the type. This disables the
    // reminder button until pageNo rises again.
    if (isSave) {
        viewModel.pageNo = 0
    }
}

/**
 * 单个患者Item
 */
@Composable
fun patientListItem(
    viewModel: PatientViewModel,
    item: PatientEntity,
    position: Int,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    type: Int,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isReminded: Boolean,
    isPersonal: Boolean
) {
    val context = LocalContext.current
    // The activity found from the local context is the Intent context below, and the lifecycle
    // owner for observeDoctorTeam when a launched screen returns.
    val activity = context.findActivity()

    // Runs whenever a screen started through this launcher returns, whatever its result code; the
    // returned data is not read. Only the patient page and type 1 of follow-up and risk factor
    // mode start screens through this launcher, and exactly those cases reload here, each as a
    // first-page refresh.
    val resultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { data ->
            if (isPatientPage) {
                loadPatientsByTeam(viewModel, patientStatusEntity, true, id, type, viewModel.keyword)
                observeDoctorTeam(viewModel, patientStatusEntity, id, type, activity!!)
            }

            // The follow-up reload passes an empty formId, since this item receives no formId;
            // teamId and isPersonal come from its parameters.
            if (isFollowUpVisit) {
                if (type == 1) {
                    savePatientStatus(type, viewModel, patientStatusEntity, true, "", teamId, isPersonal)
                }
            }
            if (isRiskFactorManagement) {
                if (type == 1) {
                    submitTeamPatientStatus(type, viewModel, patientStatusEntity, true, isPersonal, teamId)
                }
            }
        }
    // 判断是否为最后一个项目
    val isLastItem = position == patientStatusEntity.value.patients.size - 1

    // Only the last card gets rounded bottom corners, matching the top-only rounding of the search
    // bar so that the bar and the list read as one panel. Example: with 4 patients, the card at
    // position 3 is last. position is compared with the size of the state list, so it must be the
    // index into that list.
    val cardShape = if (isLastItem) {
        // 如果是最后一个项目，只对底部左右两个角做弧度处理
        RoundedCornerShape(
            topStart = 0.dp,
            // 顶部左侧角保持不变，即0.dp
            topEnd = 0.dp,
            // 顶部右侧角保持不变，即0.dp
            bottomEnd = 8.dp,
            // 底部右侧角设置为新的弧度
            bottomStart = 8.dp  // 底部左侧角设置为新的弧度
        )
    } else {
        RoundedCornerShape(0.dp) // 否则所有角都保持不变，即0.dp
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The click checks each mode flag separately, so one tap can run more than one
                // branch when flags overlap. For example, isReminded together with isFollowUpVisit
                // at type 1 both navigates to the health file route and launches the follow-up web
                // page.
                if (isPatientPage) {
                    // On the patient page, the health file opens through the result launcher with
                    // item.id as patientId. Returning therefore reloads the list and rechecks the
                    // team.
                    val intent = Intent(activity, HealthFileActivity::class.java).apply {
                        putExtra("patientId", item.id)
                    }
                    resultLauncher.launch(intent)

                }

                // Reminded or screening items navigate by route, with no result. Screening without
                // reminder opens the web view with the screening URL built from item.id, or from
                // an empty string when id is null. Otherwise the health file route is used, with
                // item.patientId for follow-up lists and item.id for the rest.
                if (isReminded || isScreening) {
                    if (isScreening && !isReminded) {
                        RouteNavigator.navigate(
                            path = "/webview/webview",
                            params = mapOf(
                                "url" to UrlConfig.screeningUrl(item.id ?: ""),
                                "patientId" to item.id
                            )
                        )
                    } else {
                        RouteNavigator.navigate(
                            "/patient/HealthFileActivity",
                            mapOf("patientId" to if (isFollowUpVisit) item.patientId else item.id)
                        )
                    }


                }
                // Follow-up type 1 opens MedWebViewActivity for a result, with isShow and
                // isFollowUp true, so the list refreshes on return. Type 2 goes through the web
                // view route with no refresh. Any other type adds nothing to the tap beyond the
                // branches above.
                if (isFollowUpVisit) {
                    when (type) {
                        1 -> {
                            val intent = Intent(activity, MedWebViewActivity::class.java)
                            intent.putExtra("url", UrlConfig.followUpUrl(item.id ?: ""))
                            intent.putExtra("patientId", item.id)
                            intent.putExtra("isShow", true)
                            intent.putExtra("isFollowUp", true)
                            resultLauncher.launch(intent)
                        }

                        2 -> {
                            RouteNavigator.navigate(
                                path = "/webview/webview",
                                params = mapOf(
                                    "url" to UrlConfig.followUpUrl(item.id ?: ""),
                                    "patientId" to item.id
                                )
                            )
                        }

                    }

                }
                // Uses the same split as follow-up, with the risk factor URL and with isFollowUp
                // false for type 1.
                if (isRiskFactorManagement) {
                    when (type) {
                        1 -> {
                            val intent = Intent(activity, MedWebViewActivity::class.java)
                            intent.putExtra("url", UrlConfig.riskFactorUrl(item.id ?: ""))
                            intent.putExtra("patientId", item.id)
                            intent.putExtra("isShow", true)
                            intent.putExtra("isFollowUp", false)
                            resultLauncher.launch(intent)
                        }

                        2 -> {
                            RouteNavigator.navigate(
                                path = "/webview/webview",
                                params = mapOf(
                                    "url" to UrlConfig.riskFactorUrl(item.id ?: ""),
                                    "patientId" to item.id
                                )
                            )
                        }

                    }

                }
            },
        shape = cardShape,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The check box appears only in reminder mode outside the patient page. Its icon
            // follows item.isChecked. The toggle is built by PatientRowToggleAction from the item,
            // the state, the view model and the position, and the trailing parentheses invoke it
            // at once.
            if (!isPatientPage && isReminded) {
                Image(
                    painter = painterResource(id = if (item.isChecked) R.drawable.icon_patient_checked else R.drawable.icon_patient_uncheck),
                    contentDescription = "换着选中按钮",
                    modifier = Modifier
                        .padding(top = 15.dp, end = 12.dp)
                        .size(18.dp)
                        .clickWithNoIndicator {
                            // 点击取反 isChecked 属性
                            PatientRowToggleAction(item, patientStatusEntity, viewModel, position)()

                        }
                )
            }
            Row(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A null avatar becomes an empty model string, and the default avatar drawable is
                // shown both while loading and on error.
                AsyncImage(
                    model = item.avatar ?: "",
                    contentDescription = "患者¬头像",
                    modifier = Modifier
                        .clip(CircleShape) // 应用圆角形状
                        .size(46.dp),
                    placeholder = painterResource(id = R.drawable.ic_avatar_default),
                    error = painterResource(id = R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop,
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top, // 按顶部垂直排列
                    horizontalAlignment = Alignment.Start // 按起始端水平对齐
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 显示姓名，超过5个字符省略处理
                        if (!item.name.isNullOrEmpty()) {
                            // Names longer than five characters are cut to their first five
                            // characters plus an ellipsis, so "ABCDEFG" shows as "ABCDE…". Length
                            // and substring count UTF-16 units.
                            val displayText = if (item.name.length > 5) {
                                // 当name长度大于5时，取前5个字符并添加"…"
                                item.name.substring(0, 5) + "…"
                            } else {
                                // 否则显示完整的name
                                item.name
                            }
                            Text(
                                text = displayText,
                                modifier = Modifier.padding(start = 12.dp),
                                style = TextStyle(
                                    color = AppColors.color02,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                ),


                                )
                        }

                    }

                    // The sex text and age are always shown, joined by two spaces, even when every
                    // optional line below is hidden.
                    Text(
                        text = CommonUtils.getSexText(item.gender) + "  " + item.age.toString(),
                        modifier = Modifier.padding(start = 8.dp, top = 5.dp),
                        style = TextStyle(
                            color = AppColors.color16,
                            fontSize = 13.sp,
                        ),


                        )
                    if (!item.mainDiagnosis.isNullOrEmpty()) {
                        Text(
                            text = item.mainDiagnosis,
                            modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                            style = TextStyle(
                                color = AppColors.color16,
                                fontSize = 12.sp,
                            ),


                            )
                    }
                    // On the patient page the bound doctor is listed only for team views, not
                    // personal ones, and only when the name is present. The mode sections below
                    // apply the same rule to their own lists.
                    if (isPatientPage && !isPersonal) {
                        if (!item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }

                    }

                    // Screening lists show the completion time only when not in reminder mode and
                    // only when a date is present.
                    if (isScreening) {
                        // 只有不是直接发起任务的情况下才显示完成时间
                        if (!isReminded && !item.completeDate.isNullOrEmpty()) {
                            Text(
                                text = "完成时间：" + item.completeDate,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }

                        if (!isPersonal && !item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }


                    }
                    if (isFollowUpVisit) {
                        if (!isPersonal && !item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }
                        if (!item.followUpDate.isNullOrEmpty()) {
                            Text(
                                text = "随访日期：" + item.followUpDate,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }
                        // Feedback doctor and time appear only for follow-up types above 1.
                        if (type > 1) {
                            if (!item.feedbackDoctorName.isNullOrEmpty()) {
                                Text(
                                    text = "反馈医生：" + item.feedbackDoctorName,
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),


                                    )
                            }
                            if (!item.feedbackDate.isNullOrEmpty()) {
                                Text(
                                    text = "反馈时间：" + item.feedbackDate,
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),


                                    )
                            }
                        }


                    }
                    if (isRiskFactorManagement) {
                        if (!isPersonal && !item.doctorName.isNullOrEmpty()) {
                            Text(
                                text = "绑定医生：" + item.doctorName,
                                modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                style = TextStyle(
                                    color = AppColors.color16,
                                    fontSize = 12.sp,
                                ),


                                )
                        }
                        // Risk factor lists with type 1 or more show the monthly report time and,
                        // for team views, the feedback details. Any lower type shows the overdue
                        // counters instead.
                        if (type >= 1) {
                            if (!item.gmtCreate.isNullOrEmpty()) {
                                Text(
                                    text = "健康月报：" + item.gmtCreate,
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),


                                )
                            }

                            if (!isPersonal) {
                                if (!item.feedbackDoctorName.isNullOrEmpty()) {
                                    Text(
                                        text = "反馈医生：" + item.feedbackDoctorName,
                                        modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                        style = TextStyle(
                                            color = AppColors.color16,
                                            fontSize = 12.sp,
                                        ),

                                    )
                                }

                                if (!item.feedbackDate.isNullOrEmpty()) {
                                    Text(
                                        text = "反馈时间：" + item.feedbackDate,
                                        modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                        style = TextStyle(
                                            color = AppColors.color16,
                                            fontSize = 12.sp,
                                        ),
                                    )
                                }

                            }

                        } else {
                            // Counters appear only at 7 days or more: notClockedDays "9" shows
                            // 用药未打卡：9天, while "6" shows nothing. Both strings are parsed with
                            // toInt on every composition.
                            if (!item.notClockedDays.isNullOrEmpty() && item.notClockedDays.toInt() >= 7
                            ) {
                                Text(
                                    text = "用药未打卡：" + item.notClockedDays + "天",
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),

                                    )
                            }

                            if (!item.riskFactorsDays.isNullOrEmpty() && item.riskFactorsDays.toInt() >= 7
                            ) {
                                Text(
                                    text = "危险因素未记录：" + item.riskFactorsDays + "天",
                                    modifier = Modifier.padding(start = 12.dp, top = 5.dp),
                                    style = TextStyle(
                                        color = AppColors.color16,
                                        fontSize = 12.sp,
                                    ),

                                    )
                            }

                        }


                    }

                }
            }
            // The right arrow is decorative; the click target is the whole card.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                contentDescription = "患者详情右箭头",
                modifier = Modifier
                    .padding(top = 20.dp)
                    .height(10.dp)
            )
        }
    }
}

/**
 * 重置筛选状态
 */
fun resetStatusEntity(patientStatusEntity: MutableState<StrokeFilterState>) {
    // Restores the filter selections to their defaults by replacing entries in place: index 0 of
    // diseases, riskFactors and genders becomes selected and every other entry unselected. Each
    // list must hold at least one entry, because index 0 is read directly. Only the selection
    // flags are reset here; selectedDiseaseTypes, selectedRiskFactors and genderCode keep their
    // applied values until validateAndApply rebuilds them.
    patientStatusEntity.value.diseases[0] = DiseaseEntity(patientStatusEntity.value.diseases[0].disease, patientStatusEntity.value.diseases[0].diseaseValue, true)
    for (i in 1 until patientStatusEntity.value.diseases.size) {
        patientStatusEntity.value.diseases[i] = DiseaseEntity(patientStatusEntity.value.diseases[i].disease, patientStatusEntity.value.diseases[i].diseaseValue, false)
    }
    patientStatusEntity.value.riskFactors[0] = RiskFactorsEntity(patientStatusEntity.value.riskFactors[0].riskFactors, patientStatusEntity.value.riskFactors[0].riskFactorsValue, true)
    for (i in 1 until patientStatusEntity.value.riskFactors.size) {
        patientStatusEntity.value.riskFactors[i] = RiskFactorsEntity(patientStatusEntity.value.riskFactors[i].riskFactors, patientStatusEntity.value.riskFactors[i].riskFactorsValue, false)
    }
    patientStatusEntity.value.genders[0] = GenderEntity(patientStatusEntity.value.genders[0].gender, patientStatusEntity.value.genders[0].genderValue, true)
    for (i in 1 until patientStatusEntity.value.genders.size) {
        patientStatusEntity.value.genders[i] = GenderEntity(patientStatusEntity.value.genders[i].gender, patientStatusEntity.value.genders[i].genderValue, false)
    }
    // The date picker defaults move to tomorrow for both start and end. The visible labels go back
    // to the placeholder texts below, which validateAndApply treats as no date chosen.
    patientStatusEntity.value.startYear = DateUtils.getTomorrowYear()
    patientStatusEntity.value.startMonth = DateUtils.getTomorrowMonth()
    patientStatusEntity.value.startDay = DateUtils.getTomorrowDay()
    patientStatusEntity.value.selectAll = true
    patientStatusEntity.value.endYear = DateUtils.getTomorrowYear()
    patientStatusEntity.value.endMonth = DateUtils.getTomorrowMonth()
    patientStatusEntity.value.endDay = DateUtils.getTomorrowDay()
    patientStatusEntity.value.expanded = true
    patientStatusEntity.value.startColor = color31
    patientStatusEntity.value.endColor = color31
    patientStatusEntity.value.startLabel = "开始时间"
    patientStatusEntity.value.endLabel = "结束时间"
    // The applied date range and the picked date strings are cleared together and both age input
    // strings are emptied, so the next confirm sends no date range. minAge and maxAge are set to 0
    // here because confirm assigns them only when both age fields are filled.
    patientStatusEntity.value.bindingStartDate = ""
    patientStatusEntity.value.bindingEndDate = ""
    patientStatusEntity.value.startDate = ""
    patientStatusEntity.value.endDate = ""
    patientStatusEntity.value.startTime = ""
    patientStatusEntity.value.endTime = ""
    //病种默认选中
    patientStatusEntity.value.minAge = 0
    //风险因素默认选中
    patientStatusEntity.value.maxAge = 0
    // minAge and maxAge are reset to 0 to match the option left selected at index 0
    // above.
    patientStatusEntity.value.themeColor = color36
}

//风险因素米用列表
fun riskFactorsTypeLayout(scope: LazyGridScope, itemType: String, itemList: MutableList<RiskFactorsEntity>, patientStatusEntity: MutableState<StrokeFilterState>) {
    // Uses the same header pattern as the other sections. Selected chips get a color29 fill with a
    // color30 border and text; unselected ones get a color35 fill with a color29 border.
    scope.item(span = { GridItemSpan(maxLineSpan) }) {
        Text(
            text = itemType,
            modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                color = color36,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        )
    }
    // Each risk factor chip spans 1 of the 6 columns, so six fit a row. A tap passes the entry,
    // the state and its index to RiskFactorsSelectAction, and validateAndApply later collects the
    // riskFactorsValue of every selected entry.
    scope.itemsIndexed(itemList, span = { _, _ -> GridItemSpan(1) }) { index, item ->
        val bgColor = if (item.selected) color29 else color35
        val strokeColor = if (item.selected) color30 else color29
        val textColor = if (item.selected) color30 else color36
        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(5.dp))
                .background(bgColor)
                .border(1.dp, strokeColor, RoundedCornerShape(5.dp))
                .clickWithNoIndicator(RiskFactorsSelectAction(item, patientStatusEntity, index)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.riskFactors,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TextStyle(
                    color = textColor, fontSize = 14.sp),
                textAlign = TextAlign.Center
            )
        }
    }
}

//给患者发送提醒
fun sendPatientReminder(
    mode: Int,
    model: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    diseaseValue: List<String>,
    formId: String,
    teamId: String,
    refreshCount: Boolean,
    isSelectAll: Boolean,
    isSaveSampleFormId: Boolean,
    isSelectDefault: Boolean,
    isSaveFormId: Boolean,
    activity: ComponentActivity,
) {
    // remindType starts at 1 and changes only when isSelectAll is false: then isSaveSampleFormId
    // gives 2, or else isSelectDefault gives 4. From the reminder button, isSelectAll is
    // isScreening, isSaveSampleFormId is isFollowUpVisit and isSelectDefault is
    // isRiskFactorManagement. So a screening page sends 1, a follow-up page 2 and a risk factor
    // page 4, and with none of these flags the value stays 1.
    var remindType = 1
    if (!isSelectAll) {
        if (isSaveSampleFormId) {
            remindType = 2
        } else if (isSelectDefault) {
            remindType = 4
        }
    }
    // The state's tags go out as diseaseValue, together with formId, the chosen remindType, teamId
    // and refreshCount, which carries isPersonal from the button.
    val liveData = model.sendRemindMessage(diseaseValue, formId, remindType, teamId, refreshCount)
    // An observer is attached only when the returned LiveData has none active. If the view model
    // hands back the same LiveData on later calls, the first observer, with the arguments it
    // captured, also handles those results.
    if (!liveData.hasActiveObservers()) {
        liveData.observe(activity) {
            when (it.state) {
                AsyncData.STATE_START -> {
                    LogUtils.i("-------STATE_START.给患者发送提醒 =========")
                }
                AsyncData.STATE_ERROR -> {
                    LogUtils.e("-------STATE_ERROR.给患者发送提醒.出错=== ${it.data}"
                    )
                }
                // On success the toast is shown first, then each flag picks a refresh; several
                // refreshes run if more than one flag is true. The screening refresh also reloads
                // the patient count and QR code, with "1" for personal and "2" for team.
                AsyncData.STATE_RESPONSE -> {
                    LogUtils.i("-------给患者发送提醒成功===============")
                    ToastUtils2.show("提醒成功")
                    //刷新
                    if (isSelectAll) {
                        model.loadPatientCountAndQrCode(
                            teamId, formId, if (refreshCount) "1" else "2"
                        )
                        // These arguments are positional: refreshCount fills isPersonal,
                        // isSaveFormId fills isReminded and isSelectAll fills isScreening. This
                        // restores the flags the reminder button passed in.
                        saveFormPatientStatus(
                            model, patientStatusEntity, true, formId, teamId,
                            refreshCount, isSaveFormId, isSelectAll
                        )
                    }
                    //保存到样板
                    if (isSaveSampleFormId) {
                        savePatientStatus(
                            mode, model, patientStatusEntity, true, formId, teamId, refreshCount
                        )
                    }
                    //保存到表单
                    if (isSelectDefault) {
                        // The risk factor refresh uses the same type split as PatientPageLayout:
                        // mode 0 reloads the form list, and any other mode reloads the monthly
                        // report list.
                        if (mode == 0) {
                            saveFormPatientStatus(
                                model, patientStatusEntity, true, formId, teamId, refreshCount,
                                isSaveFormId, isSelectAll
                            )
                        } else {
                            submitTeamPatientStatus(
                                mode, model, patientStatusEntity, true, refreshCount, teamId
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds a full-width title and a full-width row of start and end date labels joined by a divider.
 * Each label opens a picker through TimeTypeStartPickerAction or TimeTypeEndPickerAction with the
 * activity and the state. Label text and colour come from startLabel, endLabel, startColor and
 * endColor in the state.
 */
fun timeTypeLayout(
    lazyGridScope: LazyGridScope,
    typeName: String,
    activity: ComponentActivity,
    patientStatusEntity: MutableState<StrokeFilterState>,
) {
    lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Text(text = typeName, modifier = Modifier.padding(top = 11.dp, bottom = 5.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary
            )
        )
    }
    lazyGridScope.item(span = { GridItemSpan(maxLineSpan) }) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .border(1.dp, AppColors.inputBorder, RoundedCornerShape(5.dp))
                    .weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                // validateAndApply compares startLabel and endLabel with the exact texts 开始时间 and
                // 结束时间 that resetStatusEntity writes, so those strings serve as the no-date marker
                // for this label.
                Text(text = patientStatusEntity.value.startLabel, modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = TimeTypeStartPickerAction(activity, patientStatusEntity)), style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = patientStatusEntity.value.startColor,
                    textAlign = TextAlign.Center,
                ),
                )
            }
            Divider(
                Modifier
                    .padding(horizontal = 7.dp)
                    .width(8.dp), color = AppColors.textPrimary, thickness = 1.dp
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(1.dp, AppColors.inputBorder, RoundedCornerShape(5.dp))
                    .weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = patientStatusEntity.value.endLabel, modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = TimeTypeEndPickerAction(activity, patientStatusEntity)), style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = patientStatusEntity.value.endColor,
                    textAlign = TextAlign.Center
                ),
                )
            }
        }
    }
}

/**
 * Adds the reset and confirm buttons side by side, each spanning maxLineSpan / 2, which is 3 in
 * the six-column grid. Reset runs ButtonTypeLayoutStatusAction, remembered per state holder.
 * Confirm hands every mode flag to validateAndApply, which applies the filter and reloads the
 * list.
 */
fun LazyGridScope.buttonTypeLayout(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    activity: ComponentActivity,
    type: Int,
    formId: String,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isPersonal: Boolean,
    isReminded: Boolean
) {
    item(span = { GridItemSpan(maxLineSpan / 2) }) {
        Button(
            onClick = remember(patientStatusEntity) {
                ButtonTypeLayoutStatusAction(patientStatusEntity)
            },
            modifier = Modifier
                .padding(top = 46.dp, bottom = 46.dp)
                .height(46.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.color03),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            border = BorderStroke(0.5.dp, AppColors.color37),
        ) {
            Text(text = "重置")
        }
    }

    item(span = { GridItemSpan(maxLineSpan / 2) }) {
        // When a check in validateAndApply fails, confirm only shows a toast. The dialog stays
        // open and the previously applied filter stays in place, because the state is written only
        // after every check passes.
        Button(
            onClick = {
                validateAndApply(
                    viewModel = viewModel,
                    patientStatusEntity = patientStatusEntity,
                    id = id,
                    type = type,
                    formId = formId,
                    teamId = teamId,
                    isPatientPage = isPatientPage,
                    isScreening = isScreening,
                    isFollowUpVisit = isFollowUpVisit,
                    isRiskFactorManagement = isRiskFactorManagement,
                    isPersonal = isPersonal,
                    isReminded = isReminded
                )
            },
            modifier = Modifier
                .padding(top = 46.dp, bottom = 46.dp)
                .height(46.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.color37),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            Text(text = "确定")
        }
    }
}

// Checks the date and age inputs, copies the selections into the state and reloads the list of the current page.
fun validateAndApply(
    viewModel: PatientViewModel,
    patientStatusEntity: MutableState<StrokeFilterState>,
    id: Long,
    type: Int,
    formId: String,
    teamId: String,
    isPatientPage: Boolean,
    isScreening: Boolean,
    isFollowUpVisit: Boolean,
    isRiskFactorManagement: Boolean,
    isPersonal: Boolean,
    isReminded: Boolean
) {

    // Dates must be picked as a pair: if exactly one label still shows its placeholder, the check
    // stops with a toast. Both placeholders mean no date filter, and the order check is skipped.
    if ((patientStatusEntity.value.startLabel == "开始时间"
                && patientStatusEntity.value.endLabel != "结束时间")
        || (patientStatusEntity.value.startLabel != "开始时间"
                && patientStatusEntity.value.endLabel == "结束时间")) {
        ToastUtils2.show("请将开始时间和结束时间都填选上")
        return
    }
    if ((patientStatusEntity.value.startLabel != "开始时间"
                && patientStatusEntity.value.endLabel != "结束时间")) {

        // The end date must be strictly later, compared field by field. Example: same year and
        // month with start day 10 and end day 10 is rejected, and start month 4 with end month 3
        // of the same year is rejected. A later end year passes without looking at month or day.
        if (patientStatusEntity.value.startYear > patientStatusEntity.value.endYear){
            ToastUtils2.show("结束时间要大于开始时间")
            return
        }
        else if (patientStatusEntity.value.startYear == patientStatusEntity.value.endYear && patientStatusEntity.value.startMonth > patientStatusEntity.value.endMonth){
            ToastUtils2.show("结束时间要大于开始时间")
            return
        }
        else if (patientStatusEntity.value.startYear == patientStatusEntity.value.endYear && patientStatusEntity.value.startMonth == patientStatusEntity.value.endMonth && patientStatusEntity.value.startDay >= patientStatusEntity.value.endDay){
            ToastUtils2.show("结束时间要大于开始时间")
            return
        }

    }

    // Ages also work as a pair. When exactly one trimmed field is blank, the toast names the
    // missing one: 最小年龄 if the lower field is blank, 最大年龄 if the upper one is.
    if ((patientStatusEntity.value.startTime.trim().isEmpty()
                && patientStatusEntity.value.endTime.trim().isNotEmpty())
        || (patientStatusEntity.value.startTime.trim().isNotEmpty()
                && patientStatusEntity.value.endTime.trim().isEmpty())) {
        if (patientStatusEntity.value.startTime.trim().isEmpty()){

            ToastUtils2.show("请输入最小年龄")
            return

        } else if (patientStatusEntity.value.endTime.trim().isEmpty()){

            ToastUtils2.show("请输入最大年龄")
            return

        }
    }
    if (patientStatusEntity.value.startTime.trim().isNotEmpty()
        && patientStatusEntity.value.endTime.trim().isNotEmpty()) {

        if (patientStatusEntity.value.startTime.trim().isEmpty()){

            ToastUtils2.show("最小年龄请输入数字")
            return

        }

        // The untrimmed text must pass both the pattern and toIntOrNull. Example: "45" and "-3"
        // pass both; "12.5" fits the pattern but toIntOrNull returns null; " 45" with a leading
        // space fails the pattern.
        if (!patientStatusEntity.value.startTime.matches("-?\\d+(\\.\\d+)?".toRegex())
            || patientStatusEntity.value.startTime.toIntOrNull() == null) {
            ToastUtils2.show("最小年龄请输入数字")
            return
        }

        if (patientStatusEntity.value.endTime.trim().isEmpty()){

            ToastUtils2.show("最大年龄请输入数字")
            return

        }

        if (!patientStatusEntity.value.endTime.matches("-?\\d+(\\.\\d+)?".toRegex())
            || patientStatusEntity.value.endTime.toIntOrNull() == null) {
            ToastUtils2.show("最大年龄请输入数字")
            return
        }

        // Equal ages are also rejected: 30 and 30 fails, while 30 and 31 passes. When both age
        // fields are blank this whole block is skipped, and minAge and maxAge keep whatever values
        // they already had.
        if (patientStatusEntity.value.startTime.toInt() >= patientStatusEntity.value.endTime.toInt()){
            ToastUtils2.show("起始年龄要小于终止年龄")
            return
        }

        // The minimum age is kept in minAge and the maximum in maxAge.
        patientStatusEntity.value.minAge = patientStatusEntity.value.startTime.toInt()
        patientStatusEntity.value.maxAge = patientStatusEntity.value.endTime.toInt()
    }

    // The applied lists are rebuilt from scratch on each confirm, so deselected entries drop out,
    // and the order follows the source lists.
    patientStatusEntity.value.selectedDiseaseTypes.clear()
    patientStatusEntity.value.selectedRiskFactors.clear()

    // Every selected disease contributes its diseaseValue. Index 0 is not skipped, so the entry
    // that resetStatusEntity selects at index 0 is sent like any other.
    for (index in 0 until patientStatusEntity.value.diseases.size) {
        if (patientStatusEntity.value.diseases[index].selected) {
            patientStatusEntity.value.selectedDiseaseTypes.add(
                patientStatusEntity.value.diseases[index].diseaseValue
            )
        }
    }
    for (index in 0 until patientStatusEntity.value.riskFactors.size) {
        if (patientStatusEntity.value.riskFactors[index].selected) {
            patientStatusEntity.value.selectedRiskFactors.add(
                patientStatusEntity.value.riskFactors[index].riskFactorsValue
            )
        }
    }
    // Only the first selected gender is used. If none is selected, genderCode keeps its previous
    // value.
    for (index in 0 until patientStatusEntity.value.genders.size) {
        if (patientStatusEntity.value.genders[index].selected) {
            patientStatusEntity.value.genderCode =
                patientStatusEntity.value.genders[index].genderValue
            break
        }
    }
    // bindingStartDate and bindingEndDate take the chosen start and end date strings.
    patientStatusEntity.value.bindingStartDate = patientStatusEntity.value.startDate
    patientStatusEntity.value.bindingEndDate = patientStatusEntity.value.endDate

    // color36 is set only for this exact combination: one disease value 6, one risk factor value
    // 11, genderCode 2, no dates and no ages. Any other filter gives color37.
    if (patientStatusEntity.value.selectedDiseaseTypes.isNotEmpty() && patientStatusEntity.value.selectedDiseaseTypes.size == 1){
        if (6 == patientStatusEntity.value.selectedDiseaseTypes[0]){
            if (patientStatusEntity.value.selectedRiskFactors.isNotEmpty() && patientStatusEntity.value.selectedRiskFactors.size == 1){
                if (11 == patientStatusEntity.value.selectedRiskFactors[0]){
                    if (2 == patientStatusEntity.value.genderCode){
                        if (patientStatusEntity.value.startLabel == "开始时间" && patientStatusEntity.value.endLabel == "结束时间"){
                            if (patientStatusEntity.value.startTime.trim().isEmpty() && patientStatusEntity.value.endTime.trim().isEmpty()){
                                patientStatusEntity.value.themeColor = AppColors.color36
                            }
                            else{
                                patientStatusEntity.value.themeColor = AppColors.color37
                            }
                        }
                        else{
                            patientStatusEntity.value.themeColor = AppColors.color37
                        }
                    }
                    else{
                        patientStatusEntity.value.themeColor = AppColors.color37
                    }
                }
                else{
                    patientStatusEntity.value.themeColor = AppColors.color37
                }
            }
            else{
                patientStatusEntity.value.themeColor = AppColors.color37
            }
        }
        else{
            patientStatusEntity.value.themeColor = AppColors.color37
        }
    }
    else{
        patientStatusEntity.value.themeColor = AppColors.color37
    }
    // The dialog closes only after every check has passed and the state has been updated, so the
    // reload below reads the new filter fields.
    patientStatusEntity.value.loading = false
    // The reload uses the same mode dispatch as the layout, always as a first-page load, so the
    // screening and form-based loads also reset pageNo to 0.
    if (isPatientPage) {
        loadPatientsByTeam(
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            isLoad = true,
            id = id,
            type = type,
            teamId = viewModel.keyword
        )
    }
    if (isScreening) {//初筛页面
        saveFormPatientStatus(
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            isSave = true,
            formId = formId,
            teamId = teamId,
            isPersonal = isPersonal,
            isReminded = isReminded,
            isScreening = isScreening
        )
    }
    if (isFollowUpVisit) {//随访
        savePatientStatus(
            type = type,
            viewModel = viewModel,
            patientStatusEntity = patientStatusEntity,
            isSave = true,
            formId = formId,
            teamId = teamId,
            isPersonal = isPersonal,
        )
    }
    if (isRiskFactorManagement) {//风险因素管理
        if (type == 0) {
            saveFormPatientStatus(
                viewModel = viewModel,
                patientStatusEntity = patientStatusEntity,
                isSave = true,
                formId = formId,
                teamId = teamId,
                isPersonal = isPersonal,
                isReminded = isReminded,
                isScreening = isScreening
            )
        } else {
            submitTeamPatientStatus(
                type = type,
                viewModel = viewModel,
                patientStatusEntity = patientStatusEntity,
                isSubmit = true,
                isPersonal = isPersonal,
                teamId = teamId
            )
        }

    }
}
