/*
 * Shows a bottom-sheet list of quick-reply phrases that the user can pick, swipe to delete, or add
 * through a separate page. bindView wires the views and adapter, then onViewCreated loads the list
 * through the view model, and its observer fills the adapter. Tapping a row hands its quickReply
 * text to callback and closes the dialog. The swipe menu's delete button asks the view model to
 * delete the entry and removes the row only once the response arrives. An entry returned from the
 * add page is appended to the adapter, so the list stays current without a reload.
 */
package com.norrovio.hospital.im.business.usefulexpressions

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.dalbebex.comm.base.BaseAppActivity
import com.dalbebex.comm.network.bean.AsyncData
import com.dalbebex.comm.utils.UIUtil
import com.dalbebex.comm.weiget.CustomDecoration
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.dalbebex.im.R
import com.norrovio.hospital.im.business.ConsultBusinessViewModel
import com.norrovio.hospital.im.constant.ImRouterConstant
import com.norrovio.hospital.im.entity.QuickReplyEntity
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import me.jessyan.autosize.utils.AutoSizeUtils
import router.RouteNavigator

/**
 * activity supplies the fragment manager, the context for sizes and swipe items, and a loading
 * indicator when it is a BaseAppActivity; callback may be null, in which case picking a row only
 * closes the dialog.
 */
class QuickReplyListDialog(
    val activity: AppCompatActivity,
    val callback: ((message: String) -> Unit)? = null
) : BottomDialog() {

    private var recyclerView: SwipeRecyclerView? = null
    private var listAdapter: QuickReplyListAdapter? = null

    /**
     * Created on first use, which is the list load in onViewCreated or a delete.
     */
    private val viewModel by lazy {
        ConsultBusinessViewModel.instanceOf(this)
    }

    init {
        // Hands the host's supportFragmentManager to BottomDialog at construction, so it is set
        // before any other method runs.
        setFragmentManager(activity.supportFragmentManager)
    }

    override fun bindView(v: View?) {
        super.bindView(v)
        // With no view nothing is wired and listAdapter stays null, so the later ?. calls on it do
        // nothing.
        if (v == null) {
            return
        }
        val tvCancel = v.findViewById<ImageView>(R.id.iv_quick_reply_cancel)
        tvCancel.setOnClickListener {
            back()
        }

        val llAdd = v.findViewById<View>(R.id.ll_quick_reply_add)
        llAdd.setOnClickListener {
            // Skips a rapid second tap so the add page is not opened twice.
            if (UIUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            // 1002：添加快捷回复页的请求码
            RouteNavigator.navigateForResult(
                activity,
                this,
                ImRouterConstant.path_im_quick_reply_add,
                requestCode = 1002
            )
        }
        val recyclerView = v.findViewById<SwipeRecyclerView>(R.id.rv_quick_reply_list)
        listAdapter = QuickReplyListAdapter()
        val line =
            CustomDecoration(
                recyclerView.getContext(),
                ContextCompat.getColor(recyclerView.getContext(), R.color.color_EEEEEE),
                0f,
                1f
            )
        recyclerView.addItemDecoration(line)
        // Gives every row a single right-side delete item, 90dp wide.
        recyclerView.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val item = SwipeMenuItem(activity)
                .setBackground(ResourceUtils.getDrawable(R.color.color_FF3355))
                .setText("删除")
                .setTextSize(16)
                .setHeight(Color.WHITE)
                .setTextColorResource(R.color.color_FFFFFF)
                .setWidth(AutoSizeUtils.dp2px(activity, 90f))
            rightMenu.addMenuItem(item)
        }
        // The tapped row's adapter position is what deleteQuickReply later removes.
        recyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
            deleteQuickReply(menuBridge, position)
        }
        recyclerView.setAdapter(listAdapter)
        // Keeps the local view in the field of the same name, which the local otherwise shadows.
        this.recyclerView = recyclerView
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as QuickReplyEntity
            callback?.invoke((item.quickReply))
            back()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.med_dialog_quick_reply_list
    }

    /**
     * Height is the app screen height minus 237dp; for example, if 237dp converts to 711px on a
     * 2000px-tall screen, the dialog is 1289px tall.
     */
    override fun getHeight(): Int {
        return ScreenUtils.getAppScreenHeight() - AutoSizeUtils.dp2px(activity, 237f)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 添加快捷回复页以 1002 作为请求码和结果码
        if (requestCode == 1002 && resultCode == 1002) {
            // The add page returns the new entry as a Parcelable extra under the key "quickReply".
            val quickReplyEntity = data?.getParcelableExtra<QuickReplyEntity>("quickReply")
            listAdapter?.addData(quickReplyEntity!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the dialog's view is created, so the list is fetched again whenever the
        // view is rebuilt.
        getQuickReplyList()
    }

    /**
     * 获取快捷回复列表
     */
    private fun getQuickReplyList() {
        val quickReplyListResult = viewModel.getQuickReplyList()
        // If the returned LiveData already has an active observer, no second one is added, so each
        // state is handled once.
        if (!quickReplyListResult.hasActiveObservers()) {
            // Bound to the view lifecycle, so updates stop when the dialog's view is destroyed.
            quickReplyListResult.observe(viewLifecycleOwner) {
                when (it.getState()) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START.获取快捷回复列表=========")
                        if (activity is BaseAppActivity) {
                            activity.showLoading()
                        }
                    }
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_RESPONSE.获取快捷回复列表.成功=========")
                        val quickReplyList = it.getData() as List<QuickReplyEntity>?
                        if (CollectionUtils.isEmpty(quickReplyList)) {
                            if (activity is BaseAppActivity) {
                                activity.hideLoading()
                            }
                        } else {
                            if (activity is BaseAppActivity) {
                                activity.hideLoading()
                            }
                            listAdapter?.setList(quickReplyList)
                        }
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR.获取快捷回复列表.出错=== " + it.data)
                        if (activity is BaseAppActivity) {
                            activity.hideLoading()
                        }
                    }
                }
            }
        }
    }

    private fun deleteQuickReply(menuBridge: SwipeMenuBridge, position: Int) {
        val item = listAdapter?.getItem(position) as QuickReplyEntity
        val deleteQuickReplyResult = viewModel.deleteQuickReply(item.id)
        // Drops earlier observers owned by this dialog, so repeated deletes on the same LiveData
        // do not stack handlers; the owner here is the dialog itself, not its view lifecycle.
        deleteQuickReplyResult.removeObservers(this)
        deleteQuickReplyResult.observe(this) {
            when (it.getState()) {
                AsyncData.STATE_START -> {
                    LogUtils.i("-------STATE_START.删除快捷回复=========")
                    if (activity is BaseAppActivity) {
                        activity.showLoading()
                    }
                }

                AsyncData.STATE_RESPONSE -> {
                    LogUtils.i("-------STATE_RESPONSE.删除快捷回复.成功=========")
                    if (activity is BaseAppActivity) {
                        activity.hideLoading()
                    }
                    menuBridge.closeMenu()
                    // Uses the position captured when the menu was tapped, once the server
                    // confirms the delete.
                    listAdapter?.removeAt(position)
                }
                AsyncData.STATE_ERROR -> {
                    LogUtils.e("-------STATE_ERROR.删除快捷回复.出错=== " + it.data)
                    if (activity is BaseAppActivity) {
                        activity.hideLoading()
                    }
                }
            }
        }
    }

}
