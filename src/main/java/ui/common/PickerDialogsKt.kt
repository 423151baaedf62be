/*
 * Four functions show bottom wheel-picker dialogs from the wheelpicker library: time, a single
 * option list, a full date and a year-month. Each one builds a fresh picker and styles the title,
 * cancel and ok views the same way. Each sizes its wheels through AutoSizeUtils dp-to-pixel
 * conversion and forwards the picked value to a caller lambda from the library's pick listener.
 * Both date pickers use the same range, from January 1 twenty years before the current year to
 * December 31 twenty years after it. Only TopLineStyle and color resources are shared between
 * calls.
 */
package ui.common

import android.app.Activity
import android.graphics.Typeface
import com.blankj.utilcode.util.ColorUtils
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.dalbebex.comm.R
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import java.util.Calendar
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 选择时间对话框
 */
fun showTimePicker(
    activity: Activity,
    title: String,
    onTimePicked: (hour: Int, minute: Int) -> Unit
) {
    val picker = TimePicker(activity)
    picker.setBackgroundResource(R.drawable.shape_top_radius_12_color_ffffff)
    picker.setTitle(title)
    picker.titleView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_1F2329))
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
    }
    picker.cancelView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        textSize = 16f
    }
    picker.okView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_6F56D6))
        textSize = 16f
    }
    // Every picker in this file styles its top divider through the same TopLineStyle call.
    TopLineStyle.apply(picker.topLineView)
    val widget = picker.wheelLayout
    widget.setTimeMode(0)
    widget.setTimeFormatter(TimeFormatter())
    // Wheels always start at the current time; this function takes no preselected value.
    widget.setDefaultValue(TimeEntity.now())
    // Selected rows are 20dp and other rows 18dp, converted to pixels for this activity's display.
    widget.setSelectedTextSize(AutoSizeUtils.dp2px(activity, 20f))
    widget.setTextSize(AutoSizeUtils.dp2px(activity, 18f))
    widget.setCurtainEnabled(true)
    widget.setCurtainColor(ColorUtils.getColor(R.color.color_F5F6F7))
    // The curtain radius setter takes a float, so the pixel count is converted.
    widget.setCurtainRadius(AutoSizeUtils.dp2px(activity, 8f).toFloat())
    // Padding is horizontal only; top and bottom stay 0.
    val padding = AutoSizeUtils.dp2px(activity, 20f)
    widget.setPadding(padding, 0, padding, 0)
    // The hour wheel uses the darker text color and the minute wheel the lighter one, both for
    // selected and unselected rows.
    widget.getHourWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_1F2329))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_1F2329))
        setCurtainCorner(4)
    }
    widget.getMinuteWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_646A73))
        setCurtainCorner(5)
    }
    // Only hour and minute reach the caller; the third listener argument is ignored.
    picker.setOnTimePickedListener { hour, minute, _ ->
        onTimePicked(hour, minute)
    }
    picker.show()
}

/**
 * 选择列表对话框
 */
fun showOptionPicker(
    activity: Activity,
    title: CharSequence,
    textList: List<String>,
    selectedIndex: Int,
    callback: (Int) -> Unit
) {
    val picker = OptionPicker(activity)
    picker.setBackgroundResource(R.drawable.shape_top_radius_12_color_ffffff)
    picker.setTitle(title)
    picker.setData(textList)
    // The callback later receives a position in the same list, so callers map it back through
    // textList.
    picker.setDefaultPosition(selectedIndex)
    picker.titleView.apply {
        // Unlike the other pickers, this title may wrap onto a second line.
        setSingleLine(false)
        setMaxLines(2)
        setTextColor(ColorUtils.getColor(R.color.color_1F2329))
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
    }
    picker.cancelView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        textSize = 16f
    }
    picker.okView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_6F56D6))
        textSize = 16f
    }
    TopLineStyle.apply(picker.topLineView)
    val widget = picker.wheelLayout
    widget.setSelectedTextSize(AutoSizeUtils.dp2px(activity, 20f))
    widget.setTextSize(AutoSizeUtils.dp2px(activity, 18f))
    // Colors are set on the whole layout rather than per wheel, as there is only one option wheel.
    widget.setTextColor(ColorUtils.getColor(R.color.color_646A73))
    widget.setSelectedTextColor(ColorUtils.getColor(R.color.color_1F2329))
    widget.setSelectedTextBold(true)
    widget.setCurtainEnabled(true)
    widget.setCurtainCorner(1)
    widget.setCurtainColor(ColorUtils.getColor(R.color.color_F5F6F7))
    widget.setCurtainRadius(AutoSizeUtils.dp2px(activity, 8f).toFloat())
    val padding = AutoSizeUtils.dp2px(activity, 20f)
    widget.setPadding(padding, 0, padding, 0)
    // The picked item is dropped; only its position is forwarded.
    picker.setOnOptionPickedListener { position, _ ->
        callback(position)
    }
    picker.show()
}

/**
 * 选择日期
 */
fun showDatePicker(
    activity: Activity,
    defaultYear: Int? = null,
    defaultMonth: Int? = null,
    defaultDay: Int? = null,
    isFirst: Boolean,
    isShowText: Boolean = false,
    title: String = "选择日期",
    onDatePicked: (year: Int, month: Int, day: Int) -> Unit
) {
    val picker = DatePicker(activity)
    picker.setBackgroundColor(1, ColorUtils.getColor(R.color.transparent))
    picker.setBackgroundResource(R.drawable.shape_top_radius_12_color_ffffff)
    picker.setTitle(title)
    picker.titleView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_1F2329))
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
    }
    picker.cancelView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        textSize = 16f
    }
    picker.okView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_6F56D6))
        textSize = 16f
    }
    TopLineStyle.apply(picker.topLineView)
    val widget = picker.wheelLayout
    widget.setDateMode(0)
    // Unit labels are used only when isShowText is true; otherwise the library's default formatter
    // stays.
    if (isShowText) {
        widget.setDateFormatter(UnitDateFormatter())
    }
    // 定义开始时间
    val startDate = Calendar.getInstance()
    // Calendar.MONTH is 0-based, so month 0 is January: if the current year is Y the range starts
    // on January 1 of Y-20.
    startDate.add(Calendar.YEAR, -20)
    startDate.set(Calendar.MONTH, 0)
    startDate.set(Calendar.DATE, 1)

    // 定义结束时间
    val endDate = Calendar.getInstance()
    // Month 11 is December, so the range ends on December 31 of Y+20.
    endDate.add(Calendar.YEAR, 20)
    endDate.set(Calendar.MONTH, 11)
    endDate.set(Calendar.DATE, 31)

    // 定义默认时间
    val defaultDate = Calendar.getInstance()
    // The default stays today unless all three values are non-null; a partial date is ignored.
    if (defaultYear != null && defaultMonth != null && defaultDay != null) {
        // With isFirst the month is used as a 0-based Calendar month and the day is reduced by
        // one. Example: month 3, day 10 gives April 9. Without isFirst, month 3, day 10 gives
        // March 10. With isFirst and day 1, DATE becomes 0, which a lenient Calendar rolls back to
        // the last day of the previous month.
        if (isFirst) {
            defaultDate.set(Calendar.YEAR, defaultYear)
            defaultDate.set(Calendar.MONTH, defaultMonth)
            defaultDate.set(Calendar.DATE, defaultDay - 1)
        } else {
            defaultDate.set(Calendar.YEAR, defaultYear)
            defaultDate.set(Calendar.MONTH, defaultMonth - 1)
            defaultDate.set(Calendar.DATE, defaultDay)
        }
    }

    // Each Calendar is converted with DateEntity.target; the third argument is the initially
    // selected date.
    widget.setRange(
        DateEntity.target(startDate),
        DateEntity.target(endDate),
        DateEntity.target(defaultDate)
    )

    // 设置样式
    widget.setSelectedTextSize(AutoSizeUtils.dp2px(activity, 20f))
    widget.setTextSize(AutoSizeUtils.dp2px(activity, 18f))
    widget.setCurtainEnabled(true)
    widget.setCurtainColor(ColorUtils.getColor(R.color.color_F5F6F7))
    widget.setCurtainRadius(AutoSizeUtils.dp2px(activity, 8f).toFloat())
    val padding = AutoSizeUtils.dp2px(activity, 20f)
    widget.setPadding(padding, 0, padding, 0)
    // The year and day wheels set curtain corners; the month wheel between them does not.
    widget.getYearWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_14161A))
        setCurtainCorner(4)
    }
    widget.getMonthWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_14161A))
    }
    widget.getDayWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_14161A))
        setCurtainCorner(5)
    }

    // Year, month and day are forwarded exactly as the library delivers them, with no conversion
    // back to the caller's month convention.
    picker.setOnDatePickedListener { year, month, day ->
        onDatePicked(year, month, day)
    }
    picker.show()
}

/**
 * 选择年月
 */
fun showYearMonthPicker(
    activity: Activity,
    defaultYear: Int?,
    defaultMonth: Int?,
    onDatePicked: (year: Int, month: Int) -> Unit
) {
    val picker = DatePicker(activity)
    picker.setBackgroundResource(R.drawable.shape_top_radius_12_color_ffffff)
    picker.setTitle("选择日期")
    picker.titleView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_1F2329))
        textSize = 16f
        typeface = Typeface.DEFAULT_BOLD
    }
    picker.cancelView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        textSize = 16f
    }
    picker.okView.apply {
        setTextColor(ColorUtils.getColor(R.color.color_6F56D6))
        textSize = 16f
    }
    TopLineStyle.apply(picker.topLineView)
    val widget = picker.wheelLayout
    widget.setDateMode(1)
    // 定义开始时间
    val startDate = Calendar.getInstance()
    startDate.add(Calendar.YEAR, -20)
    startDate.set(Calendar.MONTH, 0)
    startDate.set(Calendar.DATE, 1)

    // 定义结束时间
    val endDate = Calendar.getInstance()
    endDate.add(Calendar.YEAR, 20)
    endDate.set(Calendar.MONTH, 11)
    endDate.set(Calendar.DATE, 31)

    // 定义默认时间
    val defaultDate = Calendar.getInstance()
    // Here defaultMonth is 1-based, and the day is forced to 1 so today's day can't overflow the
    // chosen month. For example, on the 31st, choosing month 2 without this would roll February 31
    // into March.
    if (defaultYear != null && defaultMonth != null) {
        defaultDate.set(Calendar.YEAR, defaultYear)
        defaultDate.set(Calendar.MONTH, defaultMonth - 1)
        defaultDate.set(Calendar.DATE, 1)
    }

    // The range is the same twenty-years-either-side span as in showDatePicker.
    widget.setRange(
        DateEntity.target(startDate),
        DateEntity.target(endDate),
        DateEntity.target(defaultDate)
    )
    widget.setSelectedTextSize(AutoSizeUtils.dp2px(activity, 20f))
    widget.setTextSize(AutoSizeUtils.dp2px(activity, 18f))
    widget.setCurtainEnabled(true)
    widget.setCurtainColor(ColorUtils.getColor(R.color.color_F5F6F7))
    widget.setCurtainRadius(AutoSizeUtils.dp2px(activity, 8f).toFloat())
    val padding = AutoSizeUtils.dp2px(activity, 20f)
    widget.setPadding(padding, 0, padding, 0)
    widget.getYearWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_1F2329))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_1F2329))
        setCurtainCorner(4)
    }
    widget.getMonthWheelView().apply {
        setTextColor(ColorUtils.getColor(R.color.color_646A73))
        setSelectedTextColor(ColorUtils.getColor(R.color.color_646A73))
        setCurtainCorner(5)
    }
    // The day from the listener is ignored, since only year and month are shown.
    picker.setOnDatePickedListener { year, month, _ ->
        onDatePicked(year, month)
    }
    picker.show()
}
