/*
 * Holds eight static int constants under string names. As compile-time constants they are inlined
 * into callers, so changing a value means rebuilding those callers. The private constructor blocks
 * instances.
 */
package com.huawei.android.hms.openid;

public final class R$string {

    public static final int hms_apk_not_installed_hints = 2131820992;

    public static final int hms_bindfaildlg_message = 2131820993;

    public static final int hms_bindfaildlg_title = 2131820994;

    public static final int hms_confirm = 2131820995;

    public static final int hms_is_spoof = 2131820996;

    public static final int hms_spoof_hints = 2131821000;

    public static final int push_cat_body = 2131821317;

    public static final int push_cat_head = 2131821318;

    private R$string() {
    }
}
