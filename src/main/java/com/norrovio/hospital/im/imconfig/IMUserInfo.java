package com.norrovio.hospital.im.imconfig;

import com.blankj.utilcode.util.SPUtils;

/**
 * The IM login of this device: the account and signature last logged in with, and whether the app logs
 * in again by itself at the next start. Kept in preferences, so it outlives the process.
 */
public class IMUserInfo {
    private static final IMUserInfo INSTANCE = new IMUserInfo();

    public static IMUserInfo getInstance() {
        return INSTANCE;
    }

    private SPUtils prefs() {
        return SPUtils.getInstance("im_user_info");
    }

    public String getUserId() {
        return prefs().getString("userId", "");
    }

    public void setUserId(String userId) {
        prefs().put("userId", userId);
    }

    public String getUserSig() {
        return prefs().getString("userSig", "");
    }

    public void setUserSig(String userSig) {
        prefs().put("userSig", userSig);
    }

    public boolean isAutoLogin() {
        return prefs().getBoolean("autoLogin", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs().put("autoLogin", autoLogin);
    }
}
