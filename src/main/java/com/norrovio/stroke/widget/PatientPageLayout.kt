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

    // The key is Unit, so this block runs once when the layout enters composition. Later changes
    // to the flags, type, formId or teamId do not start a new load. Each flag that is set runs its
    // own loader, so several loaders can run from one launch.
    LaunchedEffect(key1 = Unit) {
        if (isPatientPage) {
            // On the patient page the team filter is taken from viewModel.keyword, not from the
            // teamId parameter. The teamId parameter only feeds the screening, follow-up and
            // risk-factor loaders.
            loadPatientsByTeam(
                viewModel,
                patientStatusEntity = patientStatusEntity,
                isLoad = true,
                id = id,
                type = type,
                teamId = viewModel.keyword
            )
            // Team observation starts only here, on retry and on pull-to-refresh. Search, clearing
            // the box and paging reload patients without it.
            observeDoctorTeam(
                viewModel,
                patientStatusEntity = patientStatusEntity,
                id = id,
                type = type,
                activity = activity,
            )
        }

        // Screening always loads through the form-status path, whatever the type.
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

        // Follow-up visits load through their own status path and receive type but not the
        // reminder or screening flags.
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
            // In risk-factor mode, type 0 loads through the form-status path, and any other type
            // loads through the team-status submit path. The same split repeats in every reload
            // handler below.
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
                // Non-zero types are the only risk-factor lists that also answer the load-more
                // action below.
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

    // SpaceBetween pushes the header to the top and the reminder button, when present, to the
    // bottom, with the list between them.
    Column(
        modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // When there are patients, only the top corners are rounded (topStart and topEnd 8.dp,
        // bottom 0), so this header joins the list below, which rounds only its bottom corners.
        // With no patients, all four corners are rounded.
        Row(
            Modifier
                .clip(if (patientStatusEntity.value.patients.isNotEmpty()) RoundedCornerShape(8.dp, 8.dp) else RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .background(
                    color = AppColors.color01,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field shows memo from the state value on each recomposition. Edits write
            // straight into that value, and the loaders presumably read it from there as the
            // query.
            val memo = patientStatusEntity.value.memo
            // singleLine with ImeAction.Search makes the keyboard show a search key and keeps
            // Enter from adding a line break.
            BasicTextField(
                value = memo,
                onValueChange = { memo ->
                    patientStatusEntity.value.memo = memo

                    if (patientStatusEntity.value.memo.trim().isEmpty()) {
                        // Only a blank query (empty or whitespace after trim) reloads while
                        // typing, which brings back the unfiltered first page as soon as the box
                        // is cleared. Non-blank text is not queried here. It is sent only by the
                        // IME Search action below.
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
                            // launch, now filtered by the current memo. It does not restart team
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
                            // The hint is shown only while memo is exactly empty, so a query made
                            // only of spaces hides the hint even though it reloads as blank.
                            if (patientStatusEntity.value.memo.isEmpty())
                                Text(
                                    text = "请输入患者姓名，疾病",
                                    modifier = Modifier.padding(vertical = 0.dp),
                                    style = TextStyle(
                                        color = AppColors.color09,
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start,
                                    ),
                                )

                            // The decorationBox has to call innerTextField exactly once, or the
                            // field has no editable text. It comes after the hint so it is drawn
                            // over the hint in the same TopStart corner.
                            innerTextField()
                        }
                        // 显示关闭的图标,当且仅输入框有数据时
                        if (patientStatusEntity.value.memo.isNotEmpty()) {

                            // The clear icon exists only while memo has text. Tapping it empties
                            // memo first, then reloads the first page, so the loaders see the
                            // empty query.
                            Image(
                                painter = painterResource(id = R.drawable.ic_search_delete),
                                contentDescription = "输入框后边关闭",
                                modifier = Modifier
                                    .padding(end = 7.dp)
                                    .clickable(
                                        onClick = {
                                            patientStatusEntity.value.memo = ""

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

            // Tapping the label and tapping the arrow below both set the same loading flag on the
            // filter state, so either tap has the same effect.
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

            // This is a separate tap target from the label. Its 11.dp by 5.dp size makes the label
            // the easier target.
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
        // Screening with reminders gets a fixed 500.dp height. Every other mode uses weight(1f,
        // false), which lets the list take the leftover height but shrink to its content because
        // fill is false. The bottom-only rounding matches the header above.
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
            retryAction = {
                viewModel.loading = true
                patientStatusEntity.value.statistics.reset()
                if (isPatientPage) {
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
                    // reloads the list from the first page
                    swipeLeftAction = {
                        if (isPatientPage) {
                            // Pull-to-refresh repeats the initial load, including team observation
                            // on the patient page, and starts again from the first page.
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
                    // loads the next page
                    swipeRightAction = {
                        if (isPatientPage) {
                            // Passing false for isLoad, isSave or isSubmit asks for the next page,
                            // while true (as in refresh, search and retry) starts again from the
                            // first page.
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
                            // Load-more only reacts on the patient page and in risk-factor mode
                            // with a non-zero type. Screening, follow-up and type 0 risk-factor
                            // lists get no extra page from this action.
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
            // The reminder button appears only outside the patient page, when reminders are on,
            // and when the current list is non-empty. An empty result hides it entirely.
            if (isReminded && patientStatusEntity.value.patients.isNotEmpty()) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally

                    ) {

                    // The button is enabled only while viewModel.pageNo is above zero, and the
                    // disabled colour shows otherwise.
                    Button(
                        onClick = {
                            patientActionButtons(
                                type,
                                viewModel = viewModel,
                                patientStatusEntity,
                                tags = patientStatusEntity.value.tags,
                                formId = formId,
                                isPersonal = isPersonal,
                                teamId = teamId,
                                isReminded = isReminded,
                                isScreening = isScreening,
                                isFollowUpVisit = isFollowUpVisit,
                                isRiskFactorManagement = isRiskFactorManagement,
                                activity = activity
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

                        // The label shows the count in brackets once pageNo is positive. For
                        // example, pageNo 3 gives "一键提醒（3）" and pageNo 0 gives the bare "一键提醒".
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


    // This is called after the Column, at the top level of this composable, so anything it emits
    // is placed by the caller's layout and not inside the column above.
    patientPageContent(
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
