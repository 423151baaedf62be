/*
 * Drives a verification-code TextView. While ticking, it makes the view unclickable and shows the
 * whole seconds left in a muted colour. On finish, it restores the prompt text, the clickability
 * and the other colour. Nothing happens until start() is called.
 */
package app.util2

import android.os.CountDownTimer
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zettayotta.doctorcamp.R

/**
 * des 获取验证码 倒计时
 */
class CodeCountDownTimer(private val mTextView: TextView, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        mTextView.isClickable = false
        // Integer division drops the fraction, e.g. 59,400 ms left shows "59s".
        mTextView.text = ((millisUntilFinished / 1000).toString() + "s")
        mTextView.setTextColor(ContextCompat.getColor(mTextView.context, R.color.color_CBCCD1))
    }

    override fun onFinish() {
        mTextView.text = "获取验证码"
        mTextView.isClickable = true
        mTextView.setTextColor(ContextCompat.getColor(mTextView.context, R.color.color_2267F2))
    }
}
