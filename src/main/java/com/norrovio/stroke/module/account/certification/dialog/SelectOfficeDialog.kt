/*
 * Shows a bottom dialog where the user picks a department from a tree of up to three levels and
 * reports the chosen name and id. The Builder gathers the title, the department tree, the fragment
 * manager and the listener, and marks the entries that match a default id by setting their
 * isSelect flags. bindView then attaches one adapter per level, restores the marked path, and
 * installs click handlers. A click on a leaf at level one, on any level-two entry, or on any
 * level-three entry calls onSelected and closes the dialog. The level-three list is filled and
 * shown only while the default selection is restored.
 */
package com.norrovio.stroke.module.account.certification.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbebex.comm.entity.DepartmentData
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.norrovio.stroke.module.account.certification.adapter.OfficeAdapter
import com.norrovio.stroke.module.account.entity.OfficeData
import com.zettayotta.doctorcamp.R
import ui.common.hide
import ui.common.show

class SelectOfficeDialog constructor(builder: Builder) : BottomDialog() {

    /**
     * 科室
     */
    private var officeRecycler: RecyclerView? = null

    /**
     * 二级科室
     */
    private var secondRecycler: RecyclerView? = null

    /**
     * 三级科室
     */
    private var thirdRecycler: RecyclerView? = null

    private var divider: View? = null

    private var titleView: TextView? = null
    private var cancelView: TextView? = null

    private lateinit var officeAdapter: OfficeAdapter
    private lateinit var officeSecondAdapter: OfficeAdapter
    private lateinit var officeThirdAdapter: OfficeAdapter

    private var title: String? = null
    private var departments: List<DepartmentData>? = null
    private var listener: OfficeSelectListener? = null

    /**
     * Copies the builder's values once; bindView reads title and departments later, so they must
     * be set before build is called.
     */
    init {
        title = builder.getTitle()
        departments = builder.getDepartments()
        setFragmentManager(builder.getFragmentManager())
        listener = builder.getListener()
    }

    override fun bindView(v: View?) {
        super.bindView(v)
        titleView = v?.findViewById(R.id.tv_title)
        cancelView = v?.findViewById(R.id.tv_cancel)
        officeRecycler = v?.findViewById(R.id.rv_office)
        secondRecycler = v?.findViewById(R.id.rv_office_second)
        thirdRecycler = v?.findViewById(R.id.rv_office_third)
        divider = v?.findViewById(R.id.divider)
        titleView?.text = title
        // toMutableList makes a new list holding the same DepartmentData objects, so the isSelect
        // flags set by preselect are still seen here.
        officeAdapter = OfficeAdapter(1, departments?.toMutableList())
        officeRecycler?.adapter = officeAdapter
        officeSecondAdapter = OfficeAdapter(2)
        secondRecycler?.adapter = officeSecondAdapter
        officeThirdAdapter = OfficeAdapter(3)
        thirdRecycler?.adapter = officeThirdAdapter
        // Must run after all three adapters exist, because these lateinit fields are only assigned
        // above.
        applyDefaultSelection()
        addListener()
    }

    /**
     * 按已预选的状态恢复各级科室的选中项并滚动定位。
     */
    private fun applyDefaultSelection() {
        val list = departments
        if (list.isNullOrEmpty()) return

        // Falls back to the first entry when nothing is marked: flags [false, true, false] give 1,
        // and all false give 0.
        val level1 = list.indexOfFirst { it.isSelect }.takeIf { it >= 0 } ?: 0
        officeAdapter.setSelectedPosition(level1)
        officeRecycler?.smoothScrollToPosition(level1)

        val level2List = list[level1].childList
        // Stops with level one highlighted and the lower lists left empty when the chosen entry
        // has no children.
        if (level2List.isNullOrEmpty()) return
        officeSecondAdapter.setList(level2List)

        val level2 = level2List.indexOfFirst { it.isSelect }
        // The level-two list stays filled but nothing in it is highlighted when no child is
        // marked.
        if (level2 < 0) return
        officeSecondAdapter.setSelectedPosition(level2)
        secondRecycler?.smoothScrollToPosition(level2)

        val level3List = level2List[level2].childList
        if (level3List.isNullOrEmpty()) return
        officeThirdAdapter.setList(level3List)

        val level3 = level3List.indexOfFirst { it.isSelect }
        if (level3 < 0) return
        // The third list and divider are shown only on this path, when preselect matched a
        // level-three id.
        thirdRecycler?.show()
        divider?.show()
        officeThirdAdapter.setSelectedPosition(level3)
        thirdRecycler?.smoothScrollToPosition(level3)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_select_office

    private fun addListener() {
        officeAdapter.setOnItemClickListener { adapter, _, position ->
            val departmentData = adapter.getItem(position) as DepartmentData
            officeAdapter.setSelectedPosition(position)
            val childData = departmentData.childList
            // An entry with no children counts as a final choice, so it is reported at once.
            if (childData.isNullOrEmpty()) {
                // 当二级科室列表为空
                val departmentName = departmentData.departmentName
                val officeId = departmentData.id.toString()
                listener?.onSelected(departmentName, officeId)
                dismissAllowingStateLoss()
            } else {
                // Hides the lower level left over from an earlier choice before the new children
                // are shown.
                thirdRecycler?.hide()
                divider?.hide()
                officeSecondAdapter.setList(childData)
                // Resets to the top because the list content has just been replaced.
                secondRecycler?.scrollToPosition(0)

            }
        }
        officeSecondAdapter.setOnItemClickListener { adapter, _, position ->
            val departmentData = adapter.getItem(position) as DepartmentData
            officeSecondAdapter.setSelectedPosition(position)
            // A level-two click always ends the selection, even when that entry has children.
            thirdRecycler?.hide()
            divider?.hide()
            val departmentName = departmentData.departmentName
            val officeId = departmentData.id.toString()
            listener?.onSelected(departmentName, officeId)
            dismissAllowingStateLoss()

        }

        officeThirdAdapter.setOnItemClickListener { adapter, _, position ->
            val departmentData = adapter.getItem(position) as OfficeData
            officeThirdAdapter.setSelectedPosition(position)
            val departmentName = departmentData.name
            val officeId = departmentData.id.toString()
            listener?.onSelected(departmentName, officeId)
            dismissAllowingStateLoss()
        }

        cancelView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    class Builder {

        private var title: String? = null
        private var departments: List<DepartmentData>? = null
        private var fragmentManager: FragmentManager? = null
        private var listener: OfficeSelectListener? = null
        fun getTitle(): String? = title
        fun getDepartments(): List<DepartmentData>? = departments
        fun getFragmentManager(): FragmentManager? = fragmentManager
        fun getListener(): OfficeSelectListener? = listener

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDepartments(
            dataList: List<DepartmentData>?,
            defaultSelectId: String?
        ): Builder {
            // Runs only for a non-null id and flags the caller's own objects in place. It only
            // sets flags to true and never clears earlier ones.
            defaultSelectId?.run { preselect(dataList, this) }
            this.departments = dataList
            return this
        }

        /**
         * 根据科室id 预选科室
         */
        private fun preselect(dataList: List<DepartmentData>?, id: String) {
            if (id.isEmpty() || dataList == null) return
            // For each first-level entry, its children are searched before the entry itself.
            // Within one second-level entry, a matching third-level child wins over a match on the
            // second-level id. The first hit ends the whole search. Example: if the id belongs to
            // third entry C under B under A, then A, B and C are all flagged.
            loop@ for (firstOffice in dataList) {
                val secondOfficeList = firstOffice.childList ?: listOf()
                for (secondOffice in secondOfficeList) {
                    val thirdOfficeList = secondOffice.childList ?: listOf()
                    val hitThird = thirdOfficeList.find { id == it.id }
                    if (hitThird != null) {
                        firstOffice.isSelect = true
                        secondOffice.isSelect = true
                        hitThird.isSelect = true
                        break@loop
                    } else if (id == secondOffice.id) {
                        // 如果 secondOffice 对应二级科室，这里就是科室匹配选中的地方
                        firstOffice.isSelect = true
                        secondOffice.isSelect = true
                        break@loop
                    }
                }
                // A first-level match is checked only after none of its descendants matched.
                if (id == firstOffice.id) {
                    firstOffice.isSelect = true
                    break@loop
                }
            }

        }

        fun setFragmentManager(fragmentManager: FragmentManager): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setListener(listener: OfficeSelectListener): Builder {
            this.listener = listener
            return this
        }

        /**
         * Only creates the dialog. Showing it is left to the caller.
         */
        fun build(): SelectOfficeDialog {
            return SelectOfficeDialog(this)
        }

    }

    /**
     * Receives the name and the id, as a string, of the entry chosen at whichever level ended the
     * selection.
     */
    interface OfficeSelectListener {
        /**
         * 科室选择回调
         * @param name   科室名称
         * @param officeId 科室Id
         */
        fun onSelected(name: String, officeId: String)
    }
}
