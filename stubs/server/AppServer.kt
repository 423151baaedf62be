// Stand-in for the app's HTTP server (not available): a small working replacement that serves
// the endpoints the app's Retrofit interfaces call, in the app's response shape (BaseResponse:
// code, msg, data), with its data in memory. Tests and the start command run it on a loopback
// port and point the app's base-URL setting (config.AppContext.BASE_URL_PROPERTY) at it.
package appserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A failed request: the code and message the server answers with. */
class ApiError(val code: Int, message: String) : Exception(message)

/** A reply outside the BaseResponse shape (an H5 page, a downloaded file), sent as it is. */
class Raw(val contentType: String, val bytes: ByteArray, val status: Int = 200)

/** What a handler sees of one request. */
class Call(val exchange: HttpExchange, val path: List<String>, val query: Map<String, String>, val body: JsonObject,
           val bytes: ByteArray = ByteArray(0)) {
    fun str(name: String): String = (query[name] ?: body.get(name)?.takeIf { !it.isJsonNull }?.asString).orEmpty()

    /** The token from the header the app signs its requests with ("Authorization: Bearer ..."). */
    val token: String? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
}

/** The current time as the app's records write it. */
fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

class AppServer {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Any?>>()
    val gson = Gson()
    val store = Store()
    val patients = PatientEndpoints(this)
    val im = ImEndpoints(this)
    val home = HomeEndpoints(this)
    val screening = ScreeningEndpoints(this)
    val myself = MyselfEndpoints(this)
    val account = AccountEndpoints(this)
    val web = WebEndpoints(this)

    val baseUrl: String
        get() = "http://127.0.0.1:${http.address.port}/"

    init {
        http.createContext("/") { exchange -> serve(exchange) }
    }

    /** Adds an endpoint; "{x}" in the pattern matches one path segment. */
    fun route(method: String, pattern: String, handler: (Call) -> Any?) {
        routes += Triple(method, Regex(pattern.replace(Regex("\\{\\w+\\}"), "([^/{}]+)")), handler)
    }

    fun start(): AppServer = apply { http.start() }

    fun stop() = http.stop(0)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val route = routes.firstOrNull { it.first == exchange.requestMethod && it.second.matches(path) }
        val (status, reply) = if (route == null) {
            404 to mapOf("code" to 404, "msg" to "no such endpoint: $path")
        } else try {
            val bytes = exchange.requestBody.readBytes()
            val text = bytes.decodeToString()
            val body = if (!text.trimStart().startsWith("{")) JsonObject() else JsonParser.parseString(text).asJsonObject
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            val args = route.second.matchEntire(path)!!.groupValues.drop(1)
            val data = route.third(Call(exchange, args, query, body, bytes))
            // A file (an upload, a generated picture, a page) is sent as it is, not wrapped in BaseResponse.
            if (data is Raw) return send(exchange, data.status, data.contentType, data.bytes)
            200 to mapOf("code" to 0, "msg" to "success", "data" to data)
        } catch (e: ApiError) {
            200 to mapOf("code" to e.code, "msg" to e.message)
        } catch (e: Exception) {
            500 to mapOf("code" to 500, "msg" to e.toString())
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The one server of this JVM, started on first use, with the app's base-URL setting
         * pointed at it, and the chat-history host's setting too (ImEndpoints serves it). */
        val shared: AppServer by lazy {
            AppServer().start().also {
                System.setProperty(config.AppContext.BASE_URL_PROPERTY, it.baseUrl)
                System.setProperty(com.norrovio.hospital.im.network.AppClient.IM_BASE_URL_PROPERTY, it.baseUrl)
            }
        }
    }
}

/** All of the server's data. */
class Store {
    val doctors = mutableMapOf<String, Doctor>()
    val accountIds = mutableMapOf<String, String>()
    val passwords = mutableMapOf<String, String>()
    val sessions = mutableMapOf<String, Session>()
    val smsCodes = mutableMapOf<Pair<String, Int>, Pair<String, Long>>()
    val outbox = mutableListOf<SentSms>()
    val releases = mutableListOf<Release>()
    var ids = 1000

    fun nextId() = (++ids).toString()

    /** The last SMS code sent to [phone], as the phone would show it. */
    fun lastCode(phone: String): String? = outbox.lastOrNull { it.phone == phone }?.code

    fun doctorByPhone(phone: String): Doctor? = doctors.values.firstOrNull { it.phone == phone }

    /** Creates a doctor's account (an SMS login of a new phone does), without a password. */
    fun register(phone: String): Doctor {
        val doctor = Doctor(nextId(), phone)
        doctors[doctor.id] = doctor
        accountIds[doctor.id] = nextId()
        return doctor
    }
}
