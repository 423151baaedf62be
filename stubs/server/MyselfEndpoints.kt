// Stand-in for the app's HTTP server (not available): the Myself tab's endpoints (income and its
// orders, bank card and the banks list, push switch, agreement recall and signing, account cancellation, system
// notices, the doctor's consultations as ImEndpoints keeps them, service times) and the activity centre's list,
// and their data. See AppServer.kt.
package appserver

import java.time.LocalDate

/** A settled income period of a doctor (the app's IncomeEntity); amounts in yuan, as text. */
class IncomeBill(val id: Long, val doctorId: String, val preTax: String, val tax: String, val afterTax: String,
                 val start: String, val end: String)

/** A paid consultation order behind the income; refundStatus 3 and 4 are the refunded states the app shows. */
class IncomeOrder(val id: String, val doctorId: String, val patientName: String, val age: Int, val gender: String,
                  val complaint: String, val payPrice: Float, val payTime: String, val refundStatus: Int = 0,
                  val refundTime: String = "", val refundReason: String = "")

class BankCard(val name: String, val bankNumber: String, val bankName: String, val bankBranch: String?,
               val idCardNum: String?)

/** A notice to a receiver (receiverType 1 is a doctor). */
class Notice(val id: Long, val receiverId: String, val title: String, val content: String, val type: Int,
             val createTime: String)

/** What the patient booked a consultation (ImEndpoints' Consultation) for: the service and the complaint. */
class Booking(val serviceName: String, val chiefContent: String, val chiefPictureUrls: List<String> = emptyList(),
              val detailStatus: String = "")

/** A time a doctor serves, as "yyyy-MM-dd HH:mm:ss" from and to. */
class ServiceTime(val doctorId: String, val start: String, val end: String)

/** An agreement a user signed (the app's SignAgreementEntity). */
class Signature(val userId: String, val typeCode: String, val version: String, val signTime: String)

/** An activity of the activity centre: activityStatus 1 not started, 2 ongoing, 3 ended. */
class CenterActivity(val id: String, val name: String, val activityStatus: Int, val startTime: String,
                     val endTime: String, val createTime: String)

class MyselfEndpoints(private val server: AppServer) {
    private val store = server.store
    val bills = mutableListOf<IncomeBill>()
    val orders = mutableMapOf<String, IncomeOrder>()
    val cards = mutableMapOf<String, BankCard>()
    val banks = mutableListOf("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行")
    val allowMsgNotify = mutableMapOf<String, Boolean>()
    val recalled = mutableListOf<Triple<String, Int, String>>()
    val notices = mutableListOf<Notice>()
    val bookings = mutableMapOf<String, Booking>()
    val serviceTimes = mutableListOf<ServiceTime>()
    val signatures = mutableListOf<Signature>()
    val activities = mutableListOf<CenterActivity>()
    /** A doctor's sign-up to an activity, by (activity id, doctor id): auditStatus 1 in review, 2 signed up, 3 refused. */
    val signUps = mutableMapOf<Pair<String, String>, Int>()

    init {
        server.route("POST", "/api/v1/doctoraccount/getDoctorIncomeDetails") { call ->
            val mine = bills.filter { it.doctorId == me(call) }.sortedByDescending { it.start }
            mapOf("cumulativeFrontIncome" to sum(mine.map { it.preTax }), "cumulativeAfterIncome" to sum(mine.map { it.afterTax }),
                "dtoList" to mine.map {
                    mapOf("id" to it.id, "doctorId" to it.doctorId, "rreTaxIncome" to it.preTax, "taxAmount" to it.tax,
                        "afterTaxIncome" to it.afterTax, "settlementStartDate" to it.start, "settlementEndDate" to it.end)
                })
        }
        server.route("POST", "/ms-doctor-consummer/doctorBill/{version}/getDoctorConsultRecord") { call ->
            val order = orders[call.str("id")]?.takeIf { it.doctorId == me(call) } ?: throw ApiError(30001, "订单不存在")
            mapOf("patientName" to order.patientName, "age" to order.age, "gender" to order.gender,
                "complaint" to order.complaint, "number" to order.id, "payPrice" to order.payPrice, "payTime" to order.payTime,
                "refundStatus" to order.refundStatus, "refundTime" to order.refundTime, "bossRefundReason" to order.refundReason)
        }
        server.route("POST", "/api/v1/doctoraccount/getDoctorById") { call -> cards[me(call)] }
        server.route("POST", "/api/v1/doctoraccount/getList") { call ->
            me(call)
            banks.mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name, "sort" to "${i + 1}") }
        }
        server.route("POST", "/api/v1/doctoraccount/updateDoctorbank") { call ->
            val doctor = me(call)
            if (cards.containsKey(doctor)) throw ApiError(30002, "银行卡已绑定，不可修改")
            val number = call.str("bankNumber")
            if (!number.matches(Regex("\\d{16,19}"))) throw ApiError(30003, "请输入正确的银行卡号")
            if (call.str("bankName") !in banks) throw ApiError(30004, "暂不支持该银行")
            cards[doctor] = BankCard(call.str("bankAccountName"), number, call.str("bankName"),
                call.str("bankBranch").ifEmpty { null }, call.str("idCardNum").ifEmpty { null })
            1
        }
        server.route("POST", "/stroke/v1/doctorrecordstatus/switchStatus") { call ->
            val doctor = me(call)
            allowMsgNotify[doctor] = call.str("allowMsgNotify").toBoolean()
            mapOf("allowMsgNotify" to allowMsgNotify[doctor])
        }
        server.route("POST", "/ms-doctor-consummer/agreement/{version}/recallAgreement") { call ->
            if (call.str("userId") != me(call)) throw ApiError(10001, "用户不符")
            recalled += Triple(call.str("userId"), call.str("userType").toIntOrNull() ?: 0, call.str("agreementTypeCode"))
            "ok"
        }
        server.route("POST", "/ms-doctor-consummer/agreement/{version}/signAgreement") { call ->
            val doctor = me(call)
            val models = call.body.getAsJsonArray("models")?.map { it.asJsonObject }.orEmpty()
            if (models.isEmpty()) throw ApiError(10001, "请选择协议")
            if (models.any { it.get("userId")?.asString != doctor }) throw ApiError(10001, "用户不符")
            models.forEach {
                signatures += Signature(doctor, it.get("agreementTypeCode").asString, it.get("agreementVersion").asString,
                    it.get("signTime").asString)
            }
            null
        }
        // The published activities, newest first, with the asking doctor's sign-up; activityStatus "" is all.
        server.route("POST", "/web/activity/page") { call ->
            val doctor = me(call)
            val status = call.str("activityStatus")
            val found = activities.filter { status.isEmpty() || "${it.activityStatus}" == status }.sortedByDescending { it.createTime }
            page(found.map {
                mapOf("id" to it.id, "name" to it.name, "activityStatus" to it.activityStatus, "startTime" to it.startTime,
                    "endTime" to it.endTime, "createTime" to it.createTime, "status" to 1, "auditStatus" to signUps[it.id to doctor])
            }, call.str("page").toIntOrNull() ?: 1, call.str("limit").toIntOrNull() ?: 10)
        }
        server.route("GET", "/stroke/v1/notice/page") { call ->
            val doctor = me(call)
            if (call.str("receiverId") != doctor) throw ApiError(10001, "用户不符")
            val mine = notices.filter { it.receiverId == doctor }.sortedByDescending { it.id }.map {
                mapOf("id" to "${it.id}", "title" to it.title, "content" to it.content, "type" to it.type,
                    "createTime" to it.createTime, "sendDate" to it.createTime, "userId" to it.receiverId, "userType" to 1)
            }
            page(mine, call.str("page").toIntOrNull() ?: 1, call.str("limit").toIntOrNull() ?: 10)
        }
        server.route("POST", "/web/account/{version}/user/cancellation") { call ->
            val token = call.token ?: throw ApiError(1001, "请先登录")
            val session = store.sessions[token] ?: throw ApiError(10021, "登录已失效，请重新登录")
            if (call.str("id") != session.accountId || call.str("userId") != session.doctorId) throw ApiError(10001, "账号不符")
            store.doctors.remove(session.doctorId)
            store.accountIds.remove(session.doctorId)
            store.passwords.remove(session.doctorId)
            store.sessions.values.removeIf { it.doctorId == session.doctorId }
            null
        }
        server.route("GET", "/stroke/v1/doctoradmissions/getAppointmentList") { call ->
            val status = call.str("appointmentStatus").toIntOrNull()
            val mine = server.im.consultations.values.filter { it.doctorId == me(call) && it.appointmentStatus == status }
            page(mine.sortedBy { it.startTime }.map(::consultInfo), call.str("page").toIntOrNull() ?: 1,
                call.str("limit").toIntOrNull() ?: 20)
        }
        server.route("GET", "/stroke/v1/doctoradmissions/getAppointmentInfo/{id}") { call ->
            consultInfo(server.im.consultations[call.path[0]]?.takeIf { it.doctorId == me(call) }
                ?: throw ApiError(10004, "问诊不存在"))
        }
        server.route("GET", "/api/v1/doctoraccount/getDoctorScheduleListByDate") { call ->
            val doctor = me(call)
            val first = LocalDate.parse(call.str("date").ifEmpty { throw ApiError(10001, "请选择日期") })
            // The week from the given day: each day's service times split into morning, afternoon and evening.
            (0L..6L).map { first.plusDays(it).toString() }.map { day ->
                val times = serviceTimes.filter { it.doctorId == doctor && it.start.startsWith(day) }.sortedBy { it.start }
                fun part(hours: IntRange) = times.filter { it.start.substring(11, 13).toInt() in hours }
                    .map { mapOf("startTime" to it.start, "endTime" to it.end) }
                mapOf("date" to day, "morningDateList" to part(0..11), "afternoonDateList" to part(12..17),
                    "eveningDateList" to part(18..23))
            }
        }
    }

    private fun me(call: Call): String {
        val session = store.sessions[call.token ?: throw ApiError(1001, "请先登录")]
            ?: throw ApiError(10021, "登录已失效，请重新登录")
        if (System.currentTimeMillis() > session.expiresAt) throw ApiError(10020, "登录已过期，请重新登录")
        return session.doctorId
    }

    private fun consultInfo(c: Consultation): Map<String, Any?> {
        val booking = bookings[c.id]
        return mapOf("id" to c.id, "doctorId" to c.doctorId, "patientId" to c.patientId, "patientName" to c.patientName,
            "patientImId" to c.patientImId, "age" to c.age, "gender" to c.gender, "appointmentStatus" to c.appointmentStatus,
            "startTime" to c.startTime, "endTime" to c.endTime, "roomId" to c.roomId, "serviceName" to booking?.serviceName,
            "chiefContent" to booking?.chiefContent, "chiefPictureUrls" to booking?.chiefPictureUrls.orEmpty(),
            "conclusion" to c.conclusion, "suggest" to c.suggest, "editable" to (c.appointmentStatus == 3),
            "detailStatus" to booking?.detailStatus)
    }

    private fun sum(amounts: List<String>) = "%.2f".format(amounts.sumOf { it.toBigDecimal() })

    private fun page(all: List<Any>, page: Int, limit: Int): Map<String, Any> {
        val from = ((page - 1) * limit).coerceIn(0, all.size)
        val to = (from + limit).coerceAtMost(all.size)
        return mapOf("hasNext" to (to < all.size), "list" to all.subList(from, to), "total" to all.size)
    }
}
