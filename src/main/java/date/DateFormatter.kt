package date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Times in message lists: today as the clock time, yesterday as 昨天, this year without the year,
 * older ones in full; [withTime] adds the clock time to the dated forms.
 */
object DateFormatter {
    fun format(date: Date, withTime: Boolean): String {
        val then = Calendar.getInstance().apply { time = date }
        val today = Calendar.getInstance()
        val time = SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
        val day = when {
            sameDay(then, today) -> return time
            sameDay(then, (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }) -> "昨天"
            then.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> SimpleDateFormat("MM-dd", Locale.CHINA).format(date)
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        }
        return if (withTime) "$day $time" else day
    }

    private fun sameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
