// Stand-in for the Tencent IM SDK (not served): receives the messages that the in-memory SDK delivers.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
