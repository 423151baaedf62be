// Stand-in for the app's HTTP server (not available): the endpoints of the chat and consultation
// area (quick replies, consultations and their summaries, the device report, the chat history) and
// the data they keep.
// See AppServer.kt.
package appserver

import com.google.gson.JsonObject

/** A booked video consultation of a doctor with a patient; appointmentStatus 1 waiting, 2 in progress, 3 done, 4 cancelled. */
data class Consultation(
    val id: String,
    val doctorId: String,
    val patientId: String,
    val patientName: String,
    val patientImId: String,
    val gender: Int = 1,
    val age: Int = 0,
    val roomId: String = "",
    val startTime: String = "",
    val endTime: String = "",
    var appointmentStatus: Int = 1,
    var actualStartTime: String? = null,
    var actualEndTime: String? = null,
    var conclusion: String? = null,
    var suggest: String? = null,
)

class QuickReply(val id: String, val contentMsg: String)

/** One chat message as the IM service reports it to this server: msgBody is the IM's MsgBody list as JSON
 * (e.g. [{"MsgType":"TIMTextElem","MsgContent":{"Text":"…"}}]), msgTime in seconds. */
data class ImRecord(val msgKey: String, val fromAccount: String, val toAccount: String, val msgTime: Long,
                    val msgBody: String, val cloudCustomData: String? = null)

/** Quick replies, consultations with their summaries, the devices doctors report and the chat history. */
class ImEndpoints(server: AppServer) {
    private val store = server.store
    val quickReplies = mutableMapOf<String, MutableList<QuickReply>>()
    val consultations = mutableMapOf<String, Consultation>()
    val devices = mutableMapOf<String, JsonObject>()
    val records = mutableListOf<ImRecord>()

    init {
        server.route("POST", "/ms-doctor-consummer/doctor/quickMessage/{version}/getList") { call ->
            quickReplies[doctorId(call)].orEmpty()
        }
        server.route("POST", "/ms-doctor-consummer/doctor/quickMessage/{version}/saveModel") { call ->
            val text = call.str("contentMsg").trim().ifEmpty { throw ApiError(10001, "请输入快捷回复") }
            val reply = QuickReply(store.nextId(), text)
            quickReplies.getOrPut(doctorId(call)) { mutableListOf() } += reply
            reply.id
        }
        server.route("POST", "/ms-doctor-consummer/doctor/quickMessage/{version}/delete") { call ->
            val replies = quickReplies[doctorId(call)]
            if (replies?.removeIf { it.id == call.str("id") } != true) throw ApiError(10004, "快捷回复不存在")
            null
        }
        server.route("GET", "/stroke/v1/doctoradmissions/doctorStartConsult/{consultId}") { call ->
            val consultation = consultation(call, call.path[0])
            when (consultation.appointmentStatus) {
                1 -> {
                    consultation.appointmentStatus = 2
                    consultation.actualStartTime = now()
                }
                2 -> {}
                else -> throw ApiError(10005, "问诊已结束")
            }
            consultation
        }
        server.route("GET", "/stroke/v1/consultingsummary/{id}") { call ->
            val consultation = consultation(call, call.path[0])
            mapOf(
                "id" to consultation.id, "consultId" to consultation.id, "patientId" to consultation.patientId,
                "patientName" to consultation.patientName, "patientAvatar" to "", "gender" to consultation.gender,
                "age" to consultation.age, "startTime" to (consultation.actualStartTime ?: consultation.startTime),
                "conclusion" to consultation.conclusion, "suggest" to consultation.suggest,
                "editable" to (consultation.appointmentStatus == 3)
            )
        }
        server.route("POST", "/stroke/v1/consultingsummary/saveConsultingSummary") { call ->
            val consultation = consultation(call, call.str("consultId"))
            val conclusion = call.str("conclusion").trim()
            val suggest = call.str("suggest").trim()
            if (conclusion.isEmpty() || suggest.isEmpty()) throw ApiError(10001, "请填写咨询结论和医生建议")
            if (conclusion.length > 500 || suggest.length > 500) throw ApiError(10001, "内容不能超过500字")
            consultation.conclusion = conclusion
            consultation.suggest = suggest
            null
        }
        // The chat-history host: a page of the messages between two IM users, the newest page first.
        server.route("GET", "/getImRecordPage") { call ->
            doctorId(call)
            val page = call.str("page").toIntOrNull() ?: 1
            val limit = call.str("limit").toIntOrNull() ?: 20
            val users = setOf(call.str("fromAccount"), call.str("toAccount"))
            val between = records.filter { setOf(it.fromAccount, it.toAccount) == users }.sortedByDescending { it.msgTime }
            mapOf("hasNext" to (page * limit < between.size), "list" to between.drop((page - 1) * limit).take(limit),
                "total" to between.size)
        }
        server.route("POST", "/stroke/userdevice") { call ->
            if (call.str("deviceId").isEmpty()) throw ApiError(10001, "设备号不能为空")
            devices[doctorId(call)] = call.body
            null
        }
    }

    /** The logged-in doctor of the request, known by its token (1001 without a valid one). */
    private fun doctorId(call: Call): String {
        val session = call.token?.let { store.sessions[it] } ?: throw ApiError(1001, "请先登录")
        return session.doctorId
    }

    /** One of the caller's own consultations. */
    private fun consultation(call: Call, id: String): Consultation {
        val doctorId = doctorId(call)
        return consultations[id]?.takeIf { it.doctorId == doctorId } ?: throw ApiError(10004, "问诊不存在")
    }
}
