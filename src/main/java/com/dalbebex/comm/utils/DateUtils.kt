/*
 * Static date helpers built on java.util Calendar and SimpleDateFormat. They parse and reformat
 * date strings, read tomorrow's year, month and day, move a date to a weekday or by a number of
 * days, trim time strings, and build age and chat-style time labels. Each call creates its own
 * Calendar or formatter, so calls share no state. convertFormat and toHourMinute go through
 * parseDate, so a string that does not match the pattern makes them throw as well.
 */
package com.dalbebex.comm.utils

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils {

    companion object {
        /**
         * 字符串日期转date
         *
         * @param strDate 日期字符串
         * @param format 日期格式
         * @return Date类型日期
         */
        fun parseDate(strDate:String, format: String): Date{
            // SimpleDateFormat.parse throws ParseException when the start of strDate does not
            // match format.
            return SimpleDateFormat(format, Locale.getDefault()).parse(strDate)!!
        }

        // 将日期字符串从 format 格式转换为 toFormat 格式
        fun convertFormat(time: String, format: String = "yyyy-MM-dd HH:mm:ss",
                          toFormat: String = "yyyy-MM-dd") : String {
            // Parsing uses the default locale and output uses Locale.CHINA. With the defaults,
            // "2024-03-05 14:30:00" gives "2024-03-05".
            val sysFormat = SimpleDateFormat(toFormat, Locale.CHINA)
            return sysFormat.format(parseDate(time, format))
        }

        /**
         * 获取明天的年份
         * @return int 年份
         */
        fun getTomorrowYear(): Int {
            val calendar = Calendar.getInstance()
            // Tomorrow is now plus 86,400,000 ms (24 hours), not the next midnight; the two
            // methods below do the same.
            val tomorrow = Date(calendar.timeInMillis + 1000 * 60 * 60 * 24)
            calendar.time = tomorrow
            return calendar.get(Calendar.YEAR)
        }
        /**
         * 获取明天的月份
         * @return int 月份 0-11
         */
        fun getTomorrowMonth(): Int {
            val calendar = Calendar.getInstance()
            val tomorrow = Date(calendar.timeInMillis + 1000 * 60 * 60 * 24)
            calendar.time = tomorrow
            // Calendar.MONTH is zero-based, so a tomorrow in March returns 2.
            return calendar.get(Calendar.MONTH)
        }
        /**
         * 获取明天的日期号
         * @return int 号
         */
        fun getTomorrowDay(): Int {
            val calendar = Calendar.getInstance()
            val tomorrow = Date(calendar.timeInMillis + 1000 * 60 * 60 * 24)
            calendar.time = tomorrow
            return calendar.get(Calendar.DATE)
        }

        /**
         * 给定时间，设置将其设置为一周中的某一天
         * 返回新的包含天数的日期对象
         *
         * @return Date 新的包含天数的日期
         */
        fun withDayOfWeek(date: Date = TimeUtils.getNowDate(), dayIndex: Int = 1): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Moves the date within its own week and keeps the time of day; dayIndex uses
            // Calendar's numbering, where 1 is SUNDAY.
            calendar[Calendar.DAY_OF_WEEK] = dayIndex
            return calendar.time
        }

        /**
         * 根据出生时间戳计算年龄（以明天为截至日期）
         *
         * @param birthDay 出生时间戳
         * @return String 年龄
         */
        fun calcAge(birthDay: Long?): String {
            // A null or 0 timestamp gives an empty string.
            if(birthDay==null||birthDay==0L) return ""
            val c = Calendar.getInstance()
            // The reference day is now plus 24 hours; its fields are read before c is moved to the
            // birth time.
            val tomorrow = Date(c.timeInMillis + 24*60*60*1000)
            c.time = tomorrow
            val currentDay = c.get(Calendar.DAY_OF_YEAR)
            val currentYear = c.get(Calendar.YEAR)
            var currentMonth = c.get(Calendar.MONTH)
            val currentDate = c.get(Calendar.DATE)
            c.timeInMillis = birthDay
            val realYear = c.get(Calendar.YEAR)
            val realMonth = c.get(Calendar.MONTH)
            val realDate = c.get(Calendar.DATE)
            val realDay = c.get(Calendar.DAY_OF_YEAR)
            // c holds the birth time here, so this is the number of days in the birth month.
            val currentMonthMaxDate = c.getActualMaximum(Calendar.DATE)

            var year = currentYear - realYear
            // The year count drops by one while the birthday's day-of-year is still ahead. For
            // birth 2000-03-10 (day 70) and tomorrow 2024-03-05 (day 65), 24 - 1 gives "23岁".
            if (currentDay - realDay < 0) {
                year--
            }
            // Under one year, for birth Jan 20 and tomorrow Mar 5 of the same year: month = 2 - 0
            // = 2, date = 31 - 20 + 5 = 16, month then drops to 1, giving "1月16天".
            if (currentMonth - realMonth < 0 || (currentMonth == realMonth && currentDate - realDate < 0)) {
                currentMonth += 12
            }
            var month = currentMonth - realMonth
            var date: Int
            if (currentDate - realDate < 0) {
                date = currentMonthMaxDate - realDate + currentDate
            } else {
                date = currentDate - realDate
            }
            if(currentDate - realDate < 0) month--
            if(year>0) return "$year"+"岁"
            else {
                return if(month>0) "$month"+"月"+"$date"+"天"
                else "$date"+"天"
            }
        }

        // 截取字符串,只保留到分钟
        fun cutToMinute(timeStr: String?): String{
            // "2024-03-05 14:30:00" becomes "2024-03-05 14:30". Strings of 16 characters or fewer
            // come back unchanged, and null gives "".
            return if(timeStr != null && timeStr.length > 16){
                timeStr.substring(0,16)
            }else timeStr?:""
        }

        // 在给定日期上增加天数
        fun addDays(date: Date, dayCount: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.setTime(date)
            // Calendar.add carries over into months and years, and a negative dayCount moves back.
            calendar.add(Calendar.DATE, dayCount)
            return calendar.time
        }

        // 截取字符串,只保留日期部分
        fun cutToDate(timeStr: String?): String{
            return if(timeStr != null && timeStr.length > 10){
                timeStr.substring(0,10)
            }else timeStr?:""
        }

        // 转换时间字符串,只保留时分部分
        fun toHourMinute(timeStr: String): String{
                // "2024-03-05 14:30:00" gives "14:30"; input in any other pattern throws.
                return convertFormat(timeStr, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        }

        /**
         * A message time as a chat shows it: "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm"
         * earlier this year, "yyyy年M月d日 HH:mm" before; abbreviate leaves the clock off all but today.
         */
        @JvmStatic
        fun formatTime(timeMillis: Long, abbreviate: Boolean): String {
            val time = Calendar.getInstance().apply { timeInMillis = timeMillis }
            val today = Calendar.getInstance()
            // days is null when the years differ, which picks the full-year format. A later time
            // in the same year gives a negative value and the "M月d日" branch.
            val days = (today.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR)).takeIf {
                today.get(Calendar.YEAR) == time.get(Calendar.YEAR)
            }
            val day = when {
                // A time from today returns the clock alone, whatever abbreviate is.
                days == 0 -> return SimpleDateFormat("HH:mm", Locale.getDefault()).format(time.time)
                days == 1 -> "昨天"
                days != null -> SimpleDateFormat("M月d日", Locale.getDefault()).format(time.time)
                else -> SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(time.time)
            }
            return if (abbreviate) day else day + " " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(time.time)
        }

        /** A birth timestamp as "yyyy-MM-dd". */
        @JvmStatic
        fun formatBirthday(birthday: Long): String =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(birthday))
    }
}
