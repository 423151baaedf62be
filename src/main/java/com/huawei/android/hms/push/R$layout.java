package com.huawei.android.hms.push;

/**
 * Holds two static int constants; the private constructor blocks instantiation.
 */
public final class R$layout {

    public static final int activity_endisable_service = 2131492901;

    public static final int hwpush_trans_activity = 2131493012;

    private R$layout() {
    }
}
