/*
 * Builds one 300 ms fade for a view that animates its alpha from mFrom (0 by default) up to fully
 * opaque at a constant rate.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 淡入动画
 */
class FadeInAnimation internal constructor(
    private val mFrom: Float = 0f,
) : AnimatorFactory {

    companion object {
        private const val DURATION = 300L
    }

    override fun createAnimators(view: View): Array<Animator> {
        // The animator is returned unstarted, and the view's alpha changes only once it runs.
        val animator = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f).apply {
            duration = DURATION
            interpolator = LinearInterpolator()
        }
        return arrayOf(animator)
    }
}
