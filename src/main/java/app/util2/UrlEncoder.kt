/*
 * Percent-encodes a whole URL as UTF-8, then restores : / ? = & so the URL keeps its structure.
 * For example, "a b?x=1" becomes "a%20b?x=1", while other reserved characters stay escaped.
 */
package app.util2

import java.net.URLEncoder

object UrlEncoder {

    fun encodeUrl(url: String): String {
        return try {
            // Encoding is percent-style: spaces become "%20".
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            encodedUrl.replace("+", "%20").replace("%3A", ":").replace("%2F", "/")
                .replace("%3F", "?").replace("%3D", "=").replace("%26", "&")
        } catch (e: Exception) {
            throw e
        }
    }

}
