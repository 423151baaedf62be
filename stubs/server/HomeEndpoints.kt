// Stand-in for the app's HTTP server (not available): the Home tab's and the teams' endpoints
// (banners, message counts, teams: create, list, details, join, audit, remove, update; invitation
// QR codes and their pictures; the department centre; file upload (WebEndpoints serves the files); the patients who did
// not fill in a follow-up) and their data. See AppServer.kt.
package appserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** A banner of the home page; pushLocation 1 is the personal studio's slot, 2 the team studio's. */
class Banner(val id: Long, val pushLocation: Int, val coverUrl: String, val jumpPlatform: Int, val jumpPath: String,
             val bannerStatus: Int = 1)

/** A doctors' team; approveStatus is the platform's review: 0 under review, 1 passed, 2 rejected (with because). */
class Team(val id: Long, var teamName: String, val hospitalId: String, val hospitalName: String, var teamProfile: String,
           var teamType: List<String>, var teamQualification: List<String>, val createUserId: String,
           val createdAt: Long = System.currentTimeMillis(), var approveStatus: Int = 0, var because: String = "")

/** A doctor's place in a team: approveStatus 0 applied, 1 admitted, 2 refused; teamRole 1 is the admin. */
class Member(val id: Long, val teamId: Long, val doctorId: String, var approveStatus: Int, val teamRole: Int)

class ServicePack(val id: Long, val coverImg: String, val title: String)

class Department(val id: Long, val name: String, val profile: String, val packs: List<ServicePack>, val doctorIds: List<String>)

class HomeEndpoints(private val server: AppServer) {
    private val store = server.store
    val banners = mutableListOf<Banner>()
    val teams = mutableMapOf<Long, Team>()
    val members = mutableListOf<Member>()
    val teamTypes = mutableListOf("神经内科", "神经外科", "康复医学", "全科医学")
    val departments = mutableMapOf<Long, Department>()
    val uploads = mutableMapOf<Long, ByteArray>()
    private var ids = 0L

    fun nextId() = ++ids

    init {
        server.route("GET", "/stroke/banner/list") { call ->
            val location = call.str("pushLocation").toIntOrNull()
            banners.filter { it.pushLocation == location && it.bannerStatus == 1 }
        }
        server.route("GET", "/stroke/doctorfollowup/messageCount") { call ->
            val me = me(call)
            // The message centre holds the join requests waiting for this doctor as a team admin.
            val adminOf = members.filter { it.doctorId == me && it.teamRole == 1 && it.approveStatus == 1 }.map { it.teamId }
            mapOf("individualFollowUpCount" to 0, "individualRiskFactorsCount" to 0, "teamFollowUpCount" to 0,
                "teamRiskFactorsCount" to 0,
                "messageCenterCount" to members.count { it.teamId in adminOf && it.approveStatus == 0 })
        }
        server.route("GET", "/stroke/team/doctor") { call ->
            val me = me(call)
            members.filter { it.doctorId == me }.mapNotNull { m -> teams[m.teamId]?.let { teamInfo(it, m) } }
        }
        server.route("GET", "/stroke/team/teamTypeList") { _ ->
            page(teamTypes.mapIndexed { i, label ->
                mapOf("dictLabel" to label, "dictValue" to "${i + 1}", "id" to "${i + 1}", "dictTypeId" to "team_type")
            }, 1, teamTypes.size.coerceAtLeast(1))
        }
        server.route("GET", "/stroke/team/page") { call ->
            me(call)
            val name = call.str("hospitalName")
            val list = teams.values.filter { it.approveStatus == 1 && it.hospitalName.contains(name) }.sortedBy { it.id }
                .map { mapOf("id" to it.id, "teamName" to it.teamName, "hospitalId" to it.hospitalId,
                    "hospitalName" to it.hospitalName, "approveStatus" to it.approveStatus) }
            page(list, call.str("page").toIntOrNull() ?: 1, call.str("limit").toIntOrNull() ?: 30)
        }
        server.route("GET", "/stroke/team/joinQrCode/{teamId}") { call ->
            val me = me(call)
            val team = team(call.path[0])
            if (member(team.id, me)?.approveStatus != 1) throw ApiError(20005, "您不是该团队成员")
            "${server.baseUrl}qrcode/team/${team.id}?inviter=$me"
        }
        server.route("GET", "/stroke/team/{id}") { call ->
            val me = me(call)
            val team = team(call.path[0])
            val mine = member(team.id, me)
            teamInfo(team, mine) + mapOf(
                "doctorRole" to when { mine == null || mine.approveStatus != 1 -> 0; mine.teamRole == 1 -> 1; else -> 2 },
                "doctorTeamList" to members.filter { it.teamId == team.id }.map { memberInfo(it, team) })
        }
        server.route("POST", "/stroke/team") { call ->
            val me = me(call)
            val name = call.str("teamName").trim()
            if (name.isEmpty() || call.str("teamProfile").isBlank()) throw ApiError(20001, "请填写团队名称和团队介绍")
            val hospitalName = call.str("hospitalName")
            if (teams.values.any { it.hospitalName == hospitalName && it.teamName == name && it.approveStatus != 2 }) {
                throw ApiError(20002, "该医院已有同名团队")
            }
            val team = Team(nextId(), name, call.str("hospitalId"), hospitalName, call.str("teamProfile"),
                list(call, "teamType"), list(call, "teamQualification"), me)
            teams[team.id] = team
            members += Member(nextId(), team.id, me, 1, 1)
            null
        }
        server.route("POST", "/stroke/team/join") { call ->
            val me = me(call)
            val team = team(call.str("teamId"))
            if (team.approveStatus != 1) throw ApiError(20003, "该团队尚未通过审核")
            val mine = member(team.id, me)
            if (mine != null && mine.approveStatus != 2) {
                throw ApiError(20004, if (mine.approveStatus == 1) "您已是该团队成员" else "您已申请加入该团队，请等待审核")
            }
            members.remove(mine)
            members += Member(nextId(), team.id, me, 0, 0)
            null
        }
        server.route("POST", "/stroke/team/auditTeamDoctor") { call ->
            val target = members.firstOrNull { "${it.id}" == call.str("id") } ?: throw ApiError(20006, "申请不存在")
            admin(call, target.teamId)
            val status = call.str("approveStatus").toIntOrNull()
            if (status != 1 && status != 2) throw ApiError(20007, "审核状态有误")
            if (target.approveStatus != 0) throw ApiError(20008, "该申请已处理")
            target.approveStatus = status
            null
        }
        server.route("POST", "/stroke/team/removeTeamDoctor/{id}") { call ->
            val target = members.firstOrNull { "${it.id}" == call.path[0] } ?: throw ApiError(20006, "成员不存在")
            admin(call, target.teamId)
            if (target.teamRole == 1) throw ApiError(20009, "不能移除团队管理员")
            members.remove(target)
            null
        }
        server.route("POST", "/stroke/team/update") { call ->
            val team = team(call.str("id"))
            admin(call, team.id)
            if (call.str("teamProfile").isBlank()) throw ApiError(20001, "请填写团队介绍")
            team.teamProfile = call.str("teamProfile")
            "${team.id}"
        }
        server.route("GET", "/api/v1/doctoraccount/invitationQrCode") { call ->
            val me = me(call)
            val teamId = call.str("teamId")
            if (teamId.isNotEmpty() && member(team(teamId).id, me)?.approveStatus != 1) throw ApiError(20005, "您不是该团队成员")
            "${server.baseUrl}qrcode/doctor/$me?type=${call.str("type")}&teamId=$teamId"
        }
        server.route("POST", "/api/v1/doctoraccount/getServicePackList") { call ->
            me(call)
            val department = department(call)
            mapOf("departmentName" to department.name, "departmentProfile" to department.profile,
                "servicePkgDTOList" to department.packs)
        }
        server.route("POST", "/api/v1/doctoraccount/getDepartmentMember") { call ->
            me(call)
            val doctors = department(call).doctorIds.mapNotNull { store.doctors[it] }
                .map { mapOf("avatar" to it.avatar, "name" to it.name, "titleName" to it.title) }
            page(doctors, call.str("page").toIntOrNull() ?: 1, call.str("limit").toIntOrNull() ?: 30)
        }
        // The doctor's own patients with a follow-up questionnaire sent and not filled in (reviewStatus 1): which
        // follow-up of theirs it is and when it was sent.
        server.route("POST", "/api/v1/doctorpatient/notQuestionnairePatientMember") { call ->
            val me = me(call)
            server.patients.patients.filter { it.doctorId == me }.mapNotNull { p ->
                val i = p.followUps.indexOfFirst { (it["reviewStatus"] as Number).toInt() == 1 }
                if (i < 0) null else mapOf("id" to p.id.toLong(), "name" to p.name, "avatar" to "",
                    "fillInQuestionnaireSum" to i + 1, "sendDate" to (p.followUps[i]["sendDate"] ?: ""))
            }
        }
        server.route("POST", "/stroke/file/upload") { call ->
            me(call)
            val file = filePart(call) ?: throw ApiError(20010, "请选择要上传的文件")
            val id = nextId()
            uploads[id] = file
            val url = "${server.baseUrl}stroke/file/$id"
            mapOf("id" to id, "src" to url, "url" to url)
        }
        // The invitation QR codes' pictures: each carries the link it was fetched by (inviter, type, team).
        server.route("GET", "/qrcode/{kind}/{id}") { call -> qrCode(server.baseUrl + call.exchange.requestURI.toString().drop(1)) }
    }

    /** A PNG of the QR code that carries [text]. */
    private fun qrCode(text: String): Raw {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 230, 230)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        return Raw("image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** The caller's doctor id, from the token the server issued at login. */
    private fun me(call: Call): String {
        val session = store.sessions[call.token ?: throw ApiError(1001, "请先登录")]
            ?: throw ApiError(10021, "登录已失效，请重新登录")
        if (System.currentTimeMillis() > session.expiresAt) throw ApiError(10020, "登录已过期，请重新登录")
        return session.doctorId
    }

    private fun team(id: String): Team = id.toLongOrNull()?.let { teams[it] } ?: throw ApiError(20000, "团队不存在")

    private fun member(teamId: Long, doctorId: String) = members.firstOrNull { it.teamId == teamId && it.doctorId == doctorId }

    private fun admin(call: Call, teamId: Long) {
        val mine = member(teamId, me(call))
        if (mine?.teamRole != 1 || mine.approveStatus != 1) throw ApiError(20011, "仅团队管理员可以操作")
    }

    private fun department(call: Call): Department =
        call.str("id").toLongOrNull()?.let { departments[it] } ?: throw ApiError(20012, "科室不存在")

    private fun list(call: Call, name: String): List<String> =
        call.body.getAsJsonArray(name)?.map { it.asString }.orEmpty()

    private fun page(all: List<Any>, page: Int, limit: Int): Map<String, Any> {
        val from = ((page - 1) * limit).coerceIn(0, all.size)
        val to = (from + limit).coerceAtMost(all.size)
        return mapOf("hasNext" to (to < all.size), "list" to all.subList(from, to), "total" to all.size)
    }

    /** A team as the app reads it (DoctorEntity), with the caller's own application state. */
    private fun teamInfo(team: Team, mine: Member?): Map<String, Any?> {
        val leader = store.doctors[team.createUserId]
        return mapOf("id" to team.id, "approveStatus" to team.approveStatus, "doctorTeamApproveStatus" to mine?.approveStatus,
            "because" to team.because, "createUserId" to team.createUserId.toLongOrNull(), "createUserName" to leader?.name,
            "doctorName" to leader?.name, "doctorPhone" to leader?.phone, "hospitalId" to team.hospitalId.toLongOrNull(),
            "hospitalName" to team.hospitalName, "teamName" to team.teamName, "teamProfile" to team.teamProfile,
            "teamStatus" to team.approveStatus, "teamType" to team.teamType, "teamQualification" to team.teamQualification,
            "createDays" to ((System.currentTimeMillis() - team.createdAt) / 86_400_000L).toInt(), "patientCount" to server.patients.patients.count { it.teamId == team.id })
    }

    private fun memberInfo(m: Member, team: Team): Map<String, Any?> {
        val doctor = store.doctors[m.doctorId]
        return mapOf("id" to m.id, "approveStatus" to m.approveStatus, "avatar" to doctor?.avatar, "doctorId" to m.doctorId.toLongOrNull(),
            "doctorName" to doctor?.name, "teamId" to team.id, "teamName" to team.teamName, "teamRole" to m.teamRole,
            "title" to doctor?.title)
    }

    /** The content of the request's first multipart part. */
    private fun filePart(call: Call): ByteArray? {
        val boundary = call.exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
            ?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(call.bytes, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n", text.indexOf("--$boundary")).takeIf { it >= 0 }?.plus(4) ?: return null
        val end = text.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: return null
        return call.bytes.copyOfRange(start, end)
    }
}
