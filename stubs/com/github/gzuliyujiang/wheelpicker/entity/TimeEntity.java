// Stand-in for WheelPicker v4 (not served): a time of day.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * Immutable time of day made only by now() from the current clock.
 */
public class TimeEntity {
    private final int hour;
    private final int minute;
    private final int second;

    private TimeEntity(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public static TimeEntity now() {
        Calendar now = Calendar.getInstance();
        return new TimeEntity(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
