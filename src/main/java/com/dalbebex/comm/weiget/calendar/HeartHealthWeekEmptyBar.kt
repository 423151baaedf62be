/*
 * Drives a week header bar for the haibin calendar whose seven labels come from mTextArray, a copy
 * of an all-empty array. onDateSelected works out the first and last day-of-month of the current
 * week under the given week start. When the selected day falls in that span it blanks one slot;
 * otherwise it resets the array. It then calls onWeekStartChange, which writes a label into each
 * child TextView through getWeekFormat.
 */
package com.dalbebex.comm.weiget.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.dalbebex.comm.R

class HeartHealthWeekEmptyBar(context: Context) : WeekBar(context) {

    private val SUNDAY_START = 1
    private val MONDAY_START = 2
    private val emptyText = arrayOf("", "", "", "", "", "", "")
    /**
     * Kept as a separate copy so that writes and resets never change emptyText itself.
     */
    private var mTextArray = emptyText.copyOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true)
    }

    /**
     * Maps a child position to an array slot. With MONDAY_START the index moves one ahead and
     * position 6 wraps to 0, so position 0 reads slot 1. Any other start value moves one back.
     */
    private fun getWeekFormat(position: Int, weekStart: Int): String {
        when (weekStart) {
            SUNDAY_START -> {
                return mTextArray[position]
            }
            MONDAY_START -> {
                return mTextArray[if (position == 6) 0 else position + 1]
            }
            else -> {
                return mTextArray[if (position == 0) 6 else position - 1]
            }
        }
    }

    /**
     * 日期改变的时候调用
     *
     *
     *
     * @param calendar
     * @param weekStart 周起始
     * @param isClick   是否是点击日历产生的回调
     */
    override fun onDateSelected(calendar: Calendar?, weekStart: Int, isClick: Boolean) {
        LogUtils.d("onDateSelected", calendar?.day)
        val instance = java.util.Calendar.getInstance()
        //设置周起始日
        instance.firstDayOfWeek = weekStart!!
        var startDay: Int
        var endDay: Int
        //获取当前时间
        val currentDate = instance.get(java.util.Calendar.DATE)
        if (weekStart == MONDAY_START) {//从周一起始
            //设置一周的某一天
            instance[java.util.Calendar.DAY_OF_WEEK] = MONDAY_START!!
            //获取一周的开始几号
            startDay = instance[java.util.Calendar.DATE]
            instance[java.util.Calendar.DAY_OF_WEEK] =
                SUNDAY_START!!//设置周日是一周的最后一天
            endDay = instance[java.util.Calendar.DATE]
        } else {//从周日开始
            instance[java.util.Calendar.DAY_OF_WEEK] = SUNDAY_START!!
            startDay = instance[java.util.Calendar.DATE]
            instance[java.util.Calendar.DAY_OF_WEEK] = 7
            endDay = instance[java.util.Calendar.DATE]
        }
        LogUtils.d("onDateSelected", startDay, endDay)
        if (calendar != null) {
            // Only day-of-month numbers are compared; month and year are not.
            if (calendar.day in startDay..endDay) {
                if (weekStart == MONDAY_START) {
                    // For example, startDay 10 and currentDate 12 give index 2, and slot 3 is
                    // written.
                    val index = currentDate - startDay
                    if (index == 6) {
                        mTextArray[0] = ""
                    } else {
                        mTextArray[if (index == 6) 0 else index + 1] = ""
                    }
                } else {
                    val index = currentDate - startDay
                    mTextArray[index] = ""
                }
            } else {
                // A fresh copy is used, so slots blanked earlier are cleared.
                mTextArray = emptyText.copyOf()
            }
            onWeekStartChange(weekStart)
        }

    }

    /**
     * 当周起始日改变的时候调用
     *
     * @param weekStart
     */
    override fun onWeekStartChange(weekStart: Int) {
        // Each child of cv_week_bar must be a TextView, or the cast throws.
        for (i in 0..childCount - 1) {
            (getChildAt(i) as TextView).text = getWeekFormat(i, weekStart)
        }
    }
}
