/*
 * Calls DoctorApi through the app's baseRetrofit against the shared AppServer, reading issued
 * codes and adding releases through its store. It then feeds the responses into the app's error
 * path. A code login uses the code the server just issued, and the returned token is put into
 * UserControl so later calls carry it; clearing the user makes calls go without one. Error
 * responses are turned into NetException.composeException, whose toast and broadcast are read back
 * through Robolectric's shadows. The update check answers asynchronously and is waited for by
 * idling the main looper.
 */
package com.norrovio.stroke.module.account

import android.os.Looper
import android.widget.TextView
import app.api.DoctorApi
import appserver.AppServer
import appserver.Release
import com.dalbebex.comm.network.AccountBroadcastReceiver
import com.dalbebex.comm.network.baseRetrofit
import com.dalbebex.comm.network.exception.NetException
import com.dalbebex.comm.network.result.ResultIntercept
import com.dalbebex.comm.user.UserControl
import com.google.gson.Gson
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import com.norrovio.stroke.utils.UpdateHttpUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import params.RequestParams.requestBody

/** The start and login path against the server stand-in, through the app's Retrofit stack. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LoginServerTest {

    private val server = AppServer.shared
    private val api = baseRetrofit.create(DoctorApi::class.java)

    /**
     * runBlocking lets this helper serve both the plain test and the tests whose bodies are
     * already coroutines.
     */
    private fun loginByCode(phone: String, code: String) =
        runBlocking { api.login("1", requestBody(LoginRequestEntity(0, mobile = phone, vcode = code))) }

    @Test
    fun loginWithTheSentCodeGivesTheTokenLaterCallsCarry() = runBlocking {
        val phone = "13800000001"
        assertEquals(0, api.sendSmsCode(mapOf("phone" to phone, "msgType" to 1)).code)
        // The code comes from the server's store, so the login uses exactly the one issued to this
        // phone.
        val login = loginByCode(phone, server.store.lastCode(phone)!!).data!!
        // updateToken = true stores the access token, which the later fetchDoctorDetail and
        // fetchLogout calls carry.
        UserControl.instance.updateUserInfo(token = login.accessToken, userId = login.userId, updateToken = true)

        assertEquals(phone, fetchDoctorDetail(login.userId).data!!.phone)
        assertEquals(0, fetchLogout().code)
        // After logout the same call returns 10021 instead of the doctor, showing the session the
        // token named is gone on the server.
        assertEquals(10021, fetchDoctorDetail(login.userId).code)
    }

    @Test
    fun aWrongCodeGetsTheServersErrorWhichTheAppShows() {
        val phone = "13800000002"
        runBlocking { api.sendSmsCode(mapOf("phone" to phone, "msgType" to 1)) }
        // Picks whichever of two fixed codes differs from the issued one, so the login is wrong
        // whatever code the server generated.
        val wrong = if (server.store.lastCode(phone) == "000000") "000001" else "000000"
        val response = loginByCode(phone, wrong)

        // The response is round-tripped through JSON to get a ResultIntercept with the same code
        // and msg, the type that answers isCodeInvalid.
        val intercept = Gson().fromJson(Gson().toJson(response), ResultIntercept::class.java)
        assertTrue(intercept.isCodeInvalid())
        var handed: Pair<Int, String>? = null
        // composeException hands the code and message to the callback and also shows the message
        // as a toast; both are checked below.
        NetException(intercept.code, intercept.msg).composeException { code, msg -> handed = code to msg }
        assertEquals(10002 to "验证码错误", handed)
        assertEquals("验证码错误", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun withoutALoginTheServerSays1001AndTheAppAsksForLoginAgain() = runBlocking {
        UserControl.instance.clearUser()
        val response = fetchDoctorDetail("1")
        assertEquals(1001, response.code)

        // The callback is left empty because only the side effects matter here: the login-again
        // toast and the broadcast to AccountBroadcastReceiver.
        NetException(response.code, response.msg!!).composeException { _, _ -> }
        assertEquals("登录失效，请重新登录", (ShadowToast.getLatestToast().view as TextView).text.toString())
        val broadcast = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last()
        assertEquals(AccountBroadcastReceiver::class.java.name, broadcast.component!!.className)
    }

    @Test
    fun theUpdateCheckOffersANewerRelease() {
        // The release is added to the store before the check, so the server's answer includes it.
        server.store.releases += Release(1, 10001, "1.0.1", "修复问题", "http://127.0.0.1/app.apk", 1)
        var offered: String? = null
        UpdateHttpUtil.checkUpdate({ _, item -> offered = item.new_version }, { }, { })
        // The answer arrives asynchronously. The loop idles the main looper every 20 ms until the
        // callback sets offered or 5 s pass, and assertNotNull then tells a timeout apart from a
        // wrong version.
        val deadline = System.currentTimeMillis() + 5000
        while (offered == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(offered)
        assertEquals("1.0.1", offered)
    }
}
