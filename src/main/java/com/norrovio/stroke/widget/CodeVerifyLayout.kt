/*
 * Shows a verification-code input that requests an SMS code for the current user's phone and
 * submits the entered code through the shared AccountViewModel. Requesting a code observes the
 * LiveData from getSmsCode and moves the get-code label through waiting, error and success states.
 * On success it starts a 60-second countdown. bindVerifyAction attaches an external submit button
 * and the verify type, and the button's enabled state then follows whether the input is empty.
 * Submitting shows the host activity's loading dialog until the result arrives and calls the
 * success callback on a response. The view's context is cast to AppCompatActivity when sending and
 * to BaseAppActivity when submitting.
 */
package com.norrovio.stroke.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.util2.CodeCountDownTimer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.getTextWithoutSpaces
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.databinding.LayoutCodeVerifyBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.zettayotta.doctorcamp.R

class CodeVerifyLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val view: View
    /**
     * Replaced by bindVerifyAction; in submitVerifyCode only 6 and 2 choose a verification call,
     * and any other value submits nothing.
     */
    private var verifyType = 2
    private var viewModel: AccountViewModel? = null
    private var binding: LayoutCodeVerifyBinding
    private var countDownTimer: CodeCountDownTimer
    private var sendButton: View? = null

    fun getInputVerifyCode() = binding.etVerifyCode.getTextWithoutSpaces()

    init {
        view = inflate(context, R.layout.layout_code_verify, this)
        binding = LayoutCodeVerifyBinding.bind(view)
        binding.tvPhoneNumber.text =
            "请输入 ${UserControl.getInstance().securityPhone} 收到的短信验证码"
        // 60 * 1000 ms total with 1000 ms ticks, so the timer on tvGetCode runs for 60 ticks.
        countDownTimer = CodeCountDownTimer(binding.tvGetCode, 60 * 1000L, 1000L)

        // Otherwise viewModel stays null, and the later ?. calls return null without making a
        // request.
        if (context is AppCompatActivity) {
            viewModel = AccountViewModel.getInstance(context)
        }
        initListeners()
    }

    private fun initListeners() {
        binding.tvGetCode.setOnClickListener {
            //请求发送短信
            UserControl.getInstance().user.phone?.let { sendVerifyCode(it) }
        }
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Before bindVerifyAction runs, sendButton is null and this has no effect.
                sendButton?.isEnabled = editable.toString().isNotEmpty()
            }
        })
    }

    /**
     * 绑定验证按钮
     */
    fun bindVerifyAction(
        type: Int, button: View, onVerifyError: (String) -> Unit, onVerifySuccess: () -> Unit
    ) {
        sendButton = button
        verifyType = type

        sendButton?.let { btn ->
            btn.isEnabled = binding.etVerifyCode.text.isNullOrEmpty().not()

            btn.setOnClickListener {
                submitVerifyCode(onVerifyError, onVerifySuccess)
            }
        }
    }


    /**
     * 请求发送短信验证码
     *
     * @param phoneNumber 手机号
     */
    private fun sendVerifyCode(phoneNumber: String) {
        val resultObservable = viewModel?.getSmsCode(phoneNumber, verifyType)
        val activity = context as AppCompatActivity

        resultObservable?.apply {
            // If the returned LiveData already has an active observer, no second one is added, so
            // each state reaches onSendCodeState once.
            if (hasActiveObservers()) return
            observe(activity, this@CodeVerifyLayout::onSendCodeState)
        }
    }

    /**
     * 验证验证码(根据类型展示不同情况)
     * @param onVerifyError 错误回调
     * @param onVerifySuccess 成功回调
     */
    private fun submitVerifyCode(
        onVerifyError: (String) -> Unit, onVerifySuccess: () -> Unit
    ) {
        val verifyCode = binding.etVerifyCode.text.toString().trim()

        // A blank-only input such as "  " enables the button through the watcher, but after
        // trimming it is empty and is reported here without a request.
        if (verifyCode.isEmpty()) {
            onVerifyError("验证码错误，请重新输入")
            return
        }
        // A null phone is passed on as an empty string.
        val currentPhone = UserControl.getInstance().user.phone ?: ""
        // Type 6 passes only the code, while type 2 also passes the user's phone.
        val resultObservable: LiveData<AsyncData>? = when (verifyType) {
            6 -> viewModel?.verifyCodeForCurrentPhone(verifyCode)
            2 -> viewModel?.verifyCodeFromReset(currentPhone, verifyCode)
            else -> null
        }

        val activity = context as BaseAppActivity
        resultObservable?.apply {
            if (hasActiveObservers()) return
            // The observer is tied to the activity's lifecycle, so callbacks stop when the
            // activity is destroyed.
            observe(activity) { onVerifyState(activity, onVerifySuccess, it) }
        }
    }

    private fun onSendCodeState(asyncState: AsyncData) {
        when (asyncState.state) {
            // started
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始获取验证码 =========")
                binding.tvGetCode.apply {
                    isEnabled = false
                    setTextColor(ContextCompat.getColor(context, R.color.color_CBCCD1))
                    text = "正在获取"
                }
            }
            // failed
            AsyncData.STATE_ERROR -> {
                LogUtils.i("-------STATE_ERROR.验证码获取出错=== " + asyncState.data)
                binding.tvGetCode.apply {
                    isEnabled = true
                    setTextColor(ContextCompat.getColor(context, R.color.color_2267F2))
                    text = "获取验证码"
                }
            }
            // finished
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------验证码获取成功===============")
                // The countdown was given tvGetCode when it was created, so it works on the label
                // from this point.
                binding.tvGetCode.isEnabled = true
                KeyboardUtils.showSoftInput(binding.etVerifyCode)
                binding.etVerifyCode.requestFocus()
                countDownTimer.start()
            }
            else -> {}
        }
    }

    private fun onVerifyState(
        activity: BaseAppActivity, onVerifySuccess: () -> Unit, asyncState: AsyncData
    ) {
        when (asyncState.state) {
            // started
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始验证验证码 =========")
                activity.showLoading()
            }
            // failed
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.验证码验证失败=== " + asyncState.data)
                // The error is only logged here; the onVerifyError callback is not called for
                // request failures.
                activity.hideLoading()
            }
            // finished
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------验证码验证成功===============")
                activity.hideLoading()
                // The loading dialog is hidden before the caller's success action runs.
                onVerifySuccess()
            }
            else -> {}
        }
    }
}
