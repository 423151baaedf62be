// Stand-in for the Tencent OCR SDK (not served): the outcome of one recognition.
package com.tencent.ocr.sdk.common;

public interface ISdkOcrEntityResultListener<T> {
    void onProcessSucceed(T result, String imagePath);

    void onProcessFailed(String errorCode, String message, String content);
}
