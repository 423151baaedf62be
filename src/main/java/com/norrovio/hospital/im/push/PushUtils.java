package com.norrovio.hospital.im.push;

import androidx.annotation.NonNull;

import app.ContextHolder;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.dalbebex.comm.network.bean.BaseResponse;
import com.norrovio.hospital.im.network.AppClient;

import java.util.HashMap;

import params.ParamsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushUtils {
    private static final String TAG = "JIGUANG-report";
    /**
     * 上报极光设备信息给后台
     */
    public static void reportDeviceInfoToServer() {
        HashMap<String, Object> deviceInfo = new HashMap<>();
        deviceInfo.put("appName", AppUtils.getAppName());
        deviceInfo.put("appVersion", AppUtils.getAppVersionCode());
        // The channel is always sent empty.
        deviceInfo.put("channel", "");
        deviceInfo.put("deviceHeight", ScreenUtils.getScreenHeight());
        deviceInfo.put("deviceWidth",  ScreenUtils.getScreenWidth());
        // The push registration id is sent as the device id.
        deviceInfo.put("deviceId", JPushInterface.getRegistrationID(ContextHolder.appContext));
        deviceInfo.put("deviceModel", DeviceUtils.getModel());
        deviceInfo.put("osName", RomUtils.getRomInfo().getName());
        deviceInfo.put("osVersion", RomUtils.getRomInfo().getVersion());
        deviceInfo.put("platform", "Android");
        AppClient.getConsultApi().saveDeviceInfo(ParamsUtils.toBody(deviceInfo)).enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Object>> call, @NonNull Response<BaseResponse<Object>> response) {
                LogUtils.i(TAG, "上报设备信息成功");
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Object>> call, @NonNull Throwable t) {
                LogUtils.e(TAG, "上报设备信息失败");
            }
        });
    }
}
