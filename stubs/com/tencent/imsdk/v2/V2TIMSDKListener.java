// Stand-in for the Tencent IM SDK (not served): SDK state events; this device's login is kicked out when
// the same user logs in on another (V2TIMManager.loginOnOtherDevice).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }
}
