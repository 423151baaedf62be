/*
 * Holds an app update's download link, size, version, log and dialog options as a Serializable
 * bean.
 */
package com.dalbebex.comm.entity

import java.io.Serializable

class UpdateAppBean : Serializable {
    var apk_file_url: String? = null
    var target_size: String? = null
    var new_version: String? = null
    var update_log: String? = null
    var mDismissNotificationProgress: Boolean? = null
    var update_def_dialog_title:String?=null
    var constraint = false //是否强制更新
    var mShowIgnoreVersion: Boolean? = null //是否显示忽略此版本
    companion object {
        /**
         * Changing this value makes previously serialized beans fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

}
