/*
 * Opens ARouter pages by path. Every call goes through build, which turns the params map into the
 * postcard's extras bundle, and then launches the postcard in one of a few ways. navigate without
 * a context gives ARouter no context of the caller's. The context overloads pass a
 * NavigationCallback, and one of them adds intent flags. navigateForResult starts the target for a
 * result, from an activity or from a fragment. Most other functions only forward to these under
 * another name, so a change to a core overload also changes all of its aliases.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the pages registered with ARouter by path. params become the target's intent extras under
 * their keys, each with its own type (String, Int, Boolean, Parcelable, Serializable…); a list goes as
 * an ArrayList, which the target reads with getStringArrayListExtra.
 */
object RouteNavigator {

    /**
     * Each pair goes to bundleOf, which picks the Bundle put method by the value's runtime type
     * and throws IllegalArgumentException for a type it does not take. A List is copied into an
     * ArrayList first, so the extra stored under the key is an ArrayList: listOf("a", "b") reaches
     * the target as an ArrayList of two Strings. An empty map gives an empty bundle.
     */
    private fun build(path: String, params: Map<String, Any?> = emptyMap()): Postcard =
        ARouter.getInstance().build(path)
            .with(bundleOf(*params.map { (key, value) -> key to if (value is List<*>) ArrayList(value) else value }.toTypedArray()))

    fun navigate(path: String, params: Map<String, Any?> = emptyMap()) {
        // No context or callback is given, so the caller hears nothing if the path cannot be
        // opened.
        build(path, params).navigation()
    }

    /**
     * Shorthand for a map holding one extra.
     */
    fun navigate(path: String, key: String, value: Any?) = navigate(path, mapOf(key to value))

    /**
     * Opens the page with no extras, launched from context and reporting to callback, which may be
     * null.
     */
    fun navigate(context: Context, path: String, callback: NavigationCallback?) {
        build(path).navigation(context, callback)
    }

    /**
     * One extra, launched from context, with callback.
     */
    fun navigate(context: Context, path: String, key: String, value: Any?, callback: NavigationCallback?) {
        build(path, mapOf(key to value)).navigation(context, callback)
    }

    /**
     * withFlags sets the intent flags of the start, for example Intent.FLAG_ACTIVITY_CLEAR_TOP; 0
     * adds none.
     */
    fun navigate(context: Context, path: String, params: Map<String, Any?>, flags: Int, callback: NavigationCallback?) {
        build(path, params).withFlags(flags).navigation(context, callback)
    }

    fun navigate(activity: Activity, path: String, params: Map<String, Any?>, requestCode: Int) =
        navigateForResult(activity, path, params, requestCode)

    /**
     * The result comes back to activity's onActivityResult with requestCode.
     */
    fun navigateForResult(activity: Activity, path: String, params: Map<String, Any?>, requestCode: Int) {
        // Passing the activity together with requestCode is what makes this a start for a result
        // rather than a plain start.
        build(path, params).navigation(activity, requestCode)
    }

    /**
     * The result comes back to fragment's onActivityResult.
     */
    fun navigateForResult(activity: Activity, fragment: Fragment, path: String, requestCode: Int) {
        // build alone only names the path; the destination class is not known yet.
        val postcard = build(path)
        // completion looks the path up in ARouter's route table and fills in postcard.destination;
        // it throws NoRouteFoundException when no route is registered for the path.
        LogisticsCenter.completion(postcard)
        // The intent is started through the fragment itself, so no ARouter interceptor or
        // navigation callback takes part. The extras are the empty bundle from build, since no
        // params are passed here.
        fragment.startActivityForResult(Intent(activity, postcard.destination).putExtras(postcard.extras), requestCode)
    }

    /**
     * The Parcelable goes through bundleOf as a Parcelable extra under key.
     */
    fun navigateWithParcelableForResult(activity: Activity, path: String, key: String, value: Parcelable?, requestCode: Int) =
        navigateForResult(activity, path, mapOf(key to value), requestCode)

    fun navigateWithRequestCode(activity: Activity, path: String, params: Map<String, Any?>, requestCode: Int) =
        navigateForResult(activity, path, params, requestCode)

    /**
     * callback defaults to null, which is how navigateFrom calls this with params only.
     */
    fun navigateWithParams(context: Context, path: String, params: Map<String, Any?>, callback: NavigationCallback? = null) {
        build(path, params).navigation(context, callback)
    }

    fun navigateWithParams(activity: Activity, path: String, params: Map<String, Any?>, requestCode: Int) =
        navigateForResult(activity, path, params, requestCode)

    /**
     * Forwards unchanged to the context-and-callback navigate.
     */
    fun navigateWithCallback(context: Context, path: String, callback: NavigationCallback?) = navigate(context, path, callback)

    fun navigateWithCallback(context: Context, path: String, params: Map<String, Any?>, callback: NavigationCallback?) =
        navigateWithParams(context, path, params, callback)

    fun navigateWithExtrasAndCallback(context: Context, path: String, params: Map<String, Any?>, callback: NavigationCallback?) =
        navigateWithParams(context, path, params, callback)

    fun navigateFrom(context: Context, path: String, params: Map<String, Any?>) = navigateWithParams(context, path, params)

    fun navigateWithExtra(path: String, key: String, value: Any?) = navigate(path, key, value)

    fun navigateWithExtra(context: Context, path: String, key: String, value: Any?, callback: NavigationCallback?) =
        navigate(context, path, key, value, callback)

    /**
     * Sets an extra, not an intent flag: it forwards to the single-extra navigate.
     */
    fun navigateWithFlag(context: Context, path: String, key: String, value: Any?, callback: NavigationCallback?) =
        navigate(context, path, key, value, callback)

    fun navigateToPath(path: String, params: Map<String, Any?>) = navigate(path, params)

    fun navigateTo(path: String, params: Map<String, Any?> = emptyMap()) = navigate(path, params)

    /**
     * The flags overload, with no extras.
     */
    fun navigateTo(context: Context, path: String, flags: Int, callback: NavigationCallback?) =
        navigate(context, path, emptyMap(), flags, callback)
}
