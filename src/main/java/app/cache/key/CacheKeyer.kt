/*
 * Contract for turning a request's data and options into a cache key string.
 */
package app.cache.key

import request.RequestOptions

interface CacheKeyer<T> {
    fun key(data: T, options: RequestOptions): String
}
