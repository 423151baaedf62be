/*
 * Builds one error report and posts it as gzip-compressed JSON. run copies the action, stack and
 * token into an ErrorInfo and builds a DeviceInfoEntry from the shared ReportConfig singleton and
 * platform build values. It nests that entry's JSON inside the error and adds the app id, SDK
 * version and origin from the settings. It then sends the result to the configured error URL with
 * a callback that discards the outcome. The device model and device ID are cached back into
 * ReportConfig, so later tasks reuse them.
 */
package com.tencent.could.component.common.eventreport.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.could.component.common.eventreport.api.ReportConfig;
import com.tencent.could.component.common.eventreport.api.ReportSettings;
import com.tencent.could.component.common.eventreport.entry.DeviceInfoEntry;
import com.tencent.could.component.common.eventreport.entry.ErrorInfo;
import com.tencent.could.component.common.eventreport.entry.NetWorkParam;
import com.tencent.could.component.common.net.HttpMethod;
import com.tencent.could.component.common.utils.PermissionUtils;

import java.util.UUID;

import org.json.JSONException;

public class ReportTask implements Runnable {

    /**
     * 上报的错误行为
     */
    public final String action;

    /**
     * 上报的错误堆栈
     */
    public final String stack;

    /**
     * 上报的响应的错误 Token
     */
    public final String token;

    /**
     * The reason argument is what gets reported as the stack.
     */
    public ReportTask(String action, String reason, String mToken) {
        this.action = action;
        this.stack = reason;
        this.token = mToken;
    }

    @Override
    public void run() {
        //错误行为的响应数据对象
        ErrorInfo errorInfo = new ErrorInfo();

        //终端设备上报的上一次错误行为信息
        errorInfo.setAction(action);
        errorInfo.setStack(stack);
        errorInfo.setToken(token);


        //终端设备信息响应数据对象
        DeviceInfoEntry deviceInfo = new DeviceInfoEntry();

        ReportConfig config = ReportConfig.InstanceHolder.instance;
        ReportSettings settings = config.settings;
        // With no settings configured, a default built from an empty Builder is used so the report
        // can still be assembled.
        if (settings == null) {
            settings = new ReportSettings(new ReportSettings.Builder());
        }

        //设置 SDK 的版本号
        deviceInfo.setSdkVersion(settings.sdkVersion);

        //设置终端设备型号
        String deviceModel = config.deviceModel;
        // The first run caches Build.MODEL in the shared config so later tasks skip this lookup.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.MODEL;
            config.deviceModel = deviceModel;
        }
        deviceInfo.setDeviceModel(deviceModel);

        //设置终端设备的操作系统版本号
        deviceInfo.setOsVersion("android" + '-' + Build.VERSION.SDK_INT);

        // The context is held weakly and may be gone; without it the device info is serialized
        // without a package name or device token.
        Context context = config.contextRef == null ? null : config.contextRef.get();
        String deviceInfoJson = "";
        if (null == context) {
            try {
                // A JSONException leaves deviceInfoJson empty, so the error is still reported,
                // just without device details.
                deviceInfoJson = deviceInfo.toJsonString();
            } catch (JSONException ignore) {
            }
        } else {
            //设置上报错误行为的业务包名
            deviceInfo.setPackageName(context.getPackageName());
            //设置终端设备唯一标识
            String deviceId = config.deviceId;
            // The ID result is written back to the config; if it came out empty, the next run sees
            // isEmpty again and retries.
            if (TextUtils.isEmpty(deviceId)) {
                String imei = "";
                if (PermissionUtils.hasPermissions(context, ReportPermissions.DEVICE_ID_PERMISSIONS)) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                            Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {

                        // Below Android O the telephony device ID is read directly, and any
                        // exception it throws falls back to an empty string.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            try {
                                imei = telephonyManager.getDeviceId();
                            } catch (Exception ignore) {
                                imei = "";
                            }

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (TextUtils.isEmpty(imei)) {
                                // From O on, a random ID is generated once and persisted in
                                // private shared preferences so it survives restarts; a UUID's
                                // 36-character text minus its 4 dashes gives 32 characters.
                                SharedPreferences pref = context.getSharedPreferences("txy_comoon_share_data", Context.MODE_PRIVATE);
                                imei = pref.getString("deviceId", "");
                                if (TextUtils.isEmpty(imei)) {
                                    imei = UUID.randomUUID().toString().replace("-", "");
                                    pref.edit().putString("deviceId", imei).apply();
                                }
                                if (TextUtils.isEmpty(imei)) {
                                    imei = "";
                                }
                            }
                        }
                    }
                }

                deviceId = imei;
                ReportConfig.InstanceHolder.instance.deviceId = deviceId;
            }

            //设置终端设备唯一标识
            deviceInfo.setDeviceToken(deviceId);
            try {
                deviceInfoJson = deviceInfo.toJsonString();
            } catch (JSONException ignore) {
            }
        }
        errorInfo.setDeviceInfo(deviceInfoJson);

        // Settings are re-read from the singleton, so settings assigned while this task ran are
        // used for the business fields; a default is used again when none are set.
        settings = ReportConfig.InstanceHolder.instance.settings;
        if (settings == null) {
            settings = new ReportSettings(new ReportSettings.Builder());
        }

        //设置当前的上报事件在哪个业务中上报
        errorInfo.setBusiness(settings.appId);

        //设置上报当前错误事件的 SDK 版本号
        errorInfo.setVersion(settings.sdkVersion);

        errorInfo.setOrigin(settings.from);

        final String errorStr;
        try {
            // If the error itself cannot be serialized, nothing is sent.
            errorStr = errorInfo.toJsonString();
        } catch (JSONException e) {
            e.getLocalizedMessage();
            return;
        }

        //发送错误到指定的错误上报地址
        String sendUrl = settings.errorReportUrl;
        // With no error URL configured, the report is dropped without any notice.
        if (!TextUtils.isEmpty(sendUrl)) {
            //将错误行为数据对象请求到指定的请求链接
            ReportSender.send(NetWorkParam.NetWorkParamBuilder.newBuilder()
                    .setUrl(sendUrl)
                    .setGzip(true)
                    .setHttpMethod(HttpMethod.POST)
                    .setRequestData(errorStr)
                    .createNetWorkParam(), new NoOpCallback());
        }
    }
}
