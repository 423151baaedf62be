package ui.common

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText

object EditTextUtils {
    /** Sets [hint] on [editText] at [sp] (counted in dip), whatever size the typed text has. */
    fun setHintAndSize(editText: EditText, hint: String, sp: Int) {
        val text = SpannableString(hint)
        text.setSpan(AbsoluteSizeSpan(sp, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.hint = text
    }
}
