/*
 * Top-level helpers that build and show modal dialogs for an activity: loading, two-button
 * confirm, stacked up/down, version update, agreement consent and auth-status prompts. Most of
 * them first call initDialogSettings, which overwrites the global DialogSettings of the kongzue
 * dialog library. They then inflate a layout through CustomDialog.create and bind texts and
 * listeners inside its init callback before calling show. The wrappers at the end turn Kotlin
 * lambdas and default arguments into calls to showConfirmCheckDialogNew or the listener-based
 * showUpDownDialog. Every dialog here is made non-cancelable, so it closes only when this code, or
 * the caller holding the returned loading dialog, calls dismiss.
 */
package com.dalbebex.comm.utils

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.PhoneUtils
import com.kongzue.dialog.util.DialogSettings
import com.dalbebex.comm.R
import com.dalbebex.comm.entity.UpdateAppBean
import com.dalbebex.comm.user.UserControl
import config.UrlConfig
import dialog.CustomDialog
import com.azhon.appupdate.listener.OnDownloadListener
import java.io.File
import kotlin.math.roundToInt
import me.jessyan.autosize.utils.AutoSizeUtils
import router.RouteNavigator
import com.kongzue.dialog.util.TextInfo
import ui.common.hide
import ui.common.show
import view.setRichText

/**
 * 加载弹窗
 */
fun showLoadingDialog(context: AppCompatActivity, text: String): CustomDialog {
    // Global dialog settings are reset before each creation, so the style applies even if other
    // code changed DialogSettings in between.
    initDialogSettings()
    // The caller receives the dialog and is responsible for dismissing it, because it is made
    // non-cancelable and has no button of its own.
    val customDialog =
        CustomDialog.create(context, R.layout.dialog_loading_black_bg) { dialog, v ->
            setLoadingText(text, dialog, v)
        }.setCancelable(false)
    customDialog.show()
    return customDialog
}

/**
 * Puts the loading text into the layout's tv_title view inside the CustomDialog init callback.
 */
private fun setLoadingText(title: String, dialog: CustomDialog, v: View) {
    val tv_title = v.findViewById<TextView>(R.id.tv_title)
    tv_title.setText(title)
}

/**
 * 呼叫客服热线
 * @param context 依赖的activity
 */
fun showServiceHotlineDialog(context: AppCompatActivity) {
    // The same number is shown as the title and passed to PhoneUtils.dial on confirm, so the two strings
    // must change together.
    showConfirmCheckDialogNew(context, "010-12345678", "工作日(9:00-17:00)", textGravity = Gravity.CENTER, confirmText = "呼叫", confirmListener = object : View.OnClickListener{
        override fun onClick(v: View?) {
            PhoneUtils.dial("010-12345678")
        }

    })
}


/**
 * decription: 显示确认提示对话框
 * @param context 依赖的activity
 * @param title 标题
 * @param content 内容
 * @param confirmText 确定按钮文字
 * @param cancelText 取消按钮文字
 * @param confirmListener 确定按钮回调
 * @param cancelListener 取消按钮回调
 */
fun showConfirmCheckDialog(
    context: AppCompatActivity,
    title: String,
    content: CharSequence,
    boldContent: Boolean,
    confirmText: String,
    cancelText: String,
    confirmListener: View.OnClickListener,
    cancelListener: View.OnClickListener?
) {
    initDialogSettings()
    val customDialog =
        CustomDialog.create(context, R.layout.dialog_confirm_check_comm) { dialog, view ->


            var tvTitle: TextView = view.findViewById(R.id.tv_title)
            var tvContent: TextView = view.findViewById(R.id.tv_content)
            var tvCancel: TextView = view.findViewById(R.id.tv_cancel)
            var tvConfirm: TextView = view.findViewById(R.id.tv_confirm)



            // When StringUtils.isEmpty(title) holds, the title is hidden and the content gets a 30dp top margin
            // to keep its spacing from the dialog edge.
            if (StringUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE)
                var layoutParams: ViewGroup.MarginLayoutParams =
                    tvContent.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = AutoSizeUtils.dp2px(context, 30f);
            } else {
                tvTitle.setText(title)
                tvTitle.setVisibility(View.VISIBLE)
            }

            // Content is set without an emptiness check, so empty content leaves an empty text
            // view in place, unlike showConfirmCheckDialogNew.
            tvContent.setText(content)
            if (boldContent) {
                tvContent.typeface = Typeface.DEFAULT_BOLD
            }
            tvConfirm.setText(confirmText)
            tvCancel.setText(cancelText)
            // Both buttons pass the dialog's root view, not the tapped button, to the caller's
            // listener and dismiss only after that listener returns.
            tvConfirm.setOnClickListener { v ->
                confirmListener.onClick(view)
                dialog.dismiss()
            }
            // With a null cancelListener the safe call skips it, and the cancel button just
            // dismisses.
            tvCancel.setOnClickListener { v ->
                cancelListener?.onClick(view)
                dialog.dismiss()
            }
        }.setCancelable(false)

    customDialog.show()
}

/**
 * General confirm dialog that most wrappers below route through; an empty title, empty content or
 * empty/null cancelLabel each hide the matching view, and confirmColor/cancelColor are color
 * resource ids resolved through UIUtil.getColor2, not ARGB values.
 */
fun showConfirmCheckDialogNew(
    context: AppCompatActivity,
    title: String ="",
    content: CharSequence,
    boldContent: Boolean = false,
    textGravity: Int=Gravity.LEFT,
    confirmText: String = "确认",
    confirmColor: Int = R.color.color_6F56D6,
    cancelLabel: String?="取消",
    cancelColor: Int = R.color.color_1F2329,
    confirmListener: View.OnClickListener,
    cancelListener: View.OnClickListener? = null
) {
    initDialogSettings()
    val customDialog =
        CustomDialog.create(context, R.layout.dialog_confirm_check_comm_new) { dialog, view ->


            var tvTitle: TextView = view.findViewById(R.id.tv_title_new)
            var tvContent: TextView = view.findViewById(R.id.tv_content_new)
            var tvCancel: TextView = view.findViewById(R.id.tv_cancel_new)
            var viewMenuLine: View = view.findViewById(R.id.view_menu_line)
            var tvConfirm: TextView = view.findViewById(R.id.tv_confirm_new)
            // LinkMovementMethod lets ClickableSpans in the content react to taps, and the
            // transparent highlight keeps a tapped link from being tinted.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance())
            tvContent.setHighlightColor(Color.TRANSPARENT)

            // Same title rule as showConfirmCheckDialog: an empty title is hidden and the content
            // moves down 30dp.
            if (StringUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE)
                var layoutParams: ViewGroup.MarginLayoutParams =
                    tvContent.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = AutoSizeUtils.dp2px(context, 30f);
            } else {
                tvTitle.setText(title)
                tvTitle.setVisibility(View.VISIBLE)
            }

            // StringUtils.isEmpty is true only for null or length zero, so whitespace-only content
            // is still shown; gravity and bold apply only when content is shown.
            if (StringUtils.isEmpty(content)){
                tvContent.setVisibility(View.GONE)
            }else{
                tvContent.setText(content)
                tvContent.setVisibility(View.VISIBLE)
                tvContent.gravity=textGravity
                if (boldContent) {
                    tvContent.typeface = Typeface.DEFAULT_BOLD
                }
            }

            tvConfirm.setText(confirmText)
            tvConfirm.setTextColor(UIUtil.getColor2(context, confirmColor))

            // Passing null or "" as cancelLabel leaves a single confirm button by hiding both the
            // cancel text and the divider line; checkAuthStatus, showSingleButtonDialog and
            // showTipsDialog rely on this.
            if (StringUtils.isEmpty(cancelLabel)){
                tvCancel.setVisibility(View.GONE)
                viewMenuLine.setVisibility(View.GONE)
            }else{
                viewMenuLine.setVisibility(View.VISIBLE)
                tvCancel.setVisibility(View.VISIBLE)
                tvCancel.setText(cancelLabel)
                tvCancel.setTextColor(UIUtil.getColor2(context, cancelColor))
            }

            // The caller's listener gets the dialog root view and runs before the dialog is
            // dismissed.
            tvConfirm.setOnClickListener { v ->
                confirmListener.onClick(view)
                dialog.dismiss()
            }
            tvCancel.setOnClickListener { v ->
                cancelListener?.onClick(view)
                dialog.dismiss()
            }
        }.setCancelable(false)

    customDialog.show()
}


/**
 * decription: 显示warnning对话框
 * @param context 依赖的activity
 * @param title 标题
 * @param content 内容
 * @param confirmText 确定按钮文字
 * @param cancelText 取消按钮文字
 * @param confirmListener 确定按钮回调
 * @param cancelListener 取消按钮回调
 */
fun showUpDownDialog(
    context: AppCompatActivity,
    title: String,
    content: String,
    confirmText: String,
    cancelText: String,
    confirmListener: View.OnClickListener,
    cancelListener: View.OnClickListener?
) {
    // A plain AlertDialog is used here instead of CustomDialog, so initDialogSettings has no
    // effect on this dialog.
    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    val dialog: AlertDialog = builder.create()
    val inflater: LayoutInflater = LayoutInflater.from(context)
    // Inflated with a null parent, so the root layout parameters from the XML are not applied at
    // inflate time.
    val view: View = inflater.inflate(R.layout.dialog_up_down_comm, null)
    val tv_title: TextView = view.findViewById(R.id.tv_title)
    tv_title.setText(title)
    val tv_content: TextView = view.findViewById(R.id.tv_content)
    tv_content.setText(content)
    val tv_confirm: TextView = view.findViewById(R.id.tv_confirm)
    tv_confirm.setText(confirmText)
    // As in the other dialogs, the listener receives the inflated root view and dismiss follows
    // the callback.
    tv_confirm.setOnClickListener { v ->
        confirmListener.onClick(view)
        dialog.dismiss()
    }
    val tv_cancel: TextView = view.findViewById(R.id.tv_cancel)
    tv_cancel.setText(cancelText)
    tv_cancel.setOnClickListener { v ->
        cancelListener?.onClick(view)
        dialog.dismiss()
    }
    dialog.setCancelable(false)
    dialog.show()
    // The inflated view is set on the window after show(), so the window holds this layout instead
    // of the standard AlertDialog content.
    val window: Window? = dialog.window
    window?.setContentView(view)
}



/**
 * 版本更新弹窗
 */
fun showUpdateDialog(
    activity: AppCompatActivity,
    updateBean: UpdateAppBean,
    dismiss: () -> Unit
) {
    initDialogSettings()
    val customDialog =
        CustomDialog.create(activity, R.layout.update_root) { dialog, view ->

            val tv_update_info: TextView = view.findViewById(R.id.tv_update_info)
            tv_update_info.setMovementMethod(ScrollingMovementMethod.getInstance());
            val tv_title: TextView = view.findViewById(R.id.tv_title)
            val btn_ok: Button = view.findViewById(R.id.btn_ok)
            val npb: ProgressBar = view.findViewById(R.id.npb)
            val tv_ignore: TextView = view.findViewById(R.id.tv_ignore)
            val tv_percent: TextView = view.findViewById(R.id.tv_percent)
            val downloadInfoLayout: LinearLayout = view.findViewById(R.id.ll_download_info)
            val downloadingLayout: LinearLayout = view.findViewById(R.id.ll_downloading)

            var update_def_dialog_title = updateBean.update_def_dialog_title
            val new_version = updateBean.new_version
            val target_size = updateBean.target_size
            val update_log = updateBean.update_log

            // Example: target_size "12MB" and update_log "Fixes" give "新版本大小：12MB\n\nFixes"; with
            // both empty the info text is empty.
            var tips = ""
            if (!TextUtils.isEmpty(target_size)) {
                tips = "新版本大小：$target_size\n\n"
            }
            tv_update_info.setText(if (!TextUtils.isEmpty(update_log)) tips + update_log else tips)


            // Without a custom title, new_version fills the %s placeholder, so "2.1.0" produces
            // the default question naming that version.
            if (TextUtils.isEmpty(update_def_dialog_title)) update_def_dialog_title =
                "是否升级到%s版本？".format(
                    new_version
                )
            tv_title.setText(update_def_dialog_title)

            // The ignore button is made visible only for an update where constraint is false and
            // mShowIgnoreVersion is true; a null flag counts as false because of the == true
            // comparison.
            if (!updateBean.constraint && updateBean.mShowIgnoreVersion == true){
                tv_ignore.setVisibility(View.VISIBLE)
            }

            // Ignoring closes the dialog and reports through dismiss; no download starts.
            tv_ignore.setOnClickListener { v ->
                dialog.dismiss()
                dismiss.invoke()
            }
            // Starting the download leaves the dialog open until done, cancel or error, and each
            // of these dismisses it and invokes dismiss once. A null apk_file_url is passed on as
            // an empty string.
            btn_ok.setOnClickListener { v ->
                DownloadManager.Builder(activity)
                    .apkUrl(updateBean.apk_file_url ?: "")
                    .apkName("stroke.apk")
                    .smallIcon(R.mipmap.app_logo)
                    .showBgdToast(false)
                    .onDownloadListener(object : OnDownloadListener {
                        override fun start() {
                            // When the download begins, the progress panel replaces the info
                            // panel.
                            downloadingLayout.show()
                            downloadInfoLayout.hide()
                        }

                        override fun downloading(total: Int, current: Int) {
                            // The percentage is rounded from the ratio of current to total, e.g.
                            // current 512 of total 2048 gives 25, which drives both the label and
                            // the ProgressBar.
                            val progress: Int = (100 * (current.toDouble() / total)).roundToInt()
                            tv_percent.setText("$progress%")
                            npb.setProgress(progress)
                        }

                        // Success, cancellation and failure are handled the same way: close the
                        // dialog and notify the caller.
                        override fun done(apk: File) {
                            dialog.dismiss()
                            dismiss.invoke()
                        }

                        override fun cancel() {
                            dialog.dismiss()
                            dismiss.invoke()
                        }

                        override fun error(e: Throwable) {
                            dialog.dismiss()
                            dismiss.invoke()
                        }
                    })
                    .build().download()
            }
        }.setCancelable(false)

    customDialog.show()
}

/**
 * Writes process-wide DialogSettings: iOS style, light theme, white background and red
 * positive-button text. Because these are global fields, every dialog created afterwards picks
 * them up, which is why the CustomDialog builders call this first.
 */
private fun initDialogSettings() {
    DialogSettings.init()
    DialogSettings.style = DialogSettings.STYLE.STYLE_IOS
    DialogSettings.theme = DialogSettings.THEME.LIGHT
    DialogSettings.backgroundColor = Color.WHITE
    DialogSettings.buttonPositiveTextInfo = TextInfo().setFontColor(Color.RED)
}


/**
 * Consent dialog on the same layout as showConfirmCheckDialogNew, with fixed texts; the content is
 * rich text with two tappable agreement links, each opening the web view route with a URL from
 * UrlConfig.
 */
fun showAgreementSignedDialog(context: AppCompatActivity, confirmListener: View.OnClickListener, cancelListener: View.OnClickListener?) {
    initDialogSettings()
    val customDialog =
        CustomDialog.create(context, R.layout.dialog_confirm_check_comm_new) { dialog, view ->


            var tvTitle: TextView = view.findViewById(R.id.tv_title_new)
            var tvContent: TextView = view.findViewById(R.id.tv_content_new)
            var tvCancel: TextView = view.findViewById(R.id.tv_cancel_new)
            var viewMenuLine: View = view.findViewById(R.id.view_menu_line)
            var tvConfirm: TextView = view.findViewById(R.id.tv_confirm_new)
            tvContent.setMovementMethod(LinkMovementMethod.getInstance())
            tvContent.setHighlightColor(Color.TRANSPARENT)


            tvTitle.setText("感谢您下载医阵营")

            // Segments are appended in order; the two colored segments carry onClick handlers,
            // which use the LinkMovementMethod set above on this view.
            tvContent.setRichText {
                addText("欢迎您下载使用医阵营！我们非常重视您的个人信息和隐私安全。为了更好地保障您的个人权益，在您使用我们的产品前，请您务必认真阅读并透彻理解")
                addText("《服务协议》", init = {
                    setColor(R.color.color_2267F2)
                    onClick {
                        RouteNavigator.navigate(
                            "/webview/webview",
                            mapOf("url" to UrlConfig.serviceAgreementUrl(), "20000" to 20000)
                        )
                    }
                })
                addText("和")
                addText("《隐私权政策》", init = {
                    setColor(R.color.color_2267F2)
                    onClick {
                        RouteNavigator.navigate(
                            "/webview/webview",
                            mapOf("url" to UrlConfig.privacyPolicyUrl(), "20000" to 20000)
                        )
                    }
                })
                addText("的全部内容，在您确认充分理解、同意并接收全部条款后开始使用我们的产品和服务。我们会严格按照协议/政策内容使用和保护您的个人信息，感谢您的信任。")
            }

            tvConfirm.setText("同意协议")


            tvCancel.setText("不同意并退出")


            // The title's visibility is left as the layout defines it, and both buttons call the
            // listener with the root view and then dismiss.
            tvConfirm.setOnClickListener { v ->
                confirmListener.onClick(view)
                dialog.dismiss()
            }
            tvCancel.setOnClickListener { v ->
                cancelListener?.onClick(view)
                dialog.dismiss()
            }
        }.setCancelable(false)

    customDialog.show()
}

/**
 * 根据医生认证状态弹出提示或跳转页面
 */
fun checkAuthStatus(context: AppCompatActivity){

    // Branches on the current user's authStatus: 1 and 5 show prompts, 2 and 4 navigate directly,
    // and any other value does nothing.
    when(UserControl.instance.getUser().authStatus){
        1->showConfirmCheckDialogNew(context,"认证提示","您需要完成医生认证才能进行后续操作",confirmText = "去认证", confirmColor = R.color.color_6F56D6, cancelLabel = "取消", confirmListener = object :View.OnClickListener{
            override fun onClick(v: View?) {
                RouteNavigator.navigate("/account/PersonalBasicInfoActivity")
            }
        })
        2,4->{
            RouteNavigator.navigate("/account/CertificateTransitionActivity")
        }
        // A null cancelLabel gives a single acknowledge button whose listener does nothing, so a
        // tap only dismisses.
        5->showConfirmCheckDialogNew(context,"资质认证中","资质认证通过后才能进行网上问诊",confirmText = "我知道了", cancelLabel = null, confirmListener = object :View.OnClickListener{
            override fun onClick(v: View?) {}
        })
    }
}

/**
 * 单按钮提示对话框：只有一个确定按钮，点击后回调
 */
fun showSingleButtonDialog(
    context: AppCompatActivity,
    title: String = "",
    message: CharSequence,
    okButton: String = "确定",
    onOk: () -> Unit
) {
    // Passes cancelLabel as null so only the OK button appears; the SAM-converted lambda ignores
    // the view it receives.
    showConfirmCheckDialogNew(
        context, title, message, textGravity = Gravity.CENTER, confirmText = okButton, cancelLabel = null,
        confirmListener = { onOk() }
    )
}

/**
 * 上下按钮对话框：上面的按钮确认，下面的按钮取消
 */
fun showUpDownDialog(
    context: AppCompatActivity,
    title: String,
    content: String,
    upButton: String,
    downButton: String,
    upClick: () -> Unit,
    downClick: () -> Unit
) {
    // Wrapping both lambdas as View.OnClickListener selects the listener-based overload, and since
    // the cancel listener is never null, the lower button always calls downClick.
    showUpDownDialog(context, title, content, upButton, downButton, View.OnClickListener { upClick() }, View.OnClickListener { downClick() })
}

/**
 * 确认对话框：标题、内容、确认按钮，取消按钮文字为空时不显示
 */
fun showConfirmDialog(
    activity: AppCompatActivity,
    title: String,
    message: CharSequence,
    confirmText: String = "确认",
    confirmColor: Int = R.color.color_6F56D6,
    cancelText: String? = "取消",
    onConfirm: ((View) -> Unit)? = null,
    onCancel: ((View) -> Unit)? = null,
    confirmListener: ((View) -> Unit)? = onConfirm,
    cancelListener: ((View) -> Unit)? = onCancel
) {
    // confirmListener and cancelListener default to onConfirm and onCancel, so callers may use
    // either name. Cancel always receives a non-null wrapper, so a null callback still lets the
    // button dismiss.
    showConfirmCheckDialogNew(
        activity, title, message, confirmText = confirmText, confirmColor = confirmColor, cancelLabel = cancelText,
        confirmListener = { confirmListener?.invoke(it) }, cancelListener = { cancelListener?.invoke(it) }
    )
}

/**
 * 提示对话框：内容居中，一个确认按钮，取消按钮文字为空时不显示
 */
fun showTipsDialog(
    activity: AppCompatActivity,
    title: String = "",
    content: CharSequence,
    confirmText: String = "知道了",
    cancelText: String? = "",
    onConfirm: (View) -> Unit = {}
) {
    // cancelText defaults to an empty string, which hides the cancel button and divider, so by
    // default only the confirm button appears, and onConfirm receives the dialog root view.
    showConfirmCheckDialogNew(
        activity, title, content, textGravity = Gravity.CENTER, confirmText = confirmText, cancelLabel = cancelText,
        confirmListener = { onConfirm(it) }
    )
}
