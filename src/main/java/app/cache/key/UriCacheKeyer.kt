/*
 * Builds Uri cache keys, appending a configuration key for android.resource Uris so one resource
 * under different configurations gets separate keys.
 */
package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import request.RequestOptions
import util.ConfigurationUtils

class UriCacheKeyer : CacheKeyer<Uri> {
    override fun key(data: Uri, options: RequestOptions): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${
                ConfigurationUtils.configurationKey(options.context.resources.configuration)
            }"
        } else {
            // Every other scheme uses the plain Uri string.
            data.toString()
        }
    }
}
