/*
 * Password login screen: it checks a phone number and password, logs in through the account view
 * model, then loads the user's profile and routes to the main screen. Views come from the binding
 * inflated in getLayoutView and from the password layout looked up in initView. initData then adds
 * the watchers that enable the login button and prefills the phone. The login click runs its
 * checks before login(). A successful response goes through loginSuccess, whose callback leads to
 * fetchDoctorInfo; that call stores the user and opens MainActivity, and this screen finishes once
 * navigation arrives.
 */
package com.norrovio.stroke.module.account.login

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.annotation.Nullable
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ClickUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.UserBaseInfoEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.user.loginSuccess
import com.dalbebex.comm.user.showLogoutDialog
import com.dalbebex.comm.utils.CommonUtils
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.dalbebex.comm.weiget.edittext.LRCleanableAndVisibilityEditorLayout
import com.norrovio.stroke.databinding.ActivityLoginPasswordBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import network.NetworkUtils2
import helper.AgreementHelper
import router.RouteNavigator
import ui.common.EditTextUtils
import ui.common.ToastUtils2
import view.setRichText

@Route(
    path = "/account/PassWordLoginActivity",
    extras = 20000
)
class PassWordLoginActivity : BaseAppActivity() {


    /**
     * binding is assigned only here, so every later binding access depends on this running first.
     */
    override fun getLayoutView(): View {
        binding = ActivityLoginPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returns the raw field text, untrimmed, so surrounding spaces are part of what is validated
     * and sent.
     */
    private val phone: String?
        get() = binding.etPwPhone.text?.toString()

    @get:Nullable
    private val password: String?
        get() = etPassWord.text?.toString()


    private lateinit var binding: ActivityLoginPasswordBinding
    private val _viewModel: AccountViewModel by lazy {
        AccountViewModel.of(
            this
        )
    }

    /**
     * Assigned with findViewById in initView, not from the binding. The password getter and the
     * initData listeners throw UninitializedPropertyAccessException if they run before initView.
     */
    private lateinit var etPassWord: LRCleanableAndVisibilityEditorLayout



    override fun initView() {

        setTitle("")

        this.etPassWord = findViewById(R.id.et_pw_pw)

        // Builds the agreement line from plain and clickable segments; each of the two linked
        // titles opens the webview route with its own UrlConfig URL.
        binding.loginTvPactText.setRichText {
            addText("我已阅读并同意")
            addText("《隐私权政策》") {
                setColor(R.color.color_6852EB)

                onClick {
                    RouteNavigator.navigateToPath(
                        "/webview/webview",
                        params = mapOf(
                            "url" to UrlConfig.privacyPolicyUrl(),
                            "20000" to 20000
                        )
                    )
                }
            }
            addText("以及")
            addText("《服务协议》") {
                setColor(R.color.color_6852EB)

                onClick {
                    RouteNavigator.navigateToPath(
                        "/webview/webview",
                        params = mapOf(
                            "url" to UrlConfig.serviceAgreementUrl(),
                            "20000" to 20000
                        )
                    )
                }
            }
        }

        // Runs after the agreement text is built, so a kick-out dialog appears over a fully set-up
        // screen.
        checkKickOut()


        // When one-key login is offered, the code-login link is pushed to the right to share the
        // row; otherwise it is centred alone.
        if (AgreementHelper.isFeatureEnabled() ==true){
            binding.tvOneKeyLogin.setVisibility(View.VISIBLE)
            binding.tvCodeLogin.setGravity(Gravity.RIGHT)
        }else{
            binding.tvOneKeyLogin.setVisibility(View.GONE)
            binding.tvCodeLogin.setGravity(Gravity.CENTER)
        }

        ClickUtils.expandClickArea(binding.ivClearPhone, 30)

    }

    /**
     * A missing KICK_OUT extra defaults to false, so the logout dialog shows only when a caller
     * explicitly passes true.
     */
    private fun checkKickOut() {
        if (!intent.getBooleanExtra("KICK_OUT", false)) {
            return
        }
        showLogoutDialog(this)

    }

    override fun initData() {
        // The format hint is shown only while the password field has focus; on blur the plain
        // prompt comes back.
        etPassWord.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                EditTextUtils.setHintAndSize(etPassWord.editText, "6-16位字母和数字", 18)
                etPassWord.setHintTextAndSize("6-16位字母和数字", 18)
            } else {
                this@PassWordLoginActivity.etPassWord.setHintTextAndSize(
                    "请输入密码", 18
                )
            }
        }
        // Keeps the clear icon and the login button in step with the phone text.
        binding.etPwPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val mobile = editable.toString()
                // isEmpty covers both "" and null text, so the clear icon hides whenever nothing
                // is typed.
                if (StringUtils.isEmpty(mobile)) {
                    binding.ivClearPhone.setVisibility(View.GONE)
                } else {
                    binding.ivClearPhone.setVisibility(View.VISIBLE)
                }
                // The login button is enabled only when the phone passes RegexUtils.isMobileExact and the
                // password has at least 6 characters; each watcher reads the other field fresh, so
                // typing in either field keeps the rule.
                binding.tvLogin.setEnabled(
                    mobile.isNotEmpty() && RegexUtils.isMobileExact(
                        mobile
                    ) && readPassword()!!.isNotEmpty() && readPassword()!!.length >= 6
                )
            }
        })


        etPassWord.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirrors the phone watcher from the password side. For example, with a phone that
            // passes isMobileExact, typing "abc12" leaves 5 characters and the button stays
            // disabled; one more character reaches 6 and enables it.
            override fun afterTextChanged(s: Editable?) {
                val mob = readPhone()
                binding.tvLogin.setEnabled(
                    s.toString().isNotEmpty() && !StringUtils.isEmpty(mob) && RegexUtils.isMobileExact(
                        mob
                    ) && readPassword()!!.length >= 6
                )
            }
        })

        val savedPhone = AgreementHelper.getSavedPhone()
        // A saved phone wins over the intent extra. With a saved "A" and an extra "B", the field
        // gets "A"; only when the saved value is empty does "B" appear.
        val localPhone = if (!StringUtils.isEmpty(savedPhone)) savedPhone else intent.getStringExtra("localPhone")

        // setText fires the phone watcher, so the clear icon and the button state match the
        // prefilled number right away.
        binding.etPwPhone.setText(localPhone)
    }

    override fun addListener() {
        super.addListener()
        // Clearing the text also triggers the watcher, which hides this icon and disables login.
        binding.ivClearPhone.setOnClickListener {
            binding.etPwPhone.setText("")
        }
        // Checks run in this order: network, phone present, phone format, password present,
        // agreement ticked. The first failure shows a toast and stops, so login() only runs when
        // all of them pass. Password length is not rechecked here; the button's enabled state
        // covers it.
        binding.tvLogin.setOnClickListener {
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils2.show("网络异常，请检查网络后重新操作")
                return@setOnClickListener
            }

            // Hides the keyboard before the loading UI appears.
            if (this.etPassWord.editText.hasFocus()) {
                KeyboardUtils.hideSoftInput(this)
            }
            val phone = phone

            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.show("手机号不能为空")
                return@setOnClickListener
            }

            // When either isDevelopmentChannel or isPreProductionChannel is true, the format check is skipped and
            // any non-empty phone is accepted.
            if (!CommonUtils.isDevelopmentChannel() && !CommonUtils.isPreProductionChannel() && !RegexUtils.isMobileExact(phone)) {
                ToastUtils2.show("请输入正确的手机号")
                return@setOnClickListener
            }

            val password = password
            if (StringUtils.isEmpty(password)) {
                ToastUtils2.show("密码不能为空")
                return@setOnClickListener
            }

            if (!binding.cbPact.isChecked) {
                ToastUtils2.show("请阅读并勾选页面协议")
                return@setOnClickListener
            }
            login(phone, password)
        }

        // The screen finishes on arrival, so back from one-key login does not return here.
        binding.tvOneKeyLogin.setOnClickListener {
            RouteNavigator.navigate(
                this@PassWordLoginActivity,
                "/account/OneKeyLoginActivity",
                object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        finish()
                    }
                },
            )
        }
        // Applies the same phone checks as login, including the channel bypass, but needs no
        // password or agreement before opening code entry with this phone.
        binding.tvCodeLogin.setOnClickListener {

            val phone = phone
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.show("手机号不能为空")
                return@setOnClickListener
            }

            if (!CommonUtils.isDevelopmentChannel() && !CommonUtils.isPreProductionChannel() && !RegexUtils.isMobileExact(phone)) {
                ToastUtils2.show("请输入正确的手机号")
                return@setOnClickListener
            }
            RouteNavigator.navigateWithParams(
                this@PassWordLoginActivity,
                "/account/CodeLoginInputActivity",
                mapOf("phone" to phone, "msgType" to 2),
            )
        }
    }

    /**
     * Sends the untrimmed phone and the password with loginChannel 1 and reports progress through
     * the loading dialog.
     */
    private fun login(phone: String?, password: String?) {


        val loginRequestEntity = LoginRequestEntity(
            loginChannel = 1,
            mobile = phone,
            password = password)
        val liveData = _viewModel.userLogin(loginRequestEntity)
        // An observer is attached only when the returned LiveData has none active. If the view
        // model hands back the same instance on a repeated tap, no second observer is added and
        // each state is handled once.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this@PassWordLoginActivity) { asyncData ->
                when (asyncData.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.用户登录=========")
                        showLoading()
                    }

                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_RESPONSE.用户登录成功=========")
                        hideLoading()
                        val entity = asyncData.data as UserBaseInfoEntity
                        // The trimmed number is stored, so the next getSavedPhone prefill in
                        // initData has no surrounding spaces.
                        AgreementHelper.savePhone(phone?.trim()?.toString())

                        // loginSuccess gets the token and ids from the response; profile loading
                        // waits for its callback, not for this branch.
                        loginSuccess(
                            this,
                            entity.accessToken,
                            entity.id,
                            entity.userId,
                            callback = { success, any, code ->
                                afterLoginSuccess(entity, success, any, code)
                            }
                        )
                    }

                    AsyncData.STATE_ERROR -> {
                        hideLoading()
                        LogUtils.e("-------STATE_ERROR.用户登录.出错=== " + asyncData.data)
                    }
                }
            }
        }
    }

    /**
     * Continues the chain with the userId from the login response; the callback's success flag,
     * payload and code are not used to choose a path here.
     */
    private fun afterLoginSuccess(
        userBaseInfoEntity: UserBaseInfoEntity,
        success: Boolean,
        any: Any?,
        code: Int
    ) {
        fetchDoctorInfo(userBaseInfoEntity.userId)
    }


    private fun readPhone(): String? {
        return phone
    }

    private fun readPassword(): String? {
        return password
    }

    /**
     * Same single-observer guard as login(). STATE_RESPONSE is the only path that leaves this
     * screen.
     */
    private fun fetchDoctorInfo(userId: String) {
        val liveData = _viewModel.getDoctorDetailInfo(userId)
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this@PassWordLoginActivity) { asyncData ->
                when (asyncData.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.获取医生信息 =========")
                        showLoading()
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.获取医生信息.出错=== " + asyncData.data)
                        hideLoading()
                    }
                    AsyncData.STATE_RESPONSE -> {
                        val entity = asyncData.data as UserEntity?
                        LogUtils.i("-------获取医生信息成功===============")
                        // The profile is stored before navigating, so MainActivity starts with the
                        // updated user info.
                        UserControl.getInstance().updateUserInfo(entity, false)
                        RouteNavigator.navigate(
                            this,
                            "/start/MainActivity",
                            object : NavCallback() {
                                override fun onArrival(postcard: Postcard) {
                                    finish()
                                }
                            }
                        )
                        // Runs right after the navigation call, without waiting for arrival.
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * After the base handling, the forward button opens the service hotline dialog.
     */
    override fun onForward(view: View?) {
        super.onForward(view)
        showServiceHotlineDialog(this)
    }

    /**
     * Back goes to the code login screen instead of just closing. It passes the current KICK_OUT
     * flag along, defaulting to false, and this screen finishes only once navigation arrives.
     */
    override fun onBackPressed() {
        RouteNavigator.navigateWithExtra(
            this,
            "/account/CodeLoginActivity",
            "KICK_OUT",
            intent.getBooleanExtra("KICK_OUT", false),
            object : NavCallback() {
                override fun onArrival(postcard: Postcard) {
                    finish()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the pair 1111 and 2222 closes the screen; any other result is ignored.
        if (requestCode == 1111 && resultCode == 2222) {
            finish()
        }

    }

}
