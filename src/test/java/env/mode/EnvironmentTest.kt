/*
 * Checks the server environment chosen at app start and the developer environment screen. The four
 * server getters from AppContext and ServerConfig must all give the AppServer base URL. A saved
 * testing mode must leave the mode at production after a new sync.
 */
package env.mode

import android.os.Looper
import appserver.AppServer
import com.dalbebex.comm.network.envswitch.manager.EnvSwitchActivity
import config.AppContext
import config.ServerConfig
import helper.AgreementHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The server environment chosen at start and the developer's environment screen. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentTest {

    private fun servers() = listOf(AppContext.baseUrl(), AppContext.getZettaYottaUrl(), ServerConfig.baseUrl(),
        ServerConfig.getStrokeYottaUrl())

    @Test
    fun theChannelPicksProductionOverASavedModeAndEveryServerIsTheOneSetting() {
        // BaseApplication has synced the environment at start.
        val standIn = AppServer.shared.baseUrl
        assertEquals(EnvironmentMode.MODE_PRODUCTION, EnvironmentMode.mode)
        // Each of the four getters returns the same base URL.
        assertEquals(List(4) { standIn }, servers())

        AgreementHelper.saveMode(EnvironmentMode.MODE_TESTING)
        EnvironmentSync.syncEnvironment()
        // Saving testing mode and syncing again still leaves production, which the test name ties
        // to the build's channel.
        assertEquals(EnvironmentMode.MODE_PRODUCTION, EnvironmentMode.mode)
        assertEquals("线上环境", EnvironmentMode.getDisplayName())
        assertEquals(List(4) { standIn }, servers())
    }

    @Test
    fun theEnvironmentScreenOpensAndOutlivesItsDelayedInit() {
        val activity = Robolectric.buildActivity(EnvSwitchActivity::class.java).setup().get()
        // Advancing the main looper by 200 ms runs the screen's delayed init, and the activity
        // must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(activity.isFinishing)
    }
}
