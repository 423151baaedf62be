/*
 * Shows one patient-record statistic as a chart: gender, disease type or risk factors as a pie
 * chart, and age bands as a grouped male/female bar chart. newInstance packs the statistic type,
 * patientType and teamId into the arguments. initView reads them and configures only the chart
 * that type will use, and initData starts the matching request on PatientFilesViewModel. Each load
 * observes the returned source, switches between loading, failed and success views, and hands the
 * response to showEntityData. That method casts it to the type's entity and builds label, count
 * and legend lists for showPieChart or showBarChart.
 */
package com.norrovio.stroke.module.patient.patientfiles

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateListOf
import androidx.constraintlayout.widget.ConstraintLayout
import app.ContextHolder
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.network.bean.AsyncData
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalbebex.comm.base.BaseFragment
import com.dalbebex.comm.network.bean.ListPageState
import com.norrovio.stroke.databinding.FragmentPatientFilesBinding
import com.norrovio.stroke.entity.PatientFilesAgeEntity
import com.norrovio.stroke.entity.PatientFilesDiseaseEntity
import com.norrovio.stroke.entity.PatientFilesGenderEntity
import com.norrovio.stroke.entity.PatientFilesRiskFactorsEntity
import com.zettayotta.doctorcamp.R
import com.github.mikephil.charting.formatter.LargeValueFormatter

/**
 * The fragment is its own chart selection listener, registered on both charts in the setup
 * methods, though its callbacks take no action.
 */
class PatientFilesFragment : BaseFragment(), OnChartValueSelectedListener {

    companion object {
        /**
         * The three values are only stored here; initView reads them back, so a fragment built
         * without this factory falls back to chartType 0 from getInt, which sets up the pie chart
         * and then loads nothing in initData.
         */
        fun newInstance(type: Int, patientType: Int, teamId: String): PatientFilesFragment {
            val fragment = PatientFilesFragment()
            val bundle = Bundle()
            bundle.putInt("type", type) // 类型  1——性别  2——年龄   3——疾病类型   4——危险因素
            bundle.putInt("patientType", patientType)
            bundle.putString("teamId", teamId)
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * Created lazily on first use, which is the first load call from initData, so the view model
     * is not touched before the data is requested.
     */
    private val viewModel by lazy { PatientFilesViewModel.forFragment(this) }

    private var _binding: FragmentPatientFilesBinding? = null
    /**
     * Non-null accessor that throws if used before getCustomView assigns _binding or after
     * onDestroyView clears it, so every chart and placeholder update must happen while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Read from the "type" argument in initView and then used by initData to choose the request
     * and by showEntityData to choose the cast and the chart.
     */
    private var chartType: Int = 1 // 类型 1——性别  2——年龄   3——疾病类型   4——危险因素
    private var patientType: Int = 1
    private var teamId: String = ""
    /**
     * Set by each load call and read in its STATE_START branch: only STATE_INIT brings up the full
     * loading view, so any other state leaves the current content on screen while data reloads.
     */
    private var pageState: ListPageState = ListPageState.STATE_INIT

    /**
     * 初始化饼状图
     */
    private fun setupPieChart() {
        // Square chart two pixels narrower than a full screen edge by 20, taken from the
        // application display metrics rather than the parent, so the size does not follow the
        // container width.
        binding.chartPie.layoutParams = ConstraintLayout.LayoutParams(
            ContextHolder.application.resources.displayMetrics.widthPixels - 20,
            ContextHolder.application.resources.displayMetrics.widthPixels - 20
        )
        binding.chartPie.description.isEnabled = false
        // With percent values on, slice values are drawn as shares of the total, which the
        // PercentFormatter set in showPieChart then prints with a percent sign.
        binding.chartPie.isUsePercentValues = true
        binding.chartPie.setNoDataText("暂无数据")
        binding.chartPie.dragDecelerationFrictionCoef = 0.95f
        binding.chartPie.centerText = ""
        binding.chartPie.setExtraOffsets(5f, 10f, 10f, 10f)
        // The hole is off, so the hole colour, transparent circle colour, alpha and radii set
        // below only take effect if the hole is switched on again.
        binding.chartPie.isDrawHoleEnabled = false
        binding.chartPie.setHoleColor(Color.WHITE)
        binding.chartPie.setTransparentCircleColor(Color.WHITE)
        binding.chartPie.setTransparentCircleAlpha(110)
        binding.chartPie.holeRadius = 58f
        binding.chartPie.transparentCircleRadius = 61f
        binding.chartPie.setDrawCenterText(true)
        binding.chartPie.rotationAngle = 0f
        binding.chartPie.isRotationEnabled = true
        // Tapping a slice does not highlight it, so onValueSelected is not driven by taps even
        // though this fragment is registered as the listener.
        binding.chartPie.setHighlightPerTapEnabled(false)
        binding.chartPie.setOnChartValueSelectedListener(this)
        binding.chartPie.animateY(1400, Easing.EaseInOutQuad)

        // These legend settings shape the layout only; the legend entries themselves are replaced
        // by a custom list in showPieChart.
        val l = binding.chartPie.legend
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setForm(Legend.LegendForm.CIRCLE)
        l.setWordWrapEnabled(true)
        l.setDrawInside(false)
        l.setXEntrySpace(6f);
        l.setYEntrySpace(0f)
        l.setXOffset(5f)
        l.setYOffset(3f)

        // entry label styling
        binding.chartPie.setEntryLabelColor(Color.WHITE)
        binding.chartPie.setEntryLabelTextSize(13f)
        binding.chartPie.setEntryLabelTypeface(Typeface.DEFAULT_BOLD)
    }

    /**
     * 初始化柱状图
     */
    private fun setupBarChart() {
        // Same square sizing as the pie chart but at the full screen width.
        binding.chartBar.layoutParams = ConstraintLayout.LayoutParams(
            ContextHolder.application.resources.displayMetrics.widthPixels,
            ContextHolder.application.resources.displayMetrics.widthPixels
        )
        binding.chartBar.setNoDataText("暂无数据")
        binding.chartBar.setOnChartValueSelectedListener(this)
        binding.chartBar.description.isEnabled = false
        // Per-tap highlighting is turned off, and it is set a second time a few lines below with
        // the same value.
        binding.chartBar.setHighlightPerTapEnabled(false)// 高亮单击
        binding.chartBar.isScaleYEnabled = false // 禁止Y轴上的缩放
        binding.chartBar.setPinchZoom(false) // 禁止XY轴两指缩放
        binding.chartBar.setDrawBarShadow(false) // 不显示阴影
        binding.chartBar.setDrawGridBackground(false) // 不显示背景网格
        binding.chartBar.setHighlightPerTapEnabled(false)

        // 设置图例
        val l: Legend = binding.chartBar.legend
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        l.setForm(Legend.LegendForm.CIRCLE)
        l.setDrawInside(false)
        l.setYOffset(10f)
        l.setXOffset(10f)
        l.setTextSize(8f)

        // x轴 styling
        val xAxis: XAxis = binding.chartBar.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)// 位置
        // The x axis starts at 0 to match groupBars(0f, ...) in showBarChart, and centred labels
        // with granularity 1 put one age-band label in the middle of each group one unit wide.
        xAxis.setAxisMinimum(0f)
        xAxis.setGranularity(1f)
        xAxis.setCenterAxisLabels(true)

        val leftAxis = binding.chartBar.axisLeft
        leftAxis.setAxisMinimum(0f)
        leftAxis.setLabelCount(5)
        leftAxis.setGranularity(1f)
        // This 50 is only an initial ceiling; showBarChart replaces it with the largest count
        // before the bars are drawn.
        leftAxis.setAxisMaximum(50f)
        // LargeValueFormatter abbreviates big axis values with a suffix instead of printing every
        // digit.
        leftAxis.setValueFormatter(LargeValueFormatter())
        leftAxis.setDrawGridLines(false)

        // Only the left axis is drawn; the right axis is disabled, so its minimum has no visible
        // effect.
        binding.chartBar.axisRight.isEnabled = false
        binding.chartBar.axisRight.setAxisMinimum(0f)

    }

    override fun initView(view: View) {
        arguments?.run {
            chartType = getInt("type")
            patientType = getInt("patientType")
            teamId = getString("teamId", "")
        }
        // Only type 2 (age) uses bars; every other value, including unexpected ones, configures
        // the pie chart.
        if (2 == chartType) {
            setupBarChart()
        } else {
            setupPieChart()
        }
    }

    override fun initEvent() {

    }

    /**
     * Types outside 1 to 4 start no request, leaving the chart with no data set.
     */
    override fun initData() {
        when (chartType) {
            1 -> loadGender()
            2 -> loadAge()
            3 -> loadDisease()
            4 -> loadRiskFactors()
        }
    }

    /**
     * 加载年龄数据
     */
    private fun loadAge(refresh: ListPageState = ListPageState.STATE_INIT) {
        // Stored before the request so the observer, which may run later, reads the state for this
        // call.
        pageState = refresh
        // The view model returns an observable source for this patientType and teamId, and the
        // block runs on it with the source as receiver.
        viewModel.getPatientFilesAge(patientType, teamId).run {
            // An observer is added only when none is active; on retry initData calls this again,
            // and the check keeps a second observer from being registered on the same source.
            if (hasActiveObservers().not()) observe(this@PatientFilesFragment) {
                when (it.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START" + "==获取患者档案-年龄 type${chartType}================")
                        // Only the first load shows the full-screen loading view; a non-initial
                        // pageState keeps the existing chart visible during loading.
                        if (pageState == ListPageState.STATE_INIT) {
                            showLoadingView()
                        }
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR" + "==获取患者档案-年龄 type${chartType}失败================ ${it.data}")
                        // A failed request swaps in the failure view, from which onRetry restarts
                        // the same load.
                        showLoadFailed()
                    }
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_SUCCESS" + "==获取患者档案-年龄 type${chartType}================")
                        // The success view is shown before the chart is built, so the chart is
                        // filled inside the visible layout.
                        showLoadSuccess()
                        // 展示加载成功布局
                        showEntityData(it.data)
                    }
                }
            }
        }
    }

    /**
     * 加载性别数据
     */
    private fun loadGender(refresh: ListPageState = ListPageState.STATE_INIT) {
        // Same observe-once pattern as loadAge, for the gender request.
        pageState = refresh
        viewModel.getPatientFilesGender(patientType, teamId).run {
            if (hasActiveObservers().not()) observe(this@PatientFilesFragment) {
                when (it.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START" + "==获取患者档案-性别 type${chartType}================")
                        if (pageState == ListPageState.STATE_INIT) {
                            showLoadingView()
                        }
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR" + "==获取患者档案-性别 type${chartType}失败================ ${it.data}")
                        showLoadFailed()
                    }
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_SUCCESS" + "==获取患者档案-性别 type${chartType}================")
                        showLoadSuccess()
                        LogUtils.i("-------STATE_SUCCESS" + "==获取患者档案-性别 type${it.data}================")
                        // 展示加载成功布局
                        showEntityData(it.data)
                    }
                }
            }
        }
    }

    /**
     * 加载疾病数据
     */
    private fun loadDisease(refresh: ListPageState = ListPageState.STATE_INIT) {
        // Same observe-once pattern as loadAge, for the disease-type request.
        pageState = refresh
        viewModel.getPatientFilesDisease(patientType, teamId).run {
            if (hasActiveObservers().not()) observe(this@PatientFilesFragment) {
                when (it.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START" + "==获取患者档案-疾病类型 type${chartType}================")
                        if (pageState == ListPageState.STATE_INIT) {
                            showLoadingView()
                        }
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR" + "==获取患者档案-疾病类型 type${chartType}失败================ ${it.data}")
                        showLoadFailed()
                    }
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_SUCCESS" + "==获取患者档案-疾病类型 type${chartType}================")
                        showLoadSuccess()
                        // 展示加载成功布局
                        showEntityData(it.data)
                    }
                }
            }
        }
    }

    /**
     * 加载危险因素数据
     */
    private fun loadRiskFactors(refresh: ListPageState = ListPageState.STATE_INIT) {
        // Same observe-once pattern as loadAge, for the risk-factor request.
        pageState = refresh
        viewModel.getPatientFilesRiskFactors(patientType, teamId).run {
            if (hasActiveObservers().not()) observe(this@PatientFilesFragment) {
                when (it.state) {
                    AsyncData.STATE_START -> {
                        LogUtils.i("-------STATE_START" + "==获取患者档案-危险因素 type${chartType}================")
                        if (pageState == ListPageState.STATE_INIT) {
                            showLoadingView()
                        }
                    }
                    AsyncData.STATE_ERROR -> {
                        LogUtils.e("-------STATE_ERROR" + "==获取患者档案-危险因素 type${chartType}失败================ ${it.data}")
                        showLoadFailed()
                    }
                    AsyncData.STATE_RESPONSE -> {
                        LogUtils.i("-------STATE_SUCCESS" + "==获取患者档案-危险因素 type${chartType}================")
                        showLoadSuccess()
                        // 展示加载成功布局
                        showEntityData(it.data)
                    }
                }
            }
        }
    }


    /**
     * 展示响应实体数据
     */
    private fun showEntityData(data: Any?) {
        // Precondition: data must be the entity class that matches chartType; a null response or a
        // different type makes the cast throw instead of showing the empty view.
        when (chartType) {
            1 -> {
                (data as PatientFilesGenderEntity).run {

                    // With both counts zero, empty lists are passed so showPieChart takes its
                    // empty branch, for example male 0 and female 0 gives the placeholder instead
                    // of a chart with no slices.
                    if (maleNumber == 0 && femaleNumber == 0) {
                        showPieChart(
                            ArrayList<String>(),
                            ArrayList<Int>(),
                            ArrayList<String>()
                        ) // 显示 显示暂无数据
                    } else {
                        // 饼状图
                        val parties = ArrayList<String>()
                        // Slice labels carry the head count, while the legend entries below carry
                        // only the category name, for example male 12 gives a slice label holding
                        // 12 and a plain legend entry.
                        parties.add("男性(${maleNumber}人)")
                        parties.add("女性(${femaleNumber}人)")
                        val counts = ArrayList<Int>()
                        counts.add(maleNumber)
                        counts.add(femaleNumber)

                        val legends = ArrayList<String>()
                        legends.add("男性")
                        legends.add("女性")
                        showPieChart(
                            parties,
                            counts,
                            legends
                        )
                    }
                }
            }
            // Age data is not filtered for zeros; all five bands are drawn for both sexes, and
            // showBarChart decides emptiness from the largest count.
            2 -> {
                (data as PatientFilesAgeEntity).run {

                    val parties = ArrayList<BarEntry>()
                    // X values 0 to 4 give the band order used by the label list; groupBars later
                    // moves these x values, so they only fix the order.
                    parties.add(BarEntry(0.0f, maleNumberFortyFollowing.toFloat()))
                    parties.add(BarEntry(1f, maleNumberForty.toFloat()))
                    parties.add(BarEntry(2f, maleNumberFifty.toFloat()))
                    parties.add(BarEntry(3f, maleNumberSixty.toFloat()))
                    parties.add(BarEntry(4f, maleNumberSeventy.toFloat()))
                    val fparties = ArrayList<BarEntry>()
                    fparties.add(BarEntry(0.0f, femaleNumberFortyFollowing.toFloat()))
                    fparties.add(BarEntry(1f, femaleNumberForty.toFloat()))
                    fparties.add(BarEntry(2f, femaleNumberFifty.toFloat()))
                    fparties.add(BarEntry(3f, femaleNumberSixty.toFloat()))
                    fparties.add(BarEntry(4f, femaleNumberSeventy.toFloat()))
                    // The last argument is the largest of all ten counts, used as the left axis
                    // ceiling and as the empty check, for example counts peaking at 17 give an
                    // axis from 0 to 17.
                    showBarChart(
                        mutableListOf("40↓", "40-49", "50-59", "60-69", "70↑"),
                        parties,
                        fparties,
                        listOf(
                            maleNumberFortyFollowing,
                            maleNumberForty,
                            maleNumberFifty,
                            maleNumberSixty,
                            maleNumberSeventy,
                            femaleNumberFortyFollowing,
                            femaleNumberForty,
                            femaleNumberFifty,
                            femaleNumberSixty,
                            femaleNumberSeventy
                        ).max()
                    )

                }
            }
            3 -> {
                (data as PatientFilesDiseaseEntity).run {

                    // The names list, the labelled texts and the counts below are parallel lists,
                    // and index i must mean the same category in all three.
                    val legends = listOf("缺血性卒中", "出血性卒中", "短暂性脑缺血发作", "蛛网膜下腔出血", "未知", "其他类型")
                    val leTexts = mutableListOf(
                        "缺血性卒中(${ischemiaQuantity}人)"
                        , "出血性卒中(${haemorrhageQuantity}人)"
                        , "短暂性脑缺血发作(${transienceQuantity}人)"
                        , "蛛网膜下腔出血(${arachnoidQuantity}人)"
                        , "未知(${unknownQuantity}人)"
                        , "其他类型(${otherQuantity}人)"
                    )

                    // 饼状图
                    val parties = mutableListOf(
                        ischemiaQuantity,
                        haemorrhageQuantity,
                        transienceQuantity,
                        arachnoidQuantity,
                        unknownQuantity,
                        otherQuantity
                    )

                    val newLeText = ArrayList<String>()
                    val newParties = ArrayList<Int>()
                    val newLegends = ArrayList<String>()

                    // Non-zero categories go first so slice i and legend entry i share colors[i]:
                    // pie slices take colours in entry order, and showPieChart gives legend entry
                    // i colours[i].
                    for (i in parties.indices) {
                        if (0 != parties[i]) {
                            newParties.add(parties[i])
                            newLeText.add(leTexts[i])
                            newLegends.add(legends[i])
                        }
                    }

                    // Zero categories get no slice and no label but are still appended to the
                    // legend, after the non-zero ones, so every category stays listed. For counts
                    // 3, 0, 2, 0, 0, 1 the slices are 3, 2, 1 and the legend lists categories 0,
                    // 2, 5 and then 1, 3, 4.
                    for (i in parties.indices) {
                        if (0 == parties[i]) {
                            // 将count=0 的数据添加到集合末尾 显示图例数据
                            newLegends.add(legends[i])
                        }
                    }

                    showPieChart(newLeText, newParties, newLegends)

                }
            }
            4 -> {
                (data as PatientFilesRiskFactorsEntity).run {

                    // Eight parallel lists entries long, filtered the same way as the disease
                    // case: slices for non-zero counts, legend for all eight with zeros at the
                    // end.
                    val legends =
                        listOf("高血压", "糖尿病", "高血脂", "房颤", "冠心病", "吸烟", "超重", "肥胖")
                    val leText = listOf(
                        "高血压(${hypertensionQuantity}人)"
                        , "糖尿病(${hyperglycemiaQuantity}人)"
                        , "高血脂(${hyperlipidemiaQuantity}人)"
                        , "房颤(${atrialFibrillationQuantity}人)"
                        , "冠心病(${coronaryHeartDiseaseQuantity}人)"
                        , "吸烟(${smokeQuantity}人)"
                        , "超重(${overweightQuantity}人)"
                        , "肥胖(${obesityQuantity}人)"
                    )

                    // 饼状图
                    val parties = mutableListOf(
                        hypertensionQuantity,
                        hyperglycemiaQuantity,
                        hyperlipidemiaQuantity,
                        atrialFibrillationQuantity,
                        coronaryHeartDiseaseQuantity,
                        smokeQuantity,
                        overweightQuantity,
                        obesityQuantity
                    )

                    val newLeText = ArrayList<String>()
                    val newParties = ArrayList<Int>()
                    val newLegends = ArrayList<String>()

                    for (i in parties.indices) {
                        if (0 != parties[i]) {
                            newParties.add(parties[i])
                            newLeText.add(leText[i])
                            newLegends.add(legends[i])
                        }
                    }

                    for (i in parties.indices) {
                        if (0 == parties[i]) {
                            newLegends.add(legends[i])
                        }
                    }
                    showPieChart(newLeText, newParties, newLegends)

                }
            }
        }
    }


    /**
     * 展示饼状图
     */
    private fun showPieChart(parties: List<String>, counts: List<Int>, legends: List<String>) {
        // Empty or all-zero counts show the placeholder image and text and hide the pie chart;
        // this also covers the case where every disease or risk count was filtered out.
        if (counts.isEmpty() || counts.all { it == 0 }) {
            binding.emptyImg.visibility = View.VISIBLE
            binding.emptyTv.visibility = View.VISIBLE
            binding.chartPie.visibility = View.GONE
        } else {
            binding.chartPie.visibility = View.VISIBLE
            binding.emptyImg.visibility = View.GONE
            binding.emptyTv.visibility = View.GONE

            // 饼状图的数据List<Entry>
            val entries = ArrayList<PieEntry>()
            // Precondition: parties must be at least as long as counts, since each slice takes its
            // label from the same index.
            for (i in counts.indices) {
                val y = counts[i].toFloat()
                val label = parties[i]
                entries.add(PieEntry(y, label))
            }
            // The empty data set label keeps the default legend text blank; the legend is replaced
            // by the custom entries below anyway.
            val dataSet = PieDataSet(entries, "")

            dataSet.setSliceSpace(0f)
            dataSet.setSelectionShift(5f)

            // 自定义颜色
            val colors = ArrayList<Int>()
            // Twelve fixed colours; slices cycle through them by entry index, and legend entry i
            // uses colors[i], so legends may hold at most twelve entries without an index error.
            // Here the largest list has eight.
            colors.add(ColorUtils.getColor(R.color.color_8B5CF6))
            colors.add(ColorUtils.getColor(R.color.color_FFB200))
            colors.add(ColorUtils.getColor(R.color.color_F65C6B))
            colors.add(ColorUtils.getColor(R.color.color_82E571))
            colors.add(ColorUtils.getColor(R.color.color_5EE1BC))
            colors.add(ColorUtils.getColor(R.color.color_48A0D8))
            colors.add(ColorUtils.getColor(R.color.color_565EEE))
            colors.add(ColorUtils.getColor(R.color.color_D56CFF))
            colors.add(ColorUtils.getColor(R.color.color_F65CBE))

            colors.add(ColorUtils.getColor(R.color.color_FFA4F6))
            colors.add(ColorUtils.getColor(R.color.color_AC6778))
            colors.add(ColorUtils.getColor(R.color.color_6BA800))

            dataSet.setColors(colors)

            // Value labels are drawn outside the slices with a two-part connector line, so the
            // percentages do not overlap the white entry labels inside.
            dataSet.setValueLinePart1OffsetPercentage(80f)
            dataSet.setValueLinePart1Length(0.2f)
            dataSet.setValueLinePart2Length(0.4f)
            dataSet.setValueFormatter(PercentFormatter(binding.chartPie))
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)

            val data = PieData(dataSet)
            data.setValueFormatter(PercentFormatter(binding.chartPie))
            data.setValueTextSize(11f)
            data.setValueTextColor(Color.BLACK)

            // A custom legend is built from the legends list rather than from the slices, which is
            // how zero-count categories still appear without a slice.
            val customLegends =
                mutableStateListOf<LegendEntry>()
            for (i in legends.indices) {
                customLegends.add(
                    LegendEntry(
                        legends[i],
                        dataSet.form,
                        dataSet.formSize,
                        dataSet.formLineWidth,
                        dataSet.formLineDashEffect,
                        colors[i]
                    )
                )
            }
            // setCustom replaces the legend entries computed from the data set, so the legend
            // always shows this list on later redraws.
            binding.chartPie.legend.setCustom(customLegends)

            // Setting the data, clearing any highlight from an earlier data set, and notifying the
            // chart before invalidate makes it recompute its bounds and redraw with the new
            // slices.
            binding.chartPie.data = data
            // undo all highlights
            binding.chartPie.highlightValues(null)
            binding.chartPie.notifyDataSetChanged()
            binding.chartPie.invalidate()
        }
    }


    /**
     * 展示柱状图
     */
    private fun showBarChart(
        xData: List<String>, // X轴数据
        dataSet1: List<BarEntry>, // 男
        dataSet2: List<BarEntry>, // 女
        max: Int // 最大值
    ) {
        // max is the largest count across both sexes, so zero means every band is empty and the
        // placeholder is shown instead of the bars.
        if (max == 0) {
            binding.emptyImg.visibility = View.VISIBLE
            binding.emptyTv.visibility = View.VISIBLE
            binding.chartBar.visibility = View.GONE
        } else {
            binding.chartBar.visibility = View.VISIBLE
            binding.emptyImg.visibility = View.GONE
            binding.emptyTv.visibility = View.GONE

            // The two data set labels become the legend entries, in the same colours as the first
            // two pie colours.
            val set1 = BarDataSet(dataSet1, "男")
            set1.setColor(ColorUtils.getColor(R.color.color_8B5CF6))
            val set2 = BarDataSet(dataSet2, "女")
            set2.setColor(ColorUtils.getColor(R.color.color_FFB200))

            val data = BarData(set1, set2)
            data.setValueTextSize(10f)
            data.setValueFormatter(LargeValueFormatter())
            // With two sets per group, one group is (barWidth plus barSpace) times 2 plus
            // groupSpace, here (0.3 + 0.05) times 2 + 0.3 = 1.0 unit, which matches the x
            // granularity of 1 set in setupBarChart.
            val groupSpace = 0.3f
            val barSpace = 0.05f
            val barWidth = 0.3f
            data.setBarWidth(barWidth)

            binding.chartBar.data = data
            // Minimum and maximum visible range both 5 fixes the viewport at five x units, the
            // full width of five groups one unit wide, so every band fits without scrolling.
            binding.chartBar.setVisibleXRangeMinimum(5f)
            binding.chartBar.setVisibleXRangeMaximum(5f)
            binding.chartBar.xAxis.setValueFormatter(IndexAxisValueFormatter(xData))
            // The axis ends at group width times band count, for example 1.0 times 5 = 5, so the
            // last group is not clipped.
            binding.chartBar.xAxis.setAxisMaximum(binding.chartBar.barData.getGroupWidth(barWidth, barSpace) * xData.size)
            // The tallest bar reaches the top of the axis, replacing the value of 50 set during
            // setup.
            binding.chartBar.axisLeft.setAxisMaximum(max.toFloat()) // 设置最大值
            // groupBars moves each entry's x so the male and female bars sit side by side in each
            // group, starting at x 0; an exception here is only printed and the chart is still
            // refreshed below.
            try {
                binding.chartBar.groupBars(0f, groupSpace, barSpace)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.chartBar.highlightValues(null)
            binding.chartBar.notifyDataSetChanged()
            binding.chartBar.invalidate()
        }
    }

    /**
     * Both selection callbacks do nothing; per-tap highlighting is off on both charts.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

    /**
     * Re-runs the load for the current chartType; the observer from the first load stays attached
     * and receives the new result.
     */
    override fun onRetry() {
        super.onRetry()
        initData()
    }


    /**
     * Inflation here is the only place _binding is assigned, so the binding accessor is valid from
     * this point until onDestroyView.
     */
    override fun getCustomView(): View {
        _binding = FragmentPatientFilesBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Clearing the reference after the view is destroyed lets the old view be released; any later
     * binding access throws instead of touching a dead view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
