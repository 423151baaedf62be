package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits what an input takes: with [type] DIGITS only digits, at most [setMaxDigits] of them;
 * otherwise any text, at most [setMaxLength] characters.
 */
class InputLimitFilter(private val type: Int) : InputFilter {
    private var maxDigits = Int.MAX_VALUE
    private var maxLength = Int.MAX_VALUE

    fun setMaxDigits(max: Int) {
        maxDigits = max
    }

    fun setMaxLength(max: Int) {
        maxLength = max
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        val kept = if (type == DIGITS) typed.filter { it.isDigit() } else typed
        val max = if (type == DIGITS) maxDigits else maxLength
        val room = max - (dest.length - (dend - dstart))
        val result = kept.take(room.coerceAtLeast(0))
        return if (result == typed) null else result
    }

    companion object {
        const val DIGITS = 4
    }
}
