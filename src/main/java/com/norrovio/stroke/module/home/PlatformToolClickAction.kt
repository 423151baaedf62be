/*
 * Handles a tap on a platform-tool grid cell by opening the screen that matches the cell's
 * position. The screen is a routed native activity for indexes 0–2 and a Flutter page for indexes
 * 3–5. invoke skips items whose imageIcon is -1, calls checkAuthStatus when an activity is
 * present, and goes on only when the user's authStatus is 3. typeName equal to 平台工具 selects the
 * individual variant, and any other value sends team context. Team context means isPersonal false,
 * or a teamId from AgreementHelper.
 */
package com.norrovio.stroke.module.home

import androidx.appcompat.app.AppCompatActivity
import com.dalbebex.comm.entity.PlatformToolEntity
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.utils.checkAuthStatus
import calratro.FlutterEngineManager
import helper.AgreementHelper
import router.RouteNavigator.navigate

/**
 * 捕获：
 * - item
 * - activity
 * - index
 * - typeName
 */
internal class PlatformToolClickAction(
    val item: PlatformToolEntity,
    val activity: AppCompatActivity?,
    val index: Int,
    val typeName: String,
) : Function0<Unit> {
    override fun invoke() {
                        // Only the exact value -1 blocks the tap. Zero and other non-positive ids
                        // still navigate, even though the icon and badge content treat them as
                        // non-local.
                        if (-1 != item.imageIcon) {
                            if (activity != null) {
                                // Runs before the status is read, but the branch below uses
                                // UserControl's stored authStatus either way, and a null activity
                                // skips this call.
                                checkAuthStatus(activity)
                            }
                            //判断用户是否实名
                            val authStatus = UserControl.instance.user.authStatus
                            // With any status other than 3 the tap does nothing, and no message or
                            // screen is shown.
                            if (authStatus == 3) {
                                when (index) {
                                    0 -> {
                                        // isPersonal is true only for the 平台工具 section, and any
                                        // other typeName passes false.
                                        navigate(
                                            "/screening/SelectionTypeActivity",
                                            mapOf("isPersonal" to ("平台工具" == typeName))
                                        )
                                    }

                                    1 -> {
                                        navigate(
                                            "/followUp/FollowUpVisitActivity",
                                            mapOf("isPersonal" to ("平台工具" == typeName))
                                        )
                                    }

                                    2 -> {
                                        navigate(
                                            "/risk/RiskFactorManagementActivity",
                                            mapOf("isPersonal" to ("平台工具" == typeName))
                                        )
                                    }

                                    // Indexes 3–5 need a non-null activity, and the !! throws if
                                    // none was captured, whereas indexes 0–2 never touch the
                                    // activity. teamId is null for the 平台工具 section and is the
                                    // current team id otherwise.
                                    3 -> {
                                        FlutterEngineManager.openFlutterPage(
                                            activity!!,
                                            "/my/my_works",
                                            mapOf(
                                                "type" to "1",
                                                "teamId" to if ("平台工具" != typeName) AgreementHelper.currentTeamId() else null,
                                                "title" to "视频患教"
                                            )
                                        )

                                    }

                                    // Opens the same /my/my_works page as index 3 but with type
                                    // "2" instead of "1" and a different title.
                                    4 -> {
                                        FlutterEngineManager.openFlutterPage(
                                            activity!!,
                                            "/my/my_works",
                                            mapOf(
                                                "type" to "2",
                                                "teamId" to if ("平台工具" != typeName) AgreementHelper.currentTeamId() else null,
                                                "title" to "文章患教"
                                            )
                                        )

                                    }

                                    5 -> {

                                        // Unlike the /my/my_works calls, this also sends isTeam
                                        // ("0" for 平台工具, "1" otherwise) and the signed-in user's
                                        // name, hospital, title and avatar, all read from
                                        // UserControl at tap time.
                                        FlutterEngineManager.openFlutterPage(
                                            activity!!,
                                            "/mass_message",
                                            mapOf(
                                                "teamId" to if ("平台工具" != typeName) AgreementHelper.currentTeamId() else null,
                                                "isTeam" to if ("平台工具" == typeName) "0" else "1",
                                                "doctorName" to UserControl.instance.user.name,
                                                "hospitalId" to UserControl.instance.user.hospitalId,
                                                "hospitalName" to UserControl.instance.user.hospitalName,
                                                "titleName" to UserControl.instance.user.title,
                                                "avatar" to UserControl.instance.user.avatar,
                                            )
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }
    }
}
