// Stand-in for the Tencent IM SDK (not served): the push payload kept with a sent message (no push is sent).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    byte[] ext;
    String oppoChannelID;

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }
}
