// Stand-in for the Tencent IM SDK (not served): the element a message carries. A file-backed element is
// "uploaded" when sent (it gets a UUID and keeps its source file); downloading it copies that file.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class V2TIMElem {

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** Called when the message is sent; file-backed elements take their UUID here. */
    void upload() {
    }

    static String newUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Copies the stored source file to savePath on a worker thread, reporting on the main thread. */
    static void download(String sourcePath, String savePath, V2TIMDownloadCallback callback) {
        new Thread(() -> {
            File source = sourcePath == null ? null : new File(sourcePath);
            if (source == null || !source.isFile() || savePath == null) {
                if (callback != null) {
                    V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no stored file for " + sourcePath));
                }
                return;
            }
            long total = source.length();
            long done = 0;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(savePath)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    if (callback != null) V2TIMManager.post(() -> callback.onProgress(new V2ProgressInfo(current, total)));
                }
            } catch (IOException e) {
                if (callback != null) V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, e.toString()));
                return;
            }
            if (callback != null) V2TIMManager.post(callback::onSuccess);
        }, "V2TIMDownload").start();
    }
}
