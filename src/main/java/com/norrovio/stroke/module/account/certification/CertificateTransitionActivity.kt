package com.norrovio.stroke.module.account.certification

import android.content.Intent
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.entity.FailReasonEntity
import com.dalbebex.comm.entity.UserEntity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.user.UserControl
import com.norrovio.hospital.im.push.PushUtils
import com.norrovio.stroke.databinding.ActivityTransitionBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.zettayotta.doctorcamp.R
import router.RouteNavigator
import ui.common.StatusBarUtil

@Route(path = "/account/CertificateTransitionActivity")
class CertificateTransitionActivity : BaseAppActivity() {

    /**
     * Created on first access, so the view model is only looked up once initView or loadDoctorInfo
     * needs it.
     */
    private val viewModel by lazy { AccountViewModel.of(this) }
    private lateinit var binding: ActivityTransitionBinding
    private var toolbar: Toolbar? = null
    /**
     * Filled only when a response reports authStatus 4 and carries fail reasons, and never
     * cleared, so it keeps the text from an earlier response until a new one rebuilds it.
     */
    private var reasonText: String = ""

    companion object {}

    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, 0)
        StatusBarUtil.setStatusBarMode(this, 1)
        //Toolbar
        toolbar = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)
    }

    /**
     * Swaps in the new intent and reapplies the toolbar and status bar styling; the doctor info is
     * not fetched here but in onResume, which follows.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initView()
    }

    /**
     * Fetches the doctor info once at setup; onResume fetches it again on every return to the
     * foreground.
     */
    override fun initData() {
        loadDoctorInfo()
        //页面初始状态 --> 首次进入页面，上报设备信息到服务器
        PushUtils.reportDeviceInfoToServer()
    }

    override fun onResume() {
        super.onResume()
        loadDoctorInfo()
    }

    override fun getLayoutView(): View {
        binding = ActivityTransitionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun addListener() {
        super.addListener()
    }


    override fun setFitsSystemWindowsUI() {

    }

    /**
     * Requests the current user's doctor details. The observer is attached only while the returned
     * LiveData has no active observer, so repeated calls from initData and onResume don't stack
     * observers that would each handle the same emission.
     */
    private fun loadDoctorInfo() {
        val data = viewModel.getDoctorDetailInfo(UserControl.instance.userId)
        // 避免重复observe
        if (!data.hasActiveObservers()) {
            data.observe(this, Observer { handleUserInfoState(it) })
        }
    }

    /**
     * Shows a loading state on START, hides it on RESPONSE and ERROR, and only on RESPONSE updates
     * the stored user and redraws the page.
     */
    private fun handleUserInfoState(data: AsyncData) {
        when (data.state) {
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.请求医生信息 =========")
                showLoading()
            }
            AsyncData.STATE_RESPONSE -> {
                val userModel: UserEntity? = data.data as UserEntity?
                LogUtils.i("-------医生信息获取.成功===============")
                hideLoading()

                // A failed update is only printed, and the UI below is still redrawn from whatever
                // UserControl holds.
                try {
                    UserControl.instance.updateUserInfo(userModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The fail reason text is rebuilt before updateAuthStatusUi, so branch 4 there
                // shows the new reasons.
                val isAuthFailed = userModel?.authStatus == 4
                // 审核未通过 显示失败原因
                if (isAuthFailed) {
                    buildFailReasonText(userModel)
                }

                // Reads the status from UserControl, not from userModel, so it depends on
                // updateUserInfo above having stored the response.
                updateAuthStatusUi()
            }
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.请求医生信息.出错=== " + data.data)
                hideLoading()
            }
        }
    }

    fun onBackClicked(view: View) {
        finish()
    }

    fun onGoCertifyClick(view: View) {
        RouteNavigator.navigate("/account/PersonalBasicInfoActivity")
    }

    /**
     * 显示认证未通过原因
     */
    private fun buildFailReasonText(userModel: UserEntity?) {
        if (userModel == null) return
        val failReasons = userModel.failReasonList
        if (failReasons.isNullOrEmpty()) return

        // Keeps the first entry for each reason text, in list order; entries with a null reason
        // all count as one key.
        val seen = HashSet<String?>()
        val distinctFailReasons = ArrayList<FailReasonEntity>()
        for (failReason in failReasons) {
            if (seen.add(failReason.reason)) {
                distinctFailReasons.add(failReason)
            }
        }

        // Example: reasons A, B, A give distinct A, B, joined as "【A】、【B】"; replacing the first
        // "、" yields "【A】和【B】". With A, B, C it becomes "【A】和【B】、【C】".
        val reason = distinctFailReasons.joinToString (separator = "、" ) { "【${it.reason}】" }
        val prefix = "您上传的"
        val suffix = "不符合规定，请查看具体原因之后，重新上传"

        // Only the first separator is replaced; a single reason has none and is used as is.
        val index = reason.indexOf("、")
        val processedReason = if (index != -1) {
            reason.replaceRange(index, index + 1, "和")
        } else {
            reason
        }

        reasonText = "$prefix$processedReason$suffix"
    }

    /**
     * 更新UI
     */
    private fun updateAuthStatusUi() {
        // Only 1, 2 and 4 are mapped; any other status leaves -1, no branch below runs, and the
        // views keep their previous text and listener.
        var state = -1
        val authStatus = UserControl.instance.getUser().authStatus
        when(authStatus) {
            1 -> state = 1
            2 -> state = 2
            4 -> state = 4
        }
        when (state) {
            1 -> {// 未认证
                binding.tvTitle.text = "去完成医生认证"
                binding.tvTip.text = "认证通过后，您可以进行咨询服务和患者管理"
                binding.tvTip.setTextColor(ColorUtils.getColor(R.color.color_60646B))
                binding.root.setBackgroundResource(R.drawable.gradient_d2caf4_ffffff)
                binding.btnNext.isEnabled = true
                binding.btnNext.text = "去认证"
                // Each redraw replaces the button's click listener, so the button always acts on
                // the status last shown.
                binding.btnNext.setOnClickListener { view -> onGoCertifyClick(view) }
            }
            2 -> {// 审核中
                binding.tvTitle.text = "审核中"
                binding.tvTip.text = "我们将在1~3个工作日内完成审核"
                binding.tvTip.setTextColor(ColorUtils.getColor(R.color.color_60646B))
                binding.root.setBackgroundResource(R.drawable.gradient_d2caf4_ffffff)
                binding.btnNext.isEnabled = true
                binding.btnNext.text = "返回首页"
                binding.btnNext.setOnClickListener { view -> onBackClicked(view) }
            }
            4 -> {// 审核不通过
                binding.tvTitle.text = "审核未通过"
                // Can be empty or stale when the failed response had no fail reasons.
                binding.tvTip.text = reasonText
                binding.tvTip.setTextColor(ColorUtils.getColor(R.color.color_FF3355))
                binding.root.setBackgroundResource(R.drawable.gradient_ffd9dc_ffffff)
                binding.btnNext.isEnabled = true
                binding.btnNext.text = "修改认证资料"
                binding.btnNext.setOnClickListener { view -> onModifyCertifyClick(view) }
            }
        }
    }

    /**
     * Goes to the same route as onGoCertifyClick.
     */
    private fun onModifyCertifyClick(view: View) {
        RouteNavigator.navigate("/account/PersonalBasicInfoActivity")
    }
}
