package com.huawei.android.hms.base;

/**
 * Holds one static int constant; the private constructor blocks instantiation.
 */
public final class R$id {

    public static final int enable_service_text = 2131296715;

    private R$id() {
    }
}
