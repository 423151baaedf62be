// Stand-in for the Aliyun one-click login SDK (not served): sign-in services are not rebuilt; there is no
// carrier network to take the number from, so the environment check and every token request answer through
// TokenResultListener.onTokenFailed with code 600008 (mobile data network not on), and the app falls back to
// its other login. No authorisation page is ever shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private String authSDKInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.authListener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void checkEnvAvailable(int type) {
        answerUnavailable();
    }

    public void getLoginToken(Context context, int timeout) {
        answerUnavailable();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** The listener is read when the answer is delivered, so one removed in the meantime gets nothing. */
    private void answerUnavailable() {
        String json = TokenRet.toJson(TokenRet.CODE_NETWORK_OFF, "移动数据网络未开启");
        mainHandler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) listener.onTokenFailed(json);
        });
    }
}
