// Stand-in for the Tencent IM SDK (not served): keeps whether the app is in the foreground and the unread
// count it reported going to the background.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    boolean foreground = true;
    int backgroundUnreadCount;

    public void doForeground(V2TIMCallback callback) {
        foreground = true;
        V2TIMManager.succeed(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        foreground = false;
        backgroundUnreadCount = unreadCount;
        V2TIMManager.succeed(callback);
    }
}
