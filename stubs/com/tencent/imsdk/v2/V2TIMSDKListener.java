// Stand-in for the Tencent IM SDK (not served): SDK state events; there is one device and no server here,
// so no event ever kicks this login out.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }
}
