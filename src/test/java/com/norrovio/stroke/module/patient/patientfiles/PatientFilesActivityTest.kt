/*
 * Opens PatientFilesActivity for the doctor's own patients (patientType 1) and checks its gender
 * pie chart, or the empty state when the doctor has none. Patients come from PatientListTest's
 * bind, and one belongs to another doctor so the counts show that only the doctor's own are
 * counted.
 */
package com.norrovio.stroke.module.patient.patientfiles

import android.content.Intent
import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.norrovio.stroke.StartRun.Companion.settle
import com.norrovio.stroke.StartRun.Companion.texts
import com.norrovio.stroke.module.patient.PatientListTest.Companion.bind
import com.norrovio.stroke.module.patient.PatientListTest.Companion.login
import com.zettayotta.doctorcamp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The patient board: the gender chart of the doctor's own patients, or its empty state. */
@RunWith(RobolectricTestRunner::class)
class PatientFilesActivityTest {

    private fun open(): PatientFilesActivity {
        val type = PatientFilesActivity::class.java
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("patientType", 1).putExtra("teamName", "我的患者")
        // settle after setup runs the server's answer, so the chart is filled or hidden before the
        // test reads it.
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    @Test
    fun theGenderChartCountsTheDoctorsOwnPatients() {
        // This woman belongs to another doctor, so the chart's female count stays at 1.
        bind(login(), "别人的患者", gender = 0)
        val me = login()
        bind(me, "男一", gender = 1)
        bind(me, "男二", gender = 1)
        bind(me, "女一", gender = 0)

        val board = open()
        assertEquals(listOf("患者看板"), texts(board.findViewById(R.id.title_bar)))
        val pie = board.findViewById<PieChart>(R.id.chart_pie)
        assertEquals(View.VISIBLE, pie.visibility)
        // Entry labels carry the counts, men first: two men and one woman.
        assertEquals(listOf("男性(2人)", "女性(1人)"), pie.data.dataSet.entries.map { it.label })
    }

    @Test
    fun aDoctorWithoutPatientsSeesTheEmptyState() {
        // A fresh doctor with no patients, so the chart is gone and the empty text shows.
        login()
        val board = open()
        assertEquals(View.GONE, board.findViewById<View>(R.id.chart_pie).visibility)
        assertEquals(View.VISIBLE, board.findViewById<View>(R.id.empty_tv).visibility)
    }
}
