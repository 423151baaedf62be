// Stand-in for haibin CalendarView (not served): the row of weekday names above the week; a
// subclass fills it and hears when a date is selected or the first weekday changes.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    /** weekStart: 1 Sunday, 2 Monday, 7 Saturday. */
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }
}
