// Stand-in for the Tencent OCR SDK (not served): the OCR engine and its camera page are not rebuilt; keeps
// the configuration it is given, and answers every recognition request through the listener as failed, so the
// app offers its manual input.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OcrSDKKit {
    public static final String ERROR_UNAVAILABLE = "OcrSdk.Unavailable";

    private static final OcrSDKKit instance = new OcrSDKKit();
    private OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return instance;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType ocrType, CustomConfigUi configUi,
                                                Class<T> resultClass, ISdkOcrEntityResultListener<T> listener) {
        String message = config == null ? "OCR SDK is not initialised" : "OCR is not available in this build";
        new Handler(Looper.getMainLooper()).post(() -> listener.onProcessFailed(ERROR_UNAVAILABLE, message, null));
    }

    public void release() {
        config = null;
    }
}
