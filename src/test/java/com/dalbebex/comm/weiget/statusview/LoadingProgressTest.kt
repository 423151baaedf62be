/*
 * Checks that a `LoadingProgress` set as an activity's content view still has an animation after
 * start, stop and start are called back to back, with no looper run between the calls.
 */
package com.dalbebex.comm.weiget.statusview

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The loading spinner of the status views. */
@RunWith(RobolectricTestRunner::class)
class LoadingProgressTest {

    @Test
    fun aLoaderHiddenAndShownAgainAtOnceKeepsSpinning() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val progress = LoadingProgress(activity).also { activity.setContentView(it) }
        progress.startSpinning()
        progress.stopSpinning()
        progress.startSpinning()
        // Runs any work the three calls posted to the main looper, so the check sees the state
        // after that work.
        shadowOf(Looper.getMainLooper()).idle()
        // A non-null animation is taken to mean the spinner is still turning.
        assertNotNull(progress.animation)
    }
}
