package random.wrapper

/**
 * 通过连接两个随机生成的整数的位来生成双数。
 *
 * @param firstInt 更显著的组成部分。
 * @param secondInt 不太重要。
 * @return (`firstInt` * 2^27 + `secondInt`) / 2^53 的结果。
 */
internal fun doubleFromParts(firstInt: Int, secondInt: Int): Double {
    val highest = (firstInt.toLong()) shl 27
    val lowest = secondInt.toLong()
    // Example: firstInt 1 and secondInt 0 give 2^27 / 2^53 = 2^-26.
    return (highest + lowest) / (1L shl 53).toDouble()
}
