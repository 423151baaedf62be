/*
 * Drives the screening-staff picker through Compose test nodes against the shared AppServer store:
 * each test seeds doctors with doctor(), launches the picker for a result, types into the search
 * field, toggles rows and confirms, then reads the kept and removed names back from the result
 * intent. Doctors must be seeded before launch, and one of them logged in, because which doctors
 * the search returns depends on the logged-in doctor's hospital. search() blocks until the
 * expected number of toggle buttons appears, so later clicks index into a settled list.
 */
package com.norrovio.stroke.module.home.screening

import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.Session
import com.dalbebex.comm.entity.HospitalEntity
import com.dalbebex.comm.user.UserControl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** Picking an event's screening staff against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SelectScreeningTest {
    companion object {
        /** A doctor of [hospital] on the server; [login] also logs the app in as them. */
        fun doctor(name: String, hospital: String = "市一院", authStatus: Int = 3, login: Boolean = false): String {
            val store = AppServer.shared.store
            // The phone number is 137 followed by store.ids zero-padded to eight digits, so an ids
            // value of 5 registers 13700000005; the id of the returned record keys every other
            // store map used here.
            val id = store.register("137%08d".format(store.ids)).id
            // Replaces the registered record with a copy carrying the name, hospital and
            // authStatus; the search test shows the default 3 is listed while 1 is left out.
            store.doctors[id] = store.doctors.getValue(id).copy(name = name, hospitalName = hospital, authStatus = authStatus)
            if (login) {
                val token = UUID.randomUUID().toString()
                // Plants a session under a fresh random token, then hands the same token and id to
                // UserControl so the app's requests run as this doctor.
                store.sessions[token] = Session(store.accountIds.getValue(id), id, Long.MAX_VALUE)
                UserControl.instance.updateUserInfo(token = token, userId = id, updateToken = true)
            }
            return id
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Earlier picks travel in the doctorList extra, the same key the result uses for the picks
     * that are kept.
     */
    private fun launch(picked: List<HospitalEntity> = emptyList()): ActivityScenario<SelectScreeningActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectScreeningActivity::class.java)
            .putParcelableArrayListExtra("doctorList", ArrayList(picked))
        return ActivityScenario.launchActivityForResult(intent)
    }

    private fun search(text: String, shown: Int) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        // Each result row has one node described as 选中按钮, so this waits until the rows number
        // shown, meaning the typed search has come back and been drawn.
        waitFor { compose.onAllNodesWithContentDescription("选中按钮").fetchSemanticsNodes().size == shown }
    }

    private fun confirm() = compose.onNodeWithText("确定").performClick()

    /**
     * Reads the names in one result extra; the !! makes a missing extra fail the test at this
     * call.
     */
    @Suppress("DEPRECATION")
    private fun ActivityScenario<*>.picks(key: String) =
        result.resultData.getParcelableArrayListExtra<HospitalEntity>(key)!!.map { it.name }

    @Test
    fun aSearchListsTheApprovedDoctorsOfMyHospitalAndTheCheckedOnesGoBack() {
        doctor("我自己", login = true)
        doctor("张医生")
        doctor("张未审", authStatus = 1)
        doctor("张外院", hospital = "市二院")
        val scenario = launch()

        // Only one row although three doctors match 张: the one with authStatus 1 and the one at
        // another hospital are filtered out.
        search("张", shown = 1)
        compose.onAllNodesWithText("张医生").assertCountEquals(1)
        compose.onAllNodesWithContentDescription("选中按钮")[0].performClick()
        confirm()

        assertEquals(1604, scenario.result.resultCode)
        assertEquals(listOf("张医生"), scenario.picks("doctorList"))
        assertEquals(emptyList<String>(), scenario.picks("deleteDoctorList"))
    }

    @Test
    fun anEarlierPickComesBackCheckedAndUncheckingItMovesItToTheDeletedList() {
        doctor("我自己", login = true)
        val li = doctor("李医生")
        val scenario = launch(listOf(HospitalEntity(id = li, name = "李医生")))

        search("李", shown = 1)
        // The row comes up already checked from the launch extra, so this click unchecks it.
        compose.onAllNodesWithContentDescription("选中按钮")[0].performClick()
        confirm()

        assertEquals(1604, scenario.result.resultCode)
        assertEquals(emptyList<String>(), scenario.picks("doctorList"))
        assertEquals(listOf("李医生"), scenario.picks("deleteDoctorList"))
    }
}
