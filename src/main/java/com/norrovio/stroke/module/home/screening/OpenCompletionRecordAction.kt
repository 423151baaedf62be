/*
 * Opens the completion record route with the activity's isPersonal extra (default true, as in
 * onCreate), the form id that OpenFilterDialog stored as search text, and the chosen title.
 */
package com.norrovio.stroke.module.home.screening

import router.RouteNavigator

internal class OpenCompletionRecordAction(
    private val activity: OnlineScreeningActivity,
    private val viewModel: ScreeningViewModel,
) : () -> Unit {

    override fun invoke() {
        RouteNavigator.navigate(
            "/screening/CompletionRecordActivity", mapOf(
                "isPersonal" to activity.intent.getBooleanExtra(
                    "isPersonal", true
                ),
                "formId" to viewModel.getSearchTextValue(),
                "title" to viewModel.getTitle()
            )
        )
    }
}
