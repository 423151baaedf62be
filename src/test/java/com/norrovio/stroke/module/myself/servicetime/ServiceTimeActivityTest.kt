/*
 * Checks that ServiceTimeActivity shows only the logged-in doctor's service times. The test seeds
 * two ServiceTime entries on the same day, one for the doctor and one for another id, and launches
 * the page. It waits up to 10 s for the doctor's slot to appear as "start~end". It then asserts
 * that the other id's slot is absent.
 */
package com.norrovio.stroke.module.myself.servicetime

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import appserver.AppServer
import appserver.ServiceTime
import com.blankj.utilcode.util.TimeUtils
import com.dalbebex.comm.utils.DateUtils
import com.norrovio.stroke.module.personal.activitys.IncomeActivityTest.Companion.loginDoctor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The weekly service times, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ServiceTimeActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theWeekShowsTheDoctorsOwnServiceTimes() {
        val doctorId = loginDoctor("13700000005")
        // The page opens on the week of its Monday (the day it starts from); a time on its Tuesday.
        val monday = DateUtils.withDayOfWeek(dayIndex = 2)
        // One day after the week's start, formatted as yyyy-MM-dd to match the date part of the
        // "date time" strings ServiceTime takes.
        val tuesday = TimeUtils.date2String(DateUtils.addDays(monday, 1), TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        AppServer.shared.myself.serviceTimes += ServiceTime(doctorId, "$tuesday 09:00:00", "$tuesday 11:30:00")
        AppServer.shared.myself.serviceTimes += ServiceTime("someone-else", "$tuesday 14:00:00", "$tuesday 15:00:00")
        ActivityScenario.launch(ServiceTimeActivity::class.java)
        compose.waitUntil(10000) { compose.onAllNodes(hasText("09:00~11:30")).fetchSemanticsNodes().isNotEmpty() }
        // This is checked only after the doctor's own slot has appeared, so an empty result means
        // the slot was filtered out rather than not yet loaded.
        assertEquals(0, compose.onAllNodes(hasText("14:00~15:00")).fetchSemanticsNodes().size)
    }
}
