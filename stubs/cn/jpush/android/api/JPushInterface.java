// Stand-in for JPush (not served): push is not rebuilt; init records that it ran and gives this install a
// stable local registration ID; badge and notification calls only keep their state; the notification settings
// call opens the system's settings page for this app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class JPushInterface {
    static boolean debugMode;
    static boolean initialized;
    static boolean crashHandlerStopped;
    static int latestNotificationNumber;
    static int badgeNumber;
    public static String lastOpenedMsgId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
        getRegistrationID(context);
    }

    /** Empty until init has run; then the same ID on every call and every launch. */
    public static String getRegistrationID(Context context) {
        if (!initialized) return "";
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void stopCrashHandler(Context context) {
        crashHandlerStopped = true;
    }

    public static void setBadgeNumber(Context context, int num) {
        badgeNumber = num;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        lastOpenedMsgId = msgId;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
