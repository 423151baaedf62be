/*
 * Receives callbacks from the JPush SDK and turns a few of them into app actions; most of the
 * others only log. A vendor token arriving through the command callback can trigger a device-info
 * upload via PushUtils. A new registration id is handed to AgreementHelper. An arriving
 * notification is routed by the type field in its extras into an EventBus event for other parts of
 * the app. The SDK calls these methods, and the class keeps no state of its own.
 */
package com.norrovio.hospital.im.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dalbebex.comm.user.UserControl;
import com.dalbebex.comm.utils.CommonUtils;

import helper.AgreementHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送消息接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "JIGUANG-JPush";

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.i("JIGUANG-JPush", "注册失败或三方厂商注册回调==cmdMessage==" + cmdMessage.toString());
        // Command 10000 carries a vendor push token in extra, and a null extra skips it. The
        // platform code becomes a vendor name only for the log line: for example, 2 logs the
        // Huawei token, and 7 falls through to unkown.
        if (cmdMessage.cmd == 10000) {
            if (cmdMessage.extra != null) {
                String token = cmdMessage.extra.getString("token");
                int platFormCode = cmdMessage.extra.getInt("platform");
                String platForm;
                switch (platFormCode) {
                    case 1:
                        platForm = "小米";
                        break;
                    case 2:
                        platForm = "华为";
                        break;
                    case 3:
                        platForm = "魅族";
                        break;
                    case 4:
                        platForm = "OPPO";
                        break;
                    case 5:
                        platForm = "VIVO";
                        break;
                    case 6:
                        platForm = "ASUS";
                        break;
                    case 8:
                        platForm = "FCM";
                        break;
                    default:
                        platForm = "unkown";
                }
                LogUtils.i("JIGUANG-JPush", "获取到 " + platForm + " 的token:" + token);
                // A null or empty token uploads nothing. Otherwise the device info is uploaded
                // only while the user is logged in and isAuth() returns false.
                if (!StringUtils.isEmpty(token)) {
                    if (UserControl.Companion.getInstance().isLogin() && !UserControl.Companion.getInstance().isAuth()) {
                        PushUtils.reportDeviceInfoToServer();
                    }
                }
            }
        }
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtils.i("JIGUANG-JPush", "长连接状态回调==isConnected==" + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.i("JIGUANG-JPush", "收到消息==" + customMessage.toString());
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.e("JIGUANG-JPush", "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // 开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogUtils.i("JIGUANG-JPush", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Each known button extra only logs which button was pressed; no other action follows.
        switch (nActionExtra) {
            case "my_extra1":
                LogUtils.e("JIGUANG-JPush", "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                LogUtils.e("JIGUANG-JPush", "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                LogUtils.e("JIGUANG-JPush", "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                LogUtils.e("JIGUANG-JPush", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.i("JIGUANG-JPush", "收到自定义消息回调==" + notificationMessage.toString());
        // The extras string is parsed into a map, and its type entry picks the event. A
        // notification without a type posts nothing.
        Map<?, ?> eventMap = CommonUtils.parseStringMap(notificationMessage.notificationExtras);
        String type = (String) eventMap.get("type");
        if (type == null) {
            return;
        }
        switch (type) {
            case "patientReport":
                // Posted with no fields set, so subscribers learn only that a patient report
                // arrived.
                JPushPatientReportEntity jPushPatientReportEntity = new JPushPatientReportEntity();
                EventBus.getDefault().post(jPushPatientReportEntity);
                break;
            case "systemMsg":
                // Copies the notification's id, title, content and raw extras, then stamps the
                // local arrival time.
                JPushSysMsgUpdateEntity jPushSysMsgUpdateEntity = new JPushSysMsgUpdateEntity();
                jPushSysMsgUpdateEntity.setMsgId(notificationMessage.msgId);
                jPushSysMsgUpdateEntity.setNotificationTitle(notificationMessage.notificationTitle);
                jPushSysMsgUpdateEntity.setNotificationContent(notificationMessage.notificationContent);
                jPushSysMsgUpdateEntity.setNotificationExtras(notificationMessage.notificationExtras);
                jPushSysMsgUpdateEntity.setLastMessageTime(TimeUtils.getNowString());
                EventBus.getDefault().post(jPushSysMsgUpdateEntity);
                break;
            // Any other type is dropped without an event.
            default:
                break;
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.i("JIGUANG-JPush", "清除通知回调==" + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Calls the base receiver first, so its handling of an opened notification still runs
        // before the log.
        super.onNotifyMessageOpened(context, message);
        LogUtils.i("JIGUANG-JPush", "[点击通知]== " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.i("JIGUANG-JPush", "注册成功回调==registrationId==" + registrationId);
        // This callback only passes the id on; it does not upload device info itself.
        AgreementHelper.INSTANCE.updateRegistrationId(registrationId);
    }
}
