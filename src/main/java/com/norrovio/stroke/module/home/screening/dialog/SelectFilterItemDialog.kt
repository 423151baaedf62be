/*
 * Shows a non-cancelable bottom sheet listing the screening filter entries in projectList. If the
 * list is empty, an empty-state layout replaces the list. Tapping a row passes the click to the
 * caller's ItemClickListener and then closes the sheet. The close text only dismisses it.
 */
package com.norrovio.stroke.module.home.screening.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbebex.comm.entity.ScreeningFilterEntity
import com.dalbebex.comm.weiget.adapter.SelectFilterAdapter
import com.dalbebex.comm.weiget.dialog.BaseBottomDialog
import com.zettayotta.doctorcamp.R
import n2.ItemClickListener

class SelectFilterItemDialog(
    private val context: AppCompatActivity,
    var projectList: MutableList<ScreeningFilterEntity>,
    val listener: ItemClickListener
) : BaseBottomDialog() {

    private var closeView: TextView? = null

    private var emptyLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null

    private var adapter: SelectFilterAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_filter
    }

    override fun bindView(v: View?) {
        // Back presses and outside touches no longer close the dialog, so only the close view or a
        // row tap dismisses it.
        dialog?.setCancelable(false)
        closeView = v?.findViewById(R.id.tv_close)
        emptyLayout = v?.findViewById(R.id.ll_empty)
        recyclerView = v?.findViewById(R.id.rv_select_filter)

        adapter = SelectFilterAdapter(projectList)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        // Visibility is decided once, when the view is bound. Later changes to projectList do not
        // switch between the empty layout and the list.
        if (projectList.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            adapter?.setNewInstance(projectList)
            recyclerView?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
        }

        closeView?.setOnClickListener {
            dialog?.dismiss()
        }

        // The caller's listener runs before dismiss, so it receives the adapter, view and position
        // while the dialog is still showing.
        adapter?.setOnItemClickListener { adapter, view, position ->
            listener.onItemClick(adapter, view, position)
            dialog?.dismiss()
        }
    }

}
