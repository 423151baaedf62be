/*
 * When the route it was handed arrives, quits the activity's one-click login page if a helper
 * exists, then finishes that activity.
 */
package com.norrovio.stroke.module.account.login

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback

class LoginPageExitCallback(val activity: OneKeyLoginActivity) : NavCallback() {
    override fun onArrival(postcard: Postcard) {
        activity.phoneAuthHelper?.quitLoginPage()
        activity.finish()
    }
}
