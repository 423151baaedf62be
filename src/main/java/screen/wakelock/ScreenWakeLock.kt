/*
 * Reads and sets the keep-screen-on window flag of whichever Activity is assigned to activity.
 * snapshot reports the current flag in a KeepScreenOnResult, and applyRequest adds or clears the
 * flag to match a request. Both throw NoActivityException when no Activity is set, so a caller
 * must assign one first.
 */
package screen.wakelock

import android.app.Activity
import android.view.WindowManager
import creativemaybeno.wakelock.Messages
import creativemaybeno.wakelock.NoActivityException

class ScreenWakeLock {
    var activity: Activity? = null

    val isKeepScreenOn: Boolean
        get() {
            // This getter has no null check of its own, so read with activity unset it throws
            // NullPointerException rather than NoActivityException.
            val window = activity!!.window
            val flags = window.attributes.flags
            // Masks out only this one bit, so other window flags never affect the result.
            return flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        }

    fun snapshot(): Messages.KeepScreenOnResult {
        if (activity == null) throw NoActivityException()
        return Messages.KeepScreenOnResult().apply {
            setEnabled(isKeepScreenOn)
        }
    }

    fun applyRequest(message: Messages.WakeLockRequest) {
        val activity = activity ?: throw NoActivityException()
        // A request whose enable is null throws NullPointerException here, before the window is
        // touched.
        val newValue = message.enable!!
        val oldValue = isKeepScreenOn
        // The window is changed only when the flag differs from the request, so repeated identical
        // requests do nothing.
        if (newValue) {
            // 开启常亮
            if (!oldValue) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } else {
            // 取消常亮
            if (oldValue) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}
