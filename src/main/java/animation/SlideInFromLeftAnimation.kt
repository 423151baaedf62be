/*
 * Slides a view in from the left over 400 ms. It starts one root-view width left of its resting
 * place and slows down strongly at the end.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 自左滑入的动画
 */
class SlideInFromLeftAnimation internal constructor() : AnimatorFactory {

    companion object {
        private const val DURATION = 400L // ms
    }

    override fun createAnimators(view: View): Array<Animator> {
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            -view.rootView.width.toFloat(),
            0f
        ).apply {
            duration = DURATION
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(animator)
    }
}
