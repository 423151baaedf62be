package ui.common

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Status bar of a view-based activity. A mode or light argument of 0 gives light icons, any other
 * value dark icons for a light bar.
 */
object StatusBarUtil {

    fun isTransparentSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    fun isLightModeSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * statusBarAlpha darkens the colour, from 0 (as given) to 255 (black).
     */
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int = 0) {
        activity.window.statusBarColor = ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha / 255f)
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = setColor(activity, color)

    fun setColorCompat(activity: Activity, color: Int) = setColor(activity, color)

    /**
     * The content is laid out under a transparent status bar.
     */
    fun setTransparent(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setLightMode(activity: Activity) = setStatusBarMode(activity, 1)

    @JvmStatic
    fun setStatusBarMode(activity: Activity, mode: Int) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = mode != 0
    }

    fun setMode(activity: Activity, mode: Int) = setStatusBarMode(activity, mode)

    fun setStatusBarLight(activity: Activity, mode: Int) = setStatusBarMode(activity, mode)

    fun setStatusBarLightMode(activity: Activity, mode: Int) = setStatusBarMode(activity, mode)

    fun setStatusBarTextStyle(activity: Activity, mode: Int) = setStatusBarMode(activity, mode)

    fun setStatusBarTextMode(activity: Activity, mode: Int) = setStatusBarMode(activity, mode)
}
