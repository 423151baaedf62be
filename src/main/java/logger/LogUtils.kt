/*
 * Every call is passed to utilcode's LogUtils. log(tag, msg) and error are aliases for d and e.
 * log(msg) goes through utilcode's untagged d.
 */
package logger

import com.blankj.utilcode.util.LogUtils as UtilLog

/**
 * Tagged logging, handed on to utilcode's LogUtils.
 */
object LogUtils {

    @JvmStatic
    fun d(tag: String, msg: String) = UtilLog.dTag(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun log(msg: String) = UtilLog.d(msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = UtilLog.wTag(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = UtilLog.eTag(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = e(tag, msg)
}
