/*
 * Sets up the Tencent IM SDK and its UI kit, follows whether the app is in the foreground, and
 * tears the session down at logout. initIm must run first: it initializes the SDK with the shared
 * Application, registers an activity lifecycle callback and adds the static message listener. The
 * callback counts started activities and tells the offline push manager about foreground and
 * background switches. logoutIm clears stored credentials and removes that same listener once
 * logout succeeds.
 */
package com.norrovio.hospital.im;

import app.ContextHolder;
import a8.AppConfig;
import a8.AppContextProvider;
import options.AppForegroundState;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.norrovio.hospital.im.imconfig.IMUserInfo;
import com.norrovio.hospital.im.imconfig.NimSDKOptionConfig;
import com.norrovio.hospital.im.imconfig.SessionHelper;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

public class ImApplication {
    private static final String TAG = "ImApplication";

    /**
     * Places the UI kit cache below the app cache dir, so a cache dir of /data/cache gives
     * /data/cache/app.
     */
    private static AppConfig buildUIKitOptions() {
        AppConfig options = new AppConfig();
        options.cacheDir = NimSDKOptionConfig.Companion.getAppCacheDir(ContextHolder.application) + "/app";
        return options;
    }

    /**
     * One static instance is both added and removed, so registerMsgObservers(false) detaches the
     * exact object that registerMsgObservers(true) attached.
     */
    private static final V2TIMAdvancedMsgListener imEventListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            if (!AppForegroundState.getInstance().inBackground) {
                msg.getSender().equals(IMUserInfo.getInstance().getUserId());
            }

        }

    };

    /**
     * 初始化IM
     */
    public static void initIm() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        V2TIMManager.getInstance().initSDK(ContextHolder.application, 1400499710, config);
        // UIKit setup and its login listener run only when ProcessUtils.isMainProcess() returns true; the SDK and
        // lifecycle callback are set up either way.
        if (ProcessUtils.isMainProcess()) {
            initUIKit();
        }
        ContextHolder.application.registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        registerMsgObservers(true);
    }

    /**
     * Auto-login, user id and signature are cleared before the SDK logout call, so local
     * credentials are gone even if that call fails.
     */
    public static void logoutIm() {
        IMUserInfo.getInstance().setAutoLogin(false);
        IMUserInfo.getInstance().setUserId("");
        IMUserInfo.getInstance().setUserSig("");
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i("腾讯IM登出成功");
                // The listener is removed only on success; on error it stays registered and only
                // the failure is logged.
                registerMsgObservers(false);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("腾讯IM登出失败");

            }
        });

    }

    /**
     * Configures the UI kit context and session helper, then adds a login listener that only logs
     * kick-offline and signature-expiry events.
     */
    private static void initUIKit() {
        AppContextProvider.init(ContextHolder.application, buildUIKitOptions());
        SessionHelper.Companion.init();

        TUILogin.addLoginListener(new TUILoginListener() {
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                LogUtils.e("踢出im登录");
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                LogUtils.e("im登录过期");
            }
        });

    }

    /**
     * initIm passes true to add the shared listener, and a successful logoutIm passes false to
     * remove it.
     */
    private static void registerMsgObservers(boolean register) {
        if (register) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(imEventListener);
        } else {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(imEventListener);
        }


    }

    /**
     * Treats the app as foreground while at least one activity is started, ignoring stop/start
     * pairs caused by configuration changes such as rotation.
     */
    public static class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

        private int foregroundActivities = 0;
        /**
         * Set when the last stopped activity was changing configuration, so the next start is not
         * reported as a return to foreground.
         */
        private boolean isChangingConfiguration;

        private StatisticActivityLifecycleCallback() {
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            LogUtils.i(TAG, "onActivityCreated: " + activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            foregroundActivities++;
            // After a rotation, the stop left the count at 0 and the flag true, so the restart
            // brings the count to 1 without calling doForeground.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                LogUtils.i(TAG, "App回到前台");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i(TAG, "doForeground success");
                    }
                });
            }
            // Reset on every start, so only the start right after a configuration-change stop is
            // skipped.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            foregroundActivities--;
            // A normal last stop takes the count from 1 to 0 and calls doBackground; a rotation
            // stop also reaches 0 but is skipped.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                LogUtils.i(TAG, "App切到后台");
                V2TIMManager.getOfflinePushManager().doBackground(0, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.i(TAG, "doBackground success");
                    }
                });
            }
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            LogUtils.i(TAG, "onActivityDestroyed: " + activity);
        }
    }
}
