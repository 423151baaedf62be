/*
 * Supplies the refresh layout's header view: getView returns this FrameLayout itself, which holds
 * a progress spinner.
 */
package com.norrovio.stroke.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.api.RefreshHeader
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The app's pull-to-refresh header: a spinner centred in a 48dp strip.
 */
class CustomRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    /**
     * dp2px converts both sizes for the device: a centred 24dp square spinner in a header at least
     * 48dp tall.
     */
    init {
        val size = AutoSizeUtils.dp2px(context, 24f)
        addView(ProgressBar(context), LayoutParams(size, size, Gravity.CENTER))
        minimumHeight = AutoSizeUtils.dp2px(context, 48f)
    }

    override fun getView(): View = this
}
