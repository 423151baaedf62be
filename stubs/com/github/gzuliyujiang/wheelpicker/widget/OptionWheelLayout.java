// Stand-in for WheelPicker v4 (not served): one wheel of options.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of the given items; getSelectedItem() maps its position back, giving null for empty
 * data.
 */
public class OptionWheelLayout extends BaseWheelLayout {
    private final WheelView wheelView;
    private List<?> data = new ArrayList<>();

    public OptionWheelLayout(Context context) {
        super(context);
        wheelView = addWheel();
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        this.data = data;
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public int getSelectedPosition() {
        return wheelView.getCurrentPosition();
    }

    public Object getSelectedItem() {
        int position = getSelectedPosition();
        return position < data.size() ? data.get(position) : null;
    }
}
