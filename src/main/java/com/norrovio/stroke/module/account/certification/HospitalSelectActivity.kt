/*
 * A hospital search screen with debounced input, paging and pull-to-refresh. Each text change
 * posts a delayed message, and the handler searches only if the text is unchanged and no pull-up
 * load is pending. loadPage sets the shared state and page fields and asks the view model for
 * results. One observer on the returned data then reads state to replace the list, append to it or
 * roll back the page. Tapping a result either opens the join-team route with the hospital name,
 * when launched with isHome, or returns the hospital to the caller.
 */
package com.norrovio.stroke.module.account.certification

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.exts.getTrimmedText
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.network.bean.ListPageState
import com.dalbebex.comm.utils.showServiceHotlineDialog
import com.norrovio.stroke.databinding.ActivityHospitalSelectBinding
import com.norrovio.stroke.module.account.AccountViewModel
import com.norrovio.stroke.module.account.certification.adapter.CommonDividerItem
import com.norrovio.stroke.module.account.certification.adapter.SearchAdapter
import com.norrovio.stroke.module.account.entity.HospitalData
import com.zettayotta.doctorcamp.R
import router.RouteNavigator

/**
 * @Desc 选择执业医院
 */
@Route(path = "/account/HospitalSelectActivity")
class HospitalSelectActivity : BaseAppActivity() {

    private var searchAdapter: SearchAdapter? = null
    private var footerView: View? = null

    private var isHome: Boolean = false

    private lateinit var binding: ActivityHospitalSelectBinding

    /**
     * The observer reads this when a result arrives, so results are handled according to the most
     * recent loadPage call, not the call that issued the request.
     */
    private var state = ListPageState.STATE_INIT
    /**
     * The page is 1-based. It is raised before a pull-up request and lowered again on error, so a
     * failed load of page 3 leaves it at 2 and the next pull-up asks for 3 again.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Set only when a pull-up starts and cleared on its response or error; while it is true,
     * debounced searches are postponed.
     */
    private var pullUpInFlight = false

    private val viewModel: AccountViewModel by lazy { AccountViewModel.of(this) }

    /**
     * The footer offers a hotline dialog and is attached to the list only after an INIT or refresh
     * response.
     */
    private fun createFooterView(): View {
        val view = View.inflate(this, R.layout.item_add_hospital, null)
        view.findViewById<TextView>(R.id.tv_add).setOnClickListener { showServiceHotlineDialog(this) }
        return view
    }

    /**
     * Resets page to 1 for INIT and self-refresh, advances it for pull-up, and queries with the
     * trimmed input text.
     */
    private fun loadPage(pageState: ListPageState) {
        state = pageState
        when (state) {
            ListPageState.STATE_INIT, ListPageState.STATE_REFRESH_SELF -> page = 1
            ListPageState.STATE_PULL_UP -> {
                page += 1
                pullUpInFlight = true
            }
            else -> {}
        }
        val hospitalName = binding.etHospital.getTrimmedText()
        val hospitalInfoData = viewModel.getHospitalInfo(hospitalName, page, pageSize)
        searchAdapter!!.setKeyword(hospitalName)
        // An observer is added only when the returned data has none active; if the same instance
        // comes back, the existing observer handles the new result.
        if (!hospitalInfoData.hasActiveObservers()) {
            hospitalInfoData.observe(this) { resource ->
                when (resource!!.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START 搜索医院==================")
                        if (state == ListPageState.STATE_REFRESH_SELF) {
                            LogUtils.i("-------刷新页面数据")
                        }
                        // Only the first load shows the full-page loading view, because a refresh
                        // already shows the refresh layout's indicator.
                        if (state == ListPageState.STATE_INIT) {
                            showLoadingView()
                        }
                    }
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_START 搜索医院.完成==================")
                        pullUpInFlight = false
                        showLoadSuccess()
                        val baseDataList = resource.data as BaseDataList<HospitalData>?
                        when (state) {
                            ListPageState.STATE_INIT, ListPageState.STATE_REFRESH_SELF -> {
                                binding.refreshLayout.finishRefresh()

                                // The footer is added at most once per list, even when the result
                                // is empty, so the add-hospital entry remains reachable when
                                // nothing matches.
                                val addedLater = !searchAdapter!!.hasFooterLayout()
                                if (addedLater) searchAdapter!!.addFooterView(footerView!!)

                                if (baseDataList?.list.isNullOrEmpty()) {
                                    searchAdapter!!.setList(emptyList())
                                    return@observe
                                }
                                searchAdapter!!.setList(baseDataList?.list)
                            }
                            ListPageState.STATE_PULL_UP -> {
                                // A null list counts as not empty, so nothing is appended and
                                // `finishLoadMore()` is still called.
                                val isNoData = baseDataList?.list?.isEmpty() ?: false
                                // An empty page ends paging. A non-empty page is appended and
                                // paging stays open.
                                if (isNoData) {
                                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                } else {
                                    baseDataList?.list?.let { searchAdapter!!.addData(it) }
                                    binding.refreshLayout.finishLoadMore()
                                }
                            }
                            else -> {}
                        }
                    }
                    AsyncData.STATE_ERROR -> {
                        pullUpInFlight = false
                        when (state) {
                            ListPageState.STATE_REFRESH_SELF -> binding.refreshLayout.finishRefresh()
                            ListPageState.STATE_PULL_UP -> {
                                // Undo the increment from loadPage so the same page is requested
                                // again.
                                page -= 1
                                binding.refreshLayout.finishLoadMore()
                            }
                            else -> {}
                        }
                        // Shown for every error state, including refresh and pull-up failures.
                        showLoadFailed()
                        LogUtils.e("-------STATE_ERROR  搜索医院.失败================== ${resource.data}")
                    }
                }
            }
        }
    }

    private val searchMessageWhat = 1

    // 延迟消息到达时，输入框内容未变才发起搜索
    private val searchHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Each keystroke posts its own message holding the untrimmed text. Only a message whose
        // text still equals the field starts a search, so typing "a" then "ab" within 800 ms
        // searches only "ab".
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == searchMessageWhat) {
                val keyword = msg.obj.toString()
                if (keyword == binding.etHospital.text.toString()) {
                    // The pending keyword is re-posted every 800 ms as a copy, because the looper
                    // recycles the message being handled once dispatch returns.
                    if (pullUpInFlight) {
                        // Wait for the pending pull-up result before starting a new search.
                        sendMessageDelayed(Message.obtain(msg), 800)
                    } else {
                        loadPage(pageState = ListPageState.STATE_INIT)
                    }
                }
            }
        }
    }

    /**
     * Hands the chosen hospital back with result code 1003 under the "hospital" extra, then closes
     * this screen.
     */
    private fun returnHospital(hospitalData: HospitalData?) {
        val intent = Intent()
        intent.putExtra("hospital", hospitalData)
        setResult(1003, intent)
        finish()
    }

    override fun setPageLoadingView(): View? = binding.refreshLayout

    override fun getLayoutView(): View {
        binding = ActivityHospitalSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun addListener() {
        super.addListener()
        binding.etHospital.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                // Enter on key release searches at once, without the delay. Returning false lets
                // the field still process the key.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event?.action == KeyEvent.ACTION_UP)) {
                    loadPage(pageState = ListPageState.STATE_INIT)
                }
                return false
            }
        })
        // Clearing the text hides the clear button and schedules no search. Removing the footer
        // lets the next INIT response add it again.
        binding.tvClear.setOnClickListener {
            binding.etHospital.setText("")
            binding.etHospital.requestFocus()

            searchAdapter!!.removeAllFooterView()
            searchAdapter!!.setList(emptyList())

            KeyboardUtils.showSoftInput()
        }
        binding.etHospital.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputStr = binding.etHospital.getTrimmedText()
                // Earlier messages are never removed; stale ones are dropped by the handler's
                // comparison.
                if (inputStr.isNotEmpty()) {
                    binding.tvClear.visibility = View.VISIBLE
                    val message = Message.obtain()
                    message.obj = s.toString()
                    message.what = searchMessageWhat

                    searchHandler.sendMessageDelayed(message, 800)
                } else binding.tvClear.visibility = View.GONE
            }
        })
        binding.refreshLayout.apply {
            setOnRefreshListener {
                page = 1
                loadPage(pageState = ListPageState.STATE_REFRESH_SELF)
            }
            setOnLoadMoreListener {
                loadPage(pageState = ListPageState.STATE_PULL_UP)
            }
        }

        // This dereferences the adapter built in initView, so initView must run before
        // addListener.
        searchAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (isHome) {
                val hospitalName = (adapter.getItem(position) as HospitalData).name
                RouteNavigator.navigate("/home/JoinTeamActivity", mapOf("hospitalName" to hospitalName))
            } else {
                returnHospital(adapter.getItem(position) as HospitalData?)
            }
        }
    }

    override fun initData() {}

    /**
     * A hospital delivered by another screen under request 1022 and result 1023 is passed straight
     * back to this screen's caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1022) &&
            (resultCode == 1023)) {
            val hospitalData = data?.getSerializableExtra("hospital") as HospitalData?
            returnHospital(hospitalData = hospitalData)
        }
    }

    override fun initView() {
        // Chooses both the title and what a tapped result does.
        isHome = intent.getBooleanExtra("isHome" , false)

        setTitle(if (isHome) "加入团队" else "选择执业医院")

        searchAdapter = SearchAdapter()
        footerView = createFooterView()
        binding.rvSearchResult.apply {
            adapter = searchAdapter
            addItemDecoration(CommonDividerItem(SizeUtils.dp2px(0f), SizeUtils.dp2px(0.5f)))
        }
        KeyboardUtils.showSoftInput()
        binding.etHospital.post { binding.etHospital.requestFocus() }
    }

    /**
     * Retries the first page with the current input text.
     */
    override fun onLoadRetry() {
        loadPage(pageState = ListPageState.STATE_INIT)
    }

}
