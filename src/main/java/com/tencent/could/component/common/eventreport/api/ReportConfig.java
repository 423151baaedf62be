/*
 * Holds shared event-report settings as one process-wide instance in InstanceHolder; ReportTask
 * reads it and lazily fills in the device model and ID.
 */
package com.tencent.could.component.common.eventreport.api;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 事件上报相关配置信息
 *
 */
public class ReportConfig {

    /**
     * 单例
     */
    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, following JVM class-initialization rules, so
         * every caller shares this one object.
         */
        public static final ReportConfig instance = new ReportConfig();
    }

    /**
     * 业务、日志上传配置信息
     */
    public ReportSettings settings;

    /**
     * 应用的上下文
     */
    public WeakReference<Context> contextRef;

    /**
     * 终端设备 id
     */
    public String deviceId = "";

    /**
     * 终端设备型号
     */
    public String deviceModel = "";

}
