/*
 * Covers the income pages: the fee-settlement agreement and the bank card it leads to, the income
 * totals and settled periods, order details, card binding through PersonalViewModel, and the bank
 * search. Its own settle pumps the main looper until a predicate holds, and loginDoctor logs in a
 * doctor by phone, reusing that phone's server account if one exists. setUp logs in the same phone
 * before every test, and most server data (bills, orders, cards, signatures) is keyed by that
 * doctor's id. Intents and results move between pages through Robolectric's shadows rather than
 * real starts.
 */
package com.norrovio.stroke.module.personal.activitys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.IncomeBill
import appserver.IncomeOrder
import appserver.Session
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.myself.settings.entity.BankEntity
import com.norrovio.stroke.module.myself.settings.entity.BankInfoPostEntity
import com.norrovio.stroke.module.myself.settings.entity.IncomeEntity
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.patient.PatientListTest.Companion.layOut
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
import router.RouteNavigator

/** My income, its orders, the fee-settlement agreement and the bank card, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncomeActivityTest {
    companion object {
        /** Runs the main looper until [done] holds (the server's answers come back on it). */
        fun settle(done: () -> Boolean = { false }) {
            val deadline = System.currentTimeMillis() + 5000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            } while (!done() && System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** A doctor logged into the app (server token, the user as the app keeps it); returns the doctor's id. */
        fun loginDoctor(phone: String): String {
            val server = AppServer.shared
            // The same phone maps to the same doctor, so repeated logins share one server account
            // and its bills, orders and cards.
            val doctor = server.store.doctorByPhone(phone) ?: server.store.register(phone)
            // The token is derived from the phone, so logging in again replaces the same session
            // entry.
            server.store.sessions["token-$phone"] = Session(server.store.accountIds.getValue(doctor.id), doctor.id, Long.MAX_VALUE)
            UserControl.instance.updateUserInfo(UserEntity(id = doctor.id, phone = phone), true, "token-$phone", doctor.id)
            return doctor.id
        }
    }

    private val server = AppServer.shared
    private lateinit var doctorId: String

    @Before
    fun setUp() {
        doctorId = loginDoctor("13700000001")
    }

    /**
     * Each extra is put as a String, so a page reading other types gets nothing from them.
     */
    private fun <A : android.app.Activity> open(type: Class<A>, vararg extras: Pair<String, String>): ActivityScenario<A> {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // Settles after launch, so the page's first requests have answered before the test acts.
        return ActivityScenario.launch<A>(intent).also { settle() }
    }

    /** The fee-settlement agreement page as its route opens it. */
    private fun serviceAgreement(): ActivityScenario<IncomeServiceWebActivity> {
        // Opens the agreement by its route path, as the app does. The started intent is then taken
        // from the application's queue once the route has run.
        RouteNavigator.navigate("/personal/IncomeServiceActivity")
        var intent: Intent? = null
        settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        // Launched for a result so the test can read what the page returns once it finishes.
        return ActivityScenario.launchActivityForResult<IncomeServiceWebActivity>(intent!!).also { settle() }
    }

    @Test
    fun anUnsignedAgreementDoesNotOpenTheBankCardPage() {
        // Counts signatures before the click, so the final assertion shows that nothing was
        // signed.
        val signed = server.myself.signatures.size
        serviceAgreement().onActivity { activity ->
            activity.findViewById<View>(R.id.btn_submit).performClick()
            settle()
            assertEquals(listOf("请阅读并勾选以上协议"), texts(ShadowToast.getLatestToast().view))
            // Drains every started-for-result intent until the queue is empty, so none of them may
            // be the bank card page.
            val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent.component!!.className }
            assertFalse(BindBankCardActivity::class.java.name in started.toList())
        }
        assertEquals(signed, server.myself.signatures.size)
    }

    @Test
    fun theSignedAgreementIsKeptAndTheBoundCardClosesThePage() {
        // A phone not used elsewhere, so the doctor has no earlier signature and single() finds
        // exactly one.
        doctorId = loginDoctor("13700000011")
        val scenario = serviceAgreement()
        var bank: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        scenario.onActivity { activity ->
            activity.findViewById<android.widget.CheckBox>(R.id.cb_agreement).isChecked = true
            activity.findViewById<View>(R.id.btn_submit).performClick()
            // Waits for the start with request code 333, skipping any other.
            settle { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode == 333 }?.also { bank = it } != null }
            assertEquals(BindBankCardActivity::class.java.name, bank!!.intent.component!!.className)
            // The default of true shows that the page set the extra to false rather than leaving
            // it out.
            assertEquals(listOf(333, false), listOf(bank!!.requestCode, bank!!.intent.getBooleanExtra("isBindBankCard", true)))
            val signed = server.myself.signatures.single { it.userId == doctorId }
            assertEquals(listOf("DOCTOR_FEE_SETTLEMENT", "v1.0"), listOf(signed.typeCode, signed.version))
        }

        // The bank card page it opens: typed in, the bank picked from the search, bound after the confirmation.
        val card = ActivityScenario.launchActivityForResult<BindBankCardActivity>(bank!!.intent).also { settle() }
        card.onActivity { activity ->
            assertTrue("绑定银行卡" in texts(activity.window.decorView))
            activity.findViewById<TextView>(R.id.tv_name).text = "李雷"
            activity.findViewById<EditText>(R.id.et_id_number).setText("11010519491231002X")
            activity.findViewById<EditText>(R.id.et_bank_card).setText("6214830000000001")
            activity.findViewById<View>(R.id.tv_open_bank).performClick()
            var search: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            settle { shadowOf(activity).nextStartedActivityForResult?.also { search = it } != null }
            assertEquals(listOf(SearchBankActivity::class.java.name, 1017), listOf(search!!.intent.component!!.className, search!!.requestCode))
            // Returns the search page's result as it gives it: code 1018 with the chosen bank's
            // name.
            shadowOf(activity).receiveResult(search!!.intent, 1018, Intent().putExtra("bankName", "招商银行"))
            activity.findViewById<View>(R.id.btn_bind).performClick()
            // Binding asks for confirmation in a dialog, and its confirm button is found among the
            // dialogs shown.
            ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<View?>(R.id.tv_confirm_new) }.performClick()
            settle { activity.isFinishing }
        }
        assertEquals(listOf("6214830000000001", "招商银行"), server.myself.cards[doctorId]!!.let { listOf(it.bankNumber, it.bankName) })
        // The card page's result code is handed back to the agreement page under its request code,
        // and the agreement page then finishes with RESULT_OK.
        val bound = card.result.resultCode
        scenario.onActivity { activity ->
            shadowOf(activity).receiveResult(bank!!.intent, bound, null)
            assertTrue(activity.isFinishing)
        }
        assertEquals(android.app.Activity.RESULT_OK, scenario.result.resultCode)
    }

    @Test
    fun incomeShowsTheTotalsAndAHeaderAboveEachSettledPeriod() {
        // Two bills: pre-tax 1000.00 + 500.50 = 1500.50 and after-tax 900.00 + 450.45 = 1350.45,
        // the totals checked below.
        server.myself.bills += IncomeBill(1, doctorId, "1000.00", "100.00", "900.00", "2026-10-01", "2026-10-31")
        server.myself.bills += IncomeBill(2, doctorId, "500.50", "50.05", "450.45", "2026-11-01", "2026-11-30")
        open(IncomeActivity::class.java).onActivity { activity ->
            settle { activity.findViewById<TextView>(R.id.tv_preTaxIncome).text.isNotEmpty() }
            assertEquals("1500.50", activity.findViewById<TextView>(R.id.tv_preTaxIncome).text.toString())
            assertEquals("1350.45", activity.findViewById<TextView>(R.id.tv_afterTaxIncome).text.toString())
            @Suppress("UNCHECKED_CAST")
            val rows = (activity.findViewById<RecyclerView>(R.id.rv_income_detail).adapter as com.chad.library.adapter.base.BaseQuickAdapter<IncomeEntity, *>).data
            // A header row comes first, then the periods with the later start date first.
            assertEquals(listOf("结算周期", "2026-11-01", "2026-10-01"), rows.map { it.settlementStartDate })
            // The totals sit below the title bar, whose back button leaves the title free; the rows show on a phone's screen, cells side by side.
            val bar = activity.findViewById<com.dalbebex.comm.widget.QMUITopBar>(R.id.title_bar)
            assertTrue(activity.findViewById<android.view.ViewGroup>(R.id.ll_income).getChildAt(0).top >= bar.bottom)
            assertTrue((0 until bar.childCount).map(bar::getChildAt).single { it is android.widget.ImageButton }.right <= bar.titleContainerView.left)
            val list = activity.findViewById<RecyclerView>(R.id.rv_income_detail)
            layOut(list)
            // One header and two periods make three rows, all fitting the laid-out screen.
            assertEquals(3, list.childCount)
            // Equal tops mean the interval and tax cells sit side by side in a row.
            assertEquals(list.getChildAt(0).findViewById<View>(R.id.tv_settlement_interval).top, list.getChildAt(0).findViewById<View>(R.id.tv_tax).top)
        }
    }

    @Test
    fun aRefundedOrderShowsItsRefundAndAPaidOneHidesIt() {
        // A1 carries a refund time and reason with status 3, while A2 has neither.
        server.myself.orders["A1"] = IncomeOrder("A1", doctorId, "李雷", 45, "1", "头晕", 30f, "2026-11-02 10:00", 3, "2026-11-03 09:00", "患者取消")
        server.myself.orders["A2"] = IncomeOrder("A2", doctorId, "韩梅", 60, "2", "乏力", 30f, "2026-11-04 10:00")
        open(IncomeOrderDetailActivity::class.java, "orderId" to "A1").onActivity { activity ->
            settle { activity.findViewById<TextView>(R.id.tv_order_number).text.isNotEmpty() }
            assertEquals("A1", activity.findViewById<TextView>(R.id.tv_order_number).text.toString())
            assertTrue("订单详情" in texts(activity.window.decorView))
            assertEquals("患者取消", activity.findViewById<TextView>(R.id.tv_pay_reason).text.toString())
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_pay_status).visibility)
        }
        open(IncomeOrderDetailActivity::class.java, "orderId" to "A2").onActivity { activity ->
            settle { activity.findViewById<TextView>(R.id.tv_order_number).text.isNotEmpty() }
            // The price 30f is shown with two decimals.
            assertEquals("¥30.00", activity.findViewById<TextView>(R.id.tv_pay_price).text.toString())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_pay_status).visibility)
        }
    }

    @Test
    fun anotherDoctorsOrderIsNotFoundAndTheServersWordIsShown() {
        // The order belongs to another user id, so the server refuses it and the page fills
        // nothing.
        server.myself.orders["B1"] = IncomeOrder("B1", "someone-else", "张三", 50, "1", "", 10f, "2026-11-05 10:00")
        open(IncomeOrderDetailActivity::class.java, "orderId" to "B1").onActivity { activity ->
            settle { ShadowToast.getLatestToast() != null }
            assertEquals("", activity.findViewById<TextView>(R.id.tv_order_number).text.toString())
            assertEquals("订单不存在", (ShadowToast.getLatestToast().view as TextView).text.toString())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_pay_status).visibility)
        }
    }

    @Test
    fun aBankCardBindsOnceWithAValidNumberAndThenStaysAsItIs() {
        open(IncomeActivity::class.java).onActivity { activity ->
            val viewModel = PersonalViewModel.obtain(activity)
            // A four-digit card number is refused with a toast, and no card is stored for the
            // doctor.
            val refused = viewModel.reqBindBank(BankInfoPostEntity("李雷", "1234", "招商银行", null, null))
            settle { ShadowToast.getLatestToast() != null }
            assertEquals("请输入正确的银行卡号", (ShadowToast.getLatestToast().view as TextView).text.toString())
            // The refusal reaches the page as a failure, which hides its loading.
            assertEquals(2, refused.value?.state)
            assertNull(server.myself.cards[doctorId])

            val bound = viewModel.reqBindBank(BankInfoPostEntity("李雷", "6214830000000001", "招商银行", "深圳分行", null))
            // State 4 is success. The card is stored and then read back through getBankInfo.
            settle { bound.value?.state == 4 }
            assertEquals("6214830000000001", server.myself.cards[doctorId]!!.bankNumber)
            val info = viewModel.getBankInfo()
            settle { info.value?.state == 4 }
            assertEquals("招商银行", (info.value!!.data as com.norrovio.stroke.module.myself.settings.entity.BankInfoEntity).bankName)
        }
    }

    @Test
    fun searchingBanksNarrowsTheListAndTheChosenBankGoesBack() {
        val scenario = ActivityScenario.launchActivityForResult<SearchBankActivity>(
            Intent(RuntimeEnvironment.getApplication(), SearchBankActivity::class.java)).also { settle() }
        scenario.onActivity { activity ->
            activity.findViewById<android.widget.EditText>(R.id.et_search).setText("建设")
            val list = activity.findViewById<RecyclerView>(R.id.rv_search_bank)
            @Suppress("UNCHECKED_CAST")
            val rows = { (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<BankEntity, *>).data.map { it.name } }
            settle { rows() == listOf("中国建设银行") }
            assertEquals(listOf("中国建设银行"), rows())

            // The row exists as a child only after layout, so it can be clicked.
            layOut(list)
            list.getChildAt(0).performClick()
        }
        // Choosing a bank finishes the page with code 1018 and the bank's name under "bankName",
        // the same result the card page receives above.
        assertEquals(1018, scenario.result.resultCode)
        assertEquals("中国建设银行", scenario.result.resultData.getStringExtra("bankName"))
    }
}
