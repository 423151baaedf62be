// Stand-in for the app's HTTP server (not available): the screening jobs' endpoints (the doctors a
// screening event can take on, the region tree for the material receiver's address, the offline
// screening projects a doctor signed up for and their settings, offline events' applications as
// they are made, edited, cancelled and executed, the online screening projects and how many have
// been done, with the project's QR code) and their data. See AppServer.kt.
package appserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale

/** A region of the address picker; child holds the next level (province → city → district). */
class Region(val id: String, val name: String, val child: List<Region> = emptyList())

/**
 * An offline screening project: the doctors signed up for it, how many events are still open to
 * them (cityResidueNum), the screening types it offers (id to name) and its settings (whether a
 * material receiver is needed, how many photos a section takes, how many days ahead an event's
 * date may still change).
 */
class OfflineProject(val activityId: String, val activityName: String, var residue: Int, val types: Map<String, String>,
                     val doctorIds: Set<String>, val isMaterialInformation: Int = 0, val uploadType: Int = 3,
                     val updateAdvanceNum: Int = 3)

/** A patient's screening in an online project: of the doctor, and of the team when teamId is set. */
class ScreeningRecord(val formId: String, val doctorId: String, val teamId: String, val done: Boolean, val patientId: String = "")

class ScreeningEndpoints(server: AppServer) {
    private val store = server.store
    val regions = mutableListOf<Region>()
    /** Offline events' applications, each under the app's field names (EventScreeningEntity). */
    val applies = mutableListOf<MutableMap<String, Any?>>()
    val projects = mutableListOf<OfflineProject>()
    /** Online screening projects (ScreeningFilterEntity's fields), each with the teamId it is open to ("" for all). */
    val forms = mutableListOf<Map<String, Any?>>()
    val records = mutableListOf<ScreeningRecord>()

    init {
        // The approved doctors (authStatus 3) of the caller's hospital whose name or phone holds the text.
        server.route("GET", "/web/doctor/list") { call ->
            val me = store.doctors[me(call)]!!
            val like = call.str("nameOrPhoneLike").trim()
            store.doctors.values.filter {
                it.authStatus == 3 && it.hospitalName == me.hospitalName && (it.name.contains(like) || it.phone.contains(like))
            }.sortedBy { it.id }.map {
                mapOf("id" to it.id, "name" to it.name, "phone" to it.phone, "avatar" to it.avatar,
                    "deptName" to it.deptName, "hospitalName" to it.hospitalName, "title" to it.title)
            }
        }
        server.route("GET", "/sys/region/region") { call ->
            me(call)
            regions
        }
        // The projects open to every doctor, and in team mode (a teamId) those of that team.
        server.route("GET", "/stroke/doctorfollowup/doctors/forms") { call ->
            me(call)
            forms.filter { it["teamId"] == "" || it["teamId"] == call.str("teamId") }
        }
        // type 1 counts the caller's own finished screenings of the project, type 2 the team's.
        server.route("GET", "/stroke/doctorfollowup/patient/list") { call ->
            val me = me(call)
            val formId = call.str("formId")
            val teamId = call.str("teamId")
            val mine = records.filter { it.formId == formId && it.done && if (call.str("type") == "2") it.teamId == teamId else it.doctorId == me }
            mapOf("finishCount" to mine.size, "qrCode" to "${server.baseUrl}qrcode/form/$formId?doctor=$me&team=$teamId")
        }
        // The caller's own application only.
        server.route("GET", "/web/screening/apply/{id}") { call ->
            answer(mine(call, call.path[0]))
        }
        // The caller's applications, newest first, a page at a time.
        server.route("GET", "/web/screening/apply") { call ->
            val me = me(call)
            val all = applies.filter { it["doctorId"] == me }.reversed().map { answer(it) }
            val limit = call.str("limit").toIntOrNull() ?: 20
            val from = (((call.str("page").toIntOrNull() ?: 1) - 1) * limit).coerceIn(0, all.size)
            val to = (from + limit).coerceAtMost(all.size)
            mapOf("hasNext" to (to < all.size), "list" to all.subList(from, to), "total" to all.size)
        }
        // The projects the doctor signed up for, with the events still open to them.
        server.route("GET", "/web/screening/doctors/{doctorId}") { call ->
            me(call)
            projects.filter { call.path[0] in it.doctorIds }.map {
                mapOf("activityId" to it.activityId, "activityName" to it.activityName, "cityResidueNum" to it.residue,
                    "zyScreeningTypeList" to it.types.map { (id, name) -> mapOf("id" to id, "typeName" to name) })
            }
        }
        server.route("GET", "/web/screening/{activityId}") { call ->
            me(call)
            val project = project(call.path[0])
            mapOf("isMaterialInformation" to project.isMaterialInformation, "uploadType" to project.uploadType,
                "updateAdvanceNum" to project.updateAdvanceNum)
        }
        // A new event of a project the doctor signed up for, while the project has events left; it
        // waits to be held (3).
        server.route("POST", "/web/screening/apply") { call ->
            val me = me(call)
            val project = project(call.str("activityId"))
            if (me !in project.doctorIds) throw ApiError(30003, "未报名该项目")
            if (project.residue <= 0) throw ApiError(30004, "该项目剩余可申请活动场次为0")
            project.residue--
            val apply = dated(fields(call.body)) + mapOf("id" to store.nextId(), "doctorId" to me, "applyStatus" to 3,
                "activityName" to project.activityName, "zyScreeningFileDtoList" to emptyList<Any>())
            applies += apply.toMutableMap()
            apply["id"]
        }
        // An edit of an event still waiting to be held: every field the form sends.
        server.route("PUT", "/web/screening/apply") { call ->
            val apply = mine(call, call.str("id"))
            if (status(apply) != 3) throw ApiError(30005, "活动已不可修改")
            apply += dated(fields(call.body)) - listOf("id", "doctorId", "applyStatus", "activityId", "activityName")
            null
        }
        // Cancelling (5) gives the project its event back.
        server.route("PUT", "/web/screening/apply/{id}/applyStatus") { call ->
            val apply = mine(call, call.path[0])
            val to = call.str("applyStatus").toInt()
            if (to == 5 && apply["applyStatus"] != 5) projects.firstOrNull { it.activityId == apply["activityId"] }?.let { it.residue++ }
            apply["applyStatus"] = to
            null
        }
        // The files of an executed event (uploaded one by one to /stroke/file/upload); the event
        // then waits for review (0).
        server.route("POST", "/web/screenings/apply/file") { call ->
            val files = call.body.getAsJsonArray("fileDTOList")?.map { fields(it) }.orEmpty()
            if (files.isEmpty()) throw ApiError(30006, "请上传核销资料")
            files.groupBy { it["applyId"] as String? }.forEach { (id, list) ->
                val apply = mine(call, id.orEmpty())
                if (status(apply) != 4) throw ApiError(30007, "活动不在待执行状态")
                apply["zyScreeningFileDtoList"] = list
                apply["applyStatus"] = 0
            }
            null
        }
    }

    private fun project(activityId: String) =
        projects.firstOrNull { it.activityId == activityId } ?: throw ApiError(30002, "项目不存在")

    private fun mine(call: Call, id: String): MutableMap<String, Any?> {
        val me = me(call)
        return applies.firstOrNull { it["id"] == id && it["doctorId"] == me } ?: throw ApiError(30001, "申请不存在")
    }

    private fun fields(json: JsonElement): Map<String, Any?> =
        Gson().fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)

    private val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    /** The event's date and start as the server keeps them: "2027-03-05 09:00:00", whatever the form's padding. */
    private fun dated(apply: Map<String, Any?>): Map<String, Any?> =
        apply + listOf("startDate", "starTime").filter { apply[it] is String }
            .map { it to time.format(time.parse(apply[it] as String)) }

    /** An event waiting to be held (3) is to be executed (4) once its start time has come. */
    private fun status(apply: Map<String, Any?>): Int? {
        val status = (apply["applyStatus"] as Number?)?.toInt()
        val start = (apply["starTime"] as String?)?.let { time.parse(it) }
        return if (status == 3 && start != null && start.time <= System.currentTimeMillis()) 4 else status
    }

    /**
     * The application as the pages read it: its current state, the project's screening types and,
     * per type, the names of the staff who screen it.
     */
    private fun answer(apply: Map<String, Any?>): Map<String, Any?> {
        val types = projects.firstOrNull { it.activityId == apply["activityId"] }?.types.orEmpty()
        @Suppress("UNCHECKED_CAST")
        val staff = apply["zyScreeningDoctorDtoList"] as List<Map<String, Any?>>?
        val byType = staff?.let {
            types.map { (id, name) ->
                mapOf("typeId" to id, "typeName" to name, "doctorNameList" to it.filter { doctor ->
                    @Suppress("UNCHECKED_CAST")
                    (doctor["screeningDoctorTypeList"] as List<Map<String, Any?>>?).orEmpty()
                        .any { t -> t["screeningTypeId"] == id && (t["isCheck"] as Number?)?.toInt() == 1 }
                }.map { doctor -> doctor["doctorName"] })
            }.filter { (it["doctorNameList"] as List<*>).isNotEmpty() }
        }
        return apply + listOfNotNull("applyStatus" to status(apply), byType?.let { "zyActivityDoctorTypeDTOList" to it },
            "zyScreeningTypeList" to types.map { (id, name) -> mapOf("id" to id, "typeName" to name) })
    }

    private fun me(call: Call): String {
        val session = store.sessions[call.token ?: throw ApiError(1001, "请先登录")]
            ?: throw ApiError(10021, "登录已失效，请重新登录")
        return session.doctorId
    }
}
