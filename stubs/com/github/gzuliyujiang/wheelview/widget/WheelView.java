// Stand-in for WheelPicker v4's wheel (not served): the framework NumberPicker showing the given
// items; it draws one text colour and no curtain, so the curtain corner is not used.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows the items' texts; keeps the position when it is still valid. */
    public void setData(List<?> items) {
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int position = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(Math.min(position, labels.length - 1));
        setWrapSelectorWheel(false);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setDefaultPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    public void setCurtainCorner(int corner) {
    }
}
