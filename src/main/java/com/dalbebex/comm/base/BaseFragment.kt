/*
 * Base fragment that builds its view from a layout id or a custom view, then calls initView,
 * initData and initEvent in that order once the view exists. Unless isSkipStateRestore is true, it
 * saves isHidden in the state bundle and replays it in onCreate as a hide or show transaction. A
 * status view holder is created lazily, wrapping either the subclass container or the whole
 * activity. The loading, success and failed methods go through it, each setting its data first,
 * and retries call onRetry. curActivity is set only in onAttach, so it must not be read before the
 * fragment is attached.
 */
package com.dalbebex.comm.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import loading.StatusView

abstract class BaseFragment : Fragment() {

    /**
     * A nonzero layout resource wins over getCustomView in onCreateView; 0 means no layout.
     */
    open fun getLayoutId(): Int = 0

    /**
     * Read only when the first state view is built: non-null wraps this view, null wraps the whole
     * activity.
     */
    open fun getStateContainer(): View? = null

    open fun getCustomView(): View? = null

    abstract fun initData()

    abstract fun initView(v: View)

    abstract fun initEvent()

    /**
     * When true, no hidden flag is saved or replayed and super.onSaveInstanceState runs instead.
     */
    open fun isSkipStateRestore(): Boolean = false

    /**
     * Receives the inflated or custom view before onCreateView returns it; the super fallback
     * skips this hook.
     */
    open fun onViewInflated(v: View) {}

    // 通用状态视图辅助类
    private var stateHelper: StatusView.ViewHolder? = null
    /**
     * Bundle key that onSaveInstanceState writes isHidden under and onCreate reads back.
     */
    private val saveHiddenKey = "STATE_SAVE_IS_HIDDEN"
    protected var loadingDialog: Dialog? = null
    lateinit var curActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        curActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isSkipStateRestore() && savedInstanceState != null) {
            // getBoolean gives false when the key is absent, so a bundle without it replays as
            // show.
            val isSupportHidden = savedInstanceState.getBoolean(saveHiddenKey)
            val ft = parentFragmentManager.beginTransaction()
            if (isSupportHidden) ft.hide(this) else ft.show(this)
            ft.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Choice order: layout id first, then custom view, then the Fragment default.
        val view = when {
            getLayoutId() != 0 -> {
                val resId = getLayoutId()
                inflater.inflate(resId, container, false).also { onViewInflated(it) }
            }

            getCustomView() != null -> getCustomView()!!.also { onViewInflated(it) }
            else -> super.onCreateView(inflater, container, savedInstanceState)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so initData and initEvent can use the views it sets up.
        initView(view)
        initData()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismiss only a dialog that is showing, then drop the reference so the destroyed fragment
        // no longer holds it.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
        loadingDialog = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (!isSkipStateRestore()) {
            outState.putBoolean(saveHiddenKey, isHidden)
        } else {
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * 显示状态View，一般配合子类override onRetry调用
     *
     * @param isShowIcon      是否显示icon
     * @param emptyIcon       空数据icon
     * @param text            提示文字
     * @param backgroundColor 背景色
     */

    open fun showStateView(
        isShowIcon: Boolean,
        emptyIcon: Int?,
        text: String,
        backgroundColor: String
    ) {
        if (stateHelper == null) {
            // The holder's retry callback routes to onRetry, which subclasses override.
            stateHelper = if (getStateContainer() != null) {
                StatusView.getDefault()
                    .wrap(getStateContainer()!!)
                    .withRetry { onRetry() }
            } else {
                StatusView.getDefault()
                    .wrap(curActivity)
                    .withRetry { onRetry() }
            }
        }
        // Every call passes a new map, and emptyIcon may be null, as the three show methods below
        // pass.
        stateHelper?.withData(
            hashMapOf(
                "isShowIcon" to isShowIcon,
                "emptyIcon" to emptyIcon,
                "text" to text,
                "backgroundColor" to backgroundColor
            )
        )
    }

    /**
     * 显示加载中的状态
     *
     * @param isShowIcon      是否显示icon
     * @param loadingText     加载中文字
     * @param backgroundColor 背景颜色
     */
    open fun showLoadingView(
        isShowIcon: Boolean = true,
        loadingText: String = "",
        backgroundColor: String = "#ffffffff"
    ) {
        // Data is set before switching to the loading state; the success and failed methods follow
        // the same order.
        showStateView(isShowIcon, null, loadingText, backgroundColor)
        stateHelper?.showLoading()
    }

    /**
     * 加载成功
     *
     * @param isShowIcon      是否显示icon
     * @param loadSuccessText 加载成功文字
     * @param backgroundColor 背景颜色
     */
    open fun showLoadSuccess(
        isShowIcon: Boolean = true,
        loadSuccessText: String = "",
        backgroundColor: String = "#ffffffff"
    ) {
        showStateView(isShowIcon, null, loadSuccessText, backgroundColor)
        stateHelper?.showLoadSuccess()
    }

    /**
     * 加载失败
     *
     * @param isShowIcon      是否显示icon
     * @param loadFailedText  加载失败文字
     * @param backgroundColor 背景颜色
     */
    open fun showLoadFailed(
        isShowIcon: Boolean = true,
        loadFailedText: String = "请检查网络连接后重试",
        backgroundColor: String = "#ffffffff"
    ) {
        showStateView(isShowIcon, null, loadFailedText, backgroundColor)
        stateHelper?.showLoadFailed()
    }

    /**
     * Does nothing by default; the retry callback from showStateView calls it.
     */
    open fun onRetry() {
    }
}
