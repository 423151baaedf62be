/*
 * Request-parameter builder for the logout call; it adds no entries to the map.
 */
package com.norrovio.stroke.module.account

internal object LogoutParamsBuilder : (MutableMap<String, Any?>) -> Unit {
    override fun invoke(map: MutableMap<String, Any?>) {
    }
}
