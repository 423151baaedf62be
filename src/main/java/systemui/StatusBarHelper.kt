package systemui

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * System bar colours of Compose screens, set through the accompanist controller. The Boolean asks
 * for dark icons, for a light bar.
 */
object StatusBarHelper {

    fun setStatusBarColor(systemUiController: SystemUiController, statusBarColor: Color, isDarkStatusBar: Boolean = true) =
        systemUiController.setStatusBarColor(statusBarColor, darkIcons = isDarkStatusBar)

    fun applyStatusBar(systemUiController: SystemUiController, statusBarColor: Color, isDarkStatusBar: Boolean) =
        setStatusBarColor(systemUiController, statusBarColor, isDarkStatusBar)

    fun setBarColor(systemUiController: SystemUiController, color: Color, icon: Boolean) =
        setStatusBarColor(systemUiController, color, icon)

    /**
     * Status and navigation bars together.
     */
    fun setSystemBarsColor(systemUiController: SystemUiController, color: Color, darkIcons: Boolean) =
        systemUiController.setSystemBarsColor(color, darkIcons = darkIcons)

    fun setBarsColor(systemUiController: SystemUiController, statusBarColor: Color, useDarkIcons: Boolean) =
        setSystemBarsColor(systemUiController, statusBarColor, useDarkIcons)
}
