/*
 * Shows the income screen: a transparent toolbar with a white back button and a title, two
 * cumulative income totals, and a list of settlement rows. Loading goes through loadIncomeData,
 * which subscribes to the view model's bill info LiveData and passes each AsyncData state to
 * handleIncomeState. That handler clears the list and shows loading on start, binds totals and
 * rows on response, and shows the failed view on error. initData, onLoadRetry and a successful
 * result for request 222 all use the same loading path. incomeAdapter is lateinit, so initView
 * must run before the first state arrives.
 */
package com.norrovio.stroke.module.personal.activitys

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.norrovio.stroke.databinding.ActivityIncomeBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.entity.IncomeBillInfoEntity
import com.norrovio.stroke.module.myself.settings.entity.IncomeEntity
import com.norrovio.stroke.module.personal.adapter.IncomeAdapter
import com.zettayotta.doctorcamp.R
import ui.common.StatusBarUtil

@Route(path = "/personal/IncomeActivity")
class IncomeActivity : BaseAppActivity() {
    private val viewModel: PersonalViewModel by lazy {
        PersonalViewModel.forActivity(this)
    }

    private lateinit var binding: ActivityIncomeBinding
    private var toolbar: Toolbar? = null
    private lateinit var titleTopView: TextView
    private lateinit var incomeAdapter: IncomeAdapter

    override fun getLayoutView(): View {
        binding = ActivityIncomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request code 222 reloads the page; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 222) {
            onLoadRetry()
        }
    }

    override fun initData() {
        loadIncomeData()
    }

    override fun initView() {
        StatusBarUtil.setColor(this, 0)

        StatusBarUtil.setMode(this, 2)

        setupTitleBar()
        setupRecyclerView()
    }

    override fun onLoadRetry() {
        loadIncomeData()
    }

    override fun setFitsSystemWindowsUI() {

    }

    override fun addListener() {

    }

    override fun setPageLoadingView(): View? = binding.rvIncomeDetail

    // region private methods
    private fun loadIncomeData() {
        val liveData = viewModel.getIncomeBillInfo()
        // Subscribes only when the LiveData has no active observer. If the view model returns the
        // same instance on a retry, observers do not stack and each state is handled once.
        if (!liveData.hasActiveObservers()) {
            liveData.observe(this) {
                handleIncomeState(it)
            }
        }
    }

    private fun handleIncomeState(data: AsyncData) {
        when (data.state) {
            // loading started
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.收入对账明细 =========")
                // Clears the old rows so the list is empty during a reload; a later empty or null
                // response leaves it that way.
                incomeAdapter.setNewInstance(mutableListOf())
                showLoadingView()
            }

            // loaded
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------收入对账明细.成功===============")
                showLoadSuccess()
                (data.data as IncomeBillInfoEntity?)?.let {
                    bindIncomeInfo(it)
                }
            }

            // failed
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.收入对账明细.出错=== ${data.data}")
                showLoadFailed()
            }
        }
    }

    private fun setupRecyclerView() {
        incomeAdapter = IncomeAdapter()
        binding.rvIncomeDetail.adapter = incomeAdapter
    }

    private fun setupTitleBar() {
        toolbar = findViewById(R.id.base_toolbar)
        toolbar?.setBackgroundResource(R.color.transparent)

        titleTopView = TextView(this)
        titleTopView.text = "我的收入"
        titleTopView.setTextColor(ColorUtils.getColor(R.color.color_FFFFFF))
        titleTopView.textSize = 18f
        titleTopView.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // When getTitleBar returns null, neither the back button nor the custom title is added.
        getTitleBar()?.let {
            it.removeAllLeftViews()

            val back = ImageButton(this)
            back.setBackgroundResource(R.drawable.med_base_icon_back)
            back.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            back.setOnClickListener { v -> onBackClicked(v) }
            val backLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.addLeftView(back, View.generateViewId(), backLp)
            it.removeCenterViewAndTitleView()

            val titleContainerView = it.titleContainerView
            titleContainerView.addView(titleTopView)
        }
    }

    private fun bindIncomeInfo(incomeBillInfoEntity: IncomeBillInfoEntity) {
        // Null or empty totals fall back to "0.00". For example, a cumulativeFrontIncome of ""
        // displays 0.00.
        binding.tvPreTaxIncome.text = incomeBillInfoEntity.cumulativeFrontIncome.takeIf { text -> text.isNullOrEmpty().not() } ?: "0.00"

        binding.tvAfterTaxIncome.text = incomeBillInfoEntity.cumulativeAfterIncome.takeIf { text -> text.isNullOrEmpty().not() } ?: "0.00"

        val dtoList = incomeBillInfoEntity.dtoList
        // Both a null and an empty dtoList show the empty state instead of a list.
        if (dtoList.isNullOrEmpty()) {
            showEmpty(R.drawable.ic_no_schedule, "暂无收入")
        } else {
            binding.llIncomeDetail.gravity = Gravity.CENTER_HORIZONTAL
            // toMutableList makes a new list, so inserting the header row does not modify the
            // entity's dtoList.
            val incomeList = dtoList.toMutableList()
            // Inserts a caption row at index 0, with column titles stored in the same fields that
            // data rows use. Three settlement entries therefore become four adapter rows. Its ids
            // are 0 and its unused fields are empty.
            incomeList.add(0,IncomeEntity(afterTaxIncome = "税后收入",
                                          departmentId = 0L,
                                          departmentName = "",
                                          doctorId = 0L,
                                          doctorName = "",
                                          gmtCreate = "",
                                          gmtModified = "更新时间",
                                          id = 0L,
                                          phone = "",
                                          rreTaxIncome = "税前收入",
                                          settlementEndDate = "",
                                          settlementStartDate = "结算周期",
                                          taxAmount = "税额",
                                          ))
            incomeAdapter.setNewInstance(incomeList)
        }
    }

    private fun onBackClicked(view: View?) {
        finish()
    }
    // endregion private methods
}
