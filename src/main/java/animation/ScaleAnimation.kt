/*
 * Grows a view from mFrom of its size (half by default) to full size over 300 ms. It returns two
 * animators, one for scaleX and one for scaleY, with the same duration and a decelerating curve.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放动画
 */
class ScaleAnimation internal constructor(
    private val mFrom: Float = 0.5f,
) : AnimatorFactory {

    companion object {
        private const val DURATION = 300L
    }

    override fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", mFrom, 1f).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator()
        }
        // Both axes start from the same mFrom, so the view keeps its proportions while it scales.
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", mFrom, 1f).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator()
        }
        return arrayOf(scaleX, scaleY)
    }
}
