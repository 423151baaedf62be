/*
 * Builds the view for each status, reusing convertView when it is already a
 * GlobalLoadingStatusView, and applies the status together with the holder's extra map.
 */
package app.statusview

import android.view.View

import com.dalbebex.comm.weiget.statusview.GlobalLoadingStatusView

import loading.StatusView

import java.util.HashMap

class StatusViewFactory : StatusView.ViewFactory {
    override fun createView(
        holder: StatusView.ViewHolder?,
        convertView: View?,
        status: Int,
    ): View {
        val view =
            (convertView as? GlobalLoadingStatusView)
                ?: GlobalLoadingStatusView(holder?.context, holder?.retryTask)

        // Throws when holder or its extra is null, and the cast fails if extra is not a HashMap.
        @Suppress("UNCHECKED_CAST")
        view.setStatus(status,
            (holder?.extra as HashMap<String, Any>?)!!)
        return view
    }
}
