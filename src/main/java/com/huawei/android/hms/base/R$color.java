/*
 * Holds three static int constants under color names; a private constructor keeps the class from
 * being instantiated.
 */
package com.huawei.android.hms.base;

public final class R$color {

    public static final int emui_color_gray_1 = 2131100095;

    public static final int emui_color_gray_10 = 2131100096;

    public static final int emui_color_gray_7 = 2131100097;

    private R$color() {
    }
}
