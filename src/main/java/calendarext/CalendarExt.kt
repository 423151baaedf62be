package calendarext

import com.haibin.calendarview.Calendar

/**
 * Sets the calendar's year, month and day from a "yyyy-MM-dd" date and returns it.
 */
fun parseDate(calendar: Calendar, date: String): Calendar {
    val (year, month, day) = date.split("-").map { it.trim().toInt() }
    calendar.year = year
    calendar.month = month
    calendar.day = day
    return calendar
}

fun Calendar.toCalendarData(date: String): Calendar = parseDate(this, date)
