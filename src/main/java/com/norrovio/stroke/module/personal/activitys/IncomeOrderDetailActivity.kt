/*
 * Shows the detail of one income order. initView reads orderId from the intent, and
 * loadOrderDetail fetches that order from the view model and handles each AsyncData state. A
 * response binds the patient line, complaint, price, order number, times and refund fields. The
 * request depends on initView having set orderId before initData runs; if it has not, an empty id
 * is requested. An error only hides loading and logs.
 */
package com.norrovio.stroke.module.personal.activitys

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.norrovio.stroke.databinding.ActivityIncomeOrderDetailBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.entity.IncomeOrderEntity
import com.zettayotta.doctorcamp.R
import java.text.DecimalFormat
import ui.common.StatusBarUtil
import ui.common.hide
import ui.common.show

@Route(path = "/personal/IncomeOrderDetailActivity")
class IncomeOrderDetailActivity : BaseAppActivity() {
    private val viewModel: PersonalViewModel by lazy {
        PersonalViewModel.forActivity(this)
    }

    @JvmField
    var orderId: String? = ""

    private lateinit var binding: ActivityIncomeOrderDetailBinding

    override fun getLayoutView(): View {
        binding = ActivityIncomeOrderDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        loadOrderDetail()
    }

    override fun initView() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        orderId = intent.getStringExtra("orderId")

        setTitle("订单详情")

        StatusBarUtil.setColor(this, 0)
        StatusBarUtil.setMode(this, 1)

        val toolbar: Toolbar? = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)
    }

    private fun loadOrderDetail() {
        // A null orderId is sent as an empty string.
        val liveData = viewModel.getIncomeOrderDetail(orderId ?: "")
        // Subscribes only when nothing is already observing, so a repeated call does not handle
        // each state twice.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) {
                handleOrderState(it)
            }
        }
    }

    private fun handleOrderState(data: AsyncData) {
        when (data.state) {
            // loading started
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.加载订单详情 =========")
                showLoading()
            }

            // loaded
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------加载订单详情.成功===============")
                hideLoading()
                (data.data as IncomeOrderEntity?)?.let {
                    bindOrderDetail(it)
                }
            }

            // failed
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.加载订单详情.出错=== ${data.data}")
                hideLoading()
            }
        }
    }

    private fun bindOrderDetail(orderEntity: IncomeOrderEntity) {
        // Gender code "1" maps to 男 and "2" maps to 女; any other value, including null, gives an
        // empty string.
        val gender = if (orderEntity.gender == "1") "男" else if (orderEntity.gender == "2") "女" else ""
        // For example, a name X with gender "2" and age 30 gives "X 女 30岁". An empty or null name
        // shows 未选择就诊人 instead.
        val clientInfo = if (orderEntity.patientName.isNullOrEmpty()) "未选择就诊人" else "${orderEntity.patientName} $gender ${orderEntity.age}岁"
        binding.tvPatientInfo.text = clientInfo

        binding.tvComplaint.text = orderEntity.complaint.takeIf { text -> text.isNullOrEmpty().not() } ?: "-"
        // The "0.00" pattern always prints two decimals and at least one integer digit. A payPrice
        // of 12.5 shows ¥12.50.
        binding.tvPayPrice.text = "¥${DecimalFormat("0.00").format(orderEntity.payPrice)}"
        binding.tvOrderNumber.text = orderEntity.number
        binding.tvPayTime.text = orderEntity.payTime
        binding.tvPaybackTime.text = orderEntity.refundTime
        binding.tvPayReason.text = orderEntity.bossRefundReason

        // refund details are shown only for refund statuses 3 and 4
        if (orderEntity.refundStatus == 3 || orderEntity.refundStatus == 4) {
            binding.tvPayStatus.show()
            binding.tvPayReason.show()
            binding.tvPaybackTime.show()
            binding.tvPaybackTimeLabel.show()
        } else {
            binding.tvPayStatus.hide()
            binding.tvPayReason.hide()
            binding.tvPaybackTime.hide()
            binding.tvPaybackTimeLabel.hide()
        }
    }
}
