/*
 * Installs TextWatcher listeners that rewrite an EditText's text while the user types. One keeps a
 * decimal integer inside a min–max range; the others split the characters into three
 * space-separated groups of fixed lengths. Each watcher corrects the text inside onTextChanged
 * with setText and setSelection, which runs the same watcher again on the corrected text. The
 * checks are written so that the corrected text passes them, which ends that second pass.
 * afterTextChanged passes the Editable to the caller's callback on every change.
 */
package app.util2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun addRangeLimitWatcher(
    editText: EditText, min: Int, max: Int, after: ((editable: Editable?) -> Unit)?
) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No need to implement
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty text is left alone, so the field can be cleared and min is not enforced then.
            if (s.isNullOrEmpty()) {
                return
            }
            try {
                // 十进制的数字
                val v = s.toString().toInt()
                // Leading zeros are dropped, for example "007" becomes "7" with the cursor at the
                // end.
                if (s.length > 1 && s.startsWith("0")) {
                    editText.setText(v.toString())
                    editText.setSelection(v.toString().length)
                }
                // 限制v的范围. A value below min is raised only when another digit would pass max,
                // so "5" can still grow into "50" when min is 10.
                if (v < min && v.toLong() * 10 > max) {
                    // With min 10 and max 99, typing "5" keeps "5" because 50 is within max. With
                    // max 40 instead, 50 exceeds it, so the text is raised to "10".
                    editText.setText(min.toString()) // 将输入框设置为最小值
                    editText.setSelection(min.toString().length)
                } else if (v > max) {
                    // With max 99, "150" is replaced by "99".
                    editText.setText(max.toString()) // 将输入框设置为最大值
                    editText.setSelection(max.toString().length)
                }

            } catch (e: Exception) {
                // Text of only digits that toInt cannot parse is beyond Int range, such as
                // "99999999999", so it is treated as above max. Other unparsable text, such as a
                // lone "-", stays as typed.
                if (e is NumberFormatException && s.all { it.isDigit() }) {
                    editText.setText(max.toString()) // 将输入框设置为最大值
                    editText.setSelection(max.toString().length)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // This also runs for the changes made by the setText calls above.
            after?.invoke(s)
        }
    })
}

/**
 * 添加一个分组格式的输入监听器，分3组，每组的字数分别为6，8，4，规定空格的位置
 *
 * @param editText 需要设置监听器的EditText
 * @param after afterTextChanged事件的回调函数
 */
fun addGroupedWatcherFirst(editText: EditText, after: (editable: Editable?) -> Unit) {
    // For example, 18 characters are shown as "123456 12345678 1234".
    addGroupedWatcher(editText, intArrayOf(6, 8, 4), after)
}

/**
 * 添加一个分组格式的输入监听器，分3组，每组的字数分别为3，4，4，规定空格的位置
 *
 * @param editText 需要设置监听器的EditText
 * @param after afterTextChanged事件的回调函数
 */
fun addGroupedWatcherSecond(editText: EditText, after: (editable: Editable?) -> Unit) {
    // For example, 11 characters are shown as "123 4567 8901".
    addGroupedWatcher(editText, intArrayOf(3, 4, 4), after)
}

/**
 * 添加一个分组格式的输入监听器，仅在分为三组时生效
 *
 * @param editText 需要设置监听器的EditText
 * @param partsLength 每组的字数，比如[3, 4, 4]表示有3组，第一组3个字符，第二组4个字符，第三组4个字符
 * @param after 当afterTextChanged事件触发时的回调函数
 */
fun addGroupedWatcher(
    editText: EditText, partsLength: IntArray, after: (editable: Editable?) -> Unit
) {
    var firstPartLen = 0
    var secondPartLen = 0
    var thirdPartLen = 0

    // For any other array size no watcher is added, and the field stays unformatted.
    if (partsLength.size == 3) {
        firstPartLen = partsLength[0]
        secondPartLen = partsLength[1]
        thirdPartLen = partsLength[2]

        editText.addTextChangedListener(object : TextWatcher {
            private var selectPos = 0

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return

                // Only badly placed spaces trigger a rewrite. formatText removes every space and
                // rebuilds the groups, so the re-entrant call sees valid text.
                if (!isValidSegments(s.toString())) {
                    editText.setText(formatText(s.toString()))
                    selectPos = start + count

                    // 在分组边界输入时，光标跳过插入的空格
                    if ((start == firstPartLen || start == firstPartLen + secondPartLen + 1) && before == 0) {
                        // With [3, 4, 4], typing "4" at start 3 turns "1234" into "123 4". start +
                        // count is 4, which would put the cursor before the 4, so the extra 1
                        // moves it after.
                        selectPos += 1
                    }
                    // The rebuilt text can be shorter than start + count, so the cursor is capped
                    // at its length.
                    editText.setSelection(selectPos.coerceAtMost(editText.text.length))

                }

                if (!s.isNullOrEmpty() && s.toString().first() == ' ') {
                    // 去除首尾空格
                    val et = s.toString().trim()
                    editText.setText(et)
                    editText.setSelection(et.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                after.invoke(s)
            }

            private fun formatText(input: String): String {
                // The third group is not capped. With [3, 4, 4], "123456789012" becomes "123 4567
                // 89012".
                var inputWithoutSpaces = input.replace(" ", "")
                var firstPart: String? = null
                var secondPart: String? = null
                var thirdPart: String? = null
                if (inputWithoutSpaces.length > firstPartLen) {
                    if (inputWithoutSpaces.length <= firstPartLen + secondPartLen) {
                        firstPart = inputWithoutSpaces.substring(0, firstPartLen)
                        secondPart = inputWithoutSpaces.substring(firstPartLen)
                    } else {
                        firstPart = inputWithoutSpaces.substring(0, firstPartLen)
                        secondPart = inputWithoutSpaces.substring(
                            firstPartLen, firstPartLen + secondPartLen
                        )
                        thirdPart = inputWithoutSpaces.substring(
                            firstPartLen + secondPartLen
                        )
                    }
                } else {
                    firstPart = inputWithoutSpaces
                }

                // Blank groups are left out, so the result never ends in a space.
                return "$firstPart${if (secondPart.isNullOrBlank()) "" else " $secondPart"}${
                    if (thirdPart.isNullOrBlank()) "" else " $thirdPart"
                }"
            }

            private fun isValidSegments(input: String): Boolean {
                // trim removes only outer spaces; inner spaces stay for the index checks below.
                val inputWithoutSpaces = input.trim()
                if (inputWithoutSpaces.length < firstPartLen + 1 && inputWithoutSpaces.indexOf(
                        " "
                    ) != -1
                ) {
                    // Text no longer than the first group must have no space.
                    return false
                }

                // Past the first group, the first space must sit exactly at index firstPartLen.
                if (inputWithoutSpaces.length > firstPartLen && inputWithoutSpaces.indexOf(" ") != firstPartLen) {
                    return false
                }

                if (inputWithoutSpaces.length > firstPartLen + secondPartLen + 1) {
                    if (inputWithoutSpaces.indexOf(
                            " ", firstPartLen + 1
                        ) != firstPartLen + secondPartLen + 1
                    ) {
                        // With [3, 4, 4], "123 45678" fails here because no space follows index 4,
                        // while "123 4567 8" passes.
                        return false
                    }
                    if (inputWithoutSpaces.indexOf(
                            " ",
                            startIndex = (firstPartLen + secondPartLen + 2)
                        ) != -1
                    ) {
                        // Any space after the second separator makes the text invalid.
                        return false
                    }
                }
                return true
            }
        })
    }

}
