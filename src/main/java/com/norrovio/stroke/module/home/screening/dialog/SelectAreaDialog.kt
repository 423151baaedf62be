/*
 * A bottom dialog that walks through province, city and region lists from one AreaData tree and
 * reports the chosen path to OnAreaSelectedListener. level is 0, 1, 2 or 3, where 3 means done. It
 * picks which list the one shared adapter shows and which header labels and indicators are
 * visible: updateLevel switches it and selectItem moves it forward. A choice is stored both in the
 * selected* fields and in each AreaData's isSelect flag. restoreSelection rebuilds the fields from
 * those flags when the view is bound, so reopening on the same data opens the list holding the
 * deepest chosen entry. A pick closes the dialog as soon as the chosen node has no children.
 */
package com.norrovio.stroke.module.home.screening.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbebex.comm.entity.AreaData
import com.dalbebex.comm.weiget.dialog.BottomDialog
import com.norrovio.stroke.module.home.screening.adapter.DialogSelectAreaAdapter
import com.zettayotta.doctorcamp.R

class SelectAreaDialog(builder: Builder) : BottomDialog() {
    private var cancelView: TextView? = null
    private var titleView: TextView? = null
    private var provinceView: TextView? = null
    private var cityView: TextView? = null
    private var regionView: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * One adapter serves all three levels; its rows are swapped with setNewInstance.
     */
    private var areaAdapter: DialogSelectAreaAdapter = DialogSelectAreaAdapter()
    private var title: String? = null
    private var provinceList: MutableList<AreaData>? = null
    private var provinceIndicator: View? = null
    private var cityIndicator: View? = null
    private var regionIndicator: View? = null
    private var level = 0 //当前所在的列表级别

    //已经选中的省市区
    private var selectedProvince: AreaData? = null
    private var selectedCity: AreaData? = null
    private var selectedRegion: AreaData? = null

    //已经选中的省市区对应的条目
    private var selectedProvinceIndex = -1
    private var selectedCityIndex = -1
    private var selectedRegionIndex = -1

    private var listener: OnAreaSelectedListener? = null
    override fun getLayoutRes() = R.layout.dialog_select_area

    /**
     * The views must be found before addListener and restoreSelection run, because both reach them
     * through nullable fields. A null view throws at v!!.
     */
    override fun bindView(v: View?) {
        super.bindView(v)
        cancelView = v!!.findViewById(R.id.tv_select_cancel)
        titleView = v.findViewById(R.id.tv_select_title)
        recyclerView = v.findViewById(R.id.rv_select_area)
        provinceView = v.findViewById(R.id.tv_selected_province)
        cityView = v.findViewById(R.id.tv_selected_city)
        regionView = v.findViewById(R.id.tv_selected_region)
        provinceIndicator = v.findViewById(R.id.indicator_province)
        cityIndicator = v.findViewById(R.id.indicator_city)
        regionIndicator = v.findViewById(R.id.indicator_region)
        titleView?.text = title
        addListener()
        recyclerView?.let {
            areaAdapter.setOnItemClickListener { _, _, position ->
                if (level < 3){
                    selectItem(position)
                }
            }
            it.adapter = areaAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        // Shows the province list first; restoreSelection below may swap in a deeper list.
        areaAdapter.setNewInstance(provinceList)
        restoreSelection()
    }

    private fun addListener() {
        cancelView?.setOnClickListener {
            back()
        }
        provinceView?.setOnClickListener {
            // Only the fields are cleared. The city and region AreaData objects keep their
            // isSelect flags.
            selectedCity = null
            selectedRegion = null
            updateLevel(0)
        }
        cityView?.setOnClickListener {
            selectedRegion = null
            updateLevel(1)
        }
        // Goes back to the region list without clearing the chosen region.
        regionView?.setOnClickListener {
            updateLevel(2)
        }
    }

    //根据级别更新页面
    fun updateLevel(newLevel: Int) {
        level = newLevel
        recyclerView?.scrollToPosition(0)
        when (level) {
            0 -> {
                areaAdapter.setNewInstance(provinceList)
                provinceView?.text = selectedProvince?.name ?: ""
                provinceIndicator?.visibility = View.VISIBLE
                cityView?.visibility = View.INVISIBLE
                cityIndicator?.visibility = View.INVISIBLE
                regionView?.visibility = View.INVISIBLE
                regionIndicator?.visibility = View.INVISIBLE
            }
            1 -> {
                // toMutableList copies only the list; the AreaData elements are shared, so
                // isSelect changes still reach the tree.
                areaAdapter.setNewInstance(selectedProvince?.child?.toMutableList())
                cityView?.visibility = View.VISIBLE
                cityIndicator?.visibility = View.VISIBLE
                provinceIndicator?.visibility = View.INVISIBLE
                regionView?.visibility = View.INVISIBLE
                regionIndicator?.visibility = View.INVISIBLE
            }
            2 -> {
                areaAdapter.setNewInstance(selectedCity?.child?.toMutableList())
                regionView?.visibility = View.VISIBLE
                regionIndicator?.visibility = View.VISIBLE
                provinceIndicator?.visibility = View.INVISIBLE
                cityView?.visibility = View.VISIBLE
                cityIndicator?.visibility = View.INVISIBLE
            }
            // Keeps the current region list and shows all three labels with no indicator.
            3 -> {
                provinceIndicator?.visibility = View.INVISIBLE
                cityView?.visibility = View.VISIBLE
                cityIndicator?.visibility = View.INVISIBLE
                regionView?.visibility = View.VISIBLE
                regionIndicator?.visibility = View.INVISIBLE
            }
        }
        provinceView?.text = selectedProvince?.name ?: ""
        cityView?.text = selectedCity?.name ?: ""
        regionView?.text = selectedRegion?.name ?: ""
    }

    /**
     * position indexes the list updateLevel last gave the adapter for the current level. For
     * example, at level 0, tapping position 2 picks provinceList[2] and opens its city list. If
     * that province has no children, the listener gets it with the current city and region fields,
     * and the dialog closes.
     */
    fun selectItem(position: Int) {
        when (level) {
            0 -> {
                // Clearing the old flag first keeps at most one province marked, and so shown
                // bold.
                selectedProvince?.isSelect = false
                selectedProvince = provinceList?.get(position)
                selectedProvince?.isSelect = true
                updateLevel(1)
                if (selectedProvince?.child.isNullOrEmpty()) {
                    listener?.onAreaSelected(selectedProvince, selectedCity, selectedRegion)
                    this@SelectAreaDialog.back()
                }
            }
            1 -> {
                selectedCity?.isSelect = false
                selectedCity = selectedProvince?.child?.get(position)
                selectedCity?.isSelect = true
                updateLevel(2)
                if (selectedCity?.child.isNullOrEmpty()){
                    listener?.onAreaSelected(selectedProvince, selectedCity, selectedRegion)
                    this@SelectAreaDialog.back()
                }
            }
            2 -> {
                selectedRegion?.isSelect = false
                selectedRegion = selectedCity?.child?.get(position)
                selectedRegion?.isSelect = true
                updateLevel(3)
                // A region pick always finishes, since regions are the last level.
                listener?.onAreaSelected(selectedProvince, selectedCity, selectedRegion)
                this@SelectAreaDialog.back()
            }
        }
    }

    //恢复已经选中的省市区，并将列表滚动到对应的位置
    fun restoreSelection() {
        provinceList?.forEachIndexed { provinceIndex, provinceData ->
            //是否选择了省
            if (provinceData.isSelect) {
                selectedProvince = provinceData
                selectedProvinceIndex = provinceIndex
                provinceData.child?.forEachIndexed { cityIndex, cityData ->
                    //是否选择了市
                    if (cityData.isSelect) {
                        selectedCity = cityData
                        selectedCityIndex = cityIndex
                        cityData.child?.forEachIndexed { regionIndex, regionData ->
                            //是否选择了区
                            if (regionData.isSelect) {
                                selectedRegion = regionData
                                selectedRegionIndex = regionIndex
                            }
                        }
                    }
                }
            }
        }
        if (selectedRegion != null) {
            areaAdapter.setNewInstance(selectedCity?.child?.toMutableList())
            updateLevel(2)
            if (selectedRegionIndex >= 0) {
                recyclerView?.smoothScrollToPosition(selectedRegionIndex)
            }
        } else if (selectedCity != null) {
            areaAdapter.setNewInstance(selectedProvince?.child?.toMutableList())
            updateLevel(1)
            if (selectedCityIndex >= 0) {
                recyclerView?.smoothScrollToPosition(selectedCityIndex)
            }
        } else {
            updateLevel(0)
            if (selectedProvinceIndex >= 0) {
                recyclerView?.smoothScrollToPosition(selectedProvinceIndex)
            }
        }
    }

    /**
     * Runs at construction and copies the builder's values. The title and list stay null when
     * never set.
     */
    init {
        this.title = builder.getTitle()
        this.setFragmentManager(builder.getFragmentManager())
        this.provinceList = builder.getDataList()
        this.listener = builder.getListener()
    }

    /**
     * A fun interface, so callers can pass a lambda. A field with no chosen entry arrives as null.
     */
    fun interface OnAreaSelectedListener {
        fun onAreaSelected(provinceData: AreaData?, cityData: AreaData?, regionData: AreaData?)
    }

    class Builder {
        private var listener: OnAreaSelectedListener? = null
        private var title: String? = null
        private var fragmentManager: FragmentManager? = null
        private var dataList: MutableList<AreaData>? = null //省列表

        fun build(): SelectAreaDialog {
            return SelectAreaDialog(this)
        }

        fun getDataList() = dataList

        fun getFragmentManager() = fragmentManager

        fun getListener() = listener

        fun getTitle() = title

        fun setDataList(dataList: MutableList<AreaData>?): Builder {
            this.dataList = dataList
            return this
        }

        fun setFragmentManager(fragmentManager: FragmentManager): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setListener(listener: OnAreaSelectedListener): Builder {
            this.listener = listener
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Unlike setListener, this accepts null and returns nothing, so it cannot be chained.
         */
        fun setBuilderSelectedListener(listener: OnAreaSelectedListener?) {
            this.listener = listener
        }
    }
}
