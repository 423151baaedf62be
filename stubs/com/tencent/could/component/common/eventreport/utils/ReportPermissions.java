// Stand-in for the Tencent "could" common component (not served): the permission needed to read a device ID.
package com.tencent.could.component.common.eventreport.utils;

import android.Manifest;

public class ReportPermissions {
    public static final String[] DEVICE_ID_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
}
