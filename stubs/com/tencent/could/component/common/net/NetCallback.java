// Stand-in for the Tencent "could" common component (not served): the outcome of a request.
package com.tencent.could.component.common.net;

public interface NetCallback {
    void onSuccess(String body);

    void onError(String error);
}
