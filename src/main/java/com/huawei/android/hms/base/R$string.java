/*
 * Holds six static int constants under string names. As compile-time constants, their values are
 * copied into any code that reads them.
 */
package com.huawei.android.hms.base;

public final class R$string {

    public static final int hms_apk_not_installed_hints = 2131820992;

    public static final int hms_bindfaildlg_message = 2131820993;

    public static final int hms_bindfaildlg_title = 2131820994;

    public static final int hms_confirm = 2131820995;

    public static final int hms_is_spoof = 2131820996;

    public static final int hms_spoof_hints = 2131821000;

    private R$string() {
    }
}
