/*
 * Lets the user pick a bank by name from a list loaded through the view model, using a search
 * field placed in the title bar. The list request's LiveData drives the page loading, failed and
 * empty states over the recycler view. A successful non-empty response is kept in bankList as the
 * source for filtering. Each debounced text change filters that list by substring and replaces the
 * adapter data, showing a centered notice when nothing matches. Tapping an entry returns its name
 * to the caller with result code 1018, while onForward closes the screen with no result. The
 * listeners use the search field and adapter created in initView, so initView has to run before
 * addListener.
 */
package com.norrovio.stroke.module.personal.activitys

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.addDebouncedTextWatcher
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.widget.QMUITopBar
import com.norrovio.stroke.databinding.ActivitySearchBankBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.entity.BankEntity
import com.norrovio.stroke.module.personal.adapter.SearchBankAdapter
import com.zettayotta.doctorcamp.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 【绑定银行卡界面】=> 搜索银行界面
 */
@Route(path = "/personal/SearchBankActivity")
class SearchBankActivity : BaseAppActivity() {

    val viewModel by lazy { PersonalViewModel.get(this) }

    private lateinit var binding: ActivitySearchBankBinding

    private lateinit var searchView: EditText

    /**
     * Holds the full list from the last non-empty response and stays null until then. While it is
     * null, every search yields an empty result.
     */
    private var bankList: MutableList<BankEntity>? = null
    private lateinit var searchBankAdapter: SearchBankAdapter

    private lateinit var emptyView: View

    override fun addListener() {
        searchView.addDebouncedTextWatcher {
            filterBanks(it)
        }
        searchBankAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            KeyboardUtils.hideSoftInput(searchView)
            val bankEntity = adapter.data[position] as BankEntity
            // An entry whose name is exactly this notice text is not returned, so tapping it only
            // hides the keyboard.
            if (bankEntity.name != "暂不支持绑定该银行") {
                //设置结果并返回
                val intent = Intent()
                intent.putExtra("bankName", bankEntity.name)
                // The caller reads the chosen name from the bankName extra when the result code is
                // 1018.
                setResult(1018, intent)
                finish()
            }
        }
    }

    fun addTopRightButton() {
        // 创建自定义按钮
        val ivRightButton = TextView(this).apply {
            text = "取消"
            setTextColor(ColorUtils.getColor(R.color.color_000000))
            textSize = 16f
        }

        // 设置按钮布局参数
        val buttonParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            // Sets a right margin of 16dp, converted to pixels for the current screen, so the
            // cancel text does not touch the edge of the bar.
            setMargins(0, 0, AutoSizeUtils.dp2px(this@SearchBankActivity, 16f), 0)
        }

        // 将按钮添加到TopBar右侧
        setRightView(ivRightButton, buttonParams)
    }

    override fun getLayoutView(): View {
        binding = ActivitySearchBankBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        loadBankList()
    }

    override fun initView() {
        val titleBar = findViewById<QMUITopBar>(R.id.title_bar)

        // The search header is inflated without a parent and then added to the title bar's title
        // container, so its layout params are set explicitly to full width and wrapped height.
        val searchBankView =
            layoutInflater.inflate(R.layout.layout_search_head, null)
        searchView = searchBankView.findViewById(R.id.et_search)
        searchView.hint = "银行名称"

        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        searchBankView.layoutParams = layoutParams

        titleBar.titleContainerView.addView(searchBankView)
        addTopRightButton()
        searchBankAdapter = SearchBankAdapter()

        // The empty view is built once here and reused by filterBanks for every search that has no
        // matches.
        emptyView = layoutInflater.inflate(R.layout.layout_empty_text_center, null)
        emptyView.findViewById<TextView>(R.id.tv_title).apply {
            text = "暂不支持绑定该银行"
            setTextColor(ColorUtils.getColor(R.color.color_000000))
            typeface = Typeface.DEFAULT
            textSize = 16f
        }
        emptyView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.rvSearchBank.apply {
            layoutManager = LinearLayoutManager(this@SearchBankActivity)
            adapter = searchBankAdapter
        }
        // Focuses the search field so the user can start typing as soon as the screen opens.
        searchView.requestFocus()
    }

    /**
     * Finishes without setting a result, so the caller receives no bank name.
     */
    override fun onForward(v: View?) {
        super.onForward(v)
        //恢复上一级,不需要返回值
        finish()
    }

    override fun onLoadRetry() {
        super.onLoadRetry()
        loadBankList()
    }

    /**
     * 设置页面加载view
     * @return View?
     */
    override fun setPageLoadingView(): View? {
        return binding.rvSearchBank
    }

    /**
     * Matching uses case-sensitive String.contains, so an empty keyword keeps every bank. For
     * example, keyword "AB" keeps "XABY" and drops "XBAY".
     */
    fun filterBanks(keyword: String) {
        val filteredList = mutableListOf<BankEntity>()

        // 遍历 bankList，筛选出包含关键字的元素
        this.bankList?.forEach { bank ->
            if (bank.name.contains(keyword)) {
                filteredList.add(bank)
            }
        }
        searchBankAdapter.keyword = keyword
        if (filteredList.isEmpty()){
            // The empty view is attached only the first time a search comes back empty, and later
            // empty results reuse it.
            if (!searchBankAdapter.hasEmptyView())
                searchBankAdapter.setEmptyView(emptyView)
        }
        // 更新适配器数据
        searchBankAdapter.setNewInstance(filteredList)
    }

    /**
     * 加载银行卡列表
     */
    fun loadBankList() {
        val liveData = viewModel.getSearchBankList()
        // The observer is attached only when none is active, so a reload from onLoadRetry reuses
        // the existing callback instead of adding another.
        if (!liveData.hasActiveObservers())
            liveData.observe(this) { data: AsyncData ->
                onBankListStateChanged(data)
            }
    }

    /**
     * 银行卡列表状态发生变更
     * @param data AsyncData
     */
    private fun onBankListStateChanged(data: AsyncData) {
        when (data.state) {
            // 开始请求
            AsyncData.STATE_START -> {
                LogUtils.i("-------STATE_START.获取银行列表=========")
                showLoadingView()
            }
            // 请求出错
            AsyncData.STATE_ERROR -> {
                LogUtils.e("-------STATE_ERROR.获取银行列表.出错------- ${data.data}")
                showLoadFailed()
            }
            // 请求成功
            AsyncData.STATE_RESPONSE -> {
                LogUtils.i("-------STATE_RESPONSE.获取银行列表.成功-------")
                // A null or empty response shows the empty state and leaves bankList unchanged, so
                // on a first load it stays null and searches match nothing.
                val data = data.data as MutableList<BankEntity>?
                if (CollectionUtils.isNotEmpty(data)) {
                    this.bankList = data
                    // The adapter shows the full list until the first search replaces it with
                    // filtered results.
                    searchBankAdapter.setList(data)
                    showLoadSuccess()
                } else {
                    showEmpty()
                }
            }
            else -> {
            }
        }
    }
}
