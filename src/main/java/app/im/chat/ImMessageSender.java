/*
 * Sends a MedIMMessage to one receiver through the V2TIM SDK's message manager and records the
 * result on that message. sendMessage first builds the remote extension and stores it as JSON in
 * the SDK message's cloud custom data. It then sends with offline push info built from the sender,
 * avatar and extra data. On success the SDK callback updates status, timestamp and, for file
 * elements, the UUID and local path, then calls the singleton's onMessageSent hook and the
 * caller's ResultCallback.
 */
package app.im.chat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dalbebex.im.uikit.common.util.storage.StorageType;
import com.norrovio.hospital.im.entity.ImRemoteExtensionEntity;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import callback.ResultCallback;
import json.JsonCodec;
import push.OfflinePushPayload;
import push.PushExtEntity;
import storage.StoragePathHelper;

/**
 * IM 消息发送器
 */
public class ImMessageSender {

    /**
     * Holder idiom: INSTANCE is created once, thread-safely, when the holder class is first loaded
     * on the first getInstance() call.
     */
    public static class InstanceHolder {
        public static final ImMessageSender INSTANCE = new ImMessageSender();
    }

    public static ImMessageSender getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Invoked on each successful send, after status, timestamp and file fields are updated and
     * before the caller's callback runs.
     */
    public void onMessageSent(String method, MedIMMessage data) {
        // 发送成功后调用，默认不做处理
    }

    /**
     * 发送消息并通过回调返回发送结果
     */
    public static String sendMessage(final MedIMMessage medMessage, String receiverId, String clientId, int consultStatus, final ResultCallback<MedIMMessage> callback) {
        // Must run first, because the cloud-custom-data JSON on the next lines reads the extension
        // this call sets.
        attachRemoteExtension(medMessage, clientId, consultStatus);
        V2TIMMessage timMessage = medMessage.getTimMessage();
        // The receiving side reads the extension from the message's cloud custom data.
        timMessage.setCloudCustomData(GsonUtils.toJson(medMessage.getRemoteExtension()));
        // Sends to a single user with a null group ID, priority 0 and onlineUserOnly false, so the
        // offline push info applies; the returned string is whatever the SDK's sendMessage
        // returns.
        return V2TIMManager.getMessageManager().sendMessage(
                timMessage,
                receiverId,
                null,
                0, // 优先级
                false,
                buildOfflinePushInfo(medMessage),
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        medMessage.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
                        // The SDK timestamp is in seconds, so multiplying by 1000 gives
                        // milliseconds, e.g. 1,500 becomes 1,500,000.
                        medMessage.setTimestamp(v2TIMMessage.getTimestamp() * 1000L);
                        // Only file-element messages get a UUID and a renamed local file; other
                        // element types go straight to the hook.
                        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                            V2TIMFileElem elem = v2TIMMessage.getFileElem();
                            medMessage.setUuid(elem.getUUID());
                            String audioDataPath = medMessage.getDataPath();
                            // When FileUtils.rename(...) holds for the current path and the UUID, the local
                            // path becomes the audio directory plus the UUID.
                            if (FileUtils.rename(audioDataPath, medMessage.getUuid())) {
                                audioDataPath = StoragePathHelper
                                        .getDirectory(StorageType.TYPE_AUDIO) + medMessage.getUuid();
                                medMessage.setDataPath(audioDataPath);
                            }
                        }
                        getInstance().onMessageSent("发出的消息", medMessage);
                        if (callback != null) {
                            callback.onResult(true, medMessage, 0);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        medMessage.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                        // On failure the callback gets a null message and the SDK error code as
                        // its third argument.
                        if (callback != null) callback.onResult(false, null, i);
                    }
                }
        );

    }

    /**
     * 附加远程扩展字段
     */
    public static void attachRemoteExtension(MedIMMessage message, String id, int consultStatus) {
        ImRemoteExtensionEntity extension = new ImRemoteExtensionEntity();
        // 48: 语音消息
        if (message.getMsgType() == 48) {
            extension.setImType("audio");
            // For audio, the duration comes from the SDK message's local custom int, so it has to
            // be stored there before sending.
            extension.setAudioTime(message.getTimMessage().getLocalCustomInt());
        } else {
            extension.setImType("consult");
        }
        extension.setId(id);
        // teamId is the fixed string "-1" for every message type.
        extension.setTeamId("-1");
        extension.setConsultStatus(consultStatus);
        message.setRemoteExtension(extension);
    }

    /**
     * 创建离线推送信息
     */
    public static V2TIMOfflinePushInfo buildOfflinePushInfo(MedIMMessage message) {
        PushExtEntity pushExtEntity = new PushExtEntity();
        OfflinePushPayload payload = new OfflinePushPayload();
        // content is the extra object's toString(), and both sender and nickname are the sender's
        // user ID.
        payload.content = message.getExtra().toString();
        payload.sender = message.getFromUser();
        payload.nickname = message.getFromUser();
        payload.faceUrl = message.getFaceUrl();
        pushExtEntity.payload = payload;

        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        // The extension bytes are the wrapper's JSON in the platform default charset, and a fixed
        // push channel ID is set.
        offlinePushInfo.setExt(new JsonCodec().toJson(pushExtEntity).getBytes());
        offlinePushInfo.setAndroidOPPOChannelID("medIm");
        return offlinePushInfo;
    }
}
