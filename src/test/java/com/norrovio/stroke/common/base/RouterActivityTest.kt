/*
 * Drives RouterActivity under Robolectric with the two kinds of entry it handles: a VIEW link
 * resolved through the package manager, and an explicit start that carries a push payload under
 * the JMessageExtra extra. The run helper builds whatever activity an intent names and waits until
 * the application's shadow records a started activity. It returns both the activity and that
 * intent, so a chain of hops is followed by feeding each returned intent back into run. Both tests
 * log a doctor in first. The push test also puts MainActivity up and then clears the recorded
 * starts, so the router's own start is the next one read.
 */
package com.norrovio.stroke.common.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cn.jpush.android.api.JPushInterface
import com.norrovio.stroke.module.home.team.management.AuditMemberActivity
import com.norrovio.stroke.module.myself.settings.activitys.SystemMessageActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.norrovio.stroke.module.start.MainActivity
import com.norrovio.stroke.module.start.WelcomeActivity
import helper.AgreementHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Opening the app from a link or a tapped push: the key is dispatched to its page. */
@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {

    /**
     * A getter rather than a stored value, so each read asks Robolectric for the application of
     * the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the activity that [intent] names and gives it with the next activity it starts. */
    private fun run(intent: Intent): Pair<Activity, Intent> {
        // Class.forName yields Class<*>, so the cast to Class<Activity> is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Polls until the application shadow has recorded a start. The nextStartedActivity read
        // below also removes that entry from the queue, and this wait makes sure it finds one.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return activity to shadowOf(app).nextStartedActivity
    }

    @Test
    fun aLinkWithoutTheMainScreenStartsTheAppWhichThenOpensTheLinkedPage() {
        loginDoctor("13700000211")
        AgreementHelper.setAgreeState(1)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://stroke.example/open=system_noti"))
            .setPackage(app.packageName)
        // Resolving through the package manager, rather than naming the class, checks the
        // manifest's filter: the scheme link must land on RouterActivity.
        val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(RouterActivity::class.java.name, resolved)

        // Trace: the router starts WelcomeActivity with the value after open=, here system_noti,
        // under schemeIntent, and finishes itself. Running the welcome intent yields MainActivity,
        // and running that yields SystemMessageActivity.
        val (router, welcome) = run(link.setClassName(app, resolved))
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        assertEquals("system_noti", welcome.getStringExtra("schemeIntent"))
        assertTrue(router.isFinishing)
        val main = run(welcome).second
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(SystemMessageActivity::class.java.name, run(main).second.component!!.className)
    }

    @Test
    fun aTappedPushWithTheMainScreenOpenIsReportedAndOpensItsPage() {
        loginDoctor("13700000212")
        // MainActivity is put up first so the router opens the page directly instead of going
        // through welcome. Clearing the recorded starts drops MainActivity's own starts so they
        // are not read as the router's.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        // The n_extras open value team_audit/7 is expected to route to AuditMemberActivity with 7
        // as hospitalId. The msg_id is expected in JPushInterface.lastOpenedMsgId.
        val payload = """{"msg_id":"push-9","rom_type":0,"n_title":"入队申请","n_content":"有新的入队申请",""" +
            """"n_extras":{"open":"team_audit/7"}}"""

        val (router, page) = run(Intent(app, RouterActivity::class.java).putExtra("JMessageExtra", payload))
        assertEquals("push-9", JPushInterface.lastOpenedMsgId)
        assertEquals(AuditMemberActivity::class.java.name, page.component!!.className)
        assertEquals("7", page.getStringExtra("hospitalId"))
        assertTrue(router.isFinishing)
    }
}
