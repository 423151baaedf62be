package animation

import android.animation.Animator
import android.view.View

/**
 * The Factory of Animators
 */
interface AnimatorFactory {
    /**
     * Create animation,用于为View加载动画效果
     *
     * @param view target view
     * @return animations
     */
    fun createAnimators(view: View): Array<Animator>
}
