/*
 * Network callback that ignores both success bodies and error messages, for fire-and-forget sends.
 */
package com.tencent.could.component.common.eventreport.utils;

import com.tencent.could.component.common.net.NetCallback;

public class NoOpCallback implements NetCallback {

    @Override
    public void onSuccess(String body) {
    }

    @Override
    public void onError(String error) {

    }
}
