/*
 * Exercises the app's web pages against the in-process AppServer: MedWebViewActivity opened from
 * settings and from a record id, its file chooser, and its follow-up and monthly-report feedback
 * panels, plus IncomeServiceWebActivity's web fragment and CommWebActivity. Pages are built with
 * Robolectric's buildActivity, and settle() lets the server replies arrive. What a WebView loaded
 * or ran is read from its shadow, since no page is rendered. open passes the record id both in the
 * URL and as patientId, and isFollowUp decides which feedback panel the page shows. Server-side
 * effects are checked on the records that bind returns.
 */
package com.norrovio.stroke.module.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import appserver.AppServer
import com.dalbebex.comm.weiget.CommWebActivity
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.myself.settings.activitys.SettingActivity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.nextStarted
import com.norrovio.stroke.module.personal.activitys.IncomeServiceWebActivity
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The H5 pages: the web view page with its file chooser and the doctor's feedback, the web
 * fragment and the Compose web page, on the pages the server stand-in serves. */
@RunWith(RobolectricTestRunner::class)
class MedWebViewActivityTest {

    /**
     * The url is the h5 path for recordId under the server's base URL, and isShow is true for
     * every page opened this way.
     */
    private fun open(recordId: String, isFollowUp: Boolean): MedWebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MedWebViewActivity::class.java)
            .putExtra("url", "${AppServer.shared.baseUrl}h5/$recordId").putExtra("patientId", recordId)
            .putExtra("isShow", true).putExtra("isFollowUp", isFollowUp)
        // settle runs after setup so the page's startup requests have their answers before the
        // test reads any view.
        return Robolectric.buildActivity(MedWebViewActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun MedWebViewActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The web view under [root] and the page it was last told to load. */
    private fun loaded(root: View): String? {
        // Depth-first search that returns the root itself if it is a WebView, otherwise the first
        // WebView found in the children's subtrees in order, or null when there is none.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // lastLoadedUrl stays null when the web view was never told to load anything.
        return find(root)?.let { shadowOf(it).lastLoadedUrl }
    }

    /** The server answers [url] with an HTML page. */
    private fun served(url: String) = (URL(url).openConnection() as HttpURLConnection).run {
        // Makes a real HTTP request to the URL and passes only for a 200 reply whose content type
        // starts with text/html, so a missing page or a JSON reply fails.
        responseCode == 200 && contentType.startsWith("text/html")
    }

    @Test
    fun aListOpensFromTheSettingsOnTheServersH5PageWhichIsToldTheDoctor() {
        val doctorId = login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Clicking the personal info row starts an activity; nextStarted gives its intent so the
        // test can build the actual page from it.
        settings.findViewById<View>(R.id.tv_personal_info).performClick()
        val intent = nextStarted()!!
        assertEquals(MedWebViewActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(MedWebViewActivity::class.java, intent).setup().get()
        // webView is read with !!, so the page must have created its web view during setup.
        val url = shadowOf(page.webView!!).lastLoadedUrl
        assertEquals(UrlConfig.personalInfoListUrl(), url)
        assertTrue(served(url))
        // The page's getDoctorInfo handler is called with the doctor's userId.
        val script = shadowOf(page.webView!!).lastEvaluatedJavascript
        // The check looks for substrings in the last script run in the web view, so it holds
        // however the call's arguments are formatted.
        assertTrue(script, "getDoctorInfo" in script && "userId" in script && doctorId in script)
    }

    @Test
    fun aRecordIdOpensItsPageUnderTheH5Root() {
        // The external url should be ignored when an id extra is present: the page loaded is that
        // id joined under the h5 root.
        val intent = Intent(RuntimeEnvironment.getApplication(), MedWebViewActivity::class.java)
            .putExtra("url", "https://elsewhere.example/").putExtra("id", "report/9")
        val page = Robolectric.buildActivity(MedWebViewActivity::class.java, intent).setup().get()
        assertEquals("${AppServer.shared.baseUrl}h5/report/9", shadowOf(page.webView!!).lastLoadedUrl)
    }

    @Test
    fun thePagesFileInputGetsTheAlbumsPhotoOrNothingWhenTheChoiceIsDismissed() {
        val page = open("upload", isFollowUp = true)
        // The chrome client is taken from the shadow, so the test can call onShowFileChooser the
        // way the page's file input would.
        val chooser = shadowOf(page.webView!!).webChromeClient
        // Starts as a marker that is not null, so the final assertNull proves the callback was
        // answered with null rather than never called.
        var answer: Any? = "none"
        fun choose(button: Int) {
            chooser.onShowFileChooser(page.webView, ValueCallback<Array<Uri>> { answer = it }, null)
            settle()
            (page.supportFragmentManager.findFragmentByTag("pic") as DialogFragment).dialog!!.findViewById<View>(button).performClick()
            settle()
        }

        choose(R.id.tv_album)
        // Choosing the album starts an activity for a result with ACTION_GET_CONTENT; the test
        // answers it with a file Uri.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(page.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The callback gets a one-element Uri array, and the file at that path must hold the same
        // three bytes that were written to photo.jpg.
        assertArrayEquals(byteArrayOf(1, 2, 3), File((answer as Array<*>).map { it as Uri }.single().path!!).readBytes())

        choose(R.id.tv_cancel)
        // Dismissing with cancel must still answer the pending callback, with null.
        assertNull(answer)
    }

    @Test
    fun theIncomeAgreementsWebFragmentAndTheComposeWebPageLoadTheirPages() {
        login()
        val income = Robolectric.buildActivity(IncomeServiceWebActivity::class.java).setup().get()
        settle()
        assertEquals(UrlConfig.feeSettlementAgreementUrl(), loaded(income.findViewById(R.id.fl_web)))

        val intent = Intent(RuntimeEnvironment.getApplication(), CommWebActivity::class.java)
            .putExtra("url", UrlConfig.getHelpPageUrl()).putExtra("title", "帮助中心")
        // The page's loading dialog spins until the page has loaded, which no page does here: animations are
        // off, as a device's settings can have them.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val web = Robolectric.buildActivity(CommWebActivity::class.java, intent).setup().get()
        settle()
        assertEquals(UrlConfig.getHelpPageUrl(), loaded(web.window.decorView))
        assertTrue("帮助中心" in texts(web.window.decorView))
    }

    @Test
    fun aFollowUpFeedbackIsSentOnceWrittenAndThePanelCloses() {
        val patient = bind(login(), "周九")
        // This follow-up starts with reviewStatus 2; after sending, the test expects status 4 and
        // the feedback stored on the same map.
        patient.followUps += mapOf("id" to 81L, "questionnaireType" to 4, "reviewStatus" to 2)
        val page = open("81", isFollowUp = true)
        val send = page.findViewById<Button>(R.id.btn_send)
        assertEquals("保存并发送患者", send.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.cl_peril_edit_info).visibility)

        // Blanks do not count: the button waits for a character that is not a space.
        page.type(R.id.follow_up_et_info, "   ")
        assertFalse(send.isEnabled)
        page.type(R.id.follow_up_et_info, " 按时复诊 ")
        assertTrue(send.isEnabled)
        // The counter shows the trimmed length against 150: " 按时复诊 " is 6 characters, which trims
        // to 4, so it reads 4/150.
        assertEquals("4/150", page.findViewById<TextView>(R.id.follow_up_tv_text_num).text.toString())

        send.performClick()
        settle()
        // The server stores the trimmed text, and the same single follow-up now carries it.
        assertEquals("按时复诊", patient.followUps.single()["feedbackContent"])
        assertEquals(4, patient.followUps.single()["reviewStatus"])
        // After a successful send the to-do panel is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_team_to_do).visibility)
    }

    @Test
    fun aMonthlyReportNeedsBothFeedbacksAndKeepsThePanelWhenTheServerRefuses() {
        val patient = bind(login(), "吴十")
        patient.monthlyReports += mapOf("id" to "m1")
        val page = open("m1", isFollowUp = false)
        val send = page.findViewById<Button>(R.id.btn_send)
        assertEquals("保存", send.text.toString())

        page.type(R.id.peril_et_info, "血压偏高")
        // With only the peril field filled, the button stays disabled, because both fields need
        // text.
        assertFalse(send.isEnabled)
        page.type(R.id.medication_et_info, "继续服药")
        assertTrue(send.isEnabled)
        send.performClick()
        settle()
        assertEquals("血压偏高", patient.monthlyReports.single()["perilFeedback"])
        assertEquals("继续服药", patient.monthlyReports.single()["medicationFeedback"])

        // A report the server does not hold for this doctor: the panel stays for another try.
        val other = open("m404", isFollowUp = false)
        // m404 has no report for this doctor, so the save fails and the panel must stay VISIBLE.
        other.type(R.id.peril_et_info, "a")
        other.type(R.id.medication_et_info, "b")
        other.findViewById<Button>(R.id.btn_send).performClick()
        settle()
        assertEquals(View.VISIBLE, other.findViewById<View>(R.id.ll_team_to_do).visibility)
    }
}
