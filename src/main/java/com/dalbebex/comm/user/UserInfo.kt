/*
 * Serializable holder for a user's profile, session, IM and bank fields. Non-null strings default
 * to empty, nullable strings to null or empty, and numbers to 0, except filingStatus, which starts
 * at 20.
 */
package com.dalbebex.comm.user

import java.io.Serializable

class UserInfo : Serializable {
    var userId: String? = null
    var headerUrl: String? = null
    var doctorDepartmentId: Long = 0L
    var projectCode: String? = null
    var doctorPhone: String? = null
    var doctorName: String? = null
    var accessToken: String? = null
    var expire: String? = null
    var authState: Int = 0
    var gmtCreate: String? = null
    var accountStatus: Int = 0
    var isPopupConsultFee: Boolean = false
    var imId: String = ""
    var imToken: String = ""

    var filingStatus: Int = 20
    var assistantImId: String = ""
    var title: String = ""
    var department: String = ""
    var hospitalName: String = ""
    var bankName: String? = ""
    var bankBranch: String? = ""
    var bankNumber: String? = ""
}
