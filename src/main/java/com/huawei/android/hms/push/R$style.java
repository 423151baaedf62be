package com.huawei.android.hms.push;

/**
 * Holds one static int constant; the private constructor blocks instantiation.
 */
public final class R$style {

    public static final int Base_Translucent = 2131886361;

    private R$style() {
    }
}
