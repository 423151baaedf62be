/*
 * Static wrappers over fastjson's JSON; @JvmStatic lets Java code call them as
 * JsonUtils.parseObject and JsonUtils.toJSONString.
 */
package json

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * JSON through fastjson.
 */
object JsonUtils {
    @JvmStatic
    fun parseObject(text: String?): JSONObject? = JSON.parseObject(text)

    @JvmStatic
    fun <T> parseObject(text: String?, clazz: Class<T>): T? = JSON.parseObject(text, clazz)

    @JvmStatic
    fun toJSONString(value: Any?): String = JSON.toJSONString(value)
}
