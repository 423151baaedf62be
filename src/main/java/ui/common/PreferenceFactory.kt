/*
 * Creates a Preference bound to the app context, stored under key in file prefName, which defaults
 * to "app".
 */
package ui.common

import app.ContextHolder
import com.dalbebex.comm.utils.Preference

/**
 * 缓存
 */
object PreferenceFactory {
    fun <T : Any?> createPreference(key: String, defaultValue: T, prefName: String = "app"): Preference<T> =
        Preference(ContextHolder.getContext(), key, defaultValue, prefName)
}
