/*
 * A view that spins its background drawable around its centre as a loading indicator.
 * startSpinning and stopSpinning share the spinning flag, so repeated calls to either are ignored.
 * The delayed clear that stopSpinning posts checks the flag again, so a restart in between keeps
 * the animation running.
 */
package com.dalbebex.comm.weiget.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.dalbebex.comm.R

class LoadingProgress : View {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var spinning = false
    /**
     * One full turn every 1000 ms about the view's centre (0.5 of its width and height), repeated
     * without end at constant speed. fillAfter keeps the last frame if the animation ends.
     */
    val rotate: RotateAnimation = RotateAnimation(
        0f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 1000
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
        interpolator = LinearInterpolator()
        fillAfter = true
    }
    /**
     * Delay before the animation is cleared after stopSpinning. With 0 it is cleared on the next
     * message-loop pass, unless startSpinning ran in between.
     */
    var stopDelayMillis: Long = 0L

    init {
        // This background drawable is what rotates; the view draws nothing else.
        setBackgroundResource(R.drawable.ic_loading)
    }

    fun startSpinning() {
        if (!spinning) {
            spinning = true
            startAnimation(rotate)
        }
    }

    fun stopSpinning() {
        if (spinning) {
            spinning = false
            // The flag drops at once, but the animation is only cleared when the posted callback
            // runs.
            postDelayed({ if (!spinning) clearAnimation() }, stopDelayMillis)
        }
    }

}
