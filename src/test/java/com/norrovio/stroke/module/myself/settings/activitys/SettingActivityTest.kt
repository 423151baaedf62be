/*
 * Robolectric tests for the settings pages: entries, service certification gate, cache,
 * permissions, agreements, about, logout, privacy recall, system messages, account cancellation
 * and phone change. setUp logs in one doctor whose phone reappears in the extras and session keys
 * asserted below. Pages are launched with open, which settles afterwards. A view is clicked and
 * the page it starts is read with next or opened. Each test then checks that intent, the latest
 * dialog or toast, or the state of AppServer.shared.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.Notice
import appserver.Release
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.account.certification.CertificateTransitionActivity
import com.norrovio.stroke.module.account.certification.PersonalBasicInfoActivity
import com.norrovio.stroke.module.account.login.CodeLoginInputActivity
import com.norrovio.stroke.module.myself.settings.dialog.ServiceSettingDialog
import com.norrovio.stroke.module.myself.settings.entity.SettingPermissionEntity
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
import com.norrovio.stroke.module.webview.MedWebViewActivity
import config.UrlConfig
import com.dalbebex.comm.user.UserControl
import helper.AgreementHelper
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.settle
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings, the certification gate of its service entry, common settings, account cancellation and
 * system messages, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingActivityTest {

    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        // The phone passed here is the one later expected in the password page's extras and in the
        // session key removed by logout.
        doctorId = loginDoctor("13700000002")
    }

    /**
     * settle runs after the launch so the page's asynchronous loads finish before onActivity hands
     * the activity to the test.
     */
    private fun <A : android.app.Activity> open(type: Class<A>): ActivityScenario<A> =
        ActivityScenario.launch<A>(Intent(RuntimeEnvironment.getApplication(), type)).also { settle() }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The next page started, if one is (ARouter starts it once its interceptors have run). */
    private fun next(): Intent? {
        var started: Intent? = null
        // settle polls until a started intent is taken from the queue. If none comes, started
        // stays null, which the assertNull checks below rely on.
        settle { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started
    }

    /** Clicks [id] on [activity] and gives the page that opens. */
    private fun opened(activity: android.app.Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        return next()
    }

    /**
     * copy keeps every other field of the stored user and replaces only authStatus. The
     * service-entry test uses this to switch between statuses 1 to 5.
     */
    private fun certify(authStatus: Int) =
        UserControl.instance.setUser(UserControl.instance.getUser().copy(authStatus = authStatus))

    /**
     * Throws ClassCastException if the list's adapter is not a BaseQuickAdapter.
     */
    private fun rows(list: RecyclerView): List<Any?> = (list.adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun eachSettingsEntryOpensItsPage() {
        // Each opened call takes its intent off the queue, so every click is checked against the
        // page it alone started.
        open(SettingActivity::class.java).onActivity { activity ->
            assertEquals(AboutActivity::class.java.name, opened(activity, R.id.tv_about)!!.component!!.className)
            assertEquals(SettingCommonActivity::class.java.name, opened(activity, R.id.tv_common)!!.component!!.className)
            assertEquals(SettingAgreementsActivity::class.java.name, opened(activity, R.id.tv_privacy_summary)!!.component!!.className)
            // Each triple is a view id with the url and title the web page must receive in its
            // "url" and "title" extras.
            listOf(Triple(R.id.tv_personal_info, UrlConfig.personalInfoListUrl(), "个人信息收集清单"),
                Triple(R.id.tv_third_info, UrlConfig.thirdPartyShareUrl(), "第三方共享个人信息清单"),
                Triple(R.id.tv_app_permissions, UrlConfig.permissionDescUrl(), "应用权限说明")).forEach { (id, url, title) ->
                val web = opened(activity, id)!!
                assertEquals(MedWebViewActivity::class.java.name, web.component!!.className)
                assertEquals(listOf(url, title), listOf(web.getStringExtra("url"), web.getStringExtra("title")))
            }
            val password = opened(activity, R.id.tv_change_password)!!
            assertEquals(CodeLoginInputActivity::class.java.name, password.component!!.className)
            // The password change reuses the code login page with the logged-in phone.
            // getIntExtra's default 0 makes an absent msgType fail the comparison with 2.
            assertEquals(listOf<Any?>("13700000002", 2), listOf(password.getStringExtra("phone"), password.getIntExtra("msgType", 0)))
        }
    }

    @Test
    fun clearingTheCacheEmptiesTheCacheDirs() {
        // A 2048-byte file in cacheDir gives the clear action something to delete.
        val cached = File(app.cacheDir, "page.tmp").apply { writeBytes(ByteArray(2048)) }
        open(SettingActivity::class.java).onActivity { activity ->
            activity.findViewById<View>(R.id.tv_cache).performClick()
            // Clearing completes asynchronously, so the test waits for both the file's removal and
            // the toast.
            settle { !cached.exists() && ShadowToast.getLatestToast() != null }
            assertFalse(cached.exists())
            // The toast carries a custom view, so its text is read from that view instead of the
            // toast's plain text.
            assertEquals(listOf("清除缓存成功"), texts(ShadowToast.getLatestToast().view))
        }
    }

    @Test
    fun theServiceEntryTakesEachCertificationStatusItsOwnWay() {
        open(SettingActivity::class.java).onActivity { activity ->
            fun service(authStatus: Int): Intent? {
                certify(authStatus)
                return opened(activity, R.id.tv_service)
            }
            // 1: asked to certify, then the basic info form.
            assertNull(service(1))
            // The dialog shown by the click above is the latest one.
            val ask = ShadowDialog.getLatestDialog()
            assertEquals("认证提示", ask.findViewById<TextView>(R.id.tv_title_new).text.toString())
            ask.findViewById<View>(R.id.tv_confirm_new).performClick()
            // Confirming the prompt is what starts the form; the click on the entry alone started
            // nothing.
            assertEquals(PersonalBasicInfoActivity::class.java.name, next()!!.component!!.className)
            // 2 (under review) and 4 (rejected): the certification status page.
            assertEquals(CertificateTransitionActivity::class.java.name, service(2)!!.component!!.className)
            assertEquals(CertificateTransitionActivity::class.java.name, service(4)!!.component!!.className)
            // 5: told that certification is under way, nothing opens.
            assertNull(service(5))
            val told = ShadowDialog.getLatestDialog()
            assertEquals("资质认证中", told.findViewById<TextView>(R.id.tv_title_new).text.toString())
            told.findViewById<View>(R.id.tv_confirm_new).performClick()
            // Confirming the under-way notice starts no page.
            assertNull(next())
            // 3 (certified): the service settings open.
            assertEquals(ServiceSettingActivity::class.java.name, service(3)!!.component!!.className)
        }
    }

    @Test
    fun theServiceSettingDialogSavesTheDoctorsStatus() {
        // Status 3 is set before launching so the service settings page opens as for a certified
        // doctor.
        certify(3)
        open(ServiceSettingActivity::class.java).onActivity { activity ->
            val dialog = ServiceSettingDialog().apply { setFragmentManager(activity.supportFragmentManager) }
            dialog.show()
            settle()
            val view = dialog.requireView()
            val done = view.findViewById<View>(R.id.btn_done)
            // Done stays disabled until a price is typed; entering 50 enables it.
            assertFalse(done.isEnabled)
            view.findViewById<EditText>(R.id.et_price).setText("50")
            assertTrue(done.isEnabled)
            done.performClick()
            // Saving writes the doctor's entry in allowMsgNotify and then shows a toast, so the
            // test waits for both.
            settle { server.myself.allowMsgNotify[doctorId] != null && ShadowToast.getLatestToast() != null }
            assertEquals(true, server.myself.allowMsgNotify[doctorId])
            assertEquals(listOf("设置成功"), texts(ShadowToast.getLatestToast().view))
            // After a successful save the dialog has removed itself.
            assertFalse(dialog.isAdded)
        }
    }

    @Test
    fun commonSettingsOpenTheNotificationSettingsAndTheirPages() {
        open(SettingCommonActivity::class.java).onActivity { activity ->
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened(activity, R.id.tv_push_label)!!.action)
            // With push on, turning it off is asked first.
            activity.findViewById<android.widget.Switch>(R.id.switch_push).isChecked = true
            // With the switch on, the click only shows the confirmation dialog, so no page starts.
            assertNull(opened(activity, R.id.tv_push_label))
            val ask = ShadowDialog.getLatestDialog()
            assertEquals("确定取消接受消息推送吗", ask.findViewById<TextView>(R.id.tv_title_new).text.toString())
            ask.findViewById<View>(R.id.tv_confirm_new).performClick()
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next()!!.action)
            assertEquals(SettingPermissionsActivity::class.java.name, opened(activity, R.id.tv_privacy_setting)!!.component!!.className)
            assertEquals(CancelAccountActivity::class.java.name, opened(activity, R.id.tv_cancel_account)!!.component!!.className)
        }
    }

    @Test
    fun permissionsShowWhatIsGrantedAndOpenTheAppsSettings() {
        // Only the camera permission is granted, so exactly one row reports it as set, and the
        // assertion expects that to be the first of three.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package manager gets an activity for the app-details intent with this package URI,
        // so the intent the row starts resolves under Robolectric.
        shadowOf(app.packageManager).addResolveInfoForIntent(details.setData(android.net.Uri.parse("package:${app.packageName}")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" } })
        open(SettingPermissionsActivity::class.java).onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            @Suppress("UNCHECKED_CAST")
            assertEquals(listOf(true, false, false), (rows(list) as List<SettingPermissionEntity>).map { it.set })
            // layOut measures and lays out the list so that getChildAt returns rows.
            layOut(list)
            // The second row is an unset permission; clicking it opens the app's details settings.
            list.getChildAt(1).performClick()
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next()!!.action)
        }
    }

    @Test
    fun eachAgreementOpensItsPage() {
        open(SettingAgreementsActivity::class.java).onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.rv_agreements)
            layOut(list)
            // Only two agreements are listed, in this order, so child 1 is the privacy policy.
            assertEquals(listOf("服务协议", "隐私权政策"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
            list.getChildAt(1).performClick()
            val web = next()!!
            assertEquals(MedWebViewActivity::class.java.name, web.component!!.className)
            assertEquals(UrlConfig.privacyPolicyUrl(), web.getStringExtra("url"))
        }
    }

    @Test
    fun aboutShowsTheVersionAndTellsWhetherAnUpdateIsOut() {
        // With no releases the page knows of no update. The list is cleared again at the end
        // because AppServer.shared outlives this test.
        server.store.releases.clear()
        open(AboutActivity::class.java).onActivity { activity ->
            assertEquals("v ${AppUtils.getAppVersionName()}", activity.findViewById<TextView>(R.id.tv_version_name).text.toString())
            // Before any check no new version is known.
            assertEquals("当前已是最新版", activity.findViewById<TextView>(R.id.tv_check_update_msg).text.toString())
            // A production build shows no environment.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_about_env).visibility)
            activity.findViewById<View>(R.id.cl_check_update).performClick()
            settle { ShadowToast.getLatestToast() != null }
            assertEquals(listOf("当前已是最新版"), texts(ShadowToast.getLatestToast().view))

            // A release with version name 2.0.0 is added, and the update dialog's title quotes
            // that version name.
            server.store.releases += Release(1, 10001, "2.0.0", "修复问题", "http://127.0.0.1/app.apk", 0)
            activity.findViewById<View>(R.id.cl_check_update).performClick()
            // The check is asynchronous, so the test waits until a dialog with a tv_title view
            // exists.
            settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_title) != null }
            assertEquals("发现新版本 2.0.0", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        }
        server.store.releases.clear()
    }

    @Test
    fun logoutEndsTheServersSessionAndClearsTheLocalUser() {
        open(SettingActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.btn_logout).performClick()
            // The local user id becomes empty only after logout completes, so the session check
            // follows this wait.
            settle { UserControl.instance.getUserId().isEmpty() }
            assertEquals("", UserControl.instance.getUserId())
            // The session key is "token-" plus the logged-in phone.
            assertFalse(server.store.sessions.containsKey("token-13700000002"))
        }
    }

    @Test
    fun revokingThePrivacyPolicyAsksFirstAndTheRecallReachesTheServer() {
        open(SettingCommonActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.tv_recall_privacy).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("撤回隐私权政策", dialog.findViewById<android.widget.TextView>(R.id.tv_title_new).text.toString())
            // Opening the dialog alone records no recall for this doctor.
            assertEquals(emptyList<Any>(), server.myself.recalled.filter { it.first == doctorId })

            // The confirm button runs this recall, then wipes the app's data and relaunches it
            // (AppUtils.relaunchApp, which ends the process), so the test makes the same call itself.
            val recall = PersonalViewModel.get(activity).recallAgreements()
            settle { recall.value?.state == 4 }
            // The server records the recall as the doctor id, 1 and "DOCTOR_PRIVACY".
            assertEquals(listOf(Triple(doctorId, 1, "DOCTOR_PRIVACY")), server.myself.recalled.filter { it.first == doctorId })
        }
    }

    @Test
    fun systemMessagesListTheDoctorsOwnNoticesNewestFirst() {
        // There are two notices for this doctor and one for another id. Their times make notice 3
        // the newest, so it must come first.
        server.myself.notices += Notice(1, doctorId, "认证通过", "您的资质认证已通过", 0, "2026-11-01 09:00:00")
        server.myself.notices += Notice(2, "someone-else", "别人的消息", "", 0, "2026-11-02 09:00:00")
        server.myself.notices += Notice(3, doctorId, "备案审核中", "您的备案正在审核", 0, "2026-11-03 09:00:00")
        open(SystemMessageActivity::class.java).onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(R.id.rv_system_message)
            @Suppress("UNCHECKED_CAST")
            val rows = { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<SysMsgEntity, *>).data }
            settle { rows().isNotEmpty() }
            assertEquals(listOf("备案审核中", "认证通过"), rows().map { it.title })
            layOut(list)
            // After layout exactly two rows exist: the other id's notice is not listed.
            assertEquals(2, list.childCount)
        }
    }

    @Test
    fun cancellingTheAccountAsksFirstThenRemovesItOnTheServer() {
        // The account id stored for the doctor is the one the server accepts for cancellation. The
        // refused-cancellation test uses a different id.
        AgreementHelper.setAccountId(server.store.accountIds.getValue(doctorId))
        open(CancelAccountActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.btn_cancel_account).performClick()
            // The first click only asks for confirmation; the doctor still exists on the server.
            assertTrue(server.store.doctors.containsKey(doctorId))

            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm_new).performClick()
            settle { !server.store.doctors.containsKey(doctorId) }
            assertFalse(server.store.doctors.containsKey(doctorId))
            settle { UserControl.instance.getUserId().isEmpty() }
            assertEquals("", UserControl.instance.getUserId())
        }
    }

    @Test
    fun aCancellationTheServerRefusesKeepsTheAccountAndEndsTheLoading() {
        AgreementHelper.setAccountId("another-account")
        open(CancelAccountActivity::class.java).onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.btn_cancel_account).performClick()
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_confirm_new).performClick()
            // After confirming, the latest dialog is the loading one. The wait ends when the
            // refused request closes it.
            settle { !ShadowDialog.getLatestDialog().isShowing }
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
        // Checked after the scenario to show the refusal left the doctor in place.
        assertTrue(server.store.doctors.containsKey(doctorId))
    }

    @Test
    fun theNewPhoneIsGroupedAsTypedAndOnlyElevenDigitsGoOn() {
        open(ChangePhoneActivity::class.java).onActivity { activity ->
            val input = activity.findViewById<android.widget.EditText>(R.id.et_phone)
            val next = activity.findViewById<android.view.View>(R.id.btn_submit)
            // Digits are grouped 3-4-4 with spaces as typed. Seven digits give "138 0000" and keep
            // submit disabled.
            input.setText("1380000")
            assertEquals("138 0000", input.text.toString())
            assertFalse(next.isEnabled)
            // Eleven digits give "138 0000 0001" and enable submit.
            input.setText("13800000001")
            assertEquals("138 0000 0001", input.text.toString())
            assertTrue(next.isEnabled)
        }
    }
}
