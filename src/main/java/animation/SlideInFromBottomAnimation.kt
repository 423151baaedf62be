/*
 * Slides a view up into its resting place over 400 ms. It starts one measured height below that
 * place and slows down as it arrives.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从底部滑入的动画
 */
class SlideInFromBottomAnimation internal constructor() : AnimatorFactory {

    companion object {
        private const val DURATION = 400L // ms
    }

    override fun createAnimators(view: View): Array<Animator> {
        // The start offset is the measured height at the moment of this call, so a view that has
        // not been measured yet starts at 0 and does not move.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            view.measuredHeight.toFloat(),
            0f
        ).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(animator)
    }
}
