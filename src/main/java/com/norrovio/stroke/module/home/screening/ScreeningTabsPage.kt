/*
 * Renders the body of the online screening screen as a horizontal pager, with one page per entry
 * in the caller's tab list and its position held by the shared PagerState passed in. The first
 * page shows a title from ScreeningViewModel and a QR image from PatientViewModel.countAndQrCode.
 * The second page hands PatientViewModel, the activity and the search text to PatientPageLayout
 * with the screening and reminder flags set. Each time the current page changes,
 * syncOnlineScreeningFilter runs with that same pager state and patient view model. The PagerState
 * therefore drives both the page that is shown and the filter sync.
 */
package com.norrovio.stroke.module.home.screening

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.module.patient.PatientViewModel
import com.norrovio.stroke.widget.PatientPageLayout
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import app.theme.AppColors

/**
 * Holds everything the pager needs as constructor state, so the caller builds it once and composes
 * it by calling the instance like a function.
 */
class ScreeningTabsPage(
    private val tabItems: List<String>,
    private val pagerState: PagerState,
    private val viewModel: ScreeningViewModel,
    private val patientViewModel: PatientViewModel,
    private val activity: OnlineScreeningActivity,
    private val isPersonal: Boolean,
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The page count comes from tabItems.size, but only pages 0 and 1 have content. Any
        // further index composes an empty page that still runs the effect at the bottom.
        HorizontalPager(
            count = tabItems.size,
            state = pagerState,
            verticalAlignment = androidx.compose.ui.Alignment.Top,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                .background(AppColors.color01)
                .fillMaxSize()
        ) { page ->
            // Page 0 shows the registration QR code, page 1 the list of patients still to register or screen
            when (page) {
                0 -> {
                    // The fixed 700dp height with the color47 background fills the space below the
                    // rounded white card, whose height depends on its content.
                    androidx.compose.foundation.layout.Column(
                        modifier = Modifier
                            .background(AppColors.color47)
                            .height(700.dp)
                    ) {
                        androidx.compose.foundation.layout.Column(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                                .background(AppColors.color01)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = viewModel.getTitle(),
                                modifier = Modifier
                                    .padding(top = 30.dp),
                                style = TextStyle(color = AppColors.color36, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                            )
                            // The QR source is read from the view model during composition, so the
                            // image loads again when countAndQrCode changes and the page
                            // recomposes.
                            val qrCode = patientViewModel.countAndQrCode.qrCode
                            val placeholder = painterResource(R.drawable.ic_image_place_holder_square)
                            // The placeholder and error painters use the same square drawable, so
                            // a QR code that is still loading looks the same as one that failed to
                            // load.
                            AsyncImage(
                                model = qrCode,
                                contentDescription = "二维码",
                                placeholder = placeholder,
                                error = painterResource(R.drawable.ic_image_place_holder_square),
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .padding(top = 14.dp)
                                    .size(233.dp)
                            )
                            // The prompt tells patients to scan the code with WeChat to take part
                            // in this registration screening.
                            Text(
                                text = "患者微信扫一扫，参与本次登记筛查",
                                style = TextStyle(color = AppColors.color36, fontSize = 13.sp),
                                modifier = Modifier
                                    .padding(top = 12.dp, bottom = 29.dp),
                            )

                        }
                    }
                }
                1 -> {
                    androidx.compose.foundation.layout.Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        androidx.compose.foundation.layout.Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(AppColors.color82)
                                .fillMaxWidth()
                        ) {
                            val painter = painterResource(R.drawable.icon_guard_patient)
                            Image(
                                painter = painter, contentDescription = "患者列表提醒icon",
                                Modifier.padding(start = 10.dp, top = 12.dp)
                            )
                            // The banner says the list holds patients who have not yet registered
                            // or been screened, and that they can be reminded with one tap.
                            Text(
                                text = "本列表是未进行登记或筛查的患者，您可以一键提醒患者完成。",
                                style = TextStyle(color = AppColors.color83, fontSize = 12.sp),
                                modifier = Modifier.padding(start = 6.dp, top = 12.dp, end = 10.dp, bottom = 10.dp)
                            )
                        }
                        // Both isScreening and isReminded are set to true, and type is fixed at 1.
                        // formId is filled from the screening view model's search text, while the
                        // rows come from patientViewModel.monthlyReportState.
                        PatientPageLayout(
                            modifier = Modifier.fillMaxWidth(),
                            patientStatusEntity = patientViewModel.monthlyReportState,
                            viewModel = patientViewModel,
                            isScreening = true,
                            isReminded = true,
                            formId = viewModel.getSearchTextValue(),
                            activity = activity,
                            teamId = when (isPersonal) {
                                // In personal mode an empty team id is passed. Otherwise the id
                                // comes from AgreementHelper.agreement.
                                true -> ""
                                false -> AgreementHelper.agreement
                            },
                            type = 1,
                            id = UserControl.instance.doctorDepartmentId.toLong(),
                            isPersonal = isPersonal
                        )
                    }
                }
            }
            // The effect is keyed on currentPage, so it is cancelled and relaunched on every page
            // change. Because it sits inside the page lambda, each page that is composed at that
            // moment starts its own copy.
            LaunchedEffect(key1 = pagerState.currentPage) {
                syncOnlineScreeningFilter(pagerState, patientViewModel)
            }
        }
    }
}
