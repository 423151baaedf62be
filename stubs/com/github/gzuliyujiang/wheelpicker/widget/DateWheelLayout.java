// Stand-in for WheelPicker v4 (not served): year, month and day wheels kept within the range; the
// months and days offered follow the year and month picked.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels whose items are rebuilt by refresh() after each year or month scroll
 * and each range or formatter change. refresh() clamps year, then month, then day into the range
 * in that order, since each bound depends on the choice above it: with 2023-03-15 to 2024-06-30,
 * year 2023 offers months 3-12 and March 2023 days 15-31. A wheel's position is its value minus
 * the first value offered.
 */
public class DateWheelLayout extends BaseWheelLayout {
    private final WheelView yearWheelView;
    private final WheelView monthWheelView;
    private final WheelView dayWheelView;
    private DateFormatter formatter = new DateFormatter() {
        @Override
        public String formatYear(int year) {
            return String.valueOf(year);
        }

        @Override
        public String formatMonth(int month) {
            return String.valueOf(month);
        }

        @Override
        public String formatDay(int day) {
            return String.valueOf(day);
        }
    };
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.target(2100, 12, 31);
    private int year;
    private int month;
    private int day;
    private int firstMonth;
    private int firstDay;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheelView = addWheel();
        monthWheelView = addWheel();
        dayWheelView = addWheel();
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DATE);
        yearWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            year = start.getYear() + newVal;
            refresh();
        });
        monthWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = firstMonth + newVal;
            refresh();
        });
        dayWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> day = firstDay + newVal);
        refresh();
    }

    /** 0 year-month-day, 1 year-month, 2 month-day. */
    public void setDateMode(int dateMode) {
        yearWheelView.setVisibility(dateMode == 2 ? GONE : VISIBLE);
        dayWheelView.setVisibility(dateMode == 1 ? GONE : VISIBLE);
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        year = defaultValue.getYear();
        month = defaultValue.getMonth();
        day = defaultValue.getDay();
        refresh();
    }

    private void refresh() {
        year = Math.max(start.getYear(), Math.min(year, end.getYear()));
        List<String> years = new ArrayList<>();
        for (int y = start.getYear(); y <= end.getYear(); y++) {
            years.add(formatter.formatYear(y));
        }
        yearWheelView.setData(years);
        yearWheelView.setValue(year - start.getYear());

        firstMonth = year == start.getYear() ? start.getMonth() : 1;
        int lastMonth = year == end.getYear() ? end.getMonth() : 12;
        month = Math.max(firstMonth, Math.min(month, lastMonth));
        List<String> months = new ArrayList<>();
        for (int m = firstMonth; m <= lastMonth; m++) {
            months.add(formatter.formatMonth(m));
        }
        monthWheelView.setData(months);
        monthWheelView.setValue(month - firstMonth);

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        firstDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int lastDay = year == end.getYear() && month == end.getMonth() ? end.getDay() : calendar.getActualMaximum(Calendar.DATE);
        day = Math.max(firstDay, Math.min(day, lastDay));
        List<String> days = new ArrayList<>();
        for (int d = firstDay; d <= lastDay; d++) {
            days.add(formatter.formatDay(d));
        }
        dayWheelView.setData(days);
        dayWheelView.setValue(day - firstDay);
    }

    public WheelView getYearWheelView() {
        return yearWheelView;
    }

    public WheelView getMonthWheelView() {
        return monthWheelView;
    }

    public WheelView getDayWheelView() {
        return dayWheelView;
    }

    public int getSelectedYear() {
        return year;
    }

    public int getSelectedMonth() {
        return month;
    }

    public int getSelectedDay() {
        return day;
    }
}
