/*
 * Runs one Flutter page for an Activity using an engine created from the shared engine group.
 * Construction also creates the "md_flutter_channel" channel and records it globally.
 * attachChannel pushes the channel, sends the stored route arguments and starts handling calls;
 * detachChannel pops a channel and destroys the engine. Each incoming call goes first to every
 * registered handler, then by method name to native page routing, notification routing or image
 * sharing. Unknown methods reply notImplemented.
 */
package calratro

import android.app.Activity
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.user.UserControl
import com.norrovio.hospital.im.push.RouterTransferUtils
import com.norrovio.stroke.utils.WxUtils
import io.flutter.embedding.android.FlutterEngineProvider
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ui.common.ToastUtils2

class FlutterPageHost(
    private val activity: Activity,
    private val delegate: FlutterEngineProvider
) {

    /**
     * FlutterEngineManager.engineGroup must already be assigned, or construction throws.
     */
    val engine: FlutterEngine =
        FlutterEngineManager.engineGroup.createAndRunEngine(activity, DartExecutor.DartEntrypoint.createDefault())

    // 建立 MethodChannel
    private val channel: MethodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "md_flutter_channel").also {
        // Each new host overwrites this global field.
        FlutterEngineManager.methodChannel = it
    }

    fun attachChannel() {


        // The push must come before sendInitialArguments, which sends over the top of the stack.
        FlutterEngineManager.pushChannel(channel) //管理channel
        FlutterEngineManager.sendInitialArguments()  //发送消息
        channel.setMethodCallHandler { call, result -> handleMethodCall(call, result) } //监听消息
    }

    fun detachChannel() {
        // This pops whatever channel is on top, so attach and detach calls must be nested in
        // order.
        FlutterEngineManager.popChannel()
        engine.destroy()
        //反的 也移除对应执行的方法
        channel.setMethodCallHandler(null)
    }


    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {

        LogUtils.i("flutter", "收到Flutter 消息 :${call.method}  args:${call.arguments}  result:${result}")
        // Handlers see every call, including unknown ones, but cannot reply through result.
        for (h in FlutterEngineManager.handlers) h.invoke(call)

        when (call.method) {
            "flutterToNativePage" -> {
                // This is an unchecked cast, so a non-map argument throws ClassCastException.
                val args = call.arguments as Map<String, Any?>
                NativePageRouter.handleRoute(args)
                result.success(null)
            }

            "notificationCenterRoute" -> {
                val arg = call.arguments as Map<String, Any?>
                val routePath = resolveRoutePath(arg)
                // A path starting with "/" is routed without its leading slash; anything else,
                // such as the approval message for type "2", is shown as a toast.
                if (routePath.startsWith("/")) {
                    RouterTransferUtils.parseRouterPath(activity, routePath.removeRange(0, 1))
                } else {
                    ToastUtils2.show(routePath)
                }
                result.success(null)
            }
            //分享
            "shareImage" -> {

                val arguments = call.arguments
                // Replies on result before returning.
                if (arguments == null) {
                    ToastUtils2.show("分享失败")
                    result.success(null)
                    return
                }

                val map: Map<String, Any?> = arguments as Map<String, Any?>
                // "data" must be a ByteArray and "scene" an Int, or the casts below throw.
                val image: ByteArray = map["data"] as ByteArray

                val scene = map["scene"]

                WxUtils.shareImage(image, scene as Int)
                result.success(null)
            }

            else -> {
                result.notImplemented()
            }
        }
    }


    fun resolveRoutePath(arguments: Map<String, Any?>): String {
        // The type is compared as text, so 17 and "17" match alike.
        val type = arguments["type"]?.toString().orEmpty()
        // A missing markId yields paths such as "/team_audit/". For example, type 17 with markId 5
        // gives "/team_details/false/5".
        val markId = arguments["markId"] ?: ""
        val routePath = when (type) {
            "14", "18" -> "/team_details/true/$markId"
            "17" -> "/team_details/false/$markId"
            "16" -> "/team_audit/$markId"
            "2" -> {
                val isAuth = UserControl.instance.isAuth
                // An unauthenticated user gets a route. An authenticated user gets message text,
                // which the caller shows as a toast.
                if (!isAuth) "/transition" else "您的认证已通过"
            }

            else -> ""
        }
        LogUtils.i("flutter", "routePath : $routePath")

        return routePath
    }
}
