package ui.common

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter as WheelTimeFormatter

/**
 * Time wheel items as two digits, such as 09 and 05.
 */
class TimeFormatter : WheelTimeFormatter {
    override fun formatHour(hour: Int) = "%02d".format(hour)

    override fun formatMinute(minute: Int) = "%02d".format(minute)

    override fun formatSecond(second: Int) = "%02d".format(second)
}
