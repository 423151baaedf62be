package ui.common

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.dalbebex.comm.R

/**
 * The line under the pickers' title bar: a thin light-grey divider.
 */
object TopLineStyle {
    fun apply(view: View) {
        view.setBackgroundColor(ColorUtils.getColor(R.color.color_E1E1E1))
    }
}
