/*
 * Property delegate that reads and writes one SharedPreferences entry, with the accessor chosen by
 * the runtime type of defaultValue. The file named prefName is opened lazily on first access. The
 * key is name, or the delegated property's own name when name is empty. Only Long, Int, Boolean
 * and String are handled; any other type throws IllegalArgumentException on both read and write.
 */
package com.dalbebex.comm.utils

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Preference<T>(
    private val context: Context,
    private val name: String,
    private val defaultValue: T,
    private val prefName: String
) : ReadWriteProperty<Any?, T> {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findPreference(getKeyName(property))
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(getKeyName(property), value)
    }


    @Suppress("UNCHECKED_CAST")
    private fun findPreference(key: String): T {
        // The branch depends on defaultValue, not on the stored data, so a null default falls to
        // the throwing branch.
        val res: Any? = when (defaultValue) {
            is Long -> prefs.getLong(key, defaultValue)
            is Int -> prefs.getInt(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is String -> prefs.getString(key, defaultValue)
            else -> throw IllegalArgumentException("Unsupported type.")
        }
        return res as T
    }

    private fun getKeyName(property: KProperty<*>): String {
        return if (name.isEmpty()) property.name else name
    }

    private fun putPreference(key: String, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("Unsupported type.")
            }
            // apply updates the in-memory value at once and writes it to disk asynchronously.
            apply()
        }
    }
}
