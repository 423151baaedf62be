/*
 * Shows a non-cancelable bottom sheet for picking, joining or creating a doctor team. Rows come
 * from doctorTeamList, and the row whose id matches AgreementHelper.getTeamId() starts out
 * selected. A row tap moves the selection, forwards the click to listener and dismisses. The join
 * and create buttons call their listeners and then dismiss. If createListener is null, the create
 * tap only dismisses.
 */
package com.norrovio.stroke.module.home.team

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbebex.comm.entity.DoctorEntity
import com.dalbebex.comm.weiget.adapter.DoctorTeamListAdapter
import com.dalbebex.comm.weiget.dialog.BaseBottomDialog
import com.zettayotta.doctorcamp.R
import helper.AgreementHelper
import com.chad.library.adapter.base.listener.OnItemClickListener

class CreateOrJoinTeamDialog(
    private val context: AppCompatActivity,
    var doctorTeamList: MutableList<DoctorEntity>,
    val joinListener: View.OnClickListener,
    val createListener: View.OnClickListener?,
    val listener: OnItemClickListener
) : BaseBottomDialog() {

    private var teamNameView: TextView? = null
    private var closeView: ImageView? = null

    private var emptyLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null
    private var joinTeamView: TextView? = null
    private var createTeamView: TextView? = null

    private var adapter: DoctorTeamListAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_switch_team
    }

    override fun bindView(v: View?) {
        // Back presses and outside touches are ignored, so only the close icon, a row or one of
        // the two buttons dismisses the dialog.
        dialog?.setCancelable(false)
        teamNameView = v?.findViewById(R.id.tv_name_team)
        closeView = v?.findViewById(R.id.iv_close)
        emptyLayout = v?.findViewById(R.id.ll_empty)
        recyclerView = v?.findViewById(R.id.rv_doctor_team)
        joinTeamView = v?.findViewById(R.id.tv_join_team)
        createTeamView = v?.findViewById(R.id.tv_create_team)

        adapter = DoctorTeamListAdapter(doctorTeamList)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        if (doctorTeamList.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            // The team name header is hidden with the list, so an empty team list shows only the
            // empty layout.
            teamNameView?.visibility = View.GONE
        } else {
            adapter?.setNewInstance(doctorTeamList)
            //当前医生选中的团队
            for (i in doctorTeamList.indices) {
                // The id is compared as a string, so an entity id of 42 matches a stored team id
                // of "42". The break keeps the first match. If nothing matches, no row is marked
                // selected.
                if (AgreementHelper.getTeamId() == doctorTeamList[i].id.toString()) {
                    adapter?.setSelectedPosition(i)
                    break
                }
            }

            teamNameView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
        }

        closeView?.setOnClickListener {
            dialog?.dismiss()
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            this@CreateOrJoinTeamDialog.adapter?.setSelectedPosition(position)
            listener.onItemClick(adapter, view, position)
            dialog?.dismiss()
        }

        // The listeners receive the dialog's root view, not the clicked button
        joinTeamView?.setOnClickListener {
            joinListener.onClick(v)
            dialog?.dismiss()
        }

        createTeamView?.setOnClickListener {
            // With a null createListener, the safe call skips the callback, but the dialog is
            // still dismissed.
            createListener?.onClick(v)
            dialog?.dismiss()
        }

    }

}
