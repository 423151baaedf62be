// Stand-in for the Tencent "could" common component (not served): error reporting is not rebuilt; a report is
// not sent anywhere; the callback hears that.
package com.tencent.could.component.common.eventreport.utils;

import com.tencent.could.component.common.eventreport.entry.NetWorkParam;
import com.tencent.could.component.common.net.NetCallback;

public class ReportSender {
    public static void send(NetWorkParam param, NetCallback callback) {
        if (callback != null) callback.onError("error reporting is not available: " + param.url);
    }
}
