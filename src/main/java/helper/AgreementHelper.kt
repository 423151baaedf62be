package helper

import android.content.Context
import android.content.SharedPreferences
import app.ContextHolder

/**
 * Values kept across launches in the "app" preferences: consent to the agreements, the server
 * environment, the current team and the signed-in account. Several names read the same value;
 * each group says which.
 */
object AgreementHelper {

    private val prefs: SharedPreferences by lazy {
        ContextHolder.getContext().getSharedPreferences("app", Context.MODE_PRIVATE)
    }

    private fun getString(key: String, default: String = "") = prefs.getString(key, default) ?: default

    private fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    private fun getBoolean(key: String): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else null

    // Consent to the user agreement and privacy policy: 0 until agreed, then 1.
    fun getAgreeState(): Int = prefs.getInt("agree_state", 0)

    fun state() = getAgreeState()

    fun setAgreeState(state: Int) = prefs.edit().putInt("agree_state", state).apply()

    fun saveAgreeState(state: Int) = setAgreeState(state)

    // The server environment (EnvironmentMode.MODE_*), 0 while none is saved.
    fun getSavedMode(): Int = prefs.getInt("env_mode", 0)

    fun saveMode(mode: Int) = prefs.edit().putInt("env_mode", mode).apply()

    // The team chosen on the home page; team pages send it as the team, organ or event code.
    fun getTeamId(): String = getString("team_id")

    fun setTeamId(teamId: String) = putString("team_id", teamId)

    fun teamId() = getTeamId()

    fun currentTeamId() = getTeamId()

    fun getOrgId() = getTeamId()

    fun getOrganId() = getTeamId()

    fun getIdentificationCode() = getTeamId()

    fun getAgreementText() = getTeamId()

    val agreement get() = getTeamId()

    // The phone number last signed in with, to fill the login forms.
    fun getSavedPhone(): String = getString("phone")

    fun savedPhone() = getSavedPhone()

    fun savePhone(phone: String?) = putString("phone", phone)

    fun setPhone(phone: String) = savePhone(phone)

    // The signed-in account, sent as "id" when the account is reset or closed.
    fun getAccountId(): String = getString("account_id")

    fun setAccountId(accountId: String) = putString("account_id", accountId)

    fun id() = getAccountId()

    val agreementId get() = getAccountId()

    fun setDoctorId(doctorId: String) = putString("doctor_id", doctorId)

    // The signed-in user, as JSON.
    fun getUserJson(): String = getString("user_json")

    fun setUserJson(userJson: String) = putString("user_json", userJson)

    // "1" when the last update check found a new version, "0" when it did not or none has run.
    fun saveStatus(status: String) = putString("new_version", status)

    fun getNewVersionFlag(): String = getString("new_version", "0")

    // Whether one-key login worked the last time it was tried; null before the first try.
    fun setAgreed(enabled: Boolean) = prefs.edit().putBoolean("one_key_login", enabled).apply()

    fun isFeatureEnabled(): Boolean? = getBoolean("one_key_login")

    // Whether the code login page shows the service hotline; null while unset.
    fun serviceHotlineShown(): Boolean? = getBoolean("service_hotline")

    // The push registration id of this device.
    fun updateRegistrationId(registrationId: String?) = putString("registration_id", registrationId)

    // SearchPatientActivity shows its initial-letter headers while the page size is 1.
    fun defaultPageSize() = 1
}
