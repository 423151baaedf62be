/*
 * Recommends service packs to a patient through PushServicePackActivity. The server holds three
 * packs, each tagged with disease codes, and the page offers only those whose codes include the
 * patient's disease. Clicking a pack's name opens its page by URL, clicking the check box beside
 * it selects it, and the send button posts the selection, which lands in server.sentPacks under
 * the patient's id, and then closes the page.
 */
package com.norrovio.stroke.module.patient.pushservicepack

import android.content.Intent
import appserver.AppServer
import appserver.RecommendedPack
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.click
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.norrovio.stroke.module.patient.PatientListTest.Companion.nextStarted
import com.norrovio.stroke.module.patient.PatientListTest.Companion.shown
import config.UrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Recommending service packs to a patient: the packs for the patient's disease, each
 * opening its page, the chosen ones sent. */
@RunWith(RobolectricTestRunner::class)
class PushServicePackActivityTest {

    @Test
    fun thePacksForThePatientsDiseaseAreOfferedAndTheChosenOneIsSent() {
        val server = AppServer.shared.patients
        // Packs 501, 502 and 503 take diseases {1}, {2} and {1, 2}. A patient with disease 1 is
        // offered 501 and 503 but not 502.
        server.packs += listOf(RecommendedPack(501, "缺血性卒中康复包", setOf(1)), RecommendedPack(502, "出血性卒中护理包", setOf(2)),
            RecommendedPack(503, "卒中随访包", setOf(1, 2)))
        val patient = bind(login(), "郑十一", disease = 1)
        val type = PushServicePackActivity::class.java
        val activity = Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)
            .putExtra("patientId", patient.id)).setup().get()

        val shown = shown(activity)
        assertTrue(shown.toString(), "郑十一" in shown && "缺血性卒中康复包" in shown && "卒中随访包" in shown)
        assertFalse(shown.toString(), "出血性卒中护理包" in shown)

        // A pack opens its H5 page.
        click(activity, "卒中随访包")
        // The started page's url is the one UrlConfig builds from the pack id "503". It arrives
        // through nextStarted because the start comes from another thread.
        assertEquals(UrlConfig.provideServicePackInfoUrl("503"), nextStarted()!!.getStringExtra("url"))

        // inner picks the clickable child without text inside the pack's row, the check box,
        // rather than the row that opens the page.
        click(activity, "卒中随访包", inner = true)
        click(activity, "发送并提醒")
        // Only the checked pack is sent, as a list of its id under the patient's id.
        assertEquals(listOf(503L), server.sentPacks[patient.id])
        assertTrue(activity.isFinishing)
    }
}
