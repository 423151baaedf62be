/*
 * Runs the first step of the forgot-password flow: the user enters a phone number, requests an SMS
 * code and submits it for checking. Two text watchers keep the clear icon, the get-code button and
 * the Next button in step with the two fields, and the click listeners validate input before
 * calling the view model. A successful code request starts a 60-second countdown on the get-code
 * button. A successful check saves the trimmed phone and routes to the reset screen with the phone
 * and code, then finishes this screen once navigation arrives.
 */
package com.norrovio.stroke.module.account.resetpw

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.norrovio.stroke.databinding.ActivityResetPwCodeBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.zettayotta.doctorcamp.R
import ui.common.ToastUtils2
import helper.AgreementHelper
import router.RouteNavigator
import app.util2.CodeCountDownTimer

/**
 * 【忘记密码】获取验证码页面
 */
@Route(path = "/account/ResetPassWordCodeActivity", extras = 20000)
class ResetPassWordCodeActivity : BaseAppActivity() {

    /**
     * Inflated in getLayoutView; the countdown built in initView reads binding.resetTvGetCode, so
     * inflation has to come first.
     */
    private lateinit var binding: ActivityResetPwCodeBinding

    private val viewModel by lazy {
        AccountViewModel.of(this)
    }

    /**
     * 验证码获取成功后开始60s倒计时，间隔为1s
     */
    private lateinit var countDownTimerUtils: CodeCountDownTimer

    override fun getLayoutView(): View {
        binding = ActivityResetPwCodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        setTitle("")
        setRightIcon(R.drawable.ic_server)
        // 60 * 1000L gives 60000 ms in total with a 1000 ms tick, so 60 ticks; the timer is only
        // started after a code request succeeds.
        countDownTimerUtils = CodeCountDownTimer(binding.resetTvGetCode, 60 * 1000L, 1000L)
    }

    override fun onForward(view: View?) {
        super.onForward(view)
        showServiceHotlineDialog(this)
    }

    override fun onDestroy() {
        // The timer is lateinit and only assigned in initView, so the check avoids an
        // UninitializedPropertyAccessException if the screen is destroyed before that; cancelling
        // stops further ticks once the activity is gone.
        if (::countDownTimerUtils.isInitialized) {
            countDownTimerUtils.cancel()
        }
        super.onDestroy()
    }

    override fun initData() {
        binding.resetEtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A non-empty number shows the clear icon and may turn Next on if a code is
                // already typed; this branch never turns Next off, which is left to the empty
                // branch and the code watcher.
                if (s.toString().isNotEmpty()) {
                    binding.ivCleanPhone.visibility = View.VISIBLE
                    if (binding.resetEtPhoneCode.text.toString().isNotEmpty()) {
                        binding.resetTvNext.isEnabled = true
                    }
                    // Get-code is clickable only at exactly 11 characters: the 10th digit leaves
                    // it grey, the 11th turns it blue, and a 12th greys it again. The click
                    // handler still checks the number with isMobileExact.
                    if (s.toString().length != 11) {
                        binding.resetTvGetCode.setTextColor(ColorUtils.getColor(R.color.color_CBCCD1))
                        binding.resetTvGetCode.isClickable = false
                    } else {
                        binding.resetTvGetCode.setTextColor(ColorUtils.getColor(R.color.color_2267F2))
                        binding.resetTvGetCode.isClickable = true
                    }
                } else {
                    // Clearing the number resets all three controls at once, whatever the code
                    // field holds.
                    binding.ivCleanPhone.visibility = View.GONE
                    binding.resetTvGetCode.setTextColor(ColorUtils.getColor(R.color.color_CBCCD1))
                    binding.resetTvGetCode.isClickable = false
                    binding.resetTvNext.isEnabled = false
                }
            }
        })

        binding.resetEtPhoneCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Recomputed on every code edit, so deleting the code turns Next off even while
                // the number is filled.
                binding.resetTvNext.isEnabled =
                    s.toString().isNotEmpty() && binding.resetEtPhoneNumber.text.toString().isNotEmpty()
            }
        })

        // Set after both watchers are attached, so prefilling from the "phone" extra runs the
        // phone watcher and the icon and button states match the prefilled text.
        val phone = intent.getStringExtra("phone")
        binding.resetEtPhoneNumber.setText(phone)
    }

    override fun addListener() {
        super.addListener()

        binding.ivCleanPhone.setOnClickListener {
            // Emptying the text fires the phone watcher, which hides this icon and disables both
            // buttons.
            binding.resetEtPhoneNumber.setText("")
        }

        binding.resetTvGetCode.setOnClickListener {
            val phone = binding.resetEtPhoneNumber.text.toString()
            if (!TextUtils.isEmpty(phone)) {
                // Empty input and a failed mobile pattern get different toasts; only a number
                // passing isMobileExact reaches the request.
                if (RegexUtils.isMobileExact(phone)) {
                    /**
                     * 调接口获取验证码
                     */
                    requestCode(phone)
                } else {
                    ToastUtils2.show("请输入正确的手机号")
                }
            } else {
                ToastUtils2.show("手机号不能为空")
            }
        }

        binding.resetTvNext.setOnClickListener {
            // phoneCode holds the phone field's text; both values are checked for empty before the
            // non-null assertions below.
            val phoneCode = binding.resetEtPhoneNumber.text?.toString()
            val code = binding.resetEtPhoneCode.text?.toString()
            if (TextUtils.isEmpty(phoneCode)) {
                ToastUtils2.show("手机号不能为空")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.show("验证码不能为空")
                return@setOnClickListener
            }
            // The arguments follow the order verifyCode declares: code first, then phone.
            verifyCode(code!!, phoneCode!!)
        }
    }

    /**
     * 获取验证码请求
     */
    private fun requestCode(phone: String) {
        val liveData = viewModel.getSmsCode(phone, 2)
        // The observer is only attached when the returned LiveData has no active observer, so one
        // LiveData instance never gets this handler twice.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) { data ->
                when (data.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.获取验证码=========")
                        showLoading()
                    }

                    // On error only the loader is hidden and no countdown starts.
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.获取验证码.出错=== ${data.data}")
                        hideLoading()
                    }

                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_RESPONSE.获取验证码.成功=========")
                        hideLoading()
                        countDownTimerUtils.start()
                        ToastUtils2.show("获取验证码成功")
                        binding.resetEtPhoneCode.requestFocus()
                        // After focusing the code field, this puts the cursor at the end of any
                        // text already in it.
                        binding.resetEtPhoneCode.setSelection(binding.resetEtPhoneCode.text?.length!!)
                    }
                }
            }
        }
    }

    /**
     * 校验验证码/需要成功，才能下一步，重置密码
     */
    private fun verifyCode(code: String,phone : String) {
        val liveData = viewModel.verifyCodeFromReset(phone,code)
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) { data ->
                when (data.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.校验验证码=========")
                        showLoading()
                    }

                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.校验验证码.出错=== ${data.data}")
                        hideLoading()
                    }

                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_RESPONSE.校验验证码.成功=========")
                        hideLoading()

                        AgreementHelper.savePhone(phone.trim())

                        // "doctorPhone" is the key ResetPassWordResetActivity reads. Finishing in
                        // onArrival closes this screen only once the next one is reached, so Back
                        // from the reset screen skips it.
                        RouteNavigator.navigateWithParams(this,
                            "/account/ResetPassWordResetActivity",
                            mapOf("doctorPhone" to phone, "smsCode" to code),
                            object : NavCallback() {
                                override fun onArrival(postcard: Postcard?) {
                                    finish()
                                }
                            })
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
