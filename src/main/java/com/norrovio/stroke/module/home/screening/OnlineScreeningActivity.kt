/*
 * Shows the online screening screen in Compose. onCreate hides the action bar, reads the
 * isPersonal flag and passes both view models to OnCreateContent. MainContent chooses what to draw
 * from ScreeningViewModel.isSaving(). While it is false, only a tappable row is shown, and that
 * row opens OpenFilterDialog. Picking an item in that dialog stores the form id and title and sets
 * saving to true, so MainContent takes its LazyColumn branch, which MainContentLazyColumnBuilder
 * fills.
 */
package com.norrovio.stroke.module.home.screening

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.accompanist.pager.rememberPagerState
import com.dalbebex.comm.exts.debouncedClickable
import com.norrovio.stroke.module.patient.PatientViewModel
import com.zettayotta.doctorcamp.R
import app.theme.AppColors

@Route(path = "/screening/OnlineScreeningActivity")
//线上筛查
class OnlineScreeningActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // A missing extra counts as personal mode, so OpenFilterDialog sends an empty organ id and
        // type "1" instead of the organ id and "2".
        val isPersonal = intent.getBooleanExtra("isPersonal", true)
        val screeningViewModel by viewModels<ScreeningViewModel>()
        val patientViewModel by viewModels<PatientViewModel>()
        // Both view models are wrapped in lazy before they are handed to OnCreateContent, and the
        // object it builds is invoked at once as the content body.
        setContent {
            OnCreateContent(lazy { screeningViewModel }, this, isPersonal, lazy { patientViewModel })()
        }
    }

    @Composable
    internal fun MainContent(model: ScreeningViewModel, patientViewModel: PatientViewModel, isPersonal: Boolean) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These are the tab labels, in order, for the pager that is handed to the builder
            // below; the remember calls keep the same pager state and scope across recompositions.
            val items = listOf("扫码参与", "提醒患者")
            val pagerState = rememberPagerState()
            val coroutineScope = rememberCoroutineScope()

            // isSaving is read on each composition to choose between the picker row and the
            // results list.
            if (!model.isSaving()) {
                Row(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(AppColors.color01)
                        .fillMaxWidth()
                        .debouncedClickable(enabled = true,
                            onClick = OpenFilterDialog(model, isPersonal, this@OnlineScreeningActivity, patientViewModel),
                            delay = 2000),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "请选择登记筛查项目",
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 16.dp),
                        style = TextStyle(color = AppColors.color36, fontSize = 16.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_nopadding),
                        modifier = Modifier
                            .height(10.dp)
                            .padding(end = 12.dp),
                        contentDescription = "线上登记筛查右箭头"
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxSize()
                ) {
                    // The builder receives the same view models, mode flag and pager objects as
                    // the rest of the screen, and is applied straight to this LazyColumn's scope.
                    MainContentLazyColumnBuilder(model, isPersonal, this@OnlineScreeningActivity, patientViewModel, pagerState, items, coroutineScope, 0)(this)
                }
            }
        }
    }
}
