/*
 * Wraps the CalendarView and HeartHealthWeekBar inflated from layout_calendar and forwards date
 * selection and week changes to optional listeners. Each time the shown week changes or schemes
 * are set, syncWeekBar marks weekdays without a scheme as disabled and passes today's slot to the
 * week bar. While lastPage is true, a leftward drag is taken from the calendar and reported as
 * reaching the last page. The year-month title is hidden but is still kept up to date.
 */
package com.dalbebex.comm.weiget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import calendarext.parseDate
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dalbebex.comm.R

class HeartHealthCalendar @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
  var weekBar: HeartHealthWeekBar? = null
  var calendarView: CalendarView? = null
  /**
   * x of the last ACTION_DOWN; later moves compare against it to detect a leftward drag.
   */
  var touchX = 0f
  /**
   * Set by the caller; onInterceptTouchEvent reads it on every move.
   */
  var lastPage = false
  var onReachLastListener: OnReachLastListener? = null
  var onDateSelectListener: OnDateSelectListener? = null

  /**
   * Assigning a listener immediately delivers the current week, so a listener set after init still
   * gets the week already on screen.
   */
  var onWeekChangeListener: OnWeekChangeListener? = null
    set(value) {
      field = value
      calendarView?.currentWeekCalendars?.let {
        LogUtils.i("peng", "onWeekChangeListener  set", it)
        field?.onWeekChanged(it)
      }
    }

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.layout_calendar, this)
    initViews(view)
  }

  private fun initViews(view: View) {
    val tvYearMonth = view.findViewById<TextView>(R.id.tv_year_month)
    tvYearMonth.visibility = GONE
    weekBar = view.findViewById(R.id.week_bar)
    calendarView = view.findViewById<CalendarView>(R.id.calendar_view)
    tvYearMonth.text = "${calendarView?.curYear}年${calendarView?.curMonth}月"
    calendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
      override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        tvYearMonth.text = "${calendar?.year}年${calendar?.month}月"
        calendar?.let { //点击日期回调
          onDateSelectListener?.onDateSelected(it, isClick)
        }
      }

      override fun onCalendarOutOfRange(calendar: Calendar?) {

      }
    })


    calendarView?.setOnWeekChangeListener {//切换日历周回调
      updateTitleOnWeekChange(tvYearMonth, it)
    }

    // Syncing runs after scrollToCurrent, so the week bar reflects the week the calendar now
    // shows.
    calendarView?.scrollToCurrent()
    //周标题颜色同步
    calendarView?.currentWeekCalendars?.let { syncWeekBar(it) }
  }

  /**
   * 更新与周天数有关的颜色
   */
  private fun syncWeekBar(weekDays: List<Calendar>) {
    // java.util.Calendar months are 0-based, so +1 gives the 1-based month used by the calendar
    // library.
    val today = java.util.Calendar.getInstance().let {
      Calendar().apply {
        year = it[java.util.Calendar.YEAR]
        month = it[java.util.Calendar.MONTH] + 1
        day = it[java.util.Calendar.DATE]
      }
    }
    weekBar?.setEnabledList(weekDays.map { it.hasScheme() })
    // Days are matched by toString on both sides; the result is -1 when today is not in this week,
    // and setTodayIndex then clears the today mark.
    val index = weekDays.indexOfFirst { it.toString() == today.toString() }
    weekBar?.setTodayIndex(index)
  }


  /**
   * Returning true on a move takes the rest of the gesture from the child calendar; every other
   * event is passed through.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    when (ev?.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        touchX = ev.x
      }

      MotionEvent.ACTION_MOVE -> {
        if (lastPage && ev.x < touchX) {
          onReachLastListener?.onReachLast()
          return true
        }
      }
    }
    return false
  }

  fun setSchemes(schemes: List<Calendar>) {
    // Schemes are keyed by each Calendar's toString; with associateBy, a date given twice keeps
    // its last entry.
    calendarView?.setSchemeDate(schemes.associateBy { it.toString() })
    //周标题颜色同步
    calendarView?.currentWeekCalendars?.let { syncWeekBar(it) }
  }

  private var dateRange: DateRange? = null

  fun setDateRange(dateRange: DateRange) {
    // DateRange is a data class, so equal bounds skip setRange and the view is not reset for an
    // unchanged range.
    if (dateRange != this.dateRange) {
      this.dateRange = dateRange
      calendarView?.setRange(
        dateRange.minYear,
        dateRange.minYearMonth,
        dateRange.minYearDay,
        dateRange.maxYear,
        dateRange.maxYearMonth,
        dateRange.maxYearDay
      )
    }
  }

  interface OnDateSelectListener {
    fun onDateSelected(calendar: Calendar, isClick: Boolean)
  }

  interface OnReachLastListener {
    fun onReachLast()
  }

  interface OnWeekChangeListener {
    /**
     * 切换日历周
     */
    fun onWeekChanged(list: List<Calendar>)
  }


  private fun updateTitleOnWeekChange(tvYearMonth: TextView, it: List<Calendar>) {
    LogUtils.i("peng", "calendar  onWeekChange")
    // min() uses Calendar's ordering, so a week from the 29th of one month to the 4th of the next
    // shows the earlier month in the title.
    val minCalendar = it.min()
    tvYearMonth.text = "${minCalendar.year}年${minCalendar.month}月"
    //周标题颜色同步
    syncWeekBar(it)
    LogUtils.i(
      "peng",
      "onWeekChangeListener current",
      calendarView?.currentWeekCalendars
    )
    onWeekChangeListener?.onWeekChanged(it)
  }

  /**
   * The calendar's state as a screen holds it; initial() is the state before any selection.
   */
  class CalendarState {
    companion object {
      fun initial() = CalendarState()
    }
  }

  data class DateRange(
    val minYear: Int, val minYearMonth: Int, val minYearDay: Int,
    val maxYear: Int, val maxYearMonth: Int, val maxYearDay: Int,
  ) {
    companion object {
      /**
       * Fixed bounds from 2000-01-01 to 2099-12-31.
       */
      val DEFAULT = DateRange(2000, 1, 1, 2099, 12, 31)

      /**
       * Recomputed on each access from today's date: if the current year is Y, the range runs from
       * the first day of Y-20 to the last day of Y+20.
       */
      val defaultRange: DateRange
        get() {
          val calendar = parseDate(
            Calendar(),
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
          )

          return DateRange(
            calendar.year - 20,
            1,
            1,
            calendar.year + 20,
            12,
            31,
          )
        }
    }
  }
}
