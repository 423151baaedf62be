/*
 * Holds persisted app-wide values (a pid, an access token and a user id), each a property
 * delegated to a Preference from PreferenceFactory with its key and default.
 */
package ui.common

import android.annotation.SuppressLint
import com.dalbebex.comm.utils.Preference

@SuppressLint("StaticFieldLeak")
object AppPreferences {
    private val appPidPref: Preference<Int> = PreferenceFactory.createPreference("app_pid", 0)
    var appPid: Int by appPidPref
    private val accessTokenPref: Preference<String> = PreferenceFactory.createPreference("accessToken", "")
    var accessToken: String by accessTokenPref

    private val userIdPref: Preference<String> = PreferenceFactory.createPreference("userId", "")
    var userId: String by userIdPref
}
