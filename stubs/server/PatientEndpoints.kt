// Stand-in for the app's HTTP server (not available): the Patients tab and the health file
// (patient list with filters and paging, the board statistics, service packs, the
// health file's records) and the data they keep. See AppServer.kt.
package appserver

import java.text.SimpleDateFormat
import java.util.Locale

/** A bound patient and their health file. Dates are "yyyy-MM-dd HH:mm:ss". */
class Patient(
    val id: String,
    val name: String,
    val gender: Int,
    val age: Int,
    val doctorId: String,
    val bindTime: String,
    val diseaseType: Int? = null,
    val dangerTypes: Set<Int> = emptySet(),
    val mainDiagnosis: String = "",
    val teamId: Long? = null,
) {
    var phone = ""
    var drug: Map<String, Any?>? = null
    val hospitalVisits = mutableListOf<Map<String, Any?>>()
    val inspections = mutableListOf<Map<String, Any?>>()
    val examinations = mutableListOf<Map<String, Any?>>()
    val monthlyReports = mutableListOf<Map<String, Any?>>()
    val followUps = mutableListOf<Map<String, Any?>>()
    val serviceRecords = mutableListOf<Map<String, Any?>>()
    val medicationRecords = mutableListOf<Map<String, Any?>>()
}

/** A service pack the doctor may recommend to patients with one of its disease types. */
class RecommendedPack(val id: Long, val name: String, val diseaseTypes: Set<Int>)

class PatientEndpoints(private val server: AppServer) {
    private val store = server.store
    val patients = mutableListOf<Patient>()
    val packs = mutableListOf<RecommendedPack>()
    /** Packs sent to each patient, by patient id. */
    val sentPacks = mutableMapOf<String, MutableList<Long>>()
    /** Reminders sent: patient id and questionnaire type. */
    val reminders = mutableListOf<Pair<String, Int>>()

    init {
        server.route("POST", "/api/v1/doctorpatient/getPatientAdministration") { call ->
            page(filter(call, visible(call, call.str("type").toIntOrNull() ?: 1)).map(::row), call)
        }
        server.route("POST", "/api/v1/doctorpatient/getPatientMemberGender") { call ->
            val list = board(call)
            mapOf("maleNumber" to list.count { it.gender == 1 }, "femaleNumber" to list.count { it.gender == 0 },
                "sum" to list.size)
        }
        server.route("POST", "/api/v1/doctorpatient/getPatientMemberAge") { call ->
            val list = board(call)
            fun count(gender: Int, range: IntRange) = list.count { it.gender == gender && it.age in range }
            val ranges = listOf("Seventy" to 70..Int.MAX_VALUE, "Sixty" to 60..69, "Fifty" to 50..59,
                "Forty" to 40..49, "FortyFollowing" to 0..39)
            ranges.flatMap { (name, range) ->
                listOf("maleNumber$name" to count(1, range), "femaleNumber$name" to count(0, range))
            }.toMap() + ("sum" to list.size)
        }
        server.route("POST", "/api/v1/doctorpatient/getDiseaseType") { call ->
            val list = board(call)
            mapOf("ischemiaQuantity" to list.count { it.diseaseType == 1 },
                "haemorrhageQuantity" to list.count { it.diseaseType == 2 },
                "transienceQuantity" to list.count { it.diseaseType == 3 },
                "arachnoidQuantity" to list.count { it.diseaseType == 4 },
                "otherQuantity" to list.count { it.diseaseType == 5 },
                "unknownQuantity" to list.count { it.diseaseType == null }, "sum" to list.size)
        }
        server.route("POST", "/api/v1/doctorpatient/getHazardType") { call ->
            val list = board(call)
            val names = mapOf(2 to "hypertension", 3 to "hyperglycemia", 4 to "hyperlipidemia", 5 to "atrialFibrillation",
                6 to "coronaryHeartDisease", 8 to "smoke", 9 to "overweight", 10 to "obesity")
            names.entries.associate { (code, name) -> "${name}Quantity" to list.count { code in it.dangerTypes } } +
                ("sum" to list.size)
        }
        server.route("GET", "/api/v1/patient/getPatientInfo/{id}") { call -> detail(patient(call, call.path[0])) }
        server.route("POST", "/api/v1/doctorpatient/getQuestionnaireRelationServicePack") { call ->
            val patient = patient(call, call.str("id"))
            packs.filter { patient.diseaseType in it.diseaseTypes }.map { mapOf("id" to it.id, "coverImg" to "", "name" to it.name) }
        }
        server.route("POST", "/api/v1/doctorpatient/sendServicePack") { call ->
            val patient = patient(call, call.str("patientMemberId"))
            val ids = call.body.getAsJsonArray("servicePackId")?.map { it.asLong }.orEmpty()
            if (ids.isEmpty()) throw ApiError(10001, "请选择服务包")
            if (ids.any { id -> packs.none { it.id == id } }) throw ApiError(10004, "服务包不存在")
            sentPacks.getOrPut(patient.id) { mutableListOf() } += ids
            null
        }
        server.route("GET", "/stroke/v1/patientmedication/getMedicationByPatientId/{patientId}") { call ->
            patient(call, call.path[0]).drug
        }
        records("/stroke/v1/patienthospitalvisit", Patient::hospitalVisits)
        records("/stroke/v1/patientinspection", Patient::inspections)
        records("/stroke/v1/patientphysicalexamination", Patient::examinations)
        server.route("GET", "/stroke/patientreport/page") { call -> page(patient(call, call.str("patientId")).monthlyReports, call) }
        server.route("GET", "/stroke/v1/consultingsummary/page") { call -> page(patient(call, call.str("patientId")).serviceRecords, call) }
        server.route("GET", "/stroke/scpatientmedicationrecord/page") { call ->
            page(patient(call, call.str("patientId")).medicationRecords, call)
        }
        server.route("GET", "/stroke/v1/questionanswer/page") { call ->
            val types = call.str("questionnaireTypes").split(',').mapNotNull { it.trim().toIntOrNull() }
            page(patient(call, call.str("patientId")).followUps.filter { types.isEmpty() || (it["questionnaireType"] as Number).toInt() in types }, call)
        }
        // Follow-up lists: reviewType 5 the patients with a follow-up not yet filled in (to remind), 2 the
        // follow-ups filled in and waiting for the doctor's feedback, 4 those the doctor has answered (a row's id is
        // the follow-up's, its follow-up date the follow-up's sendDate).
        server.route("POST", "/stroke/doctorfollowup/followPatientPage") { call ->
            val status = when (call.str("reviewType")) { "5" -> 1; "2" -> 2; else -> 4 }
            val list = filter(call, board(call))
            val listed = { followUp: Map<String, Any?> -> (followUp["reviewStatus"] as Number).toInt() == status }
            val followUpRow = { p: Patient, followUp: Map<String, Any?> -> row(p) + ("followUpDate" to followUp["sendDate"]) }
            page(if (status == 1) list.mapNotNull { p -> p.followUps.firstOrNull(listed)?.let { followUpRow(p, it) } }
                else list.flatMap { p -> p.followUps.filter(listed).map { followUpRow(p, it) + ("id" to it["id"]) + feedbackBy(it) } }, call)
        }
        // Monthly reports: isFeedback 0 the reports waiting for feedback, 1 the answered ones (a row's id and date are
        // the report's).
        server.route("POST", "/stroke/doctorfollowup/monthlyPage") { call ->
            val answered = call.str("isFeedback") == "1"
            page(filter(call, board(call)).flatMap { p ->
                p.monthlyReports.filter { ("perilFeedback" in it) == answered }.map { row(p) + ("id" to it["id"]) + ("gmtCreate" to it["gmtCreate"]) + feedbackBy(it) }
            }, call)
        }
        // Screening (searchType 1): checkStatus 2 the patients who have done the project formId, 1 those who have
        // not (to remind). Risk factors (searchType 2): the patients whose medication check-in or risk-factor
        // record (monthly report) has lapsed for 7 days or more (to remind).
        server.route("POST", "/stroke/doctorfollowup/patient/checkPage") { call ->
            val list = filter(call, board(call))
            if (call.str("searchType") == "1") {
                val done = server.screening.records.filter { it.formId == call.str("formId") && it.done }.map { it.patientId }.toSet()
                val wantDone = call.str("checkStatus") == "2"
                page(list.filter { (it.id in done) == wantDone }.map(::row), call)
            } else page(list.map { p -> Triple(p, daysSince(p, p.medicationRecords), daysSince(p, p.monthlyReports)) }
                .filter { (_, medication, risk) -> medication >= 7 || risk >= 7 }
                .map { (p, medication, risk) -> row(p) + ("notClockedDays" to "$medication") + ("riskFactorsDays" to "$risk") }, call)
        }
        server.route("POST", "/stroke/doctorfollowup/sendRemindMsg") { call ->
            val ids = call.body.getAsJsonArray("patientIds")?.map { it.asString }.orEmpty()
            if (ids.isEmpty()) throw ApiError(10001, "请选择患者")
            ids.forEach { patient(call, it) }
            reminders += ids.map { it to call.str("questionnaireType").toInt() }
            null
        }
        server.route("POST", "/stroke/doctorfollowup/followUpFeedback") { call ->
            if (call.str("feedbackContent").isBlank()) throw ApiError(10001, "请填写反馈内容")
            feedback(call, Patient::followUps, "feedbackContent" to call.str("feedbackContent"), "reviewStatus" to 4)
        }
        server.route("POST", "/stroke/doctorfollowup/monthlyFeedback") { call ->
            if (call.str("perilFeedback").isBlank() || call.str("medicationFeedback").isBlank())
                throw ApiError(10001, "请填写反馈内容")
            feedback(call, Patient::monthlyReports, "perilFeedback" to call.str("perilFeedback"),
                "medicationFeedback" to call.str("medicationFeedback"))
        }
    }

    /** Who answered a record and when, as its list row shows them. */
    private fun feedbackBy(record: Map<String, Any?>) =
        mapOf("feedbackDoctorName" to record["feedbackDoctorName"], "feedbackDate" to record["feedbackDate"])

    /** Writes a doctor's feedback, with the doctor's name and the time, into the record "id" of [field] among the
     * doctor's patients. */
    private fun feedback(call: Call, field: (Patient) -> MutableList<Map<String, Any?>>, vararg values: Pair<String, Any?>): Any? {
        val id = call.str("id")
        val by = mapOf("feedbackDoctorName" to store.doctors[doctorId(call)]?.name,
            "feedbackDate" to now())
        for (p in visible(call, 1) + visible(call, 2)) {
            val list = field(p)
            val i = list.indexOfFirst { it["id"].toString() == id }
            if (i >= 0) {
                list[i] = list[i] + values + by
                return null
            }
        }
        throw ApiError(10004, "记录不存在")
    }

    /** A list of [field] ("{base}/page?patientId=") and one record of it by id ("{base}/{id}"). */
    private fun records(base: String, field: (Patient) -> List<Map<String, Any?>>) {
        server.route("GET", "$base/page") { call -> page(field(patient(call, call.str("patientId"))), call) }
        server.route("GET", "$base/{id}") { call ->
            val id = call.path[0]
            visible(call, 1).plus(visible(call, 2)).firstNotNullOfOrNull { p -> field(p).firstOrNull { it["id"] == id } }
                ?: throw ApiError(10004, "记录不存在")
        }
    }

    /** The logged-in doctor: 1001 without a login the server issued and still holds. */
    private fun doctorId(call: Call): String {
        val session = call.token?.let { store.sessions[it] } ?: throw ApiError(1001, "请先登录")
        if (System.currentTimeMillis() > session.expiresAt) throw ApiError(10020, "登录已过期，请重新登录")
        return session.doctorId
    }

    /** Type 1: the doctor's own patients; type 2: the patients of the teams the doctor is an admitted member of
     * (the teams of HomeEndpoints). */
    private fun visible(call: Call, type: Int): List<Patient> {
        val doctorId = doctorId(call)
        return if (type == 2) {
            val teamIds = server.home.members.filter { it.doctorId == doctorId && it.approveStatus == 1 }.map { it.teamId }
            val teamId = call.str("teamId").toLongOrNull()
            patients.filter { it.teamId != null && it.teamId in teamIds && (teamId == null || it.teamId == teamId) }
        } else patients.filter { it.doctorId == doctorId }
    }

    private fun board(call: Call) = visible(call, call.str("type").toIntOrNull() ?: 1)

    private fun patient(call: Call, id: String): Patient =
        (visible(call, 1) + visible(call, 2)).firstOrNull { it.id == id } ?: throw ApiError(10004, "患者不存在")

    /** The list filters: age bounds (0: none), binding dates, risk factors (11 = all), disease types (6 = all),
     * gender (2 = all), name, diagnosis or phone. */
    private fun filter(call: Call, list: List<Patient>): List<Patient> {
        val body = call.body
        // An age of 0 is the panel's unset bound, as when it is left out.
        val ageGte = call.str("ageGte").toIntOrNull()?.takeIf { it > 0 }
        val ageLte = call.str("ageLte").toIntOrNull()?.takeIf { it > 0 }
        val from = date(call.str("bindingGte"))
        val to = date(call.str("bindingLte"))
        val danger = body.getAsJsonArray("dangerType")?.map { it.asInt }.orEmpty().takeUnless { 11 in it }.orEmpty()
        val disease = body.getAsJsonArray("diseaseType")?.map { it.asInt }.orEmpty().takeUnless { 6 in it }.orEmpty()
        val gender = call.str("gender").toIntOrNull() ?: 2
        val text = call.str("patientNameAndDiseaseType").trim()
        return list.filter { p ->
            (ageGte == null || p.age >= ageGte) && (ageLte == null || p.age <= ageLte) &&
                (from == null || date(p.bindTime)!! >= from) && (to == null || date(p.bindTime)!! <= to) &&
                (danger.isEmpty() || danger.any { it in p.dangerTypes }) &&
                (disease.isEmpty() || p.diseaseType in disease) &&
                (gender == 2 || p.gender == gender) &&
                (text.isEmpty() || text in p.name || text in p.mainDiagnosis || text in p.phone)
        }.sortedByDescending { date(it.bindTime) }
    }

    /** Whole days since the newest of [records] ("gmtCreate"), or since binding when there is none. */
    private fun daysSince(p: Patient, records: List<Map<String, Any?>>): Long {
        val last = records.mapNotNull { date(it["gmtCreate"]?.toString().orEmpty()) }.maxOrNull() ?: date(p.bindTime)!!
        return (System.currentTimeMillis() - last) / 86_400_000L
    }

    private fun date(text: String): Long? =
        text.takeIf { it.isNotBlank() }?.let { SimpleDateFormat("yyyy-M-d H:m:s", Locale.CHINA).parse(it)?.time }

    private fun <T> page(list: List<T>, call: Call): Map<String, Any?> {
        val limit = call.str("limit").toIntOrNull() ?: 20
        val page = call.str("page").toIntOrNull() ?: 1
        val rows = list.drop((page - 1) * limit).take(limit)
        return mapOf("list" to rows, "total" to list.size, "hasNext" to (page * limit < list.size))
    }

    private fun row(p: Patient) = mapOf(
        "id" to p.id, "patientId" to p.id, "name" to p.name, "gender" to p.gender, "age" to p.age, "avatar" to "",
        "bindId" to p.id, "bindTime" to p.bindTime, "diseaseHistory" to "", "initials" to "",
        "mainDiagnosis" to p.mainDiagnosis, "doctorName" to store.doctors[p.doctorId]?.name.orEmpty(),
        "isNewPatient" to 0, "relation" to 0, "gmtCreate" to p.bindTime,
    )

    private fun detail(p: Patient) = mapOf(
        "id" to p.id, "name" to p.name, "gender" to p.gender, "age" to p.age, "avatar" to "",
        "mainDiagnosis" to p.mainDiagnosis, "height" to "", "weight" to "", "diseaseDate" to "", "dischargeDate" to "",
        "medication" to (p.drug != null), "hospitalVisit" to p.hospitalVisits.isNotEmpty(),
        "inspection" to p.inspections.isNotEmpty(), "physicalExamination" to p.examinations.isNotEmpty(),
        "medicationRecord" to p.medicationRecords.isNotEmpty(), "canClick" to true,
    )
}
