/*
 * Closes the department info activity by calling finish when invoked.
 */
package com.norrovio.stroke.module.home.department

internal class FinishAction(
    private val activity: DepartmentInfoActivity,
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
