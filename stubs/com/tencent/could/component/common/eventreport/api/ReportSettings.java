// Stand-in for the Tencent "could" common component (not served): error reporting is not rebuilt; where and
// as whom error reports go. With no report URL set, nothing is sent.
package com.tencent.could.component.common.eventreport.api;

public class ReportSettings {
    public final String appId;
    public final String sdkVersion;
    public final String from;
    public final String errorReportUrl;

    public ReportSettings(Builder builder) {
        appId = builder.appId;
        sdkVersion = builder.sdkVersion;
        from = builder.from;
        errorReportUrl = builder.errorReportUrl;
    }

    public static class Builder {
        String appId = "";
        String sdkVersion = "";
        String from = "";
        String errorReportUrl = "";
    }
}
