/*
 * Tests downloadFile against the shared AppServer under Robolectric: download() records each
 * callback in results as an (ok, message, code) triple, and each test waits for a triple before
 * checking it and the target file. Stored bytes must arrive as one success triple and an identical
 * file; an id the server lacks must give code 404, and an address on local port 1 code 500, with
 * no file left in either case.
 */
package view

import appserver.AppServer
import com.dalbebex.comm.network.baseRetrofit
import com.norrovio.stroke.module.patient.PatientListTest.Companion.waitFor
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Downloading a file by its URL from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FileDownloadTest {

    @Before
    fun theAppHasMadeItsFirstRequest() {
        // The download builds on the shared Retrofit builder, whose base URL the app's first request has set.
        baseRetrofit
    }

    private val server = AppServer.shared
    private val results = mutableListOf<Triple<Boolean, String?, Int>>()

    private fun download(url: String, to: File) = downloadFile(url, to.path) { ok, msg, code -> results += Triple(ok, msg, code) }

    @Test
    fun aFileTheServerHoldsIsSavedWhereAsked() {
        // Byte i holds i mod 251, so values repeat every 251 bytes and a shifted or cut-short copy
        // fails the array check.
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        server.home.uploads[9001L] = bytes
        val target = File(RuntimeEnvironment.getApplication().filesDir, "audio/9001.aac")
        download("${server.baseUrl}stroke/file/9001", target)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf(Triple(true, "success", 0)), results)
        assertArrayEquals(bytes, target.readBytes())
    }

    @Test
    fun aFileTheServerRefusesOrAnUnreachableServerIsNotSavedAndReportedAsFailed() {
        val target = File(RuntimeEnvironment.getApplication().filesDir, "audio/none.aac")
        download("${server.baseUrl}stroke/file/404404", target)
        waitFor { results.isNotEmpty() }
        assertEquals(false to 404, results.single().let { it.first to it.third })
        assertFalse(target.exists())
        // Emptied so that the wait below needs a new triple and single() sees only the second
        // download's result.
        results.clear()

        download("http://127.0.0.1:1/stroke/file/1", target)
        waitFor { results.isNotEmpty() }
        assertEquals(false to 500, results.single().let { it.first to it.third })
        assertFalse(target.exists())
    }
}
