/*
 * Checks that a half-open random range [from, until) is non-empty and formats the failure message,
 * and supplies bit helpers for random generation.
 */
package random.wrapper

internal fun boundsErrorMessage(from: Any, until: Any) = "Random range is empty: [$from, $until)."

internal fun checkRangeBounds(from: Double, until: Double) {
    require(until > from) { boundsErrorMessage(from, until) }
}

/**
 * until must exceed from, so from 3 and until 3 throws IllegalArgumentException with "Random range
 * is empty: [3, 3).".
 */
internal fun checkRangeBounds(from: Int, until: Int) {
    require(until > from) { boundsErrorMessage(from, until) }
}

internal fun checkRangeBounds(from: Long, until: Long) {
    require(until > from) { boundsErrorMessage(from, until) }
}

/**
 * 返回log2的下限值，表示该值中的"有效位数"（不包括符号位）。
 */
internal fun floorLog2(value: Int) = 31 - value.countLeadingZeroBits()

/**
 * 取一个32位的值，并返回它的"N"个MSB，其中N是"bitCount"（剪切输入值的低32-N位）。
 */
internal fun takeUpperBits(value: Int, bitCount: Int): Int = (value ushr (32 - bitCount)) and (-bitCount shr 31)
