// Stand-in for the app's HTTP server (not available): the screening jobs' endpoints (the doctors a
// screening event can take on, the region tree for the material receiver's address, an offline
// event's application, the online screening projects and how many have been done, with the
// project's QR code) and their data. See AppServer.kt.
package appserver

/** A region of the address picker; child holds the next level (province → city → district). */
class Region(val id: String, val name: String, val child: List<Region> = emptyList())

/** A patient's screening in an online project: of the doctor, and of the team when teamId is set. */
class ScreeningRecord(val formId: String, val doctorId: String, val teamId: String, val done: Boolean)

class ScreeningEndpoints(server: AppServer) {
    private val store = server.store
    val regions = mutableListOf<Region>()
    /** Offline events' applications, each under the app's field names (EventScreeningEntity). */
    val applies = mutableListOf<MutableMap<String, Any?>>()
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
            val me = me(call)
            applies.firstOrNull { it["id"] == call.path[0] && it["doctorId"] == me } ?: throw ApiError(30001, "申请不存在")
        }
    }

    private fun me(call: Call): String {
        val session = store.sessions[call.token ?: throw ApiError(1001, "请先登录")]
            ?: throw ApiError(10021, "登录已失效，请重新登录")
        return session.doctorId
    }
}
