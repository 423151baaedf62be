// Stand-in for WheelPicker v4 (not served): hour and minute wheels (24-hour), and a second wheel
// in the modes that have seconds.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.TimeFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {
    private final WheelView hourWheelView;
    private final WheelView minuteWheelView;
    private final WheelView secondWheelView;
    private TimeFormatter formatter = new TimeFormatter() {
        @Override
        public String formatHour(int hour) {
            return String.valueOf(hour);
        }

        @Override
        public String formatMinute(int minute) {
            return String.valueOf(minute);
        }

        @Override
        public String formatSecond(int second) {
            return String.valueOf(second);
        }
    };

    public TimeWheelLayout(Context context) {
        super(context);
        hourWheelView = addWheel();
        minuteWheelView = addWheel();
        secondWheelView = addWheel();
        setTimeMode(0);
        refresh();
    }

    /** 0 and 2 hour-minute, 1 and 3 hour-minute-second. */
    public void setTimeMode(int timeMode) {
        // In the library, modes 2 and 3 are the 12-hour modes: they add an AM/PM wheel and offer
        // hours 1 to 12. This stub shows no such wheel and keeps hours 0 to 23 in every mode.
        secondWheelView.setVisibility(timeMode == 1 || timeMode == 3 ? VISIBLE : GONE);
    }

    public void setTimeFormatter(TimeFormatter formatter) {
        this.formatter = formatter;
        refresh();
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheelView.setValue(time.getHour());
        minuteWheelView.setValue(time.getMinute());
        secondWheelView.setValue(time.getSecond());
    }

    private void refresh() {
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        List<String> seconds = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hours.add(formatter.formatHour(i));
            }
            minutes.add(formatter.formatMinute(i));
            seconds.add(formatter.formatSecond(i));
        }
        hourWheelView.setData(hours);
        minuteWheelView.setData(minutes);
        secondWheelView.setData(seconds);
    }

    public WheelView getHourWheelView() {
        return hourWheelView;
    }

    public WheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public int getSelectedHour() {
        return hourWheelView.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheelView.getValue();
    }

    public int getSelectedSecond() {
        return secondWheelView.getVisibility() == VISIBLE ? secondWheelView.getValue() : 0;
    }
}
