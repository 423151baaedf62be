/*
 * Opens Flutter pages through FlutterEngineManager under Robolectric and checks what is sent to
 * Dart and what the app does with Dart's calls. openPage starts the page from a plain activity
 * with the intent the manager started. dart delivers a MethodCall on the page's channel and
 * returns what the app replied. Started activities and toasts show where each call led.
 */
package calratro

import android.app.Activity
import appserver.AppServer
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.common.base.YzyFlutterActivity
import com.norrovio.stroke.module.account.certification.CertificateTransitionActivity
import com.norrovio.stroke.module.home.team.management.AuditMemberActivity
import com.norrovio.stroke.module.home.team.details.TeamDetailsActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.nextStarted
import com.norrovio.stroke.module.patient.healthfile.HealthFileActivity
import helper.AgreementHelper
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.common.AppPreferences

/** Flutter pages: opened with the doctor's and the hosts' info, and the Dart side's calls on the
 * page's channel, made through the Flutter stand-in's channel in a page's place. */
@RunWith(RobolectricTestRunner::class)
class FlutterPageTest {

    /**
     * Used to check that a call started no activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** What the app answered a Dart call: "none" until it replies. */
    private class Reply : MethodChannel.Result {
        var value: Any? = "none"
        // A null reply sets value to null, so assertNull tells a null answer apart from no answer
        // at all.
        override fun success(result: Any?) { value = result }
        override fun notImplemented() { value = "notImplemented" }
    }

    /**
     * The page is built from the intent the manager started, so it carries the extras the manager
     * put in.
     */
    private fun openPage(route: String, args: Map<String, Any?> = emptyMap()): YzyFlutterActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        FlutterEngineManager.openFlutterPage(from, route, args)
        return Robolectric.buildActivity(YzyFlutterActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /**
     * Delivers the call as if Dart had sent it on "md_flutter_channel", then calls settle() before
     * the Reply is read.
     */
    private fun YzyFlutterActivity.dart(method: String, args: Any?): Reply = Reply().also {
        engineBindings.engine.dartExecutor.callFromDart("md_flutter_channel", MethodCall(method, args), it)
        settle()
    }

    /**
     * single() also asserts that the latest toast shows exactly one text.
     */
    private fun toast() = texts(ShadowToast.getLatestToast().view).single()

    @Test
    fun aFlutterPageOpensWithTheDoctorAndTheHostsSentToItsDartSide() {
        val doctorId = login()
        // Expected back as the accountId in doctor_info.
        AgreementHelper.setAccountId("a-$doctorId")
        val page = openPage("/my/my_works", mapOf("type" to "2", "title" to "文章患教"))

        // single() asserts that opening sent exactly one message to Dart.
        val sent = page.engineBindings.engine.dartExecutor.sentToDart.single()
        assertEquals("initRootPages", sent.method)
        // Both host keys carry the server's base URL without its trailing slash.
        val host = AppServer.shared.baseUrl.removeSuffix("/")
        // The route's own arguments come back unchanged under otherArguments; authStatus and
        // idcardStatus arrive as Strings.
        assertEquals(mapOf(
            "doctor_info" to mapOf("token" to AppPreferences.accessToken, "doctorId" to doctorId, "authStatus" to "3",
                "accountId" to "a-$doctorId", "idcardStatus" to "${UserControl.instance.getUser().idcardStatus}"),
            "host_info" to mapOf("zettaYottaUrl" to host, "strokeYottaUrl" to host),
            "routeName" to "/my/my_works",
            "otherArguments" to mapOf("type" to "2", "title" to "文章患教")), sent.arguments)
    }

    @Test
    fun theDartSidesCallsReachTheirPagesAndEveryRegisteredHandler() {
        login()
        val page = openPage("/notification")
        val seen = mutableListOf<String>()
        val handler: (MethodCall) -> Unit = { seen += it.method }
        // Records each method name the manager hands to registered handlers, known or not.
        FlutterEngineManager.addHandler(handler)

        assertNull(page.dart("flutterToNativePage", mapOf("route" to "patient_detail", "arguments" to mapOf("patientId" to "p7"))).value)
        nextStarted()!!.let {
            assertEquals(HealthFileActivity::class.java.name, it.component!!.className)
            assertEquals("p7", it.getStringExtra("patientId"))
        }

        fun notice(type: Int, markId: Any? = 42) = page.dart("notificationCenterRoute", mapOf("type" to type, "markId" to markId))
        // Types 14 and 18 open the team with isAlreadyIn true, and 17 with false. The default
        // passed to getBooleanExtra is the opposite, so a missing extra fails the check.
        for ((type, alreadyIn) in listOf(14 to true, 18 to true, 17 to false)) {
            notice(type)
            nextStarted()!!.let {
                assertEquals(TeamDetailsActivity::class.java.name, it.component!!.className)
                assertEquals(alreadyIn, it.getBooleanExtra("isAlreadyIn", !alreadyIn))
                // markId is sent as the Int 42 and arrives as the String extra "42".
                assertEquals("42", it.getStringExtra("hospitalId"))
            }
        }
        notice(16)
        assertEquals(AuditMemberActivity::class.java.name, nextStarted()!!.component!!.className)
        // Type 2: a certified doctor is told so; one not yet certified is sent to the certification.
        notice(2)
        assertEquals("您的认证已通过", toast())
        assertNull(shadowOf(app).nextStartedActivity)
        // authStatus 1 is a doctor not yet certified, so the same notice now opens the
        // certification.
        UserControl.instance.setUser(UserControl.instance.getUser().copy(authStatus = 1))
        notice(2)
        assertEquals(CertificateTransitionActivity::class.java.name, nextStarted()!!.component!!.className)

        // A poster to share goes to WeChat, whose absence the app reports.
        assertNull(page.dart("shareImage", mapOf("data" to byteArrayOf(1, 2), "scene" to 0)).value)
        // Bytes and a scene reach the WeChat share, and the app reports that WeChat is not
        // installed.
        assertEquals("未安装微信", toast())
        assertNull(page.dart("shareImage", null).value)
        // Without arguments the share fails with its own toast, and the reply is still null.
        assertEquals("分享失败", toast())

        // A method the app does not know reaches no page, and is answered as not implemented.
        assertEquals("notImplemented", page.dart("openSomewhere", mapOf("route" to "patient_detail")).value)
        // The unknown method started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        FlutterEngineManager.removeHandler(handler)
        // Ten calls in order: one page call, six notices (14, 18, 17, 16 and 2 twice), two shares
        // and the unknown method.
        assertEquals(listOf("flutterToNativePage") + List(6) { "notificationCenterRoute" } +
            listOf("shareImage", "shareImage", "openSomewhere"), seen)
    }
}
