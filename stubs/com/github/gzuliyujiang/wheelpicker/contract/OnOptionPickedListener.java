// Stand-in for WheelPicker v4 (not served): told the option picked and its position.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
