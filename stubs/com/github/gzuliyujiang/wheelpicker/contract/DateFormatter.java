// Stand-in for WheelPicker v4 (not served): the texts of the date wheels' items.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
