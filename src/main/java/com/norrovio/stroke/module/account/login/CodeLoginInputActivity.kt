/*
 * Runs the SMS-code step shared by login, password reset and phone-number change. The activity
 * reads the phone and msgType from its intent and requests a code on first composition. Six digit
 * cells are drawn over one invisible text field that writes into the view model through setPhone.
 * When getPhone() reaches six characters, msgType picks the call to make. Results come back as
 * view-model LiveData collected with observeAsState, and each LaunchedEffect keyed on one of them
 * acts only on STATE_RESPONSE. It may log in and route to the main screen, open a follow-up
 * screen, or set a result code and finish.
 */
package com.norrovio.stroke.module.account.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dalbebex.comm.entity.UserBaseInfoEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.theme.BaseView
import com.dalbebex.comm.theme.ColorPalette
import com.dalbebex.comm.user.UserControl
import com.dalbebex.comm.user.loginSuccess
import com.dalbebex.comm.weiget.LoadingBox
import com.dalbebex.comm.weiget.TopBar
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.entity.LoginRequestEntity
import app.theme.AppColors
import app.theme.AppThemeState
import ui.common.ToastUtils2 as ToastUtils
import view.findActivity
import router.RouteNavigator
import helper.AgreementHelper
import network.NetworkUtils2

/**
 * Registered as an ARouter destination under this path. onCreate reads the "phone" and "msgType"
 * extras, so callers pass them when navigating here.
 */
@Route(path = "/account/CodeLoginInputActivity", extras = 20000)
class CodeLoginInputActivity : AppCompatActivity() {
    var phone: String = "" //电话号
    /**
     * Chooses the verification call and the follow-up: 1 logs in, 2 and 6 use the reset check, 7
     * checks a new number. Any other value still sends the SMS, but six digits then trigger no
     * call.
     */
    var msgType: Int = 1


    companion object

    // The activity-scoped instance, the same one on every call.
    private fun getViewModel(): AccountViewModel {
        return AccountViewModel.getInstance(this)
    }

    /**
     * The observer is added only when the returned LiveData has no active observer. If the same
     * LiveData comes back on a later call, this keeps a second callback from routing to the main
     * screen again.
     */
    private fun requestDoctorInfo(doctorPhone: String) {
        val doctorInfoLiveData = getViewModel().getDoctorDetailInfo(doctorPhone)
        if (!doctorInfoLiveData.hasActiveObservers()) {
            doctorInfoLiveData.observe(this, Observer {
                onDoctorInfoResult(it)
            })
        }
    }

    /**
     * Only STATE_RESPONSE acts. Its payload is cast to a nullable UserEntity, handed to
     * UserControl, and then the main screen is opened. The activity finishes once the route
     * arrives, so back does not return to code entry. STATE_START and STATE_ERROR are only logged.
     */
    private fun onDoctorInfoResult(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.开始请求医生信息 =========")
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.请求医生信息.出错=== ${data.data.toString()}")
            }
            AsyncData.STATE_RESPONSE -> {
                val doctorInfoBean = data.data as UserEntity?
                LogUtils.i("-------医生信息获取成功===============")
                UserControl.getInstance().updateUserInfo(doctorInfoBean)
                RouteNavigator.navigate(
                    this@CodeLoginInputActivity,
                    "/start/MainActivity",
                    object : NavCallback() {
                        override fun onArrival(postcard: Postcard?) {
                            this@CodeLoginInputActivity.finish()
                        }

                    }
                )
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun CodeInputLayout() {
        val activity = LocalContext.current.findActivity()
        // Destructuring createRefs gives one requester. It is attached to the hidden field in
        // CodeInput and fired by the send-state effect below.
        val (focusRequester) = remember { FocusRequester.createRefs() }
        val keyboardController = LocalSoftwareKeyboardController.current

        Column(
            modifier = Modifier.fillMaxSize()
                .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(
                Modifier,
                true,
                title = "",
                elevation = 0.dp
            ) {
                // findActivity can give null, and then the back arrow does nothing.
                activity?.onBackPressed()
            }
            Spacer(modifier = Modifier.height(39.dp))
            Text(
                text = "输入验证码",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp),
                style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(13.dp))
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 30.dp),
                horizontalArrangement =
                Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "验证码已发送至",
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(
                        color = AppColors.color35,
                        fontSize = 14.sp
                    )
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = phone,
                    modifier = Modifier.wrapContentSize(),
                    style = TextStyle(
                        color = AppColors.color36,
                        fontSize = 14.sp
                    )
                )
            }
            Spacer(modifier = Modifier.height(100.dp))
            CodeInput(modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),getViewModel(),focusRequester)
            Spacer(modifier = Modifier.height(70.dp))
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // A countdown value of -1 means no countdown is running. Any other value adds a
                // suffix and switches colors: with a countdown of 42 the label reads 重新获取(42); at
                // -1 it reads 重新获取 alone.
                val requestResult = getViewModel().getCountDown() != -1
                OutlinedButton(
                    onClick = { getViewModel().getSmsCode(phone,msgType) },
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(
                        1.5.dp, if (requestResult) {
                            AppColors.color41
                        } else {
                            AppColors.color80
                        }
                    )
                ) {
                    Text(
                        text = "重新获取${if (requestResult) "(${getViewModel().getCountDown()})" else ""}",
                        style = TextStyle(
                            color = if (requestResult) {
                                AppColors.color42
                            } else {
                                AppColors.color80
                            }, fontSize = 14.sp
                        )
                    )
                }
            }
        }

        // Keyed on Unit, so the first code is requested once when this enters composition, not
        // again on each recomposition.
        LaunchedEffect(Unit) {
            getViewModel().getSmsCode(phone,msgType)
        }

        val sendState by getViewModel().loginSmsCodeLiveData.observeAsState()
        // Restarts whenever the send state changes. Only a successful send focuses the hidden
        // field and opens the keyboard, so the user can start typing straight away.
        LaunchedEffect(sendState) {
            sendState?.let {
                if (sendState?.state == AsyncData.STATE_RESPONSE) {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }

            }
        }
        // Read during composition only to key the effect below. Every change to the entered code
        // restarts it, and the body reads the value again.
        val codestr = getViewModel().getPhone()
        LaunchedEffect(codestr) {
            val codestr = getViewModel().getPhone()
            // Nothing happens until the sixth digit: "12345" is ignored, and "123456" sends the
            // request. CodeInput rejects longer input, so six is the upper bound.
            if (codestr.length == 6) {
                // When offline, a toast is shown and nothing is sent. The key has not changed, so
                // the same six digits are not retried until the value is edited.
                if(!NetworkUtils2.isConnected(this@CodeLoginInputActivity)){
                    ToastUtils.showToast( "网络异常，请检查网络后重新操作")
                    return@LaunchedEffect
                }
                else{
                  when(msgType){
                      1 ->{
                          // The first argument is fixed at 0; the mobile and vcode are the intent
                          // phone and the six entered characters.
                          var loginEntity =  LoginRequestEntity(0, mobile = phone, vcode = codestr)
                          getViewModel().userLogin(loginEntity)
                      }
                      2 ->{
                          getViewModel().verifyCodeFromReset(phone, codestr)
                      }
                      6 ->{
                          getViewModel().verifyCodeFromReset(phone, codestr)
                      }
                      7 ->{
                          getViewModel().verifyCodeForNewPhoneNumber(phone, codestr)
                      }
                  }
                }
            }
        }
        // On a login response the payload must be a UserBaseInfoEntity. The trimmed phone is saved
        // first, then loginSuccess gets the token and both ids. Its callback starts the
        // doctor-info request, which leads to the main screen, and sets result 2222 for the
        // caller.
        val state by getViewModel().userLoginLiveData.observeAsState()
        LaunchedEffect(state) {
            if (state?.state == AsyncData.STATE_RESPONSE) {
                state?.let {
                    val baseInfoBean = it.data as UserBaseInfoEntity
                    AgreementHelper.setPhone(phone.trim())
                    loginSuccess(
                        this@CodeLoginInputActivity,
                        baseInfoBean.accessToken,
                        baseInfoBean.id,
                        baseInfoBean.userId,
                        callback = { _, _, _ ->
                            requestDoctorInfo(baseInfoBean.userId)
                            setResult(2222)
                        },
                    )

                }
            }
        }

        // Acts only for msgType 2, 6 and 7. Type 1 finishes through the login result above
        // instead.
        val verifyCodestate by getViewModel().verifyCodeLiveData.observeAsState()
        LaunchedEffect(verifyCodestate) {
            if (verifyCodestate?.state == AsyncData.STATE_RESPONSE) {
                verifyCodestate?.let {
                    when(msgType){
                        2 ->{//忘记密码
                            // The reset screen gets the phone as "doctorPhone", and this screen
                            // closes only after that route arrives.
                            activity?.let { it1 ->
                                RouteNavigator.navigateWithCallback(
                                    it1,
                                    "/account/ResetPassWordResetActivity",
                                    params = mapOf(Pair("doctorPhone", phone)),
                                    object : NavCallback() {
                                        override fun onArrival(postcard: Postcard?) {
                                            this@CodeLoginInputActivity.finish()
                                        }
                                    }
                                )
                            }

                        }
                        6 ->{//修改手机号验证原手机号
                            // Passes the phone and the entered code on with request code 1008.
                            // This screen stays open so onActivityResult can relay the outcome.
                            RouteNavigator.navigateWithParams(
                                this@CodeLoginInputActivity,
                                "/personal/changephone",
                                params = mapOf(Pair("phone", phone),Pair("smsCode",getViewModel().getPhone())),
                                1008
                            )
                        }
                        7 ->{//修改手机号填写新手机号
                            // The new number is saved in AgreementHelper and UserControl before
                            // result 1009 goes back, so the caller sees the update once this
                            // screen closes.
                            AgreementHelper.setPhone(phone.trim())
                            UserControl.getInstance().updateUserInfo(phone = phone)
                            ToastUtils.showToast( "修改成功")
                            setResult(1009)
                            finish()
                        }
                    }
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relays the change-phone outcome. When the screen opened with 1008 returns 1009, this one
        // returns 1009 too and closes, so the first caller gets the result through both screens.
        if(requestCode == 1008 && resultCode == 1009){//修改手机号
            setResult(1009)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // A missing "phone" extra becomes an empty string, and a missing "msgType" becomes 1,
        // which is the login path.
        phone = intent?.getStringExtra("phone") ?: ""
        msgType = intent?.getIntExtra("msgType",1) ?: 1
        setContent {
            val systemUiController = rememberSystemUiController()
            BaseView(
                AppThemeState(true, ColorPalette.LOGIN),
                systemUiController
            ) {
                // The view model's loading flag overlays the whole layout while a request runs.
                LoadingBox(loading = getViewModel().isLoading()) {
                    CodeInputLayout()
                }
            }
        }
    }
}

/**
 * Stacks six display cells over a BasicTextField that fills the same box, so a tap anywhere on the
 * row reaches the field. Each cell shows the character at its index of getPhone(), and the cell at
 * index == length gets the cursor mark. For example, "12" shows 1 and 2 with the cursor on the
 * third cell. With six digits no cell is marked.
 */
@Composable
fun CodeInput(modifier: Modifier, viewModel: AccountViewModel, codeFocus: FocusRequester) {

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Spacers go only between cells, so there are five 15dp gaps and the cells share the
            // remaining width evenly by weight.
            for (index in 0 until 6) {
                if (index != 0) {
                    Spacer(modifier = Modifier.width(15.dp))
                }
                CodeItem(
                    Modifier.weight(1f),
                    viewModel.getPhone().getOrNull(index)?.toString() ?: "",
                    index == viewModel.getPhone().length
                )
            }
        }

        BasicTextField(
            value = viewModel.getPhone(),
            onValueChange = {
                if (it.length <= 6) {
                    viewModel.setPhone(it)
                }
            },
            // Draws nothing: the field only takes input, the digits are shown by the row above
            modifier = Modifier.drawWithContent {
            }.matchParentSize().focusRequester(codeFocus),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            cursorBrush = SolidColor(AppColors.color03)
        )

    }
}

@Composable
fun CodeItem(modifier: Modifier, text: String, focused: Boolean) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.Center) {

            if (focused) {
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .height(22.dp)
                        .background(AppColors.color37)
                )
                Spacer(modifier = Modifier.height(4.dp))
            }

            Text(
                text = text,
                style = TextStyle(
                    color = AppColors.color36,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        Spacer(modifier = Modifier.height(7.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(if (text.isEmpty() && !focused) AppColors.color43 else AppColors.color02)
        )
    }
}
