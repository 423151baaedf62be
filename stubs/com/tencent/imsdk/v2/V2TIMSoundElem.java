// Stand-in for the Tencent IM SDK (not served): a sound message's audio file, kept at its local path.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private String uuid;

    V2TIMSoundElem(String path) {
        this.path = path;
    }

    @Override
    void upload() {
        if (uuid == null) uuid = newUUID();
    }

    public String getPath() {
        return path;
    }

    public String getUUID() {
        return uuid;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        download(this.path, path, callback);
    }
}
