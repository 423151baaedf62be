/*
 * Base activity that runs a fixed setup order in onCreate and gives subclasses hooks plus helpers
 * for the title bar, full-page status views and a loading dialog. onCreate may relaunch the app
 * when the activity is rebuilt from saved state. It then sets the content from getLayoutId or
 * getLayoutView, wires the toolbar and QMUITopBar, adjusts window fitting and status bar color,
 * and only then calls initView, initData and addListener. All right-side title bar buttons send
 * their clicks to onForward. The show* status methods share one lazily created StatusView holder
 * in mHolder, while showLoading and hideLoading share one Dialog in baseLoadingView that onDestroy
 * dismisses.
 */
package com.dalbebex.comm.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import com.dalbebex.comm.R
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.blankj.utilcode.util.ColorUtils
import com.dalbebex.comm.widget.QMUITopBar
import helper.ViewIdHelper
import loading.StatusView
import page.AppBarConfig
import page.BaseView
import ui.common.AppPreferences
import ui.common.createLoadingDialog
import ui.common.StatusBarUtil

/**
 * 1. Activity基类 封装常用方法<br>
 * 2. 标题栏/沉浸式状态栏/右键单击事件监听处理<br>
 */
abstract class BaseAppActivity : AppCompatActivity(), BaseView {
    private var titleBar: QMUITopBar? = null
    private var baseLoadingView: Dialog? = null
    private var mHolder: StatusView.ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Nulls the support library's saved fragment state before super.onCreate reads the
            // bundle, so fragments are not restored from it.
            savedInstanceState.putParcelable("android:support:fragments", null)
        }
        //页面被系统回收后重建时，重新启动应用
        if (null != savedInstanceState && AppPreferences.appPid != 0) {
            // Runs only on recreation with a nonzero AppPreferences.appPid. CLEAR_TOP and
            // CLEAR_TASK are added only when the package has a launch intent, so the launch
            // activity starts in a fresh task.
            var intent: Intent? = null
            val pm = this@BaseAppActivity.baseContext.packageManager
            intent = pm.getLaunchIntentForPackage(this@BaseAppActivity.baseContext.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (intent != null) {
                // Clear task if present and restart
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
        }
        // super.onCreate comes after the bundle edit so that the fragment state removal takes
        // effect.
        super.onCreate(savedInstanceState)

        // A window feature must be requested before setContentView, so this check runs first; the
        // title is hidden only when no AppBarConfig is supplied.
        if (getAppBarConfig() == null) {
            //隐藏系统标题
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        onBeforeSetContentView()
        // A nonzero layout id takes precedence over getLayoutView. If neither is supplied, no
        // content is set and onAfterSetContentView is skipped.
        val layout = getLayoutId()
        if (layout != 0) {
            setContentView(layout)
            onAfterSetContentView(savedInstanceState)
        } else if (getLayoutView() != null) {
            setContentView(getLayoutView())
            onAfterSetContentView(savedInstanceState)
        }
        // These steps look up views in the content just set, so they must follow setContentView;
        // initView, initData and addListener then see a prepared toolbar and title bar.
        initToolBar()
        setFitsSystemWindowsUI()
        setStatusBarColor()
        initView()
        initData()
        addListener()
    }

    /**
     * TopBar右侧按钮单击事件
     * @param view
     */
    open fun onForward(view: View?) {

    }

    /**
     * 子类可不重写
     */
    open fun addListener() {

    }

    /**
     * setContentView之前调用
     */
    open fun onBeforeSetContentView() {}

    /**
     * setContentView之后调用
     */
    open fun onAfterSetContentView(savedInstanceState: Bundle?) {}

    /**
     * 子类可根据自己需要 重写onSaveInstanceState
     * @param outState
     * @param outPersistentState
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * 初始化StatusView
     */
    open fun initLoadingStatusViewIfNeed(isShowIcon: Boolean = true, emptyIcon: Int?, text: String, backgroundColor: String) {
        // The holder is built once and reused, and later calls only refresh its data. A custom
        // setPageLoadingView view is wrapped if one is given, otherwise the whole activity is;
        // retry goes to onLoadRetry either way.
        if (null == mHolder) {
            val holder: StatusView.ViewHolder = if (null != setPageLoadingView()) {
                StatusView
                .getDefault()
                .wrap(setPageLoadingView())
                .withRetry { onLoadRetry() }
            } else {
                StatusView.getDefault().wrap(this@BaseAppActivity).withRetry { onLoadRetry() }
            }
            mHolder=holder
        }

        // 根据传入的颜色、是否展示icon、icon/emptyText内容来设置
        val hashMap = hashMapOf(
            "isShowIcon" to (isShowIcon),
            "emptyIcon" to (emptyIcon),
            "text" to (text),
            "backgroundColor" to (backgroundColor)
        )
        // Settings are passed as a string-keyed map; emptyIcon is null whenever the caller gave no
        // icon id.
        mHolder?.withData(hashMap)
    }

    /**
     * 缺省页面的重新加载事件处理
     */
    open fun onLoadRetry() {}

    fun cancelFocus(et_search: AppCompatEditText) {
        et_search.clearFocus()
    }

    override fun onDestroy() {
        super.onDestroy()

        // A dialog that is still showing is dismissed before the reference is dropped, so it does
        // not outlive the activity.
        if (null != baseLoadingView && baseLoadingView?.isShowing == true) {
            baseLoadingView?.dismiss()
        }
        baseLoadingView = null
    }

    /**
     * 布局Id
     * @return
     */
    open fun getLayoutId(): Int {
        // 0 means no layout resource; subclasses override this or getLayoutView.
        return 0
    }

    override fun onPause() {
        super.onPause()
        //隐藏软键盘
        if (null != currentFocus) {
            // Hides the keyboard for whichever view holds focus when the activity pauses; with no
            // focused view nothing is done.
            var inputMethodManager: InputMethodManager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputMethodManager!!.hideSoftInputFromWindow(
                currentFocus?.windowToken, 0
            )
        }
    }

    /**
     * 布局View
     * @return
     */
    open fun getLayoutView(): View? {
        return null
    }

    open fun getTitleBar(): QMUITopBar? {
        return titleBar
    }

    /**
     * 标题栏配置
     * @return
     */
    open fun getAppBarConfig(): AppBarConfig<*, *>? {
        return null
    }

    /**
     * 初始化ToolBar
     */
    private fun initToolBar() {
        // The content must contain base_toolbar, because assigning the lookup to a non-null
        // Toolbar throws if it is missing. Home and title display are turned off and insets
        // zeroed, so the toolbar shows no built-in title or start gap.
        val toolbar: Toolbar = findViewById(R.id.base_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (null != actionBar) {
            actionBar!!.setDisplayShowHomeEnabled(false)
            actionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.setContentInsetsAbsolute(0, 0)
        }
        // title_bar is optional; when present it gets a back button routed to onBackStack and an
        // empty title.
        titleBar = findViewById(R.id.title_bar)
        if (titleBar != null) {
            val leftImageButton: View? = titleBar?.addLeftBackImageButton()
            leftImageButton?.setOnClickListener { v -> onBackStack() }
            titleBar?.setTitle("")
        }
    }

    /**
     * 让内容布局适配系统窗口
     */
    open fun setFitsSystemWindowsUI() {
        // The first child of android.R.id.content is the subclass's root layout; when no content
        // was set it is null and nothing changes.
        val divView: ViewGroup = findViewById(android.R.id.content)
        val innerRootView = divView.getChildAt(0)
        if (innerRootView != null) {
            innerRootView!!.fitsSystemWindows = true
            // make true to move the content below the status bar
            divView.setClipToPadding(true)
        }
    }

    /**
     * 标题栏左侧按钮回调事件
     * 默认finish当前页面，子类可重写
     */
    open fun onBackStack() {
        // By default the title bar's back button behaves like the system back key.
        onBackPressed()
    }

    /**
     * 设置Title
     * @param title
     */
    open fun setTitle(title: String?) {
        if (titleBar != null) {
            titleBar?.setTitle(title)
        }
    }

    /**
     * 设置右侧图Button
     * @param resId
     */
    open fun setRightIcon(resId: Int) {
        if (titleBar != null) {
            // Each call adds a button with a newly generated id, and a click passes that button to
            // onForward.
            val rightImage: View? = titleBar?.addRightImageButton(
                resId, ViewIdHelper.generateViewId()
            )
            rightImage?.setOnClickListener { v -> onForward(v) }
        }
    }

    open fun setRightText(text: String) {
        if (titleBar != null) {
            val rightTv: Button? = titleBar?.addRightTextButton(
                text, ViewIdHelper.generateViewId()
            )
            rightTv?.setOnClickListener { v -> onForward(v) }
        }

    }

    /**
     * 设置右侧Text Button
     * @param text
     */
    open fun setRightText(text: String, color: Int) {
        if (titleBar != null) {
            val rightTv: Button? = titleBar?.addRightTextButton(
                text, ViewIdHelper.generateViewId()
            )
            rightTv?.setTextColor(ColorUtils.getColor(color))
            rightTv?.setOnClickListener { view -> onForward(view) }
        }
    }

    /**
     * 设置右侧自定义View
     * @param view
     * @param layoutParams
     */
    open fun setRightView(view: View, layoutParams: RelativeLayout.LayoutParams) {
        if (null != titleBar) {
            titleBar?.addRightView(
                view, ViewIdHelper.generateViewId(), layoutParams
            )
            // Unlike the button setters, this passes the title bar to onForward instead of the
            // clicked view.
            view.setOnClickListener { v -> onForward(titleBar) }
        }
    }

    /**
     * 将文本框内的光标置为可见
     * @param et_search
     */
    fun requestFocus(et_search: AppCompatEditText) {
        // Focus is enabled for both touch and non-touch modes first, since requestFocus does
        // nothing on a view that cannot take focus.
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
    }

    open fun setStatusBarColor() {
        if (StatusBarUtil.isTransparentSupported()) {
            //将状态栏设置成透明色
            StatusBarUtil.setTransparent(this)
            // -0x1 is the ARGB int 0xFFFFFFFF (opaque white), used in both branches.
            StatusBarUtil.setColor(this, -0x1, 0)
        } else {
            StatusBarUtil.setColor(this, -0x1)
        }
    }

    /**
     * 设置缺省页面显示时的View，若不定制则采用默认的View
     *
     * @return
     */
    open fun setPageLoadingView(): View? {
        return null
    }

    /**
     * 无内容的展示状态 接口提供
     */
    @JvmOverloads
    open fun showEmpty(isShowIcon: Boolean = true, loadEmptyText: String = "暂无记录",backgroundColor: String = "#ffffffff") {
        // Each show method refreshes the shared holder's data before switching state, so the text,
        // icon flag and color given here replace those of the previous state.
        initLoadingStatusViewIfNeed(isShowIcon, null, loadEmptyText, backgroundColor)
        mHolder?.showEmpty()
    }

    /**
     * This overload always shows the icon and passes the given icon id.
     */
    @JvmOverloads
    open fun showEmpty(emptyIcon:Int, loadEmptyText: String = "暂无记录",backgroundColor: String = "#ffffffff") {
        initLoadingStatusViewIfNeed(true, emptyIcon, loadEmptyText, backgroundColor)
        mHolder?.showEmpty()
    }

    /**
     * 加载失败提示状态 接口提供
     */
    @JvmOverloads
    open fun showLoadFailed(isShowIcon: Boolean = true, loadFailedText: String = "请检查网络连接后重试",backgroundColor: String = "#ffffffff") {
        initLoadingStatusViewIfNeed(isShowIcon, null, loadFailedText, backgroundColor)
        mHolder?.showLoadFailed()
    }

    /**
     * 加载成功提示状态 接口提供
     */
    @JvmOverloads
    open fun showLoadSuccess(isShowIcon: Boolean = true, loadSuccessText: String = "",backgroundColor: String = "#ffffffff") {
        initLoadingStatusViewIfNeed(isShowIcon, null, loadSuccessText, backgroundColor)
        mHolder?.showLoadSuccess()
    }

    /**
     * 加载中状态  接口提供
     */
    @JvmOverloads
    open fun showLoadingView(isShowIcon: Boolean = true, loadingText: String = "",backgroundColor: String = "#ffffffff") {
        initLoadingStatusViewIfNeed(isShowIcon, null, loadingText, backgroundColor)
        mHolder?.showLoading()
    }

    /**
     * 加载UI
     */
    private fun showLoadingDialog() {
        // The first call only assigns the dialog from createLoadingDialog. Later calls show it
        // when it is hidden and the activity is not finishing.
        if (null != baseLoadingView) {
            if (!baseLoadingView!!.isShowing && !isFinishing) {
                baseLoadingView?.show()
            }
        } else {
            initLoadingView()
        }
    }

    private fun initLoadingView() {
        baseLoadingView = createLoadingDialog(this)
    }

    private fun hideLoadingView() {
        // The dialog is only dismissed, and the instance is kept for the next showLoading.
        if (baseLoadingView != null && baseLoadingView?.isShowing == true) {
            baseLoadingView?.dismiss()
        }
    }

    /**
     * 加载中状态  接口提供
     */
    open fun showLoading() {
        showLoadingDialog()
    }

    /**
     * 隐藏加载中状态  接口提供
     */
    open fun hideLoading() {
        hideLoadingView()
    }

    companion object {
        /**
         * Runs once when the class loads, before any activity instance, enabling AppCompat's
         * vector-from-resources support for every subclass.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

}
