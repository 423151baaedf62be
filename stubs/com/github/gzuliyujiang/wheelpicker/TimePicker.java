// Stand-in for WheelPicker v4 (not served): a bottom dialog with hour and minute wheels; OK hands
// the picked time to the listener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends ModalDialog {
    private final TimeWheelLayout wheelLayout;
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(Activity activity) {
        super(activity);
        wheelLayout = new TimeWheelLayout(activity);
        addBody(wheelLayout);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        onTimePickedListener = listener;
    }

    @Override
    protected void onOk() {
        if (onTimePickedListener != null) {
            onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(), wheelLayout.getSelectedSecond());
        }
    }
}
