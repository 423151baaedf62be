package prefs;

import com.blankj.utilcode.util.SPUtils;

/** Chat-session flags kept across starts: whether the open session has no older history to fetch. */
public class SessionPrefs {
    private static SPUtils prefs() {
        return SPUtils.getInstance("im_session");
    }

    public static boolean isNoMoreOlder() {
        return prefs().getBoolean("no_more_older", false);
    }

    public static void setNoMoreOlder(boolean noMoreOlder) {
        prefs().put("no_more_older", noMoreOlder);
    }
}
