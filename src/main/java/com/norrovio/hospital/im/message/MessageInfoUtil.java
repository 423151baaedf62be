/*
 * Converts between the app's MedIMMessage model and Tencent IM V2TIMMessage objects, server
 * history records and session records, and builds outgoing messages. The build methods create an
 * SDK message through the message manager and wrap it in a MedIMMessage marked as sent by the
 * logged-in user, with a numeric type code and a placeholder preview text. Incoming SDK messages
 * go through createMessageInfo, which fills shared fields via setMessageInfoCommonAttributes and
 * then branches on element type. History and session records are instead parsed from a JSON
 * message body in msgBody2MedIMMessage. getMsgDigestFromAttachment turns a parsed custom
 * attachment into a short preview string.
 */
package com.norrovio.hospital.im.message;

import app.ContextHolder;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.dalbebex.im.uikit.common.util.storage.StorageType;
import com.norrovio.hospital.im.entity.ImRemoteExtensionEntity;
import com.norrovio.hospital.im.entity.ImgAttachmentEntity;
import com.norrovio.hospital.im.entity.MedImHistoryEntity;
import com.norrovio.hospital.im.entity.MedImHistoryEntity.MsgBodyBean;
import com.norrovio.hospital.im.entity.MedImHistoryEntity.MsgBodyBean.MsgContentBean;
import com.norrovio.hospital.im.entity.MedSessionEntity;
import com.norrovio.hospital.im.session.custom.CaseCardAttachment;
import com.norrovio.hospital.im.session.custom.CustomTipAttachment;
import com.norrovio.hospital.im.session.custom.FollowUpPlanAttachment;
import com.norrovio.hospital.im.session.custom.FollowUpRecordAttachment;
import com.norrovio.hospital.im.session.custom.PatientCardAttachment;
import com.norrovio.hospital.im.session.custom.PatientCardTeamAttachment;
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment;
import com.norrovio.hospital.im.session.custom.QuestionnaireSummaryAttachment;
import com.norrovio.hospital.im.session.custom.RecommendationAttachment;
import com.norrovio.hospital.im.session.custom.ServicePackAttachment;
import com.norrovio.hospital.im.session.custom.SufferingAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachParser;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import storage.StoragePathHelper;

/**
 * 描述:消息体转换
 */
public class MessageInfoUtil {

    private static final String            TAG         = "MessageInfoUtil";

    /**
     * 创建语音消息
     */
    public static MedIMMessage buildAudioMessage(String filePath, String fileName, int audioLength) {
        // Voice is sent as an SDK file message, not a sound element; the receive side tells it
        // apart through the cloud custom data imType "audio".
        MedIMMessage message = new MedIMMessage();
        // Integer division drops the remainder, so an audioLength of 2500 ms is stored as 2
        // seconds.
        int second = audioLength / 1000;
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createFileMessage(filePath, fileName);
        // The whole-second length rides on the SDK message's local custom int, so it stays with
        // the message object rather than the wrapper.
        timMessage.setLocalCustomInt(second);
        message.setDataPath(filePath);
        message.setSelf(true);
        message.setTimMessage(timMessage);
        message.setExtra("[语音消息]");
        message.setTimestamp(System.currentTimeMillis());
        message.setFromUser(V2TIMManager.getInstance().getLoginUser());
        // The session id is read from the freshly created SDK message, so it holds whatever user
        // id that message carries before it is sent.
        message.setSessionId(timMessage.getUserID());
        // Type 48 is the same code the receive and history paths assign to voice messages.
        message.setMsgType(48);
        return message;
    }

    /**
     * 创建自定义消息
     */
    public static MedIMMessage buildCustomMessage(CustomAttachment attachment) {
        // The attachment's JSON is sent as the custom element's data bytes, with no description or
        // extension; the receive path parses this same string back with CustomAttachParser.
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createCustomMessage(attachment.toJson()
                .getBytes(), null, null);
        MedIMMessage medIMMessage = new MedIMMessage();
        medIMMessage.setSelf(true);
        medIMMessage.setTimMessage(timMessage);
        medIMMessage.setAttachment(attachment);
        medIMMessage.setTimestamp(System.currentTimeMillis());
        medIMMessage.setFromUser(V2TIMManager.getInstance().getLoginUser());
        medIMMessage.setSessionId(timMessage.getUserID());
        medIMMessage.setMsgType(128);
        // The placeholder is written only when no preview text is already present on the new
        // wrapper.
        if (medIMMessage.getExtra() == null) {
            medIMMessage.setExtra("[自定义消息]");
        }
        return medIMMessage;
    }

    /**
     * 创建图片消息
     */
    public static MedIMMessage buildImageMessage(File imageFile) {
        MedIMMessage medIMMessage = new MedIMMessage();
        // The absolute path is used for the SDK message, the file URI, the size probe and the
        // stored data path, so all four refer to the same file.
        final String path = imageFile.getAbsolutePath();
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        medIMMessage.setDataUri(UriUtils.file2Uri(imageFile));
        // ImageUtils.getSize returns width then height, which is why index 0 goes to width and
        // index 1 to height.
        int[] imageSize = ImageUtils.getSize(path);
        medIMMessage.setDataPath(path);
        medIMMessage.setImgWidth(imageSize[0]);
        medIMMessage.setImgHeight(imageSize[1]);
        medIMMessage.setSelf(true);
        medIMMessage.setTimMessage(timMessage);
        medIMMessage.setExtra("[图片]");
        medIMMessage.setTimestamp(System.currentTimeMillis());
        medIMMessage.setFromUser(V2TIMManager.getInstance().getLoginUser());
        medIMMessage.setSessionId(timMessage.getUserID());
        medIMMessage.setMsgType(32);
        return medIMMessage;
    }

    /**
     * 创建文本消息
     */
    public static MedIMMessage buildTextMessage(String text) {
        MedIMMessage message = new MedIMMessage();
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createTextMessage(text);
        // The text is stored both as content and as the preview text, so the preview of a text
        // message is the full message.
        message.setText(text);
        message.setExtra(text);
        message.setTimestamp(System.currentTimeMillis());
        message.setSelf(true);
        message.setTimMessage(timMessage);
        message.setFromUser(V2TIMManager.getInstance().getLoginUser());
        message.setFaceUrl(timMessage.getFaceUrl());
        message.setSessionId(timMessage.getUserID());
        message.setMsgType(0);
        return message;
    }

    /**
     * Returns null when the custom element or its data is missing, which createMessageInfo passes
     * on as null so callers drop the message.
     */
    private static MedIMMessage createCustomMessageInfo(V2TIMMessage timMessage, Context context) {
        MedIMMessage msg = new MedIMMessage();
        setMessageInfoCommonAttributes(msg, timMessage);
        V2TIMCustomElem ele = timMessage.getCustomElem();
        if (ele != null && ele.getData() != null) {
            // The bytes are decoded with the platform default charset, matching how
            // buildCustomMessage encodes the JSON with getBytes().
            String customData = new String(ele.getData());
            LogUtils.i(TAG, "custom data:" + customData);
            msg.setMsgType(128);
            // The parser picks the concrete attachment class from the JSON, which is what
            // getMsgDigestFromAttachment later tests with instanceof.
            msg.setAttachment(CustomAttachParser.parse(customData));
            msg.setExtra("[自定义消息]");
            return msg;
        } else {
            return null;
        }
    }

    /**
     * 腾讯V2TIMMessage转MessageInfo
     */
    public static MedIMMessage createMessageInfo(V2TIMMessage v2TimMessage) {
        // Null messages, status 4 and element type NONE are rejected before any conversion work.
        if (v2TimMessage == null || v2TimMessage.getStatus() == 4
                || v2TimMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            LogUtils.e(TAG, "ele2MessageInfo parameters error");
            return null;
        }
        Context context = ContextHolder.getContext();
        // Without an application context an empty MedIMMessage is returned, not null, so callers
        // that only test for null will still keep it.
        if (context == null) {
            LogUtils.e(TAG, "context == null");
            return new MedIMMessage();
        }
        int elemType = v2TimMessage.getElemType();
        MedIMMessage msg;
        // Custom elements go to createCustomMessageInfo; every other element type goes to
        // createNormalMessageInfo.
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            msg = createCustomMessageInfo(v2TimMessage, context);
        } else {
            msg = createNormalMessageInfo(v2TimMessage, context, elemType);
        }
        if (msg == null) {
            return null;
        }
        // SDK status values 1, 2 and 3 are copied only for the user's own messages; other statuses
        // and received messages keep the wrapper's default status.
        if (msg.isSelf()) {
            if (v2TimMessage.getStatus() == 3) {
                msg.setStatus(3);
            } else if (v2TimMessage.getStatus() == 2) {
                msg.setStatus(2);
            } else if (v2TimMessage.getStatus() == 1) {
                msg.setStatus(1);
            }
        }
        return msg;
    }

    /**
     * Text, sound, audio-typed file and image elements are filled in; any other element type, or a
     * file whose imType is not "audio", comes back with only the common attributes and no type
     * code or preview text.
     */
    private static MedIMMessage createNormalMessageInfo(V2TIMMessage timMessage, Context context, int elemType) {
        MedIMMessage msg = new MedIMMessage();
        // Common attributes run first because the branches below read isSelf to decide between the
        // sender's local path and a download.
        setMessageInfoCommonAttributes(msg, timMessage);
        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            V2TIMTextElem e = timMessage.getTextElem();
            msg.setText(e.getText());
            msg.setExtra(e.getText());
            msg.setMsgType(0);
        }
        else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            V2TIMSoundElem e = timMessage.getSoundElem();
            // The sender already has the recording on disk, so the SDK's local path is used
            // directly.
            if (msg.isSelf()) {
                msg.setDataPath(e.getPath());
            } else {
                // Received audio is cached under the audio storage directory with the element UUID
                // as file name, so a second conversion of the same message finds the file and
                // skips the download.
                final String path = StoragePathHelper.getDirectory(StorageType.TYPE_AUDIO) + e.getUUID();
                if (!new File(path).exists()) {
                    //下载语音
                    e.downloadSound(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            long currentSize = v2ProgressInfo.getCurrentSize();
                            long totalSize = v2ProgressInfo.getTotalSize();
                            // Progress is a whole percentage guarded against a zero total; for
                            // example 512 of 2048 bytes gives 25, and a total of 0 gives 0.
                            int progress = totalSize > 0 ? (int) (currentSize * 100L / totalSize) : 0;
                            // Clamping keeps the value at most 100 even if the reported current
                            // size exceeds the total.
                            progress = progress > 100 ? 100 : progress;
                            LogUtils.i("MessageInfoUtil getSoundToFile", "progress:" + progress);
                        }

                        @Override
                        public void onSuccess() {
                            msg.setDataPath(path);
                        }

                        @Override
                        public void onError(int i, String s) {
                            LogUtils.e("MessageInfoUtil getSoundToFile", i + ":" + s);
                        }
                    });
                } else {
                    msg.setDataPath(path);
                }
            }
            msg.setExtra("[语音消息]");
            msg.setMsgType(48);
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            //语音和文件都用同一个接口，现在用imType来区分
            ImRemoteExtensionEntity remoteExtension = GsonUtils.fromJson(timMessage.getCloudCustomData(), ImRemoteExtensionEntity.class);
            // Only file messages whose cloud custom data parses to imType "audio" are treated as
            // voice; the audio length comes from that same extension rather than from the file
            // element.
            if (remoteExtension != null && "audio".equals(remoteExtension.getImType())) {
                V2TIMFileElem e = timMessage.getFileElem();
                if (msg.isSelf()) {
                    msg.setDataPath(e.getPath());
                } else {
                    // This uses the same UUID-based cache path as the sound branch. When the file
                    // already exists, it is used as the data path directly.
                    final String path = StoragePathHelper.getDirectory(StorageType.TYPE_AUDIO) + e.getUUID();
                    if (!new File(path).exists()) {
                        /**
                         * 下载语音
                         */
                        e.downloadFile(path, new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            }

                            @Override
                            public void onSuccess() {
                                msg.setDataPath(path);
                            }

                            @Override
                            public void onError(int i, String s) {
                            }
                        });
                    } else {
                        msg.setDataPath(path);
                    }
                }
                // The UUID is recorded so the voice can be matched to the cached file named by
                // that same UUID.
                msg.setSecondLength(remoteExtension.getAudioTime());
                msg.setUuid(e.getUUID());
                msg.setExtra("[语音消息]");
                msg.setMsgType(48);
            }
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem e = timMessage.getImageElem();
            List<V2TIMImageElem.V2TIMImage> imgs = e.getImageList();
            List<ImgAttachmentEntity> imgList = new ArrayList<>();
            // Each image variant the SDK reports is copied into its own ImgAttachmentEntity,
            // keeping list order.
            for (int i = 0; i < imgs.size(); i++) {
                V2TIMImageElem.V2TIMImage img = imgs.get(i);
                ImgAttachmentEntity info = new ImgAttachmentEntity();
                info.setHeight(img.getHeight());
                info.setWidth(img.getWidth());
                info.setSize(img.getSize());
                info.setType(img.getType());
                String url = img.getUrl();
                // The "imageMogr2/?" segment is removed wherever it appears, so a URL of the form
                // "x/imageMogr2/?y" becomes "x/y"; empty or null URLs are left as they are.
                if (!StringUtils.isEmpty(url) && url.contains("imageMogr2/?")) {
                    url = url.replace("imageMogr2/?", "");
                }
                info.setURL(url);
                info.setUUID(img.getUUID());
                imgList.add(info);
            }
            msg.setImageInfo(imgList);
            msg.setExtra("[图片]");
            msg.setMsgType(32);
        }
        return msg;
    }

    /**
     * 获取图片的原图本地地址
     */
    public static String getLocalImagePath(MedIMMessage message) {
        // Only the user's own messages can have a local original, so received messages return null
        // straight away.
        if (message == null || !message.isSelf()) {
            return null;
        }
        V2TIMMessage timMessage = message.getTimMessage();
        if (timMessage == null) {
            return null;
        }
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem e = timMessage.getImageElem();
            if (e == null) {
                return null;
            }
            String path = e.getPath();
            // The SDK path is returned only when that file still exists on disk; otherwise the
            // caller gets null.
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * The attachment string must be a JSON array of message bodies; only the first element is
     * used, and an empty array makes get(0) throw.
     */
    public static MsgBodyBean getMsgAttachmentBean(String attachStr) {
        List<MsgBodyBean> msgBean = new Gson().fromJson(attachStr, new TypeToken<List<MsgBodyBean>>() {
        }.getType());
        return msgBean.get(0);
    }

    /**
     * Returns an empty string when there is no attachment or its class is not one of those tested
     * below.
     */
    public static String getMsgDigestFromAttachment(MedIMMessage message) {
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        if (ObjectUtils.isEmpty(attachment)) {
            return "";
        }

        if (attachment instanceof PatientCardAttachment) {
            PatientCardAttachment cardAttachment = (PatientCardAttachment) attachment;
            return "病情描述：" + cardAttachment.getEntity()
                                         .getContentDesc();
        } else if (attachment instanceof PatientCardTeamAttachment) {
            return "[就诊人卡片]";
        } else if (attachment instanceof QuestionnaireSummaryAttachment) {
            return "[咨询小结]";
        } else if (attachment instanceof PrescriptionAttachment) {
            // Status 1 and any unknown status both give the "under review" text; 2 and 3 give
            // their own texts.
            int prescriptionStatus = ((PrescriptionAttachment) attachment).getEntity()
                    .getPrescriptionStatus();
            switch (prescriptionStatus) {
                case 1:
                    return "[处方笺审核中]";
                case 2:
                    return "[处方笺审核通过]";
                case 3:
                    return "[处方笺审核不通过]";
                default:
                    return "[处方笺审核中]";
            }
        } else if (attachment instanceof RecommendationAttachment) {
            return "[推荐单]";
        } else if (attachment instanceof CaseCardAttachment) {
            return "[病历]";
        } else if (attachment instanceof FollowUpPlanAttachment) {
            FollowUpPlanAttachment followUpPlanAttachment = (FollowUpPlanAttachment) attachment;
            // Follow-up plans and records show their own title in brackets, so the preview depends
            // on the entity content.
            return "[" + followUpPlanAttachment.getEntity()
                    .getFollowUpTitle() + "]";
        } else if (attachment instanceof FollowUpRecordAttachment) {
            FollowUpRecordAttachment followUpRecordAttachment = (FollowUpRecordAttachment) attachment;
            return "[" + followUpRecordAttachment.getEntity()
                    .getFollowUpTitle() + "]";
        } else if (attachment instanceof ServicePackAttachment) {
            return "[服务包]";
        } else if (attachment instanceof SufferingAttachment) {
            return "[患者教育]";
        } else if (attachment instanceof CustomTipAttachment) {
            // The action type must be non-null, because a switch on a null String throws
            // NullPointerException; unlisted action types give an empty preview.
            String actionType = ((CustomTipAttachment) attachment).getTipEntity()
                    .getActionType();
            switch (actionType) {
                case "1":
                case "77":
                    return "[系统消息]";
                case "3":
                case "12":
                    return "[咨询结束]";
                case "5":
                    return "[认证通过]";
                case "6":
                    return "[咨询开始]";
                case "100":
                    return "[邀请认证]";
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * A message is ignored when it cannot be converted or its converted form has the ignore-show
     * flag set; the conversion has the same side effects as createMessageInfo, including starting
     * audio downloads for received voice not yet cached.
     */
    public static boolean isOnlineIgnored(V2TIMMessage v2TIMMessage) {
        MedIMMessage message = createMessageInfo(v2TIMMessage);
        return message == null || message.getIsIgnoreShow();
    }

    /**
     * 历史记录转MedIMMessage对象
     */
    public static MedIMMessage medImHistory2MedIMMessage(boolean isChecking, MedImHistoryEntity history) {
        if (history == null) {
            return null;
        }
        MedIMMessage msg = new MedIMMessage();
        // Common attributes must be set before the body is parsed, because msgBody2MedIMMessage
        // reads isSelf to set status 2 on the user's own history messages.
        setMessageInfoCommonAttributesFromHistory(msg, history);
        msgBody2MedIMMessage(isChecking, msg, history.getMsgBody(), history.getCloudCustomData());
        return msg;
    }

    /**
     * 历史记录列表转MedIMMessage列表
     */
    public static List<MedIMMessage> medImHistoryList2MedIMMessages(boolean isChecking, List<MedImHistoryEntity> history) {
        if (history == null) {
            return null;
        }
        List<MedIMMessage> messageList = new ArrayList<>();
        // Records that fail conversion are dropped, so the result can be shorter than the input
        // but keeps input order.
        for (int i = 0; i < history.size(); i++) {
            MedIMMessage msg = medImHistory2MedIMMessage(isChecking, history.get(i));
            if (msg != null) {
                messageList.add(msg);
            }
        }
        return messageList;
    }

    /**
     * 会话记录转MedIMMessage对象
     */
    public static MedIMMessage medSession2MedIMMessage(MedSessionEntity session) {
        // A session entry is always treated as a received history message; its msgTime is scaled
        // by 1000 the same way as history records.
        MedIMMessage msg = new MedIMMessage();
        msgBody2MedIMMessage(false, msg, session.getMsgBody(), session.getCloudCustomData());
        msg.setHistoryMsg(true);
        msg.setTimestamp(session.getMsgTime() * 1000L);
        msg.setFromUser(session.getId());
        msg.setSelf(false);
        msg.setMsgID(session.getMsgId());
        return msg;
    }

    /**
     * Parses the cloud custom data into the remote extension and the body JSON into its first
     * message body, then fills type, preview and content by the body's element name; an unlisted
     * element name, or a file body whose imType is not "audio", leaves the type unset.
     */
    private static void msgBody2MedIMMessage(boolean isChecking, MedIMMessage msg, String body, String data) {
        //设置imType
        ImRemoteExtensionEntity remoteExtensionEntity = GsonUtils.fromJson(data, ImRemoteExtensionEntity.class);
        msg.setRemoteExtension(remoteExtensionEntity);
        MsgBodyBean msgBody = getMsgAttachmentBean(body);
        MsgContentBean msgContent = msgBody.getMsgContent();
        msg.setUuid(msgContent.getUUID());
        switch (msgBody.getMsgType()) {
            case "TIMTextElem": //文本
                msg.setMsgType(0);
                msg.setText(msgContent.getText());
                msg.setExtra(msgContent.getText());
                // In checking mode the checked flag starts as false; otherwise it is null, which
                // leaves the message out of the checkable state.
                msg.setChecked(isChecking ? false : null);
                break;
            case "TIMSoundElem": //语音
                msg.setMsgType(48);
                msg.setExtra("[语音消息]");
                // History voice uses the remote URL from the body as its data path, unlike the
                // live path, which downloads into the local cache.
                msg.setDataPath(msgContent.getSecondUrl());
                msg.setSecondLength(msgContent.getSecondLength());
                break;
            case "TIMFileElem": //文件 目前语音使用此消息
                ImRemoteExtensionEntity entity = msg.getRemoteExtension();
                if (entity != null && "audio".equals(entity.getImType())) {
                    msg.setMsgType(48);
                    msg.setExtra("[语音消息]");
                    msg.setDataPath(msgContent.getSecondUrl());
                    // For file-based voice the length comes from the extension's audioTime,
                    // matching the live file branch.
                    msg.setSecondLength(entity.getAudioTime());
                    msg.setChecked(isChecking ? false : null);
                }
                break;
            case "TIMImageElem": //图片
                msg.setMsgType(32);
                msg.setImageInfo(msgContent.getImageInfoArray());
                msg.setChecked(isChecking ? false : null);
                msg.setExtra("[图片]");
                break;
            case "TIMCustomElem": //自定义消息
                msg.setMsgType(128);
                msg.setExtra("[自定义消息]");
                msg.setAttachment(CustomAttachParser.parse(msgContent.getData()));
                break;
        }
        // Own history messages are marked with status 2 regardless of body type.
        if (msg.isSelf()) {
            msg.setStatus(2);
        }
    }

    /**
     * The message must be non-null for anything to happen; the SDK message itself is read without
     * a null check.
     */
    public static void setMessageInfoCommonAttributes(MedIMMessage msg, V2TIMMessage timMessage) {
        if (msg == null) {
            return;
        }
        boolean isGroup = !TextUtils.isEmpty(timMessage.getGroupID());
        String uid = timMessage.getSender();
        // An empty sender falls back to the logged-in user, which also makes the message count as
        // the user's own below.
        if (TextUtils.isEmpty(uid)) {
            uid = V2TIMManager.getInstance().getLoginUser();
        }
        msg.setFaceUrl(timMessage.getFaceUrl());
        msg.setTimMessage(timMessage);
        msg.setGroup(isGroup);
        msg.setRead(timMessage.isRead());
        msg.setPeerRead(timMessage.isPeerRead());
        msg.setFromUser(uid);
        // A group name card is copied only for group messages that carry a non-empty card.
        if (isGroup && !TextUtils.isEmpty(timMessage.getNameCard())) {
            msg.setGroupNameCard(timMessage.getNameCard());
        }

        // The SDK timestamp is in seconds; scaling by 1000 gives milliseconds, the same unit the
        // build methods take from System.currentTimeMillis.
        msg.setTimestamp(timMessage.getTimestamp() * 1000L);
        msg.setSelf(uid.equals(V2TIMManager.getInstance().getLoginUser()));
        msg.setHistoryMsg(false);
        msg.setSessionId(timMessage.getUserID());
        // The id joins sequence, random value and timestamp with underscores, so seq 7, random 42
        // and timestamp 100 give "7_42_100".
        msg.setMsgID(timMessage.getSeq() + "_" + timMessage.getRandom() + "_" + timMessage.getTimestamp());
        ImRemoteExtensionEntity remoteExtensionEntity = GsonUtils.fromJson(timMessage.getCloudCustomData(), ImRemoteExtensionEntity.class);
        msg.setRemoteExtension(remoteExtensionEntity);
    }

    public static void setMessageInfoCommonAttributesFromHistory(MedIMMessage msg, MedImHistoryEntity history) {
        if (msg == null) {
            return;
        }
        boolean isGroup = !StringUtils.isEmpty(history.getGroupId());
        String uid = history.getFromAccount();
        if (TextUtils.isEmpty(uid)) {
            uid = V2TIMManager.getInstance().getLoginUser();
        }
        msg.setFaceUrl(history.getFromAvatar());
        msg.setHistoryMessage(history);
        msg.setGroup(isGroup);
        msg.setMsgID(history.getMsgId());
        // History records are always shown as read by the peer, since the record carries no read
        // state here.
        msg.setPeerRead(true);
        msg.setFromUser(uid);
        msg.setTimestamp(history.getMsgTime() * 1000L);
        msg.setSelf(uid.equals(V2TIMManager.getInstance().getLoginUser()));
        msg.setHistoryMsg(true);
        // The session id is the other party: for the user's own message it is the recipient, for a
        // received one the sender, so both sides of a chat share one id.
        if (uid.equals(V2TIMManager.getInstance().getLoginUser())) {
            msg.setSessionId(history.getToAccount());
        } else {
            msg.setSessionId(history.getFromAccount());
        }
    }

    /**
     * 腾讯V2TIMMessage转MessageInfo
     */
    public static MedIMMessage timMessage2MessageInfo(V2TIMMessage v2TimMessage) {
        // Applies the same rejection rules as createMessageInfo and then delegates to it.
        if (v2TimMessage == null || v2TimMessage.getStatus() == 4
                || v2TimMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }
        return createMessageInfo(v2TimMessage);
    }

    /**
     * 腾讯V2TIMMessage转MessageInfo
     */
    public static List<MedIMMessage> timMessages2MedIMMessage(List<V2TIMMessage> history) {
        if (history == null) {
            return null;
        }
        List<MedIMMessage> msgBeanList = new ArrayList<>();
        // Messages that convert to null are skipped, so the result keeps order but may be shorter
        // than the input.
        for (int i = 0; i < history.size(); i++) {
            MedIMMessage msg = timMessage2MessageInfo(history.get(i));
            if (msg != null) {
                msgBeanList.add(msg);
            }
        }
        return msgBeanList;
    }

    public static MedIMMessage buildCustomMessage(String data, String extension, byte[] description) {
        // Unlike the attachment overload, this one passes the caller's extension and description
        // bytes through and sets no attachment, so the preview stays the generic placeholder.
        V2TIMMessage timMessage = V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), extension, description);
        MedIMMessage medIMMessage = new MedIMMessage();
        medIMMessage.setSelf(true);
        medIMMessage.setTimMessage(timMessage);
        medIMMessage.setTimestamp(System.currentTimeMillis());
        medIMMessage.setFromUser(V2TIMManager.getInstance().getLoginUser());
        medIMMessage.setSessionId(timMessage.getUserID());
        medIMMessage.setMsgType(128);
        if (medIMMessage.getExtra() == null) {
            medIMMessage.setExtra("[自定义消息]");
        }
        return medIMMessage;
    }
}
