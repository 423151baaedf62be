package com.norrovio.stroke.widget

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppColors
import com.norrovio.stroke.module.patient.PatientViewModel
import com.zettayotta.doctorcamp.R
import stroke.state.StrokeFilterState

/**
 * Filter panel shown as a full-width, bottom-aligned dialog. The flags and ids are passed through
 * unchanged to buttonTypeLayout.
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
    // The panel is composed only while isLoading() returns true.
    if (patientStatusEntity.value.isLoading()) {
        // Back press and outside taps cannot dismiss the panel, and onDismissRequest does nothing.
        // Only the close icon changes the state.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            // Modifier order matters. The translucent background is applied before the 122dp top
            // padding, so it also covers that strip. Clipping and the panel colour apply only
            // below it, which gives the sheet its rounded top corners.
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
                // The two end paddings add up: 16dp on the left and 32dp on the right. The grid
                // below uses the same insets.
                Row(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .padding(horizontal = 16.dp, vertical = 19.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Empty text takes the first SpaceBetween slot, so the title sits between it
                    // and the close icon.
                    Text(text = "")
                    Text(
                        text = "全部筛选",
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.color36
                        )
                    )
                    // Keyed on the state holder, not its value. The lambda reads value at click
                    // time, so it always copies the latest filter state, changing only visiting
                    // and loading.
                    val screeningCloseAction = remember(patientStatusEntity) {
                        { val v = patientStatusEntity.value!!
                          patientStatusEntity.value = v.copy(visiting = false, loading = false) }
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "筛选关闭按钮",
                        modifier = Modifier
                            .size(13.dp)
                            .clickable(onClick = screeningCloseAction)
                    )
                }

                // Each helper adds its items to this one six-column grid, in call order.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 16.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    buttonTypeLayout(
                        scope = this, model = viewModel, state = patientStatusEntity, id = id,
                        activity = activity, type = type, formId = formId, teamId = teamId,
                        isPatientPage = isPatientPage, isScreening = isScreening,
                        isFollowUpVisit = isFollowUpVisit, isRiskFactorManagement = isRiskFactorManagement,
                        isPersonal = isPersonal, isReminded = isReminded
                    )
                    ageTypeLayout(
                        scope = this,
                        title = "年龄",
                        state = patientStatusEntity,
                    )
                    diseaseTypeLayout(
                        scope = this,
                        title = "患者来源",
                        diseases = emptyList(),
                        state = patientStatusEntity,
                    )
                }
            }
        }
    }
}
