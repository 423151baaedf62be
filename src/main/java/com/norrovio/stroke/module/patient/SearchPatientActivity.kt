/*
 * Provides a full-screen patient search: a text field whose keyboard Search action hands the typed
 * text to the shared PatientViewModel, above a list of whatever viewModel.patients holds. onCreate
 * hides the action bar, lets content draw behind the system bars, and hosts MainContent inside
 * BaseView. MainContent empties the shared list on entry, then focuses the field and shows the
 * keyboard after a short delay. Each row from patientTeamListItem may show a pinyin-initial
 * header. Tapping a row clears its new-patient flag and opens HealthFileActivity with the patient
 * id.
 */
package com.norrovio.stroke.module.patient

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.exts.applicationViewModels
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.utils.CommonUtils
import com.norrovio.stroke.entity.PatientEntity
import com.norrovio.stroke.module.patient.healthfile.HealthFileActivity
import com.zettayotta.doctorcamp.R
import kotlinx.coroutines.delay
import app.theme.AppColors
import app.theme.AppThemeState
import view.findActivity

/**
 * Activity that owns the search UI; both composables are member functions, so they can call
 * finish() directly.
 */
class SearchPatientActivity : AppCompatActivity() {
    @Composable
    fun MainContent() {
        val viewModel: PatientViewModel by applicationViewModels()
        // The view model is application-scoped, so its patient list outlives this screen. This
        // clear runs once when MainContent enters composition, so the list starts empty before any
        // search is made here.
        LaunchedEffect(key1 = Unit) {
            viewModel.patients.clear()
        }
        // 文字框聚焦
        val codeFocus = remember { FocusRequester() }
        // 显示隐藏键盘控制
        val keyboard = LocalSoftwareKeyboardController.current

        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 15.dp, top = 46.dp, end = 15.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Held with remember, not rememberSaveable, so the typed text survives
                // recomposition but not re-creation of the activity.
                var searchText by remember {
                    mutableStateOf("")
                }
                // Typing only updates searchText; the view model hears about the text only through
                // onSearch below, so the list stays unchanged until the keyboard's Search key is
                // pressed.
                TextField(
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(codeFocus),
                    value = searchText,
                    textStyle = MaterialTheme.typography.subtitle1,
                    onValueChange = {
                        searchText = it
                    },
                    placeholder = {
                        Text(
                            color = Color.Unspecified,
                            text = "就诊人员/手机号",
                        )
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_search_blur),
                            modifier = Modifier.size(width = 14.dp, height = 14.dp),
                            contentDescription = "输入框前边放大镜",
                            tint = Color.Unspecified,
                        )
                    },
                    trailingIcon = {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_search_delete
                            ),
                            contentDescription = "输入框后边关闭",
                            modifier = Modifier.clickable {
                                // Clearing the text does not call onInputChanged, so the results
                                // of the last search stay listed.
                                searchText = ""
                            }
                        )
                    },
                    singleLine = true,
                    maxLines = 1,
                    shape = RoundedCornerShape(10.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(onSearch = {
                        viewModel.onInputChanged(searchText)
                    }),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = AppColors.color29,
                        focusedIndicatorColor = AppColors.color14,
                        unfocusedIndicatorColor = AppColors.color14,
                        // 输入框背景色
                        backgroundColor = AppColors.color14,

                        )
                )
                // The 7 dp start padding comes before clickable and the 8/3 dp padding after it,
                // so the tap target covers the inner padding but not the gap next to the field.
                Text(
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .clickable { finish() }
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                    style = TextStyle(
                        color = AppColors.color29,
                        fontSize = 16.sp,
                    ),
                    text = "取消"
                )
            }
            // Rows are separated by 12 dp, with color63 filling the gaps between them.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxSize()
                    .background(color = AppColors.color63),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // No key is given, so rows are identified by index; position is passed so a row
                // can compare itself with the entry before it.
                itemsIndexed(viewModel.patients) { position, item ->
                    patientTeamListItem(position = position, item, viewModel)
                }
            }
        }

        // Runs once when MainContent enters composition, after the TextField has attached
        // codeFocus; it waits 200 ms, then requests focus and shows the keyboard, skipping show
        // when no keyboard controller is available.
        LaunchedEffect(key1 = Unit, block = {
            delay(200)
            // 进入页面自动获取焦点
            codeFocus.requestFocus()
            keyboard?.show()
        })

    }

    /**
     * Renders one patient card, with an optional initial-letter header above it, and launches the
     * health file screen on tap.
     */
    @Composable
    fun patientTeamListItem(
        position: Int,
        item: PatientEntity,
        viewModel: PatientViewModel
    ) {
        val context = LocalContext.current
        val activity = context.findActivity()
        // Each row registers its own launcher during composition; the callback is empty, so any
        // result from HealthFileActivity is ignored.
        val activityResult = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A header is due for the first row and wherever pyInitial differs from the previous
            // entry; for initials A, A, B, headers appear at positions 0 and 2 only.
            val visible = if (position == 0) {
                true
            } else {
                item.pyInitial != viewModel.patients[position - 1].pyInitial
            }
            // The header also requires viewModel.pageSize to equal 1; with both transitions set to
            // None it appears and disappears without animation.
            AnimatedVisibility(
                visible = viewModel.pageSize == 1 && visible,
                enter = EnterTransition.None,
                exit = ExitTransition.None
            ) {
                Text(
                    text = item.pyInitial,
                    style = TextStyle(
                        color = AppColors.color02,
                    )
                )
            }

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Writes through viewModel.patients at this row's position, which is the
                        // same entry as item, before leaving the screen.
                        viewModel.patients[position].isNewPatient = 0
                        // Uses the activity found from the composition context to build the
                        // intent; the patient is passed as the "patientId" extra holding item.id.
                        val intent = Intent(activity, HealthFileActivity::class.java)
                        intent.putExtra("patientId", item.id)
                        activityResult.launch(intent)
                    },
                shape = RoundedCornerShape(10.dp),
                elevation = 0.dp,
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null avatar is passed as an empty string; both the placeholder and the
                    // error painter use the default avatar drawable, clipped to a 46 dp circle.
                    AsyncImage(
                        model = item.avatar ?: "",
                        contentDescription = "患者¬头像",
                        contentScale = ContentScale.Inside,
                        placeholder = painterResource(id = R.drawable.ic_avatar_default),
                        error = painterResource(id = R.drawable.ic_avatar_default),
                        modifier = Modifier
                            .size(46.dp)
                            .clip(CircleShape),
                    )

                    // A null name is shown as an empty string.
                    Text(
                        text = item.name ?: "",
                        modifier = Modifier.padding(start = 12.dp),
                        style = TextStyle(
                            color = AppColors.color18,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    // Gender text comes from CommonUtils.getSexText; an age of 65 gives "<sex
                    // text> · 65岁".
                    Text(
                        text = "${CommonUtils.getSexText(item.gender)} · ${item.age}岁",
                        modifier = Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            color = AppColors.color46,
                            fontSize = 13.sp,
                        ),
                    )
                    // Takes the remaining width, pushing the new-patient badge to the end of the
                    // row.
                    Spacer(modifier = Modifier.weight(1f))
                    // The badge appears only when isNewPatient is exactly 1; the tap handler above
                    // sets it to 0.
                    if (item.isNewPatient == 1) {
                        Text(
                            text = "新患者",
                            modifier = Modifier
                                .widthIn(min = 52.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(color = AppColors.color37)
                                .padding(horizontal = 8.dp, vertical = 3.dp),
                            style = TextStyle(
                                color = AppColors.color01,
                                fontSize = 12.sp
                            ),
                            textAlign = TextAlign.Center
                        )
                    }

                }


            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar is hidden because the screen draws its own search row with a cancel
        // action.
        this.supportActionBar?.hide()
        // Content is laid out behind the system bars, so insets are not applied for it;
        // MainContent's 46 dp top padding is the only offset the search row gets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val systemUiController = rememberSystemUiController()
            // Theme state is built with the LOGIN palette and handed to BaseView together with the
            // system UI controller.
            val state = AppThemeState(
                true,
                ColorPalette.LOGIN
            )
            BaseView(
                state,
                systemUiController = systemUiController,
            ) {
                MainContent()
            }
        }
    }

}
