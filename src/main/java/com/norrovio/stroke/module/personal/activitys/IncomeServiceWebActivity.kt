/*
 * Shows the fee settlement agreement in an embedded web page and signs it through the view model
 * once the user has ticked the agreement checkbox and tapped submit. The sign request's LiveData
 * drives a loading indicator. On success it opens the bank card binding screen for a result with
 * request code 333. When that screen returns RESULT_OK, this activity passes RESULT_OK to its own
 * caller and finishes, so signing and card binding complete as one flow.
 */
package com.norrovio.stroke.module.personal.activitys

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.norrovio.stroke.databinding.ActivityIncomeServiceWebBinding
import com.norrovio.stroke.entity.SignAgreementEntity
import com.norrovio.stroke.module.RecentListViewModel
import com.norrovio.stroke.module.webview.WebFragment
import com.zettayotta.doctorcamp.R
import config.UrlConfig
import router.RouteNavigator
import ui.common.ToastUtils2

/**
 * 收入服务协议签署界面
 */
@Route(path = "/personal/IncomeServiceActivity")
class IncomeServiceWebActivity : BaseAppActivity() {

    val viewModel by lazy { RecentListViewModel.getViewModel(this) }

    private lateinit var binding: ActivityIncomeServiceWebBinding

    private lateinit var webFragment: WebFragment

    override fun addListener() {
        // Submitting without the checkbox ticked only shows a toast and sends no request.
        binding.btnSubmit.setOnClickListener {
            //提交协议
            if (!binding.cbAgreement.isChecked) {
                ToastUtils2.show("请阅读并勾选以上协议")
                return@setOnClickListener
            }

            requestSignAgreement()
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityIncomeServiceWebBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("费用结算服务协议")

        webFragment = WebFragment.newInstance(UrlConfig.feeSettlementAgreementUrl())
        // The web fragment is added into the fl_web container, so that container must exist in the
        // layout inflated by getLayoutView.
        supportFragmentManager.beginTransaction().add(R.id.fl_web, webFragment).commit()
    }

    fun requestSignAgreement() {
        val userId: String = UserControl.getInstance().userId
        val currentDateTime: String = TimeUtils.getNowString()
        // Builds a one-item list holding a DOCTOR_FEE_SETTLEMENT agreement at version v1.0,
        // stamped with the current time and the logged-in user's id.
        val list: MutableList<SignAgreementEntity> = mutableListOf()
        list.add(
            SignAgreementEntity(
                "", "DOCTOR_FEE_SETTLEMENT", "v1.0", currentDateTime, "1",
                userId
            )
        )
        val liveData = viewModel.signAgreement(list)
        // The observer is attached only when the LiveData has no active observer, so tapping
        // submit again does not register a second callback on the same stream.
        if (!liveData.hasActiveObservers())
            liveData.observe(this) { data: AsyncData ->
                onSignStateChanged(data)
            }
    }

    /**
     * 签署协议接口请求状态变更
     * @param data AsyncData
     */
    private fun onSignStateChanged(data: AsyncData) {
        // Only the start, error and response states are handled and any other state is ignored. An
        // error only hides the loading indicator and logs the payload, so the user stays on this
        // screen and can submit again.
        when (data.state) {
            // 开始请求
            AsyncData.STATE_START -> {
                LogUtils.i("--请求签署协议==================")
                showLoading()
            }
            // 请求出错
            AsyncData.STATE_ERROR -> {
                LogUtils.e("--签署协议.出错=== ${data.data}")
                hideLoading()
            }
            // 请求成功
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("--签署协议.成功==================")
                hideLoading()
                //跳转到绑定银行卡界面
                RouteNavigator.navigateForResult(
                    this@IncomeServiceWebActivity,
                    "/personal/BindBankCardActivity", mapOf("isBindBankCard" to false), 333
                )
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 333 is the request code used when opening the bank card screen after a successful
        // signing, so only a completed binding closes this screen with RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 333) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
