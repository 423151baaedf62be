/*
 * Holds ARouter route paths used to look up service providers.
 */
package com.norrovio.hospital.im.service

object ServiceConstants {

    /**
     * 视频会议组件
     */
    const val path_service_tuiRoom = "/tuiRoomService/TUIRoomAbilityService"
}
