/*
 * Small string helpers: a display width that counts ASCII characters as half the width of others,
 * a random UUID string, and removal of all spaces, tabs, line feeds and carriage returns.
 */
package app.util;

import android.text.TextUtils;

import java.util.UUID;

public class StringUtils {

    // 获取真实宽度（英文算半个汉字）
    public static int getDisplayWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters from 1 to 126 count 1 each, and every other char, including 0 and 127,
            // counts 2. For example, "ab中" gives 1 + 1 + 2 = 4.
            if (c > 0 && c < 127)
                count++;
            else
                count += 2;
        }
        return count;
    }


    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
    /**
     * 去除字符串中的所有空格、换行、制表符和回车，包括首尾以及字符串内的
     *
     * @param oriString 原始字符串
     * @return String 去除后的字符串
     */
    public static String removeWhitespace(String oriString) {
        if (oriString == null) {
            return null;
        }
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append(oriString);
        // The loop walks backward, so each deleteCharAt shifts only characters that have already
        // been checked. For example, "a b\n" becomes "ab".
        for (int i = sb.length()-1; i >= 0; i--) {
            if (0x20 == sb.charAt(i) || 0x0A == sb.charAt(i) || 0x09 == sb.charAt(i) || 0x0D == sb.charAt(i)) {
                sb.deleteCharAt(i);
            }
        }
        return sb.toString();
    }
}
