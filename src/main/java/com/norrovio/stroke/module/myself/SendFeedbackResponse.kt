/*
 * Chooses one of two DoctorApi feedback calls by isFollowUp and returns the raw BaseResponse
 * unchecked; sendFeedbackRequest awaits it and validates the code.
 */
package com.norrovio.stroke.module.myself

import api.DoctorApi
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.withRequestParams
import okhttp3.RequestBody

internal suspend fun sendFeedbackResponse(
    isFollowUp: Boolean,
    feedbackContent: String,
    id: String,
    perilFeedback: String,
    medicationFeedback: String
): BaseResponse<Any> {

    // A follow-up sends only feedbackContent and id; perilFeedback and medicationFeedback are
    // ignored here.
    if (isFollowUp) {
        //添加随访反馈
        return baseRetrofit.create(DoctorApi::class.java)
            .submitFollowUpFeedback(
                withRequestParams<RequestBody> {
                    FeedbackParams(
                        feedbackContent, id
                    )(this)
                }
            )
    } else {
        // Otherwise perilFeedback, medicationFeedback and id are sent, and feedbackContent goes
        // unused.
        return baseRetrofit.create(DoctorApi::class.java)
            .submitMonthlyFeedback(
                withRequestParams<RequestBody> {
                    PerilFeedbackParams(
                        perilFeedback, medicationFeedback, id
                    )(this)
                }
            )
    }

}
