// Stand-in for TUICore (not served): logs in through the in-memory IM stand-in, whose login state it reads.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUILogin {
    private static final List<TUILoginListener> loginListeners = new CopyOnWriteArrayList<>();

    /** Initialises the IM SDK with sdkAppId, then logs userId in. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        V2TIMManager.getInstance().initSDK(context, sdkAppId, new V2TIMSDKConfig());
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    /** The listener hears the IM SDK's kick-outs, as TUICore relays them. */
    public static void addLoginListener(TUILoginListener listener) {
        if (loginListeners.contains(listener)) return;
        loginListeners.add(listener);
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                listener.onKickedOffline();
            }
        });
    }

    public static String getUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }
}
