package json

import com.google.gson.Gson

/**
 * JSON through Gson.
 */
class JsonCodec {
    fun toJson(value: Any?): String = Gson().toJson(value)
}
