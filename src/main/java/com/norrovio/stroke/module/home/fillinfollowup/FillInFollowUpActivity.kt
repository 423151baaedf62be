/*
 * Shows the patients who have not yet filled in a follow-up questionnaire, with an empty page when
 * there are none. The activity is registered under an ARouter path so it can be opened by route.
 * onCreate asks the view model to load patients, then builds the themed screen: a top bar followed
 * by PatientList. PatientList chooses between the empty page and a scrollable card of rows plus a
 * bottom button, and PatientListItem draws each row. The view model's patients list is the only
 * state the composables read, and both receive the same view model instance.
 */
package com.norrovio.stroke.module.home.fillinfollowup

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppThemeState
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.weiget.EmptyPage
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.entity.FillInQuestionnaireEntity
import com.zettayotta.doctorcamp.R

/**
 * 未填写随访患者
 */

@Route(path = "/home/FillInFollowUpActivity")
class FillInFollowUpActivity : ComponentActivity() {
    /**
     * The viewModels delegate creates the view model lazily, scopes it to this activity and keeps
     * it across configuration changes, so the loaded list outlives a rotation.
     */
    private val viewModel by viewModels<FillInFollowUpViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation after rotation, so the load is
        // requested again even though the retained view model may already hold patients.
        viewModel.getPatientList()
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(AppThemeState(darkIcons = true, pallet = ColorPalette.PROJECT),systemUiController) {
                // This sits inside the composed content, so the bar colour and dark icons are
                // reapplied whenever this block recomposes, not only once.
                systemUiController.setSystemBarsColor(AppColors.color47,true)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.color47),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The back action in the top bar closes the activity and returns to the
                    // previous screen.
                    TopBar(showNav = true, title ="未填写随访患者"){
                        finish()
                    }
                    PatientList(viewModel)
                }
            }
        }
    }

    /*
    * 随访患者列表
    * */
    @Composable
    fun PatientList(viewModel: FillInFollowUpViewModel) {
        // Any empty list, including one whose load has not finished yet, shows the placeholder
        // page instead of the list and button.
        if (viewModel.patients.isEmpty()){
            EmptyPage(imgResId = R.drawable.ic_no_schedule, text = "暂无待提醒的随访患者")
        }else{
            // SpaceBetween spreads the children down the screen, but the middle column's weight
            // takes all leftover height, so the button column ends up at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.color47),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Column() {
                }
                // weight(1f) gives the list every bit of height the button does not use. The list
                // therefore scrolls inside this area while the button stays visible.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .background(AppColors.color47)
                ) {
                    // clip comes before background so the white fill is cut to the 8dp rounded
                    // corners. In the reverse order the corners would stay square.
                    LazyColumn(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .fillMaxWidth()
                            .background(AppColors.color01)
                    ) {
                        // Rows are keyed by patient id, so ids must be unique: Compose's lazy list
                        // throws when two items share a key. Stable keys also keep each row's
                        // state when the list changes.
                        items(
                            items = viewModel.patients,
                            key = { it.id }
                        ) { item ->
                            PatientListItem(viewModel,item)
                        }
                    }
                }
                Column(
                    modifier = Modifier.background(AppColors.color01)
                ) {
                    // Padding is applied before fillMaxWidth and height, so the 20dp side margins
                    // and the 16dp/46dp vertical gaps sit outside the 46dp-high full-width button.
                    Button(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 16.dp, bottom = 46.dp)
                            .fillMaxWidth()
                            .height(46.dp),
                        onClick = {

                        },
                        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.color37
                        ),
                        content = {
                            Text(
                                text = "本次未填写，提醒患者填写",
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    color = AppColors.color01
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Draws one patient row: a 46dp round avatar, a name and follow-up label line, a send-time
     * line, and a thin divider underneath. The row reads only the entity it is given.
     */
    @Composable
    fun PatientListItem(viewModel: FillInFollowUpViewModel,entity: FillInQuestionnaireEntity) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null avatar is replaced so the model is never null. The default avatar is
                // shown while the image loads and again if loading fails. Crop fills the circle
                // without distortion.
                AsyncImage(
                    model = entity.avatar ?: "",
                    contentDescription = "患者¬头像",
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(46.dp),
                    placeholder = painterResource(id = R.drawable.ic_avatar_default),
                    error = painterResource(id = R.drawable.ic_avatar_default),
                    contentScale = ContentScale.Crop
                )
                // weight(1f) lets the text column take the row width left over after the
                // fixed-size avatar.
                Column(Modifier.weight(1f)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            modifier = Modifier
                                .padding(start = 12.dp),
                            text = if(entity.name.length >5) entity.name.substring(0,5)+"…" else entity.name,
                            style = TextStyle(
                                color = AppColors.color36,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = 8.dp),
                            text = when(entity.fillInQuestionnaireSum){
                                1-> "第一次随访"
                                2-> "第二次随访"
                                3-> "第三次随访"
                                else -> "第一次随访"
                            },
                            style = TextStyle(
                                color = AppColors.color35,
                                fontSize = 13.sp
                            )
                        )
                    }
                    // The send date is appended to the label text exactly as the entity holds it,
                    // with no formatting.
                    Text(
                        modifier = Modifier
                            .padding(start = 12.dp),
                        text =  "发送时间："+entity.sendDate,
                        style = TextStyle(
                            color = AppColors.color48,
                            fontSize = 13.sp
                        )
                    )
                }
            }
            // Every row ends with this divider, including the last one in the list.
            Divider(color = AppColors.color15, thickness = 0.5.dp)
        }
    }
}
