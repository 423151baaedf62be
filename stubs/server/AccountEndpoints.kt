// Stand-in for the app's HTTP server (not available): the endpoints of the start and login path
// (version check, SMS codes, login by code or password, the doctor's info, logout) and the data
// they keep. See AppServer.kt.
package appserver

import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** A doctor's account: the fields the app reads as UserEntity (the password is kept apart, in Store). */
data class Doctor(
    val id: String,
    val phone: String,
    val name: String = "",
    val avatar: String = "",
    val hospitalName: String = "",
    val deptName: String = "",
    val title: String = "",
    val authStatus: Int = 1,
    val idcardStatus: Int = 0,
)

class Session(val accountId: String, val doctorId: String, val expiresAt: Long)

class SentSms(val phone: String, val msgType: Int, val code: String)

/** A published app release, offered to clients whose version code is older. */
class Release(val clientType: Int, val versionCode: Int, val version: String, val content: String,
              val fileUri: String, val updateType: Int)

const val SMS_CODE_TTL_MS = 5 * 60 * 1000L
val TOKEN_TTL_MS = TimeUnit.DAYS.toMillis(7)

/** The start and login path: version check, SMS codes, login by code or password, the doctor's info, logout. */
class AccountEndpoints(server: AppServer) {
    private val store = server.store

    init {
        server.route("POST", "/ms-doctor-consummer/mobileTerminal/{version}/viewNewVersionType") { call ->
            val clientType = call.str("clientType").toIntOrNull() ?: 1
            val current = call.str("version").toIntOrNull() ?: 0
            store.releases.filter { it.clientType == clientType && it.versionCode > current }
                .maxByOrNull { it.versionCode }
                ?.let {
                    mapOf(
                        "clientType" to "${it.clientType}", "content" to it.content, "downloadCount" to "0",
                        "fileUri" to it.fileUri, "id" to "${it.versionCode}", "isNew" to "1", "releaseTime" to "",
                        "updateType" to it.updateType, "version" to it.version, "versionFlag" to "${it.versionCode}",
                        "versionStatus" to "1", "state" to "1"
                    )
                }
        }
        server.route("GET", "/web/sms/sendSmsCode") { call ->
            val phone = phone(call.str("phone"))
            val msgType = call.str("msgType").toIntOrNull() ?: throw ApiError(10001, "短信类型有误")
            val code = "%06d".format(Random.nextInt(1_000_000))
            store.smsCodes[phone to msgType] = code to System.currentTimeMillis()
            store.outbox += SentSms(phone, msgType, code)
            null
        }
        server.route("POST", "/web/account/{version}/user/login") { call ->
            val phone = phone(call.str("mobile"))
            val doctor = when (call.str("loginChannel")) {
                "0" -> {
                    checkSmsCode(phone, 1, call.str("vcode"))
                    store.doctorByPhone(phone) ?: store.register(phone)
                }
                "1" -> store.doctorByPhone(phone)?.takeIf { store.passwords[it.id] == call.str("password") }
                    ?: throw ApiError(10003, "手机号或密码错误")
                else -> throw ApiError(10001, "不支持的登录方式")
            }
            val token = UUID.randomUUID().toString().replace("-", "")
            val session = Session(store.accountIds.getValue(doctor.id), doctor.id, System.currentTimeMillis() + TOKEN_TTL_MS)
            store.sessions[token] = session
            mapOf("token" to token, "doctorInfo" to doctor, "id" to session.accountId, "userId" to doctor.id,
                "expire" to "${session.expiresAt}")
        }
        server.route("GET", "/web/doctor/doctor/personalData") { call ->
            val session = session(call)
            val id = call.str("id").ifEmpty { session.doctorId }
            store.doctors[id] ?: throw ApiError(10004, "医生不存在")
        }
        server.route("POST", "/web/account/{version}/logout") { call ->
            session(call)
            store.sessions.remove(call.token)
            null
        }
    }

    private fun phone(phone: String): String =
        phone.trim().takeIf { it.matches(Regex("1\\d{10}")) } ?: throw ApiError(10001, "请输入正确的手机号")

    /** A code is good for one use, within its time, for the phone and purpose it was sent for. */
    private fun checkSmsCode(phone: String, msgType: Int, code: String) {
        val (sent, at) = store.smsCodes[phone to msgType] ?: throw ApiError(10002, "验证码错误")
        if (sent != code || System.currentTimeMillis() - at > SMS_CODE_TTL_MS) throw ApiError(10002, "验证码错误")
        store.smsCodes.remove(phone to msgType)
    }

    /** The caller's login, known by the token the server issued: 1001 without one, 10021 for one it
     * does not hold (never issued, or logged out), 10020 once it has expired. */
    private fun session(call: Call): Session {
        val token = call.token ?: throw ApiError(1001, "请先登录")
        val session = store.sessions[token] ?: throw ApiError(10021, "登录已失效，请重新登录")
        if (System.currentTimeMillis() > session.expiresAt) throw ApiError(10020, "登录已过期，请重新登录")
        return session
    }
}
