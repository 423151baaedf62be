/*
 * Draws two full-width rounded rows stacked in a column inside a lazy list item. The first row
 * shows viewModel.getTitle() and uses the handler built by OpenFilterDialog. The second row shows
 * the finish count from patientViewModel.countAndQrCode and uses the handler from
 * OpenCompletionRecordAction. Both rows are wired through debouncedClickable with 2000L. Both end
 * in the same right-arrow image, held at the far edge by a weighted spacer.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.dalbebex.comm.exts.debouncedClickable
import com.norrovio.stroke.module.patient.PatientViewModel
import com.zettayotta.doctorcamp.R

@Composable
fun LazyItemScope.OnlineScreeningItem(
    viewModel: ScreeningViewModel,
    isPersonal: Boolean,
    activity: OnlineScreeningActivity,
    patientViewModel: PatientViewModel,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Padding comes before clip and background, so the 20dp top gap stays outside the colored
        // rounded card. The handler is made by calling OpenFilterDialog during composition, so it
        // is rebuilt with the current four arguments on each recomposition.
        Row(modifier = Modifier
            .padding(top = 20.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = AppColors.color01)
            .fillMaxWidth()
            .debouncedClickable(true, onClick = OpenFilterDialog(viewModel, isPersonal, activity, patientViewModel), 2000L)
            , verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ){
            Text(text = viewModel.getTitle() ,modifier = Modifier
                .padding(vertical = 16.dp,horizontal = 14.dp),
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                )
            )
            // Weight 1f takes all leftover width, which pushes the arrow image to the row's end
            // whatever the title length.
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(id = R.drawable.ic_arrow_right_nopadding), contentDescription = "线上登记筛查右箭头",modifier = Modifier.height(10.dp).padding(end = 12.dp))
        }

        // The 20dp vertical padding sits outside the background, which spaces this card from the
        // first one and from whatever follows.
        Row(modifier = Modifier
            .padding(vertical = 20.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(color = AppColors.color01)
            .fillMaxWidth()
            .debouncedClickable(true, onClick = OpenCompletionRecordAction(activity, viewModel), 2000L)
            , verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
        ){
            // Both branches append finishCount and then getTitle(); only the leading label depends
            // on isPersonal. For example, with finishCount 5 and isPersonal true, the text is
            // "您已完成：5人次" followed by the title.
            Text(text = if (isPersonal) "您已完成：${patientViewModel.countAndQrCode.finishCount}人次" + viewModel.getTitle() else "本团队已完成：${patientViewModel.countAndQrCode.finishCount}人次" + viewModel.getTitle(),modifier = Modifier
                .padding(vertical = 16.dp,horizontal = 14.dp),
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 16.sp,
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(id = R.drawable.ic_arrow_right_nopadding), contentDescription = "线上登记筛查右箭头",modifier = Modifier.height(10.dp).padding(end = 12.dp))
        }

    }
}
