/*
 * Builds file cache keys from the path, optionally tied to the file's modification time.
 */
package app.cache.key

import request.RequestOptions
import java.io.File

class FileCacheKeyer(@JvmField val useLastModified: Boolean) : CacheKeyer<File> {
    override fun key(data: File, options: RequestOptions): String {
        // With the flag on, a new lastModified value gives a new key, e.g. "a.png:1000".
        return if (useLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
