/*
 * Holds the process-wide Flutter state that every Flutter page shares. setRouteArguments builds
 * the launch argument map from the user session and host URLs. openFlutterPage stores that map and
 * then starts YzyFlutterActivity. Each page host pushes its MethodChannel onto a stack, and
 * sendInitialArguments delivers the stored map over the top channel. engineGroup must be assigned
 * before createEngine or any page host runs, and setRouteArguments must run before
 * sendInitialArguments.
 */
package calratro

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.common.base.YzyFlutterActivity
import com.blankj.utilcode.util.ActivityUtils
import helper.AgreementHelper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import config.AppContext
import java.util.Stack
import config.ServerConfig as StrokeHostUrls
import ui.common.AppPreferences

object FlutterEngineManager {
    /**
     * Duplicates are ignored by equality, so keep the same function instance to remove it later.
     */
    fun addHandler(h: (MethodCall) -> Unit) {
        if (!handlers.contains(h)) handlers.add(h)
    }

    fun removeHandler(h: (MethodCall) -> Unit) {
        if (handlers.contains(h)) handlers.remove(h)
    }

    /**
     * FlutterPageHost.handleMethodCall invokes each of these for every incoming call, before its
     * own routing.
     */
    val handlers: MutableList<(MethodCall) -> Unit> = mutableListOf()
    /**
     * This is lateinit, so reading it before setRouteArguments throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arguments: Map<String, Any?>
    var methodChannel: MethodChannel? = null
    /**
     * Pages push on attach and pop on detach, so the top is the most recently attached page.
     */
    private val channelStack = Stack<MethodChannel>()

    lateinit var engineGroup: FlutterEngineGroup
    lateinit var engine: FlutterEngine

    fun setRouteArguments(routeName: String, arguments: Map<String, Any?>) {

        // The string templates turn null values into the text "null" instead of dropping them.
        val doctorInfo = mapOf("token" to "${AppPreferences.accessToken}",
            "doctorId" to "${UserControl.instance.getUserId()}",
            "authStatus" to "${UserControl.instance.getUser().authStatus}",
            "accountId" to AgreementHelper.getAccountId().toString(),
            "idcardStatus" to "${UserControl.instance.getUser().idcardStatus}"
        )

        // At most one trailing slash is removed from each URL.
        val hostInfo = mapOf("zettaYottaUrl" to trimTrailingSlash(AppContext.getZettaYottaUrl()),
            "strokeYottaUrl" to trimTrailingSlash(StrokeHostUrls.getStrokeYottaUrl())
        )

        // The caller's map is nested under "otherArguments" unchanged.
        val args: Map<String, Any?> = mapOf("doctor_info" to doctorInfo,
            "host_info" to hostInfo,
            "routeName" to routeName,
            "otherArguments" to arguments
        )

        this.arguments = args
    }


    /**
     * The arguments are stored before the activity starts, and are sent later when that page's
     * channel attaches.
     */
    fun openFlutterPage(context: Context, routeName: String, arguments: Map<String, Any?> = emptyMap()) {
        setRouteArguments(routeName, arguments)
        context.startActivity(Intent(context, YzyFlutterActivity::class.java))
    }

    fun getCurrentChannel(): MethodChannel? {
        // Stack.peek throws EmptyStackException when no channel has been pushed.
        return channelStack.peek()
    }

    fun popChannel() {
        channelStack.pop()
    }

    /**
     * The current top activity is used as the context for the new engine.
     */
    fun createEngine() {
        engine = engineGroup.createAndRunEngine(
            ActivityUtils.getTopActivity(),
            DartExecutor.DartEntrypoint.createDefault()
        )
    }

    fun pushChannel(channel: MethodChannel) {
        channelStack.push(channel)
    }

    fun trimTrailingSlash(url: String): String {
        var result = url
        if (result.endsWith("/")) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    fun sendInitialArguments() {
        // This needs a pushed channel and a prior setRouteArguments, because peek throws on an
        // empty stack.
        channelStack.peek()?.invokeMethod("initRootPages", arguments)
        LogUtils.i("flutter", "native 发送完 arguments   $arguments")
    }
}
