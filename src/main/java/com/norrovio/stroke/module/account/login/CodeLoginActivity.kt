/*
 * Runs an SMS-code login screen with a phone field, an agreement checkbox and links to the policy
 * pages. initView sets up the title bar and the agreement text, and checks for a kick-out flag.
 * initData attaches a text watcher and then fills in the saved phone, so the watcher also runs on
 * that prefilled value. sendCode checks its input and opens the code-input screen for a result.
 * Password login and back navigation each finish this screen only after the router reports arrival
 * at the new one.
 */
package com.norrovio.stroke.module.account.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.user.showLogoutDialog
import com.dalbebex.comm.utils.CommonUtils
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.norrovio.stroke.databinding.ActivityLoginCodeBinding
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import config.UrlConfig
import router.RouteNavigator
import ui.common.ToastUtils2
import view.setRichText

@Route(path = "/account/CodeLoginActivity", extras = 20000)
class CodeLoginActivity : BaseAppActivity() {

    /**
     * Assigned only in getLayoutView, so any code that reads it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLoginCodeBinding

    private fun clearPhoneInput(view: View) {
        binding.etSmsPhone.setText("")
    }

    private fun sendCode(view: View) {
        // The agreement check runs before any phone check, so an unchecked box always shows the
        // agreement toast, even for a valid number.
        if (!binding.cbAgreement.isChecked) {
            ToastUtils2.show("请阅读并勾选页面协议")
            return
        }
        val phone = binding.etSmsPhone.text.toString()
        // Development and pre-production channels skip the format check. Since the button only
        // turns on at 11 characters, any 11-character text passes there.
        if (CommonUtils.isDevelopmentChannel() || CommonUtils.isPreProductionChannel() || RegexUtils.isMobileExact(phone)) {
            // The input screen reports back through onActivityResult with request code 1111
            RouteNavigator.navigateForResult(this, "/account/CodeLoginInputActivity", mapOf(
                "phone" to binding.etSmsPhone.text?.toString(),
                "msgType" to 1
            ), 1111)
        } else {
            ToastUtils2.show("请输入正确格式手机号")
        }
    }

    private fun goToPasswordLogin(view: View) {
        // This screen finishes inside onArrival, so it closes only once the password screen is
        // reached and stays open if routing fails.
        RouteNavigator.navigateWithExtrasAndCallback(this, "/account/PassWordLoginActivity", mapOf("localPhone" to binding.etSmsPhone.text?.toString()), object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                finish()
            }
        })
    }

    override fun addListener() {
        super.addListener()
        binding.run {

            ivClearPhone.setOnClickListener { clearPhoneInput(it) }
            btnSendCode.setOnClickListener { sendCode(it) }
            tvPasswordLogin.setOnClickListener { goToPasswordLogin(it) }
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityLoginCodeBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initData() {
        binding.etSmsPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button turns on at exactly 11 characters, but sendCode still checks the
                // format with RegexUtils.isMobileExact.
                binding.btnSendCode.isEnabled = s.toString().length == 11
                // Any text at all, such as "1", shows the clear icon; only empty text hides it.
                if (s.toString().isNotEmpty()) {
                    binding.ivClearPhone.visibility = View.VISIBLE
                } else {
                    binding.ivClearPhone.visibility = View.GONE
                }
            }
        })
        // This runs after the watcher is registered, so the prefilled number goes through
        // afterTextChanged. A saved 11-character number starts with the button enabled and the
        // clear icon shown.
        binding.etSmsPhone.setText(AgreementHelper.savedPhone())
    }

    override fun initView() {
        title = ""
        binding.run {
            setRightIcon(R.drawable.ic_server)
            // A null result counts as not shown, which hides the right icon.
            val shown = AgreementHelper.serviceHotlineShown() ?: false
            val titleBar = getTitleBar()
            if (!shown && titleBar != null) {
                titleBar.hideRightIcon()
            }

            loginTvPactText.setRichText {
                addText("我已阅读并同意")
                addText("《隐私权政策》") { setColor(R.color.color_6852EB); onClick {
                    RouteNavigator.navigateTo("/webview/webview", mapOf("url" to UrlConfig.privacyPolicyUrl(), "20000" to 20000))
                } }
                addText("以及")
                addText("《服务协议》") { setColor(R.color.color_6852EB); onClick {
                    RouteNavigator.navigateTo("/webview/webview", mapOf("url" to UrlConfig.serviceAgreementUrl(), "20000" to 20000))
                } }
            }

            // Enlarges the clear icon's touch area by 30 on each side.
            ClickUtils.expandClickArea(ivClearPhone, 30)
            checkKickOut()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this exact pair of codes closes the screen; any other result, such as backing out
        // of the input screen, keeps it open.
        if (requestCode == 1111 && resultCode == 2222) {
            finish()
        }
    }

    override fun onBackStack() {
        // Back leads to the one-key login route instead of popping the stack, and finishes only
        // after that route arrives.
        RouteNavigator.navigateWithCallback(this, "/account/OneKeyLoginActivity", object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                finish()
            }
        })
    }

    override fun onForward(view: View?) {
        super.onForward(view)
        showServiceHotlineDialog(this)
    }

    fun checkKickOut() {
        // A missing extra defaults to false, so the logout dialog appears only when the extra is
        // explicitly true.
        if (intent.getBooleanExtra("KICK_OUT", false)) {
            showLogoutDialog(this)
        }
    }
}
