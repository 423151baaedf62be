// Stand-in for the Tencent "could" common component (not served): one error report.
package com.tencent.could.component.common.eventreport.entry;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    private final JSONObject json = new JSONObject();

    private void set(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setAction(String action) {
        set("action", action);
    }

    public void setStack(String stack) {
        set("stack", stack);
    }

    public void setToken(String token) {
        set("token", token);
    }

    public void setDeviceInfo(String deviceInfo) {
        set("deviceInfo", deviceInfo);
    }

    public void setBusiness(String business) {
        set("business", business);
    }

    public void setVersion(String version) {
        set("version", version);
    }

    public void setOrigin(String origin) {
        set("origin", origin);
    }

    public String toJsonString() throws JSONException {
        return json.toString();
    }
}
