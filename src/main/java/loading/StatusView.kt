/*
 * The companion keeps the factory given to setFactory, and getDefault builds one StatusView from
 * it and caches it. setFactory clears that cache, so the next getDefault uses the new factory. A
 * StatusView built earlier keeps the old one. wrap gives a ViewHolder over a container. Each show
 * asks the factory for a view and swaps it into that container.
 */
package loading

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows a page's loading, loaded, failed or empty state over its content. The views come from the
 * factory set at start-up; a holder keeps the retry task and the data that the factory reads.
 */
class StatusView private constructor(private val factory: ViewFactory?) {

    /**
     * convertView is the view this holder last showed, null the first time; returning it again
     * keeps it in place.
     */
    interface ViewFactory {
        fun createView(holder: ViewHolder?, convertView: View?, status: Int): View
    }

    /** Over the activity's whole content. */
    fun wrap(activity: Activity): ViewHolder =
        ViewHolder(factory, activity, activity.findViewById<ViewGroup>(android.R.id.content)!!)

    /** Over one view, which is put into a frame in its place. */
    fun wrap(view: View?): ViewHolder {
        // A null view fails here.
        val wrapper = FrameLayout(view!!.context)
        (view.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(view)
            parent.removeView(view)
            parent.addView(wrapper, index, view.layoutParams)
        }
        wrapper.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return ViewHolder(factory, view.context, wrapper)
    }

    class ViewHolder(private val factory: ViewFactory?, val context: Context, private val wrapper: ViewGroup) {
        var retryTask: Runnable? = null
            private set
        var extra: Any? = null
            private set
        private var statusView: View? = null

        fun withRetry(task: Runnable) = apply { retryTask = task }

        fun withData(data: Any?) = apply { extra = data }

        fun showLoading() = show(STATUS_LOADING)

        fun showLoadSuccess() = show(STATUS_LOAD_SUCCESS)

        fun showLoadFailed() = show(STATUS_LOAD_FAILED)

        fun showEmpty() = show(STATUS_EMPTY_DATA)

        /**
         * The status view stays in the wrapper for every status, success included; the factory's
         * view alone decides what shows.
         */
        private fun show(status: Int) {
            if (logEnabled) Log.d("StatusView", "status $status on $wrapper")
            // With no factory, every show does nothing.
            val view = factory?.createView(this, statusView, status) ?: return
            // A new view replaces the old one; the same view is left where it is.
            if (view !== statusView) {
                statusView?.let(wrapper::removeView)
                wrapper.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                statusView = view
            }
            // Keeps the status view above the wrapped content.
            view.bringToFront()
        }
    }

    companion object {
        /**
         * These are the status values the factory receives.
         */
        const val STATUS_LOADING = 1
        const val STATUS_LOAD_SUCCESS = 2
        const val STATUS_LOAD_FAILED = 3
        const val STATUS_EMPTY_DATA = 4

        private var factory: ViewFactory? = null
        private var logEnabled = false
        private var default: StatusView? = null

        fun setFactory(viewFactory: ViewFactory) {
            factory = viewFactory
            default = null
        }

        fun setLogEnabled(enabled: Boolean) {
            logEnabled = enabled
        }

        /**
         * Built once and reused until setFactory clears it.
         */
        fun getDefault(): StatusView = default ?: StatusView(factory).also { default = it }
    }
}
