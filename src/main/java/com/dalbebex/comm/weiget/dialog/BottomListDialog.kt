/*
 * Shows a bottom dialog listing patient entries under a title. bindView fills the title, gives the
 * root a white background with two 10 dp rounded corners, and sets up the RecyclerView. That setup
 * adds a divider that skips the last item, a BottomListAdapter over dataList, and an empty-state
 * layout. The close and cancel views both dismiss the dialog.
 */
package com.dalbebex.comm.weiget.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalbebex.comm.R
import com.dalbebex.comm.entity.BottomPatientEntity
import com.dalbebex.comm.utils.CommonUtils
import com.dalbebex.comm.weiget.CustomDecoration
import com.noober.background.drawable.DrawableCreator
import app.image.ImageLoaderHolder
import me.jessyan.autosize.utils.AutoSizeUtils

class BottomListDialog<D : BottomPatientEntity>(
    private val title: String,
    private val dataList: MutableList<D>,
    private val listener: (D) -> Unit
) : BottomDialog() {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_bottom_list
    }

    override fun bindView(v: View?) {
        super.bindView(v)
        // A null view stops binding after the base class has run.
        v ?: return
        v.findViewById<TextView>(R.id.tv_title).text = title
        v.findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClick(it) }
        v.findViewById<View>(R.id.cl_root).background =
            DrawableCreator.Builder()
                .setCornersRadius(0f, 0f, AutoSizeUtils.dp2px(activity, 10f).toFloat(), AutoSizeUtils.dp2px(activity, 10f).toFloat())
                .setSolidColor(ColorUtils.getColor(R.color.color_FFFFFF))
                .build()
        v.findViewById<RecyclerView>(R.id.rv_list).let { rv ->
            rv.layoutManager = LinearLayoutManager(context)
            rv.addItemDecoration(
                CustomDecoration(rv.context, ContextCompat.getColor(rv.context, R.color.color_F2F3F4), 0F, 1F).apply {
                    setDrawLastItem(false)
                }
            )
            val mAdapter = BottomListAdapter(dataList)
            rv.adapter = mAdapter
            // This layout is shown in place of rows when dataList is empty.
            mAdapter.setEmptyView(R.layout.dialog_bottom_nodata)
            mAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        }
        // The safe call lets the layout omit a cancel button.
        v.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Returns the dialog for chaining. False stops back presses and outside taps from cancelling
     * it.
     */
    fun setCancelOutside(cancel: Boolean) = apply { isCancelable = cancel }

    private fun onCancelClick(view: View) {
        // Allowing state loss avoids an exception if dismissal comes after the host saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Binds each entry's avatar, name, sex and age text, and main diagnosis into item_bottom_list.
     */
    class BottomListAdapter<D : BottomPatientEntity>(dataList: MutableList<D>) :
        BaseQuickAdapter<D, BaseViewHolder>(R.layout.item_bottom_list, dataList) {
        override fun convert(holder: BaseViewHolder, item: D) {
            ImageLoaderHolder.loadImage(
                item.avatar ?: "",
                holder.getView<ImageView>(R.id.iv_avatar)
            )
            holder.setText(R.id.tv_name, item.name)
            holder.setText(
                R.id.tv_gender_age,
                CommonUtils.getSexText(item.gender) + " · " + item.age + "岁"
            )
            holder.setText(R.id.tv_main_diagnosis, item.mainDiagnosis)
            // Hides the row's own line on the last item only.
            if (getItemPosition(item) == data.size - 1){
                holder.getView<View>(R.id.view_line).visibility = View.GONE
            } else {
                // The line is made visible again because recycled holders may still carry GONE
                // from a last row.
                holder.getView<View>(R.id.view_line).visibility = View.VISIBLE
            }
        }
    }
}
