// Stand-in for the app's HTTP server (not available): the Myself tab's endpoints (income and its
// orders, bank card and the banks list, push switch, agreement recall, system notices, the
// doctor's consultations with their summaries, service times) and their data. See AppServer.kt.
package appserver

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

/** A video consultation booked with a doctor: appointmentStatus 1 waiting, 2 in progress, 3 done, 4 cancelled. */
class Consult(val id: String, val doctorId: String, val patientId: String, val patientName: String, val age: Int,
              val gender: Int, var status: Int, val startTime: String, val endTime: String,
              val serviceName: String, val chiefContent: String, var conclusion: String = "", var suggest: String = "",
              val detailStatus: String = "")

class MyselfEndpoints(server: AppServer) {
    private val store = server.store
    val bills = mutableListOf<IncomeBill>()
    val orders = mutableMapOf<String, IncomeOrder>()
    val cards = mutableMapOf<String, BankCard>()
    val banks = mutableListOf("中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行")
    val allowMsgNotify = mutableMapOf<String, Boolean>()
    val recalled = mutableListOf<Triple<String, Int, String>>()
    val notices = mutableListOf<Notice>()
    val consults = mutableMapOf<String, Consult>()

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
        server.route("GET", "/stroke/v1/notice/page") { call ->
            val doctor = me(call)
            if (call.str("receiverId") != doctor) throw ApiError(10001, "用户不符")
            val mine = notices.filter { it.receiverId == doctor }.sortedByDescending { it.id }.map {
                mapOf("id" to "${it.id}", "title" to it.title, "content" to it.content, "type" to it.type,
                    "createTime" to it.createTime, "sendDate" to it.createTime, "userId" to it.receiverId, "userType" to 1)
            }
            page(mine, call.str("page").toIntOrNull() ?: 1, call.str("limit").toIntOrNull() ?: 10)
        }
        server.route("GET", "/stroke/v1/doctoradmissions/getAppointmentList") { call ->
            val status = call.str("appointmentStatus").toIntOrNull()
            val mine = consults.values.filter { it.doctorId == me(call) && it.status == status }.sortedBy { it.startTime }
            page(mine.map(::consultInfo), call.str("page").toIntOrNull() ?: 1, call.str("limit").toIntOrNull() ?: 20)
        }
        server.route("GET", "/stroke/v1/doctoradmissions/getAppointmentInfo/{id}") { call -> consultInfo(consult(call, call.path[0])) }
        server.route("POST", "/stroke/v1/consultingsummary/saveConsultingSummary") { call ->
            val consult = consult(call, call.str("consultId"))
            if (consult.status != 3) throw ApiError(30005, "问诊结束后才能填写小结")
            if (call.str("conclusion").isBlank() || call.str("suggest").isBlank()) throw ApiError(10001, "请填写小结和建议")
            consult.conclusion = call.str("conclusion")
            consult.suggest = call.str("suggest")
            null
        }
        server.route("GET", "/api/v1/doctoraccount/getDoctorScheduleListByDate") { call ->
            val doctor = me(call)
            val date = call.str("date")
            consults.values.filter { it.doctorId == doctor && it.startTime.startsWith(date) && it.status != 4 }
                .sortedBy { it.startTime }.map(::consultInfo)
        }
    }

    private fun me(call: Call): String {
        val session = store.sessions[call.token ?: throw ApiError(1001, "请先登录")]
            ?: throw ApiError(10021, "登录已失效，请重新登录")
        if (System.currentTimeMillis() > session.expiresAt) throw ApiError(10020, "登录已过期，请重新登录")
        return session.doctorId
    }

    private fun consult(call: Call, id: String): Consult =
        consults[id]?.takeIf { it.doctorId == me(call) } ?: throw ApiError(30006, "问诊不存在")

    private fun consultInfo(c: Consult) = mapOf(
        "id" to c.id, "doctorId" to c.doctorId, "patientId" to c.patientId, "patientName" to c.patientName,
        "age" to c.age, "gender" to c.gender, "appointmentStatus" to c.status, "startTime" to c.startTime,
        "endTime" to c.endTime, "serviceName" to c.serviceName, "chiefContent" to c.chiefContent,
        "chiefPictureUrls" to emptyList<String>(), "conclusion" to c.conclusion, "suggest" to c.suggest,
        "editable" to (c.status == 3), "detailStatus" to c.detailStatus, "roomId" to c.id)

    private fun sum(amounts: List<String>) = "%.2f".format(amounts.sumOf { it.toBigDecimal() })

    private fun page(all: List<Any>, page: Int, limit: Int): Map<String, Any> {
        val from = ((page - 1) * limit).coerceIn(0, all.size)
        val to = (from + limit).coerceAtMost(all.size)
        return mapOf("hasNext" to (to < all.size), "list" to all.subList(from, to), "total" to all.size)
    }
}
