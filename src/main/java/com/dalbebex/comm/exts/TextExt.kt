/*
 * Lazily loads DIN typefaces from the app assets through ContextHolder's context on first access.
 * Also provides a debounced EditText watcher and TextView text helpers. Each edit cancels the
 * pending Timer and schedules a new one, so only text that stays unchanged for the delay reaches
 * the callback. The callback runs on the UI thread.
 */
package com.dalbebex.comm.exts

import android.app.Activity
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.ContextHolder
import java.util.Timer
import java.util.TimerTask

/**
 * 获取粗体字体
 */
val boldTypeface = lazy {
    Typeface.createFromAsset(ContextHolder.getContext().assets, "fonts/DINPro-Bold.ttf")
}

/**
 * 获取常规字体
 */
val regularTypeface = lazy {
    Typeface.createFromAsset(ContextHolder.getContext().assets, "fonts/DINPro-Regular.otf")
}

/**
 * 获取中等字体
 */
val mediumTypeface = lazy {
    Typeface.createFromAsset(ContextHolder.getContext().assets, "fonts/DINPro-Medium.ttf")
}

/**
 * @description 输入框监听处理
 * @receiver EditText
 */
fun EditText.addDebouncedTextWatcher(
    delay: Long = 500, call: (String) -> Unit
) {
    var latestText = ""
    var timer: Timer? = null
    var task: TimerTask? = null
    // When the view's context is not an Activity, ctx is null and the callback is never invoked.
    val ctx = this.context as? Activity
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        // If "a", "b" and "c" are typed within 500 ms, the first two tasks are cancelled. Only
        // "abc" is delivered, 500 ms after the last edit.
        override fun afterTextChanged(p0: Editable?) {
            latestText = p0?.toString() ?: ""
            task?.cancel()
            timer?.cancel()
            val t = Timer()
            timer = t
            task = object : TimerTask() {
                override fun run() {
                    // Cancelling the Timer after its single task lets its background thread end.
                    t.cancel()
                    //仅当是Activity时，切换到ui线程执行
                    ctx?.runOnUiThread {
                        call(latestText)
                    }
                }
            }
            t.schedule(task!!, delay)
        }
    })
}

/**
 * @description 获取TextView文本并去除首尾空白
 * @receiver TextView
 */
fun TextView.getTrimmedText(): String {
    // Trims whitespace from both ends only; inner spaces stay.
    return text.trim().toString()
}

/**
 * @description 获取TextView文本并去除所有空格
 * @receiver TextView
 */
fun TextView.getTextWithoutSpaces(): String {
    // Removes only the space character; tabs and newlines remain.
    return text.toString().replace(" ", "")
}
