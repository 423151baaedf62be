/*
 * Turns a push-notification route string into an ARouter navigation started in a new task. Strings
 * with a slash are split into a target name plus positional arguments and sent to one of two team
 * screens. Plain strings are mapped by pushPathToRouterPath to a route path, and unknown names go
 * to the main screen. Errors are logged rather than thrown, so a malformed route just does
 * nothing.
 */
package com.norrovio.hospital.im.push

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils

import router.RouteNavigator

class RouterTransferUtils {

    companion object {

        /**
         * 路由跳转地址路由解析（推送路由 ==》 Arouter路由）
         * @param activity    当前上下文
         * @param open    路由字段
         */
        fun parseRouterPath(activity: Activity, open: String, callback: NavCallback?=null, delFlag: Boolean = false) {
            try {
                // Returns without navigating, and without calling callback, when StringUtils.isEmpty(open)
                // holds.
                if (StringUtils.isEmpty(open)) {
                    return
                }
                // 如果路由传递带参数，则需要手动处理路由新建task
                if (open.contains("/")) {
                    // Segment 0 picks the target and the rest are positional arguments. For
                    // example, "team_details/true/42" gives isAlreadyIn true and hospitalId "42".
                    val arrayOpenPath = open.split("/")
                    // A first segment other than team_details or team_audit matches no branch, so
                    // nothing is opened and the callback is not invoked.
                    when (val fisPath = arrayOpenPath[0]) {
                        "team_details" -> {
                            // Missing segments throw IndexOutOfBoundsException, which is caught
                            // below. toBoolean is true only for "true" in any case, so
                            // "team_details/yes/42" sends isAlreadyIn false.
                            val params: MutableMap<String, Any> = hashMapOf(
                                "isAlreadyIn" to arrayOpenPath[1].toBoolean(),
                                "hospitalId" to arrayOpenPath[2]
                            )
                            RouteNavigator.navigate(
                                activity,
                                                    "/home/TeamDetailsActivity",
                                                    params,
                                                    Intent.FLAG_ACTIVITY_NEW_TASK,callback
                            )
                        }
                        "team_audit" -> {
                            // Only segment 1 is read; "team_audit/7" sends hospitalId "7", and any
                            // further segments are ignored.
                            val params: MutableMap<String, Any> = hashMapOf("hospitalId" to arrayOpenPath[1])
                            RouteNavigator.navigate(activity, "/home/AuditMemberActivity", params,
                                                    Intent.FLAG_ACTIVITY_NEW_TASK,callback)
                        }
                    }
                } else {
                    // Without a slash the name is translated first; for example, "auth_cert"
                    // becomes "/account/PersonalLicenseInfoActivity".
                    RouteNavigator.navigateTo(activity, pushPathToRouterPath(open), flags = Intent.FLAG_ACTIVITY_NEW_TASK, callback = callback)
                }
            } catch (e: Exception) {
                // Both the message and the full stack trace are logged, and the exception goes no
                // further, so the caller sees no failure.
                LogUtils.e(e.message)
                LogUtils.e(e.stackTraceToString())
            }
        }

        /**
         * 推送Path 转 Arouter路由地址path
         */
        private fun pushPathToRouterPath(openPath: String): String {
            // consult, prescription and system_noti all share the system message route, and any
            // unlisted name falls back to the main activity.
            return when (openPath) {
                "login" -> {            //登录页
                    "/account/OneKeyLoginActivity"
                }
                "homepage" -> {         //首页
                    "/start/MainActivity"
                }
                "transition" -> {       //执业转接 --待实名认证/审核资质
                    "/account/CertificateTransitionActivity"
                }
                "auth_cert" -> {        //实名认证 --待实名认证
                    "/account/PersonalLicenseInfoActivity"
                }
                "auth_record" -> {      //资质调整 --待审核资质
                    "/account/PersonalRecordInfoActivity"
                }
                "consult" -> {          //预约记录
                    "/personal/systemmessage"
                }
                "prescription" -> {
                    "/personal/systemmessage"
                }
                "system_noti" -> {  //消息列表
                    "/personal/systemmessage"

                }
                else -> "/start/MainActivity"
            }

        }


    }

}
