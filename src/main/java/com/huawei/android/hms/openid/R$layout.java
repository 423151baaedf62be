package com.huawei.android.hms.openid;

/**
 * Holds one static int constant; the private constructor blocks instantiation.
 */
public final class R$layout {

    public static final int activity_endisable_service = 2131492901;

    private R$layout() {
    }
}
