/*
 * Draws seven weekday labels into the TextView children of cv_week_bar and colours each one from
 * an enabled flag. One label can be swapped for 今 to mark today. The calendar calls setEnabledList
 * and then setTodayIndex. Only setTodayIndex and refreshLabels repaint, so a new enabled list
 * shows on the next refresh. Labels are rebuilt from originalLabels each time, so an earlier today
 * mark does not linger.
 */
package com.dalbebex.comm.weiget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.dalbebex.comm.R

class HeartHealthWeekBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
  /**
   * 起始星期顺序，1代表星期日开始，2代表星期一
   */
  private val sundayStart = 1
  /**
   * Default start day used by refreshLabels.
   */
  private val mondayStart = 2

  private var originalLabels = arrayOf("日", "一", "二", "三", "四", "五", "六")

  private var labels = originalLabels.copyOf()
  private var todayLabel: String = "今"
  private var todayColor = ColorUtils.getColor(R.color.color_9F9F9F)
  private var enabledColor = ColorUtils.getColor(R.color.color_9F9F9F)
  private var disabledColor = ColorUtils.getColor(R.color.color_E1E1E1)

  private var enabledList: List<Boolean> = listOf(true, true, true, true, true, true, true)

  init {
    LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true)
    rootView.post {
      refreshLabels()
    }
  }

  /**
   * Maps a child slot to a label. With a Sunday start, slot i maps to labels[i]. With a Monday
   * start it shifts by one: slot 0 gives 一 and slot 6 wraps to 日. Any other value shifts the
   * opposite way.
   */
  private fun getDayLabel(i: Int, startDay: Int): String {
    return if (startDay == sundayStart) {
      labels[i]
    } else if (startDay == mondayStart) {
      val n = i + 1
      labels[if (n == 7) 0 else n]
    } else {
      labels[if (i == 0) 6 else i - 1]
    }
  }

  fun refreshLabels(firstDayStart: Int = mondayStart) {
    LogUtils.i("onWeekStartChange")
    for (i in 0 until childCount) {
      val textView = getChildAt(i) as TextView
      textView.text = getDayLabel(i, firstDayStart)
      // enabledList is indexed by child slot, so it needs at least childCount entries.
      if (enabledList[i]) {
        if (textView.text == todayLabel) {
          textView.setTextColor(todayColor)
        } else {
          textView.setTextColor(enabledColor)
        }
      } else {
        textView.setTextColor(disabledColor)
      }
    }
  }

  fun setEnabledList(enabledList: List<Boolean>) {
    this.enabledList = enabledList
  }

  fun setTodayIndex(index: Int) {
    if (index in 0..6) {
      labels = originalLabels.copyOf()
      // Shifts the index by one to turn a Monday-first slot into the Sunday-first labels array,
      // matching the mondayStart default of refreshLabels. For example, index 2 replaces labels[3]
      // (三), and index 6 replaces labels[0] (日).
      labels[if (index == 6) 0 else index + 1] = todayLabel
    } else {
      labels = originalLabels.copyOf()
    }
    refreshLabels()
  }
}
