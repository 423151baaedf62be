// Stand-in for Kongzue Dialog (not served): the global dialog settings the app writes before it
// builds its dialogs.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS
    }

    public enum THEME {
        LIGHT, DARK
    }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static TextInfo buttonPositiveTextInfo;
    /** 0 leaves each dialog's own background. */
    public static int backgroundColor = 0;

    /** The library clears its queue of shown dialogs here; the stand-in keeps no queue. */
    public static void init() {
    }
}
