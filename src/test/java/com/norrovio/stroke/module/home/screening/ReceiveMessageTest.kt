/*
 * Tests the material receiver page of an offline event. The class seeds a three-level region tree,
 * launches ReceiveMessageActivity for a result, fills its Compose text fields, and picks the area
 * level by level in a dialog. Confirming finishes the page with code 1602 and every field as a
 * string extra. Values given as launch extras pass through unchanged unless edited, and confirm
 * stays disabled until the phone holds an accepted value.
 */
package com.norrovio.stroke.module.home.screening

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.Region
import com.norrovio.stroke.module.home.screening.SelectScreeningTest.Companion.doctor
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Entering the material receiver of an offline event, the address picked from the server's regions. */
@RunWith(RobolectricTestRunner::class)
class ReceiveMessageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Two provinces, each holding cities that hold districts, which the area dialog offers
            // one level at a time.
            AppServer.shared.screening.regions.apply {
                clear()
                add(Region("33", "浙江省", listOf(Region("3301", "杭州市", listOf(Region("330106", "西湖区"), Region("330102", "上城区"))))))
                add(Region("11", "北京市", listOf(Region("1101", "北京市", listOf(Region("110105", "朝阳区"))))))
            }
        }
    }

    /**
     * An empty rule finds the Compose content of the activity launched through ActivityScenario,
     * instead of launching one itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun launch(vararg extras: Pair<String, String>): ActivityScenario<ReceiveMessageActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReceiveMessageActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // Launching for a result keeps the code and data the page sets, readable from
        // scenario.result once it finishes.
        return ActivityScenario.launchActivityForResult(intent)
    }

    /**
     * Fields in screen order: 0 name, 1 phone, 2 detailed address.
     */
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    /** Taps the row of the open area dialog that shows [name]. */
    private fun pick(name: String) {
        var rows: List<android.view.View> = emptyList()
        waitFor {
            val list = ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_select_area)
            // A missing list counts as zero rows. The dialog rebinds as each level loads, so rows
            // are re-read until the wanted name is among them.
            rows = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
            rows.any { it.findViewById<TextView>(R.id.tv_select_area_name).text == name }
        }
        rows.first { it.findViewById<TextView>(R.id.tv_select_area_name).text == name }.performClick()
    }

    @Test
    fun theReceiverWithTheAreaPickedLevelByLevelGoesBackToTheApplication() {
        doctor("我自己", login = true)
        val scenario = launch()
        field(0).performTextInput("王五")
        field(1).performTextInput("13900001111")
        compose.onNodeWithText("省市区").performClick()
        pick("浙江省")
        pick("杭州市")
        pick("西湖区")
        compose.waitForIdle()
        // The picked names are joined with "-" in province, city, district order.
        compose.onNodeWithText("浙江省-杭州市-西湖区").assertExists()
        field(2).performTextInput("文三路1号")
        compose.onNodeWithText("确认").performClick()

        // 1602 is the same code the application form expects back from this page.
        assertEquals(1602, scenario.result.resultCode)
        val data = scenario.result.resultData
        assertEquals(listOf("王五", "13900001111", "浙江省-杭州市-西湖区", "文三路1号", "33", "3301", "330106"),
            listOf("name", "phone", "cityName", "detailedAddress", "provinceId", "cityId", "districtId").map { data.getStringExtra(it) })
    }

    @Test
    fun aPhoneWithOtherThanDigitsIsDroppedAndConfirmWaitsForAPhone() {
        doctor("我自己", login = true)
        // Every value but the phone is given at launch.
        val scenario = launch("name" to "王五", "cityName" to "北京市-北京市-朝阳区", "detailedAddress" to "建国路2号",
            "provinceId" to "11", "cityId" to "1101", "districtId" to "110105")
        // The non-digit input is not kept, so the phone stays empty and 确认 stays disabled.
        field(1).performTextInput("1390000abcd")
        compose.onNodeWithText("确认").assertIsNotEnabled()
        // performTextInput adds to what the field holds, so the result's phone equalling this
        // input alone shows the first input was dropped.
        field(1).performTextInput("13900002222")
        compose.onNodeWithText("确认").assertIsEnabled().performClick()

        val data = scenario.result.resultData
        // The district and area given at launch come back as they were.
        assertEquals(listOf("13900002222", "北京市-北京市-朝阳区", "110105"),
            listOf("phone", "cityName", "districtId").map { data.getStringExtra(it) })
    }
}
