/*
 * Shows a web page in an in-app web view and, when the launching intent asks for it, a feedback
 * form under the page whose text is sent for a patient through the view model. Intent extras set
 * the start URL (or a base URL plus an id), the patient, and whether the form is in follow-up mode
 * (one text field) or the other mode (two fields). Text watchers keep the character counters and
 * the send button's enabled state in step with the fields. A file input on the page reaches
 * filePathCallback through the chrome client, a dialog picks the image source, and the photo
 * helper's result listener hands file URIs back to the page. Links load in the same view, except
 * non-web schemes, which go to other apps, and back walks the page history before closing.
 */
package com.norrovio.stroke.module.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.ComponentActivity
import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseResponse
import com.dalbebex.comm.weiget.dialog.BottomListDialog
import com.dalbebex.comm.weiget.jsbridge.DoctorInfoBridge
import com.dalbebex.comm.weiget.jsbridge.WVJBWebView
import com.norrovio.stroke.databinding.ActivityYijiaWebViewBinding
import com.norrovio.stroke.module.account.certification.adapter.CertificateListAdapter
import com.norrovio.stroke.module.account.certification.dialog.SelectImageTypeDialog
import com.norrovio.stroke.module.myself.PersonalViewModel

import com.zettayotta.doctorcamp.R

import config.UrlConfig

import java.io.File

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

import ui.common.ToastUtils2
import ui.common.applyStyledText
import ui.common.buildStyledText

import app.util2.pickPhoto

import chrome.FileChooserChromeClient

import upload.UploadManager

@Route(path = "/webview/webview")
class MedWebViewActivity : BaseAppActivity(), CertificateListAdapter.CancelUploadCall {

    private lateinit var binding: ActivityYijiaWebViewBinding
    private var takePhoto: TakePhoto? = null
    /**
     * Set by the chrome client when the page opens a file input; it is answered with chosen file
     * URIs, or with null when the dialog is dismissed unused or a picker request in the checked
     * range comes back without RESULT_OK.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Starts as the "url" extra and is replaced with base URL plus id when an "id" extra is given;
     * initData and onLoadRetry both load whatever this holds.
     */
    private var url: String = ""
    /**
     * True only when the intent asks for the feedback form; when false, the form row is hidden and
     * the edit containers keep their layout defaults.
     */
    private var isShow: Boolean = false
    private var isFollowUp: Boolean = false
    private var patientId: String = ""
    var webView: WVJBWebView? = null
    /**
     * Filled only by checkPermission when the permission check answers WAIT, so that
     * onRequestPermissionsResult can resume the call that was held back.
     */
    private lateinit var invokeParam: InvokeParam
    /**
     * Applied as an input length filter on all three text fields and shown as the "/150" half of
     * each counter.
     */
    private val mMaxLength: Int = 150
    /**
     * With 1, the send button needs at least one non-blank character after trimming in every field
     * that is visible for the current mode.
     */
    private val mMinLength: Int = 1

    private val viewModel: PersonalViewModel by lazy {
        PersonalViewModel.create(this)
    }

    override fun getLayoutView(): View {
        binding = ActivityYijiaWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        url = intent.getStringExtra("url") ?: ""
        val mIdUrl = intent.getStringExtra("id")
        patientId = intent.getStringExtra("patientId") ?: ""
        isShow = intent.getBooleanExtra("isShow", false)
        // 是否为随访
        isFollowUp = intent.getBooleanExtra("isFollowUp", false)
        // The filter caps raw input, spaces included, at 150 characters, while the counters show
        // the trimmed length, so " abc " shows 3/150.
        binding.followUpEtInfo.filters = arrayOf(InputFilter.LengthFilter(mMaxLength))
        binding.perilEtInfo.filters = arrayOf(InputFilter.LengthFilter(mMaxLength))
        binding.medicationEtInfo.filters = arrayOf(InputFilter.LengthFilter(mMaxLength))
        webView = findViewById(R.id.web_view)
        // Follow-up mode shows only the follow-up field; the other mode shows the two fields for
        // peril and medication instead.
        if (isShow) {
            if (isFollowUp){ // 随访
                binding.clFollowUpEditInfo.visibility = View.VISIBLE//指标编辑
                binding.clPerilEditInfo.visibility = View.GONE//指标编辑
                binding.clMedicationEditInfo.visibility = View.GONE//指标编辑
            } else { // 非随访
                binding.clFollowUpEditInfo.visibility = View.GONE//指标编辑
                binding.clPerilEditInfo.visibility = View.VISIBLE//指标编辑
                binding.clMedicationEditInfo.visibility = View.VISIBLE//指标编辑
            }
        }
        binding.llTeamToDo.visibility = if (!isShow) View.GONE else View.VISIBLE
        binding.btnSend.text = if (isFollowUp) "保存并发送患者" else "保存"
        if (isShow) {
            // Runs once up front so the counters and the send button's state are correct before
            // the user types anything.
            updateSubmitState()
        }
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.textZoom = 100 // 字体缩放比例
        // The chrome client hands over the page's file callback; it is kept so that the
        // take-result listener or the dialog's dismiss handler can answer it later.
        webView?.webChromeClient = FileChooserChromeClient(this) { callback, params ->
            filePathCallback = callback
            showSelectImageDialog(false)
        }
        webView?.webViewClient = WebClient(this)
        // An "id" extra overrides the "url" extra, e.g. id "42" gives base URL + "42"; without
        // one, url stays as read above.
        setIdUrl(mIdUrl)
        showLoadingView()
    }

    override fun addListener() {
        super.addListener()
        binding.llTeamToDo.setOnClickListener {
        }
        binding.followUpEtInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

        })
        binding.perilEtInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

        })
        binding.medicationEtInfo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

        })
        // Sends the trimmed texts; in follow-up mode the peril and medication fields are sent too,
        // even though they are hidden.
        binding.btnSend.setOnClickListener {
            submitData(
                this,
                binding.followUpEtInfo.getTrimmedText(),
                binding.perilEtInfo.getTrimmedText(),
                binding.medicationEtInfo.getTrimmedText(),
                patientId,
                isFollowUp
            )
        }
        binding.tvBindPatient.setOnClickListener {
            // Opens a list dialog over the view model's patient list with an empty selection
            // callback; tapping outside does not close it.
            val bottomNewBindPatientView = BottomListDialog("新绑定患者", viewModel.patientList) {}.setCancelOutside(false)
            bottomNewBindPatientView.show(supportFragmentManager, "bottomNewBindPatientView")
        }
    }

    override fun onLoadRetry() {
        webView?.loadUrl(url)
    }

    /**
     * 新的WebViewClient, 因为在执行 Deprecated 方法的时候报不识别  直接忽略这个警告
     *
     */
    @Suppress("DEPRECATION")
    inner class WebClient(private val activity: BaseAppActivity) : WebViewClient() {

        /**
         * Only logs; the load-failed view is shown solely by onPageStarted, when the URL is empty.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            LogUtils.i("------onReceivedError------")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书错误时交给父类处理（取消加载）
            super.onReceivedSslError(view, handler, error)
            LogUtils.i("------onReceivedSslError------")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtils.i("------onPageStarted------")
            // The destroyed check keeps the loading-state view from being touched after the
            // activity has gone.
            if (!activity.isDestroyed && com.blankj.utilcode.util.StringUtils.isEmpty(url)) {
                activity.showLoadFailed()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtils.i("------onPageFinished------")
            // Every finished page, including each reload after a successful send, switches from
            // the loading view back to the content.
            activity.showLoadSuccess()
            setIdUrl(null)
        }

        //这个方法用来捕获浏览器中的所有的的url请求.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtils.i("------shouldOverrideUrlLoading------")

            //重新写回h5界面
            view?.loadUrl(url!!)

            // 消费掉，客户端像浏览器一样自己可以控制页面的跳转和重定位，而不是系统自己来操作的
            return true
        }

        /**
         * Non-web schemes are passed to other apps first; every web link is loaded in this same
         * view and reported as handled, so it never leaves the app.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            LogUtils.i("------shouldOverrideUrlLoading2------")

            if (openOutsideWebView(activity, request?.url)) return true

            //重新写回h5界面
            view?.loadUrl(request?.url.toString())

            // 消费掉，客户端像浏览器一样自己可以控制页面的跳转和重定位，而不是系统自己来操作的
            return true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 选图请求未成功时回传空结果
        if (requestCode in 1001 until 1010 && resultCode != RESULT_OK) {
            filePathCallback?.onReceiveValue(null)
        }
        // The photo helper gets every result after that, so successful picks reach
        // takeResultListener, which then fills the callback.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the photo helper exists and can restore its state before
        // the base class builds the views; this also makes takePhoto non-null for
        // showSelectImageDialog.
        getTakePhoto()?.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Created once and reused; the wrapper runs checkPermission before helper calls, so a
            // call that has to wait for a permission can be resumed later from
            // onRequestPermissionsResult.
            takePhoto = TakePhotoInvocationHandler.of { param -> checkPermission(param) }.bind(TakePhotoImpl(this, takeResultListener)) as TakePhoto
        }
        return takePhoto
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes or drops the call saved in invokeParam, depending on the permission result type.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, takeResultListener)
    }

    override fun initData() {
        LogUtils.i("url==$url")
        webView?.loadUrl(url)
        // Runs right after loadUrl on the same web view, handing it to the bridge helper for the
        // doctor's info.
        DoctorInfoBridge.getDoctorInfo(webView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy, and the field is cleared so any later webView?.
        // call does nothing.
        webView?.let {
            it.removeAllViews()
            it.destroy()
            webView = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps back through the page history while there is any; on the first page it closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun cancelUpload(position: Int) {
        // The list adapter reports the row position, and it is passed unchanged to the upload
        // manager.
        UploadManager.cancel(position)
    }

    fun goBackOrFinish() {
        if (webView?.canGoBack() == true)
            webView?.goBack()
        else
            finish()
    }

    override fun onBackStack() {
        goBackOrFinish()
    }

    //回调
    private val takeResultListener: TakePhoto.TakeResultListener = object : TakePhoto.TakeResultListener {
        override fun takeSuccess(result: TResult?) {
            // An empty or null result returns without answering filePathCallback.
            if (result?.images.isNullOrEmpty())
                return

            // Each picked image is returned as a file URI of its compressed copy, not of the
            // original file.
            val images = result?.images?.map { Uri.fromFile(File(it.compressPath)) }?.toTypedArray()
            filePathCallback?.onReceiveValue(images)
        }

        override fun takeFail(result: TResult?, msg: String?) {

        }

        override fun takeCancel() {

        }

    }

    private fun checkPermission(param: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), param.method)
        // Only the WAIT case is remembered; granted or denied types go straight back to the
        // invocation wrapper.
        if (PermissionManager.TPermissionType.WAIT == type)
            this.invokeParam = param
        return type
    }

    fun setIdUrl(mId: String?) {
        // Null or empty leaves url unchanged, so the call from onPageFinished does not alter it.
        if (!mId.isNullOrEmpty()) {
            url = UrlConfig.getBaseUrl() + mId
        }
    }

    private fun submitData(lifecycleOwner: ComponentActivity, followUp: String, peril: String, medication: String, patientId: String, isFollowUp: Boolean) {
        val liveData = viewModel.sendFeedback(isFollowUp, followUp, peril, medication, patientId)
        // If the returned LiveData already has an active observer, no second one is attached, so
        // each result is handled once and not once per tap.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(lifecycleOwner) {
                when (it.state) {
                    // 开始请求
                    AsyncData.STATE_START -> {
                        if (isFollowUp)
                            LogUtils.i("-------STATE_START.开始请求给随访干预患者发送随访反馈 =========")
                        else
                            LogUtils.i("-------STATE_START.开始请求给患者发送健康月报反馈 =========")
                    }

                    // 请求成功
                    AsyncData.STATE_RESPONSE -> {
                        val data = it.data as BaseResponse<*>?
                        if (isFollowUp)
                            LogUtils.i("-------给随访干预患者发送随访反馈.成功===============")
                        else
                            LogUtils.i("-------给患者发送健康月报反馈.成功===============")
                        data?.run {
                            // Code 0 counts as success: the form is hidden, and the page is
                            // reloaded behind the loading view so it shows the sent feedback; any
                            // other code only toasts the server message and leaves the form as it
                            // was.
                            if (this.code == 0) {
                                ToastUtils2.show("发送成功")
                                showLoadingView()
                                binding.llTeamToDo.visibility = View.GONE
                                binding.clFollowUpEditInfo.visibility = View.GONE//指标编辑
                                binding.clPerilEditInfo.visibility = View.GONE//指标编辑
                                binding.clMedicationEditInfo.visibility = View.GONE//指标编辑
                                webView?.reload()
                            } else
                                ToastUtils2.show(this.msg.toString())
                        }
                    }

                    // 请求出错
                    AsyncData.STATE_ERROR -> {
                        if (isFollowUp)
                            LogUtils.e("-------STATE_ERROR.给随访干越患者发送随访反馈.出错=== ${it.data}")
                        else
                            LogUtils.e("-------STATE_ERROR.给患者发送健康月报反馈.出错=== ${it.data}")
                    }

                }
            }
        }
    }

    private fun showSelectImageDialog(isCrop: Boolean) {
        // Stays -1 unless a button was tapped, which lets the dismiss handler tell a plain close
        // from a choice.
        var clickedBtn = -1
        SelectImageTypeDialog(
            onDismissCallback = {
                if (clickedBtn < 0) {
                    filePathCallback?.onReceiveValue(null)
                }
            },
            listener = { btnIndex ->
                clickedBtn = btnIndex
                when (btnIndex) {
                    // initView always passes isCrop false, so button 0 passes 3 and button 1
                    // passes 4 to pickPhoto.
                    0 -> pickPhoto(if (isCrop) 1 else 3, takePhoto!!)
                    1 -> pickPhoto(if (isCrop) 2 else 4, takePhoto!!)
                }
            },
            photosType = 3).show(supportFragmentManager, "pic")
    }

    /**
     * Each counter reads as the count in black followed by "/150" in grey; in follow-up mode the
     * second length is ignored.
     */
    private fun setTextNum(length: Int, length1: Int) {
        if (isFollowUp) { //随访
            binding.followUpTvTextNum.applyStyledText(
                length.toString().buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_000000))
                }.append("/${mMaxLength}".buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_999999))
                })
            )
        } else { //非随访
            binding.perilTvTextNum.applyStyledText(
                length.toString().buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_000000))
                }.append("/${mMaxLength}".buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_999999))
                })
            )
            binding.medicationTvTextNum.applyStyledText(
                length1.toString().buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_000000))
                }.append("/${mMaxLength}".buildStyledText {
                    addColor(ColorUtils.getColor(R.color.color_999999))
                })
            )
        }
    }

    private fun updateSubmitState() {
        if (isFollowUp){ //随访
            //文字长度
            val len1 = binding.followUpEtInfo.getTrimmedText().length
            setTextNum(len1, 0)
            // In follow-up mode only the follow-up field counts, e.g. "  " trims to 0 and keeps
            // the button disabled.
            binding.btnSend.isEnabled = len1 >= mMinLength

        } else { //非随访
            //文字长度
            val len1 = binding.perilEtInfo.getTrimmedText().length
            val len2 = binding.medicationEtInfo.getTrimmedText().length
            setTextNum(len1, len2)
            // Both fields must pass, e.g. peril " a " (length 1) and an empty medication field
            // (length 0) leave the button disabled.
            binding.btnSend.isEnabled = len1 >= mMinLength && len2 >= mMinLength
        }
    }

}

/**
 * 非网页协议交给系统处理: a link of another scheme than http(s) goes to the app that handles it
 * (or nowhere), and true tells the web view client that the link is taken care of.
 */
internal fun openOutsideWebView(activity: Activity, uri: Uri?): Boolean {
    // A null URI or an http/https link returns false, so the caller loads it in the web view; any
    // other scheme, such as mailto, is sent out as an ACTION_VIEW intent.
    if (uri == null || uri.scheme == "http" || uri.scheme == "https") return false
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        LogUtils.i("------no handler for $uri------")
    }
    // Still true when no app could take the link, so the web view never tries to load a non-web
    // scheme itself.
    return true
}
