/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.norrovio.stroke.widget

private object ScreeningPanelNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
