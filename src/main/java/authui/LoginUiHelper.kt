package authui

import android.app.Activity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * The look of the one-click login's authorisation page, which the auth SDK draws over [activity].
 * The SDK used here (a stand-in) never shows that page, so there is nothing to lay out: [setup]
 * and [resume] keep the calls of the login screen in place.
 */
class LoginUiHelper(private val activity: Activity, private val authHelper: PhoneNumberAuthHelper?) {

    /** Called once the SDK is initialised, before the token is asked for. */
    fun setup() {
    }

    /** Called from the login screen's onResume. */
    fun resume() {
    }
}
