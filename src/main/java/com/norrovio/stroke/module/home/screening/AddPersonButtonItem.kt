/*
 * Draws a rounded, tappable row with an icon and a label as an item in a lazy list; a tap opens
 * the screening-selection route and passes along the activity's hospitalDoctorList. The click
 * handler both reads and changes state owned by the activity. When activity.status is 3 it first
 * refills that list from the view model's doctors; in any other status it sends the list as it
 * stands. After the navigation call, it logs the names and size of the list it sent.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.exts.debouncedClickable
import com.zettayotta.doctorcamp.R
import router.RouteNavigator

/**
 * Keeps only a reference to the activity, so the status, the shared doctor list and the view model
 * are all read from the activity at tap time.
 */
class AddPersonButtonItem(private val activity: ApplyForEventActivity) {

    @Composable
    fun LazyItemScope.Content() {
        // The 50 dp vertical padding comes before clip, background and the click modifier, so that
        // margin stays outside the rounded background and the tappable area.
        Row(
            modifier = Modifier
                .padding(vertical = 50.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.addButtonBackground)
                .debouncedClickable(
                    true,
                    {
                        // in status 3 the list handed over is rebuilt from the event's doctors
                        if (3 == activity.status) {
                            // Clearing first leaves the list holding only the view model's
                            // doctors, so repeated taps do not stack duplicate entries.
                            activity.hospitalDoctorList.clear()
                            activity.viewModel.getDoctorList().forEach {
                                // Each null field on a doctor becomes an empty string. For
                                // example, a doctor with a null phone is sent with phone "". The
                                // last argument is true for every entry built here.
                                activity.hospitalDoctorList.add(
                                    HospitalEntity(
                                        it.doctorId ?: "",
                                        it.doctorName ?: "",
                                        it.deptId ?: "",
                                        it.deptName ?: "",
                                        it.hospitalId ?: "",
                                        it.hospitalName ?: "",
                                        it.avatar ?: "",
                                        it.phone ?: "",
                                        it.title ?: "",
                                        true
                                    )
                                )
                            }
                        }
                        // This call runs for every status, so outside status 3 whatever the
                        // activity already holds in hospitalDoctorList is passed under the
                        // "doctorList" key.
                        RouteNavigator.navigateForResult(
                            activity,
                            "/offlineScreening/SelectScreeningActivity",
                            mapOf("doctorList" to activity.hospitalDoctorList),
                            1603
                        )
                        // Logs at error level under the tag "tester", mapping each entry to its
                        // name after the navigation call has been made.
                        LogUtils.e("tester", "传递过去的list：${activity.hospitalDoctorList.map { it.name }}, 传递过去的list的size：${activity.hospitalDoctorList.size}")
                    },
                    2000L
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is an 18 dp square with 25 dp of padding before it and 7 dp after it, which
            // places it ahead of the label inside the row.
            Image(
                painter = painterResource(R.drawable.icon_add_people),
                contentDescription = "添加筛查人员icon",
                modifier = Modifier
                    .padding(start = 25.dp, end = 7.dp)
                    .size(18.dp)
            )
            // The bold 15 sp label uses surfaceColor and has 22 dp of end padding, so the row's
            // width comes from the icon, the label and their paddings.
            Text(
                text = "添加筛查人员",
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(end = 22.dp),
                style = TextStyle(
                    color = AppColors.surfaceColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

}
