/*
 * Derives one uppercase index letter from a string's first character, for alphabetical grouping.
 * Characters above 0x80 go through pinyin4j and yield the first letter of their first reading.
 * Other letters keep themselves. Anything else, or null or empty input, gives "#".
 */
package ui.common

import com.blankj.utilcode.util.StringUtils
import java.util.Locale
import net.sourceforge.pinyin4j.PinyinHelper

object PinyinIndexer {
    fun getInitialLetter(str: String?): String {
        if (StringUtils.isEmpty(str)) return "#"
        val sb = StringBuffer()
        val charAt = str!![0]
        if (charAt.code > 0x80) {
            val pinYinArray = PinyinHelper.toHanyuPinyinStringArray(charAt)
            if (pinYinArray != null) {
                // Example: '张' gives readings starting "zhang", so 'z' is appended and "Z" is
                // returned.
                sb.append(pinYinArray[0][0])
            } else {
                sb.append("#")
            }
        } else if (Character.isLetter(charAt)) {
            sb.append(charAt)
        } else {
            sb.append("#")
        }
        // Uppercasing uses the default locale.
        return sb.toString().uppercase(Locale.getDefault())
    }

}
