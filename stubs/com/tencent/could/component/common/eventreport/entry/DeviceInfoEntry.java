// Stand-in for the Tencent "could" common component (not served): the device part of an error report.
package com.tencent.could.component.common.eventreport.entry;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoEntry {
    private final JSONObject json = new JSONObject();

    private void set(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setSdkVersion(String sdkVersion) {
        set("sdkVersion", sdkVersion);
    }

    public void setDeviceModel(String deviceModel) {
        set("deviceModel", deviceModel);
    }

    public void setOsVersion(String osVersion) {
        set("osVersion", osVersion);
    }

    public void setPackageName(String packageName) {
        set("packageName", packageName);
    }

    public void setDeviceToken(String deviceToken) {
        set("deviceToken", deviceToken);
    }

    public String toJsonString() throws JSONException {
        return json.toString();
    }
}
