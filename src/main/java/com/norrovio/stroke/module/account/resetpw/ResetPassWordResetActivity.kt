/*
 * Runs the last step of the forgot-password flow: it takes a new password for the phone passed in
 * the "doctorPhone" extra and sends it through the view model. The submit button stays enabled
 * while the password field has text, and a click checks for emptiness and the password pattern
 * before sending the request. On success it shows a toast and then, depending on the navToLogin
 * extra, either opens the password login screen and finishes once it arrives, or just finishes.
 */
package com.norrovio.stroke.module.account.resetpw

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.dalbebex.comm.weiget.edittext.LRCleanableAndVisibilityEditorLayout
import com.norrovio.stroke.databinding.ActivityResetPwResetBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.zettayotta.doctorcamp.R
import ui.common.ToastUtils2
import router.RouteNavigator

/**
 * 【忘记密码】重置密码
 */
@Route(path = "/account/ResetPassWordResetActivity", extras = 20000)
class ResetPassWordResetActivity : BaseAppActivity() {

    private lateinit var binding: ActivityResetPwResetBinding
    /**
     * Looked up by id in initView; initData and addListener both use its editText, so the lookup
     * must run before them.
     */
    private lateinit var etPassWord: LRCleanableAndVisibilityEditorLayout

    /**
     * Read from the "doctorPhone" extra in initView and asserted non-null when submit is clicked.
     */
    private var doctorPhone: String? = null

    private val viewModel by lazy {
        AccountViewModel.of(this)
    }

    // 正常重置密码，后进入登录
    private var navToLogin : Boolean = true

    override fun getLayoutView(): View {
        binding = ActivityResetPwResetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        doctorPhone = intent.getStringExtra("doctorPhone")
        // Defaults to true when the extra is absent, so callers that don't set it end on the login
        // screen.
        navToLogin = intent.getBooleanExtra("navToLogin", true)
        setTitle("")
        setRightIcon(R.drawable.ic_server)

        etPassWord = findViewById<LRCleanableAndVisibilityEditorLayout>(R.id.reset_et_password)
    }

    override fun onForward(view: View?) {
        super.onForward(view)
        showServiceHotlineDialog(this)
    }

    override fun initData() {
        etPassWord.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any character enables submit and clearing the field disables it; the format is
                // only checked on click.
                binding.tvResetSubmit.isEnabled = s.toString().isNotEmpty()
            }
        })
    }

    override fun addListener() {
        super.addListener()
        binding.tvResetSubmit.setOnClickListener {
            val password = etPassWord.editText.text.toString()
            if (StringUtils.isEmpty(password)) {
                ToastUtils2.show("密码不能为空")
                return@setOnClickListener
            }
            // The pattern allows 6 to 20 ASCII letters or digits, rejecting input that is all
            // digits or all letters: "abc123" passes, while "123456", "abcdef", "abc12" (too
            // short) and "abc_123" (underscore) fail.
            if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", password)) {
                ToastUtils2.show("新密码需要由字母、数字和符号两种以上组合，请按要求输入")
                return@setOnClickListener
            }
            resetPassword(doctorPhone!!,password)
        }
    }

    /**
     * 重置密码请求
     */
    private fun resetPassword(doctorPhone: String,password: String) {
        val liveData = viewModel.resetPassWord(doctorPhone,password)
        // The observer is only attached when the returned LiveData has no active observer, so
        // repeated clicks don't stack handlers on the same instance.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) { data ->
                when (data.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.重置密码=========")
                        showLoading()
                    }

                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.重置密码.出错=== ${data.data}")
                        hideLoading()
                    }

                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_RESPONSE.重置密码.成功=========")
                        hideLoading()

                        ToastUtils2.show("重置密码成功")

                        // 1. 重置密码成功，跳转登录页面
                        if (navToLogin) {
                            // Finishing in onArrival closes this screen only after the login
                            // screen has been reached.
                            RouteNavigator.navigate(
                                this,
                                "/account/PassWordLoginActivity",
                                object : NavCallback() {
                                    override fun onArrival(postcard: Postcard?) {
                                        finish()
                                    }
                                })
                        } else {
                            // 2. 不跳转登录，直接关闭
                            finish()
                        }
                    }
                }
            }
        }
    }
}
