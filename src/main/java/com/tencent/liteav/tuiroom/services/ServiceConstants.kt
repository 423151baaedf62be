/*
 * Route paths for looking up services through ARouter.
 */
package com.tencent.liteav.tuiroom.services

object ServiceConstants {

    const val path_service_health_file_view = "/healthFileService/HealthFileViewService"
}
