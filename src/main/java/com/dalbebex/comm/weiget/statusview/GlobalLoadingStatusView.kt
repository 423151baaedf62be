/*
 * A status overlay that switches a screen between loading, success, error and empty states.
 * setStatus drives it: it reads text, icon and colour settings from a map, then sets the spinner,
 * failure icon, refresh button and two text lines, and hides the whole view on success. The
 * refresh button is wired to this view's onClick only in the error state, and that click runs the
 * Runnable passed to the constructor. The child views are looked up once in initViews, and
 * setStatus and the visibility setters read those fields.
 */
package com.dalbebex.comm.weiget.statusview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.dalbebex.comm.R

class GlobalLoadingStatusView : LinearLayout, View.OnClickListener {
    var statusRoot: LinearLayout? = null//背景布局
    var progress: LoadingProgress? = null//加载loading
    var failedIcon: ImageView? = null//失败图标
    var statusText: TextView? = null//消息说明
    var tipText: TextView? = null//提示消息
    var refreshButton: TextView? = null//刷新按钮
    /**
     * Work run when the refresh button is tapped in the error state; it is set from the
     * constructor argument.
     */
    var retryTask: Runnable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Both arguments are force-unwrapped, so each must be non-null. This is the constructor that
     * inflates the layout and fills the view fields.
     */
    constructor(context: Context?, mRetryTask: Runnable?) : super(context) {
        initViews(context!!, mRetryTask!!)
    }

    private fun initViews(context: Context, retryTask: Runnable) {
        // Inflates with attachToRoot true, so the layout's root becomes a child of this
        // LinearLayout and the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_global_loading_status, this, true)
        statusRoot = findViewById(R.id.comm_status_root)
        progress = findViewById(R.id.comm_status_animation_view)
        failedIcon = findViewById(R.id.comm_status_failed)
        statusText = findViewById(R.id.comm_status_text)
        tipText = findViewById(R.id.comm_status_text_tip)
        refreshButton = findViewById(R.id.comm_status_refresh)
        this.retryTask = retryTask
    }

    /**
     * Reached only while status 3 is shown, because the other states leave the refresh button with
     * no listener.
     */
    override fun onClick(view: View) {
        retryTask?.run()
    }

    /**
     * @param mStatus 状态：1：加载中
     * * 2：加载成功
     * * 3：加载错误
     * * 4：无数据
     * @Param map 参数：text      文案，
     * * isShowIcon 是否展示icon图标,
     * * emptyIcon 空布局icon,
     * * backgroundColor 设置背景颜色,
     */
    @SuppressLint("MissingPermission")
    fun setStatus(mStatus: Int, map: HashMap<String, Any>?) {
        var statusIcon = R.drawable.comm_view_status_failed//icon状态
        // A text with a line break is split at the break: "Load failed\nTap to retry" gives main
        // text "Load failed" and tip "Tap to retry". Anything after a second break is dropped.
        var statusText = map?.get("text") as String//问题描述
        var statusTextTip = ""//问题描述tip
        if (statusText.contains("\n")) {
            val split = statusText.split("\n")
            statusTextTip = split[1]
            statusText = split[0]

        }
        // isShowIcon is cast to a non-null Boolean, so callers must supply it; emptyIcon may be
        // absent.
        val isShowIcon = map?.get("isShowIcon") as Boolean//是否展示icon图标
        val emptyIcon = map?.get("emptyIcon") as Int?//空布局icon
        val statusRootColor = map?.get("backgroundColor") as String//背景颜色
        // Only status 2 sets this. Every other value, including ones outside 1 to 4, leaves the
        // view visible.
        var isGone = false//父布局是否需要隐藏
        var clickListener: OnClickListener? = null
        when (mStatus) {
            1 -> {//加载
                failedIcon?.visibility = View.GONE
                refreshButton?.visibility = View.GONE
                progress?.visibility = View.VISIBLE
                // Repeated loading calls do not restart the rotation, since startSpinning checks
                // its own flag.
                progress?.startSpinning()
            }

            2 -> {//加载成功
                // Only the whole view is hidden. The children keep what the previous state set, so
                // the next setStatus call must set them again.
                isGone = true
                progress?.stopSpinning()
            }

            3 -> {//加载失败
                progress?.visibility = View.GONE
                progress?.stopSpinning()
                failedIcon?.visibility = View.VISIBLE
                // When NetworkUtils.isConnected() is false, the network hint replaces any tip taken from the
                // map.
                if (!NetworkUtils.isConnected()) {
                    failedIcon?.visibility = View.GONE
                    statusTextTip = "请检查网络连接后重试"
                }
                refreshButton?.visibility = View.VISIBLE
                // Only this branch wires the refresh button to onClick. Otherwise clickListener
                // stays null, and the button's listener is cleared below.
                clickListener = this
            }

            4 -> {//无数据
                progress?.visibility = View.GONE
                progress?.stopSpinning()
                refreshButton?.visibility = View.GONE
                if (isShowIcon) {//是否展示图标
                    failedIcon?.visibility = View.VISIBLE
                    // A caller-supplied emptyIcon replaces the default empty drawable. In every
                    // other state statusIcon stays the failure drawable.
                    statusIcon = emptyIcon ?: R.drawable.comm_view_status_empty

                } else {
                    failedIcon?.visibility = View.GONE
                }
            }
        }
        // backgroundColor must be a string Color.parseColor accepts, such as "#FFFFFF"; otherwise
        // parseColor throws IllegalArgumentException.
        statusRoot?.setBackgroundColor(Color.parseColor(statusRootColor))
        // Clears any click listener on the overlay itself, so only the refresh button can trigger
        // retryTask.
        setOnClickListener(null)
        failedIcon?.setImageResource(statusIcon)
        refreshButton?.setOnClickListener(clickListener)
        // Empty text makes the line INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift between states.
        if (StringUtils.isEmpty(statusText)) {
            this.statusText?.visibility = View.INVISIBLE
        } else {
            this.statusText?.visibility = View.VISIBLE
            this.statusText?.text = statusText
        }
        if (StringUtils.isEmpty(statusTextTip)) {
            tipText?.visibility = View.INVISIBLE
        } else {
            tipText?.visibility = View.VISIBLE
            // The tip is parsed as HTML, so markup in it is rendered and a literal < must be
            // escaped.
            tipText?.text = Html.fromHtml(statusTextTip)

        }

        visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * 设置消息view隐藏属性
     *
     * @param isShow
     */
    fun setMsgViewVisibility(isShow: Boolean) {
        // Uses GONE, unlike setStatus, which uses INVISIBLE, so a line hidden here gives up its
        // space. The next setStatus call overrides this.
        statusText!!.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 设置二级消息view隐藏属性
     *
     * @param isShow
     */
    fun setTipViewVisibility(isShow: Boolean) {
        // Same as the message line, but for the tip line below it.
        tipText!!.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
