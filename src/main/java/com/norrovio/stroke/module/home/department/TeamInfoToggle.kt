/*
 * Sets the view model's team-info display fields, choosing between an unlimited count with no
 * ellipsis and a count of three with an ellipsis.
 */
package com.norrovio.stroke.module.home.department

internal class TeamInfoToggle(
    private val viewModel: DepartmentInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.expandText == "") {
            viewModel.ellipsis = ""
            viewModel.expandText = ""
            viewModel.collapsedCount = Integer.MAX_VALUE
            return
        }
        viewModel.ellipsis = "..."
        viewModel.expandText = ""
        viewModel.collapsedCount = 3
    }
}
