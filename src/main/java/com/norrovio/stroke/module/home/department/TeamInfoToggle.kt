package com.norrovio.stroke.module.home.department

internal class TeamInfoToggle(
    private val viewModel: DepartmentInfoViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.getExpandText() == "") {
            viewModel.setEllipsis("")
            viewModel.setExpandText("")
            viewModel.setCollapsedCount(Integer.MAX_VALUE)
            return
        }
        viewModel.setEllipsis("...")
        viewModel.setExpandText("")
        viewModel.setCollapsedCount(3)
    }
}
