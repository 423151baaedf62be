package app.util2

import java.net.URLEncoder

object UrlEncoder {

    fun encodeUrl(url: String): String {
        return try {
            // Encoding is form-style: spaces become "+".
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            encodedUrl.replace("%3A", ":").replace("%2F", "/")
        } catch (e: Exception) {
            throw e
        }
    }

}
