/*
 * Tests the login gate on ARouter navigation, with `UserControl` cleared before each test so every
 * navigation starts logged out. A route that needs login leads to `OneKeyLoginActivity` with
 * `KICK_OUT` present and false, and nothing else is started. A route marked as open, or a
 * navigation carrying the int extra "20000", reaches its own page. `started` waits for the next
 * started activity and removes it from the queue, so successive calls see successive navigations.
 */
package com.dalbebex.comm.utils.arouter

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.common.base.RouterActivity
import com.norrovio.stroke.module.account.login.CodeLoginActivity
import com.norrovio.stroke.module.account.login.OneKeyLoginActivity
import com.norrovio.stroke.module.myself.settings.activitys.SystemMessageActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The login gate on every ARouter navigation (Q1). */
@RunWith(RobolectricTestRunner::class)
class LoginInterceptorImplTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every test begins with no user.
     */
    @Before
    fun loggedOut() = UserControl.instance.clearUser()

    private fun started(): Intent {
        // The navigation may start its activity after the call returns, hence the wait.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aPageThatNeedsLoginSendsALoggedOutUserToLogin() {
        // `RouterActivity` only serves as the context the navigation starts from.
        val from = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        ARouter.getInstance().build("/personal/systemmessage").navigation(from)
        val next = started()
        assertEquals(OneKeyLoginActivity::class.java.name, next.component!!.className)
        // The default here is true, so the test passes only if the extra is present and set to
        // false.
        assertEquals(false, next.getBooleanExtra("KICK_OUT", true))
        // The queue is now empty: the requested page was not started behind the login page.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aRouteMarkedNoLoginOpensForALoggedOutUser() {
        val from = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        ARouter.getInstance().build("/account/CodeLoginActivity").navigation(from)
        // This `started` call takes the first intent off the queue, so the next call sees only the
        // second navigation.
        assertEquals(CodeLoginActivity::class.java.name, started().component!!.className)
        // The mark may also come with the navigation, as an extra under "20000".
        ARouter.getInstance().build("/personal/systemmessage").withInt("20000", 20000).navigation(from)
        assertEquals(SystemMessageActivity::class.java.name, started().component!!.className)
    }
}
