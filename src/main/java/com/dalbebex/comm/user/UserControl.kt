/*
 * Holds the current user as a serialized string in AgreementHelper and rebuilds a UserEntity from
 * it on every read, without keeping a copy in memory. Each derived getter (id, department, masked
 * phone, auth status, login state, doctor title) calls getUser, so writes through setUser or
 * updateUserInfo are seen by the next read. The token and user id are also mirrored into
 * AppPreferences, and clearUser blanks both stores. One lazily created instance is shared through
 * instance or getInstance.
 */
package com.dalbebex.comm.user

import com.blankj.utilcode.util.StringUtils
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.user.serializer.AbstractSerializer
import com.dalbebex.comm.user.serializer.JsonSerializer
import helper.AgreementHelper
import ui.common.AppPreferences

/**
 * 对用户信息的控制，用于更新，清除，或有的功能
 */
class UserControl(
    private val serializer: AbstractSerializer = JsonSerializer()
) {

    /**
     * Titles that count as doctor titles; the stored title must match one exactly after trimming.
     */
    private var doctorTitles = listOf(
        "主任医师", "副主任医师", "主治医师", "住院医师","医师","执业助理医师","乡医"
    )

    companion object {
        @get:JvmName("instance")
        val instance: UserControl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UserControl() }

        // Callers reach the instance through getInstance() as well.
        @JvmStatic
        fun getInstance() = instance
    }

    // Callers read these getters as properties too.
    val user: UserEntity
        /**
         * Each read deserializes the stored JSON again.
         */
        @JvmName("user") get() = getUser()

    val userId: String
        @JvmName("userId") get() = getUserId()

    val doctorDepartmentId: String
        @JvmName("doctorDepartmentId") get() = getDoctorDepartmentId()

    val securityPhone: String
        @JvmName("securityPhone") get() = getSecurityPhone()


    //清除用户信息
    fun clearUser() {
        AppPreferences.accessToken = ""
        AppPreferences.userId = ""
        AgreementHelper.setAccountId("")
        AgreementHelper.setDoctorId("")
        AgreementHelper.setUserJson("")
    }


    fun getAuthStatus(): Int {
        // Returns -1 when no auth status is stored; isAuth treats only 3 as verified.
        return getUser().authStatus ?: -1
    }

    fun getDoctorDepartmentId(): String {
        return getUser().deptId ?: ""
    }

    /**
     * 获取安全手机号，中间138****1234，其余和原手机号一致
     */
    fun getSecurityPhone(): String {
        return getUser().phone.let {
            if (it != null && it.length == 11) {
                // Example: 13812341234 becomes 138****1234, because replaceRange swaps indices 3
                // to 6. Numbers of any other length are returned unmasked.
                it.replaceRange(3, 7, "****")
            } else {
                it ?: ""
            }
        }
    }


    fun getUser(): UserEntity {
        // On empty JSON or a deserialization failure, an empty UserEntity is returned instead of
        // an exception.
        var user = UserEntity()
        try {
            val userJson = AgreementHelper.getUserJson()
            if (!StringUtils.isEmpty(userJson)) {
                val userInfo = serializer.deserializeUser(userJson, UserEntity::class.java)
                user = userInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return user
    }

    fun updateUserInfo(
        userInfo: UserEntity ?= null,
        updateToken: Boolean=false,
        token: String?= null,
        userId: String?= null,
        headerUrl: String?= null,
        userName: String?= null,
        phone: String?= null
    ) {
        val user = getUser()
        if (updateToken) {
            user.token = token
            // A null token or userId is stored as an empty string in preferences.
            AppPreferences.accessToken = token ?: ""
            AppPreferences.userId = userId ?: ""
        }
        phone?.let { user.phone = it }
        // Token and phone edits are saved first. If userInfo is given, it then replaces the whole
        // stored user, dropping those edits.
        setUser(user)
        userInfo?.let {
            setUser(userInfo)
        }
    }

    fun getUserId(): String {
        return getUser().id ?: ""
    }

    @Throws(Exception::class)
    fun setUser(user: UserEntity) {
        val userJson = serializer.serialize(user)
        AgreementHelper.setUserJson(userJson)
    }

    /**
     * 是否实名认证
     */
    val isAuth: Boolean
        get() = (getAuthStatus() == 3)

    /**
     *  是否是医生职务
     */
    val isDoctorTitle: Boolean
        get() {
            val title = getUser().title?.trim()
            return title != null && doctorTitles.contains(title)
        }

    //是否登录，读取时以已保存的用户id为准
    var isLogin: Boolean = false
        get() = !StringUtils.isEmpty(getUser().id)
}
