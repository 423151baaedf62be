package com.norrovio.stroke.module.home.screening

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.norrovio.stroke.module.patient.PatientViewModel

/** Resets and refreshes the statistics filter whenever a page other than the first is shown. */
@ExperimentalPagerApi
fun syncOnlineScreeningFilter(pagerState: PagerState, patientViewModel: PatientViewModel) {
    // Page 0 keeps its filter state untouched.
    if (pagerState.currentPage != 0) {
        patientViewModel.monthlyReportState.value.statistics.stopLoading()
        patientViewModel.monthlyReportState.value.statistics.stopLoading()
        // Select-all is true only when the patient count equals total. For example, 3 and 3
        // gives true.
        patientViewModel.monthlyReportState.value.statistics.updateNoMore(
            patientViewModel.monthlyReportState.value.patients.size
                == patientViewModel.monthlyReportState.value.total
        )
    }
}
