package helper

import android.view.View

/**
 * Ids for the views that pages add in code.
 */
object ViewIdHelper {
    fun generateViewId(): Int = View.generateViewId()
}
