// Stand-in for the app's HTTP server (not available): the endpoints of the start and login path
// (version check, SMS codes, login by code or password, the doctor's info, logout) and the data
// they keep. See AppServer.kt.
package appserver

import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** A doctor's account: the fields the app reads as UserEntity (the password is kept apart, in Store).
 * authStatus 1 not certified, 2 under review, 3 certified, 4 rejected; idcardStatus 1 once name and ID
 * number have been checked. */
data class Doctor(
    val id: String,
    var phone: String,
    var name: String = "",
    var avatar: String = "",
    var idcard: String = "",
    var hospitalId: String = "",
    var hospitalName: String = "",
    var deptId: String = "",
    var deptName: String = "",
    var title: String = "",
    var doctorRole: Int = 1,
    var expertise: String = "",
    var introduction: String = "",
    var authStatus: Int = 1,
    var idcardStatus: Int = 0,
    var doctorCertList: List<Cert> = emptyList(),
    var failReasonList: List<FailReason> = emptyList(),
)

/** An uploaded certificate: certType 1/2 ID card sides, 3 practising certificate, 5 title certificate, 6 photo. */
data class Cert(val id: String, val doctorId: String, val certType: Int, val fileId: Int, val fileUrl: String, val sort: Int)

/** Why a review rejected a part of the certification (refuseType: 1 name … 5 department, 6 practising
 * certificate, 7 ID card, 8 title certificate). */
data class FailReason(val id: String, val doctorId: String, val refuseType: Int, val reason: String)

class Hospital(val id: String, val name: String, val level: String = "", val province: String = "", val city: String = "")

class Office(val id: String, val name: String, val childList: List<Office> = emptyList(), val departmentStatus: Int = 1)

class Title(val id: String, val dictName: String, val dictValue: String, val sort: Int)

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
    // The dictionaries a new doctor picks from on the basic-info page; tests set their own.
    val hospitals = mutableListOf(Hospital("h1", "北京天坛医院"), Hospital("h2", "上海华山医院"), Hospital("h3", "北京宣武医院"))
    val offices = mutableListOf(Office("d0", "内科", listOf(Office("d1", "神经内科"), Office("d2", "心血管内科"))),
        Office("d3", "外科", listOf(Office("d4", "神经外科"))), Office("d5", "康复医学科"))
    val titles = listOf("主任医师", "副主任医师", "主治医师", "住院医师").mapIndexedTo(mutableListOf()) { i, name -> Title("t$i", name, "$i", i) }
    private val verified = mutableMapOf<String, Long>()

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
            // A development SMS gateway: the message is logged instead of sent.
            println("[sms] to $phone: $code")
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
        // A code sent for a password reset (2) or a phone change (6); the phone may then set a new password.
        server.route("GET", "/web/sms/checkSmsCode") { call ->
            val phone = phone(call.str("mobile"))
            val msgType = listOf(2, 6).firstOrNull { store.smsCodes[phone to it]?.first == call.str("vcode") } ?: 2
            checkSmsCode(phone, msgType, call.str("vcode"))
            verified[phone] = System.currentTimeMillis()
            true
        }
        server.route("POST", "/web/account/{version}/user/toUpdatePassWord") { call ->
            val phone = phone(call.str("mobile"))
            val at = verified[phone] ?: throw ApiError(10002, "请先验证手机号")
            if (System.currentTimeMillis() - at > SMS_CODE_TTL_MS) throw ApiError(10002, "请先验证手机号")
            val doctor = store.doctorByPhone(phone) ?: throw ApiError(10004, "用户不存在")
            store.passwords[doctor.id] = call.str("password")
            verified.remove(phone)
            true
        }
        // A phone change: the code sent to the new phone (7), which no other account may hold.
        server.route("POST", "/web/account/{version}/user/toUpdateMobie") { call ->
            val doctor = doctor(call)
            val phone = phone(call.str("mobile"))
            if (store.doctors.values.any { it.id != doctor.id && it.phone == phone }) throw ApiError(10005, "该手机号已被其他账号使用")
            checkSmsCode(phone, 7, call.str("vcode"))
            doctor.phone = phone
            true
        }
        // The doctor's fields, with the hospital as UserEntity.hospital reads it (HospitalEntity: id, name).
        server.route("GET", "/web/doctor/doctor/personalData") { call ->
            val session = session(call)
            val id = call.str("id").ifEmpty { session.doctorId }
            val doctor = store.doctors[id] ?: throw ApiError(10004, "医生不存在")
            server.gson.toJsonTree(doctor).asJsonObject.apply {
                add("hospital", server.gson.toJsonTree(mapOf("id" to doctor.hospitalId, "name" to doctor.hospitalName)))
            }
        }
        server.route("POST", "/web/sys/hospital/page") { call ->
            val page = call.str("page").toIntOrNull()?.takeIf { it > 0 } ?: 1
            val limit = call.str("limit").toIntOrNull()?.takeIf { it > 0 } ?: 20
            val found = hospitals.filter { it.name.contains(call.str("nameLike").trim()) }
            val list = found.drop((page - 1) * limit).take(limit)
            mapOf("hasNext" to (page * limit < found.size), "list" to list, "total" to found.size)
        }
        server.route("GET", "/web/sys/department/list") { offices }
        server.route("GET", "/web/sys/dictionary/list") { mapOf("titleList" to titles.sortedBy { it.sort }) }
        server.route("POST", "/web/doctor/idCardAuth") { call ->
            val doctor = doctor(call)
            val name = call.str("name").trim().ifEmpty { throw ApiError(10001, "请输入姓名") }
            val idCard = call.str("idCard").uppercase()
            if (!idCard.matches(Regex("\\d{17}[\\dX]"))) throw ApiError(10001, "身份证号格式有误")
            // An ID number already held by another account: the message is that account's phone.
            store.doctors.values.firstOrNull { it.id != doctor.id && it.idcard == idCard }
                ?.let { throw ApiError(100001, it.phone) }
            doctor.name = name
            doctor.idcard = idCard
            doctor.idcardStatus = 1
            null
        }
        server.route("POST", "/web/doctor/doctor/info") { call ->
            val doctor = doctor(call)
            if (doctor.idcardStatus != 1 || call.str("idcard").uppercase() != doctor.idcard) throw ApiError(10001, "请先完成实名校验")
            val fields = listOf("hospitalId", "hospitalName", "deptId", "deptName", "title").map { call.str(it).trim() }
            if (fields.any { it.isEmpty() }) throw ApiError(10001, "请完善基本信息")
            doctor.hospitalId = fields[0]; doctor.hospitalName = fields[1]
            doctor.deptId = fields[2]; doctor.deptName = fields[3]; doctor.title = fields[4]
            call.str("doctorRole").toIntOrNull()?.let { doctor.doctorRole = it }
            null
        }
        server.route("POST", "/api/v1/doctoraccount/updateExpertiseField") { call ->
            val doctor = doctor(call)
            call.body.get("expertiseField")?.let { doctor.expertise = it.asString.trim() }
            call.body.get("personalProfile")?.let { doctor.introduction = it.asString.trim() }
            "ok"
        }
        // The submission for review: both ID card sides, a practising and a title certificate, a photo.
        server.route("POST", "/web/doctor/doctor/cert") { call ->
            val doctor = doctor(call)
            val certs = call.body.getAsJsonArray("certList")?.map { it.asJsonObject }.orEmpty().map {
                Cert(store.nextId(), doctor.id, it.get("certType").asInt, 0, it.get("fileUrl").asString, it.get("sort")?.asInt ?: 1)
            }
            val missing = listOf(1, 2, 3, 5, 6).filter { type -> certs.none { it.certType == type } }
            if (missing.isNotEmpty()) throw ApiError(10001, "请上传完整的认证资料")
            if (doctor.authStatus == 2 || doctor.authStatus == 3) throw ApiError(10001, "认证资料审核中或已通过")
            doctor.doctorCertList = certs
            doctor.avatar = certs.last { it.certType == 6 }.fileUrl
            doctor.expertise = call.str("expertise").trim()
            doctor.introduction = call.str("introduction").trim()
            doctor.failReasonList = emptyList()
            doctor.authStatus = 2
            null
        }
        server.route("POST", "/web/account/{version}/logout") { call ->
            session(call)
            store.sessions.remove(call.token)
            null
        }
    }

    private fun doctor(call: Call): Doctor = store.doctors.getValue(session(call).doctorId)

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
