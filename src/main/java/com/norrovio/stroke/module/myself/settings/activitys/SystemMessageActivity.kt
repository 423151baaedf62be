/*
 * Pages through system messages using pull-to-refresh and load-more on refreshLayout, and routes
 * tapped messages. The refresh listener, the load-more listener and the LiveData observer share
 * two fields, page and isLoadingMore. The flag is set before each fetch and chooses how the
 * observer reacts. A first load or refresh uses the full-page loading, empty and failed views and
 * replaces the list. A load-more uses the small loading indicator, appends the results and rolls
 * page back on error. A click passes through checks on link, buttonName, type and the user's auth
 * or filing status before reaching RouterTransferUtils.
 */
package com.norrovio.stroke.module.myself.settings.activitys

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.network.bean.BaseDataList
import com.dalbebex.comm.user.UserControl
import com.norrovio.hospital.im.push.RouterTransferUtils
import com.norrovio.stroke.databinding.ActivitySystemMessageBinding
import com.norrovio.stroke.module.myself.PersonalViewModel
import com.norrovio.stroke.module.myself.settings.adapter.SystemMessageAdapter
import com.norrovio.stroke.module.myself.settings.entity.SysMsgEntity
import com.zettayotta.doctorcamp.R
import ui.common.StatusBarUtil
import ui.common.ToastUtils2
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 系统消息
 *
 */
@Route(path = "/personal/systemmessage")
class SystemMessageActivity : BaseAppActivity() {

    private lateinit var binding: ActivitySystemMessageBinding

    /**
     * Created in initView. Calls made through ?. do nothing while it is still null.
     */
    private var adapter: SystemMessageAdapter? = null

    /**
     * True only for load-more requests. It selects the branch taken in the observer and in
     * handleMessageList.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Page numbers start at 1. A refresh resets the number to 1, and each load-more adds one.
     */
    private var page: Int = 1
    /**
     * A page that comes back with fewer items than this is treated as the last page.
     */
    private var pageSize: Int = 20

    private val viewModel by lazy {
        PersonalViewModel.get(this)
    }

    override fun getLayoutView(): View =
        ActivitySystemMessageBinding.inflate(layoutInflater).also { binding = it }.root

    /**
     * isLoadingMore is still false here, so the first request uses the full-page loading view.
     */
    override fun initData() {
        fetchMessages(page,pageSize)
    }

    override fun initView() {
        setTitle("系统消息")
        adapter = SystemMessageAdapter()
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = adapter
    }

    override fun setStatusBarColor() {
        if (StatusBarUtil.isLightModeSupported()) {
            StatusBarUtil.setLightMode(this)
            StatusBarUtil.setColor(
                this,
                ColorUtils.getColor(R.color.color_F7F7F7),
                0
            )
        } else {
            StatusBarUtil.setColorCompat(this, ColorUtils.getColor(R.color.color_F7F7F7))
        }
    }

    /**
     * The loading, empty and failed views are shown over refreshLayout.
     */
    override fun setPageLoadingView(): View {
        return binding.refreshLayout
    }

    /**
     * The failed view appears only when isLoadingMore is false, and every such request uses page
     * 1, so a retry reloads the first page.
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        fetchMessages(page,pageSize)
    }

    override fun addListener() {
        super.addListener()
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isLoadingMore = false
                page = 1
                fetchMessages(page,pageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadingMore = true
                // The page number goes up before the request. The error branch lowers it again.
                page ++
                fetchMessages(page,pageSize)
            }

        })
        adapter?.setOnItemClickListener { adapter, view, position ->
            onMessageItemClick(adapter, view, position)
        }
    }

    /**
     * 消息项点击
     */
    private fun onMessageItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a SysMsgEntity.
        val item = adapter.getItem(position) as SysMsgEntity
        // A message with no link, or with no button name, ignores the tap.
        if (StringUtils.isEmpty(item.link)) {
            return
        }
        if (item.buttonName.isNullOrEmpty()){
            return
        }
        // For type 0, an auth_basic or auth_cert link from an authenticated user shows a toast and
        // stops. For types 0, 1 and 3, an auth_record link stops with a toast when filingStatus is
        // one of the listed codes. Example: type 1, link auth_record and filingStatus 25 shows the
        // passed toast and does not route. With filingStatus 20, the tap falls through to routing.
        // Any other type skips all of these checks.
        if (item.type == 0) {
            //认证
            if ("auth_basic" == item.link || "auth_cert" == item.link) {
                if (UserControl.getInstance().isAuth) {
                    ToastUtils2.show("您的认证已通过")
                    return
                }
            }
            if ("auth_record" == item.link) {
                when (UserControl.getInstance().user.filingStatus) {
                    21, 24 -> {
                        ToastUtils2.show("您的备案正在审核中")
                        return
                    }
                    22, 25, 26, 27 -> {
                        ToastUtils2.show("您的备案已通过")
                        return
                    }
                }
            }
        } else if (item.type == 1 || item.type == 3) {
            if ("auth_record" == item.link) {
                when (UserControl.getInstance().user.filingStatus) {
                    21, 24 -> {
                        ToastUtils2.show("您的备案正在审核中")
                        return
                    }
                    22, 25, 26, 27 -> {
                        ToastUtils2.show("您的备案已通过")
                        return
                    }
                }
            }
        }
        // Any tap that was not stopped above routes by the message link.
        RouterTransferUtils.parseRouterPath(this, item.link, null)
    }

    /**
     * 获取系统消息
     */
    private fun fetchMessages(page: Int,pageSize: Int) {
        val data = viewModel.getSystemMessageList(page,pageSize)
        // If this LiveData already has an active observer, no duplicate observer is added.
        if (!data.hasActiveObservers()) {
            data.observe(this) {
                when (it.state) {
                    // 开始
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.系统消息列表 =========")
                        // Load-more keeps the list visible behind a loading indicator. A first
                        // load or refresh swaps in the full-page loading view.
                        if (isLoadingMore) {
                            showLoading()
                        }else{
                            showLoadingView()
                        }

                    }
                    // 出错
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.系统消息列表.出错=== ${it.data}")
                        if (isLoadingMore) {
                            hideLoading()
                            binding.refreshLayout.finishLoadMore()
                            // Written with this@ because the parameter named page hides the field.
                            // Example: if loading page 3 fails, page goes back to 2, so the next
                            // load-more asks for page 3 again.
                            this@SystemMessageActivity.page--
                        }else{
                            // A failed first load or refresh shows the failed view, which offers
                            // onLoadRetry, and stops the refresh spinner.
                            showLoadFailed()
                            binding.refreshLayout.finishRefresh()
                        }

                    }
                    // 成功
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------系统消息列表.成功===============")
                        // Unchecked cast. The response data is assumed to be a BaseDataList of
                        // SysMsgEntity.
                        handleMessageList(it.data as BaseDataList<SysMsgEntity>)
                    }
                }
            }
        }
    }

    private fun handleMessageList(data: BaseDataList<SysMsgEntity>) {
        if(isLoadingMore){
            adapter?.addData(data.list)
            // Example with pageSize 20: 7 items marks the end of the data, while 20 items leaves
            // load-more available for the next page.
            if (data.list.size < pageSize) { //没有下一页
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            hideLoading()
        }else{
            // An empty first page shows the empty view and does not call setList.
            if (CollectionUtils.isEmpty(data.list)) {
                showEmpty()
            } else {
                showLoadSuccess()
                adapter?.setList(data.list)
                if (data.list.size < pageSize) { //没有下一页
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // The refresh spinner is stopped whether the page was empty or not.
            binding.refreshLayout.finishRefresh()
        }
    }
}
