// Stand-in for the Tencent IM SDK (not served): a file message's file, kept at its local path.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    private final String path;
    final String fileName;
    private String uuid;

    V2TIMFileElem(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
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

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        download(this.path, path, callback);
    }
}
