// Stand-in for haibin CalendarView (not served): a one-week calendar. It shows the week bar and
// week view named by its week_bar_view and week_view attributes, starts on today's week, marks
// the days found in the scheme map, and reports selected days and week changes within its range.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private final WeekBar weekBar;
    private final WeekView weekView;
    private final int weekStart;
    private final Calendar today = toCalendar(java.util.Calendar.getInstance());
    private Calendar selected;
    private java.util.Calendar weekFirst;
    private List<Calendar> week = new ArrayList<>();
    private Map<String, Calendar> schemes = new HashMap<>();
    private Calendar rangeMin = day(1971, 1, 1);
    private Calendar rangeMax = day(2055, 12, 31);
    private OnCalendarSelectListener selectListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String weekBarClass = a.getString(R.styleable.CalendarView_week_bar_view);
        String weekViewClass = a.getString(R.styleable.CalendarView_week_view);
        weekStart = a.getInt(R.styleable.CalendarView_week_start_with, 1);
        a.recycle();
        weekBar = (WeekBar) create(weekBarClass, context);
        weekView = (WeekView) create(weekViewClass, context);
        if (weekBar != null) {
            addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            weekBar.onWeekStartChange(weekStart);
        }
        if (weekView != null) {
            weekView.calendarView = this;
            addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showWeekOf(today);
    }

    private static View create(String className, Context context) {
        // With no class named, no view is made, unlike the library, which falls back to its own
        // default week bar and week view.
        if (className == null) {
            return null;
        }
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            // Failure throws here, unlike the library, which catches the exception and only prints
            // its stack trace.
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar toCalendar(java.util.Calendar date) {
        return day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DATE));
    }

    private void showWeekOf(Calendar calendar) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        first.add(java.util.Calendar.DATE, -((first.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        showWeek(first);
    }

    private void showWeek(java.util.Calendar first) {
        weekFirst = first;
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar date = (java.util.Calendar) first.clone();
        for (int i = 0; i < 7; i++) {
            Calendar day = toCalendar(date);
            Calendar marked = schemes.get(day.toString());
            day.setScheme(marked == null ? null : marked.getScheme());
            days.add(day);
            date.add(java.util.Calendar.DATE, 1);
        }
        week = days;
        if (weekView != null) {
            weekView.invalidate();
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    /** The seven days shown, with their schemes. */
    public List<Calendar> getCurrentWeekCalendars() {
        return week;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    /** Schemes keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        showWeek(weekFirst);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        // Stored as given, unlike the library, which ignores a range whose minimum lies after its
        // maximum.
        rangeMin = day(minYear, minYearMonth, minYearDay);
        rangeMax = day(maxYear, maxYearMonth, maxYearDay);
    }

    /** Shows today's week and selects today. */
    public void scrollToCurrent() {
        Calendar shownFirst = week.get(0);
        showWeekOf(today);
        selectDay(week.get(week.indexOf(today)), false);
        if (!shownFirst.equals(week.get(0)) && weekChangeListener != null) {
            weekChangeListener.onWeekChange(week);
        }
    }

    void selectDay(Calendar day, boolean isClick) {
        if (day.compareTo(rangeMin) < 0 || day.compareTo(rangeMax) > 0) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        if (weekBar != null) {
            weekBar.onDateSelected(day, weekStart, isClick);
        }
        if (weekView != null) {
            weekView.invalidate();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /** Moves by the given number of weeks, unless the new week lies wholly outside the range. */
    void moveWeek(int weeks) {
        java.util.Calendar first = (java.util.Calendar) weekFirst.clone();
        first.add(java.util.Calendar.DATE, 7 * weeks);
        java.util.Calendar last = (java.util.Calendar) first.clone();
        last.add(java.util.Calendar.DATE, 6);
        if (toCalendar(last).compareTo(rangeMin) < 0 || toCalendar(first).compareTo(rangeMax) > 0) {
            return;
        }
        showWeek(first);
        if (weekChangeListener != null) {
            weekChangeListener.onWeekChange(week);
        }
    }
}
