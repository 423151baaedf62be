/*
 * Carries one chat message in a single shape for both IM and system-message sources. Text, image,
 * audio and custom payload fields sit side by side, and msgType tells which of them apply. Lombok
 * generates most accessors; the hand-written ones cover the ignore flag, a nullable checked flag,
 * a local integer and the remote extension. The local integer is not stored on the object; it is
 * read and written through a service that is looked up by ARouter path and keyed by msgID. Setting
 * the remote extension also writes its JSON into the wrapped V2TIMMessage's cloud custom data,
 * which happens only once timMessage is set.
 */
package com.norrovio.hospital.im.message;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.norrovio.hospital.im.entity.ImRemoteExtensionEntity;
import com.norrovio.hospital.im.entity.ImgAttachmentEntity;
import com.norrovio.hospital.im.entity.MedImHistoryEntity;
import com.norrovio.hospital.im.service.ImMsgLocalCustomProvideService;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

/**
 * 统一 口腔科 的 消息 对象
 * <p>
 * 当前对象应该囊括所有的 消息类型，
 * 统一 IM 和 SysMsg 的消息对象，这样当前消息展示的时候，自定义数据就能统一起来
 * 从而避免某些字段 不一致
 */
public class MedIMMessage implements Serializable {

    /**
     * 消息类型，0：文本，32:图片 48:语音 128:自定义类型
     */
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    /**
     * Values 0x00 to 0x03 track sending and 0x04 to 0x06 track a download. The 0x111 group covers
     * read, delete and revoke.
     */
    public static final int MSG_STATUS_NORMAL = 0x00;
    public static final int MSG_STATUS_SENDING = 0x01;
    public static final int MSG_STATUS_SEND_SUCCESS = 0x02;
    public static final int MSG_STATUS_SEND_FAIL = 0x03;
    //MSG_STATUS_UN_DOWNLOAD 未下载
    //MSG_STATUS_DOWNLOADING 正在下载
    //MSG_STATUS_DOWNLOADED 下载完成，完成状态
    public static final int MSG_STATUS_DOWNLOADING = 0x04;
    public static final int MSG_STATUS_UN_DOWNLOAD = 0x05;
    public static final int MSG_STATUS_DOWNLOADED = 0x06;
    public static final int MSG_STATUS_READ = 0x111;
    public static final int MSG_STATUS_DELETE = 0x112;
    public static final int MSG_STATUS_REVOKE = 0x113;
    /**
     * uuid
     */
    @Setter
    @Getter
    @SerializedName("UUID")
    private String uuid;
    /**
     * Each new instance gets a fresh random UUID, which differs from the wrapped timMessage's own
     * ID. The local custom int methods key on this value, while checkEquals uses the timMessage
     * ID.
     */
    @Setter
    @Getter
    private String msgID = UUID.randomUUID().toString();
    /**
     * 状态 MSG_STATUS_NORMAL 默认正常
     */
    @Setter
    @Getter
    private int status = MSG_STATUS_NORMAL;
    /**
     * 当前是否忽略
     */
    @Setter
    private boolean isIgnoreShow = false;
    /**
     * 是否是群聊消息
     */
    @Setter
    @Getter
    private boolean group;
    /**
     * 标注是否是历史消息
     */
    @Setter
    @Getter
    private boolean isHistoryMsg = false;
    /**
     * 消息序列号
     */
    @Setter
    @Getter
    private long seq;
    /**
     * 时间戳
     */
    @Setter
    @Getter
    private long timestamp;
    /**
     * 发送方，单聊：用户userId；群：用户ID
     */
    @Setter
    @Getter
    private String fromUser;
    @Setter
    @Getter
    private String groupNameCard;
    @Setter
    @Getter
    private String faceUrl;
    /**
     * imSdk消息对象
     */
    @Setter
    @Getter
    private V2TIMMessage timMessage;
    @Setter
    @Getter
    private CustomAttachment attachment;

    /**
     * ===========================标准文字消息=================================
     * text消息
     */
    @Getter
    @Setter
    private String text;

    /**
     * =============================隔离文字消息=================================
     * 消息类型，0：文本，32:图片 48:语音 128:自定义类型
     */
    @Getter
    @Setter
    private int msgType = MSG_TYPE_TEXT;

    /**
     * ===========================图片消息===================================
     */
    //-----------------------宽---------------
    @Getter
    @Setter
    private int imgWidth = 0;

    //---------------高--------------
    @Getter
    @Setter
    private int imgHeight = 0;

    /**
     * 图片真实地址
     */
    @Getter
    @Setter
    private List<ImgAttachmentEntity> imageInfo = null;

    //-------------------------图片原始地址------------------
    @Getter
    @Setter
    private String dataPath;

    //---------------下载状态-----------

    @Getter
    @Setter
    private int downloadStatus;

    @Setter
    @Getter
    private String sessionId;
    @Setter
    @Getter
    private ImRemoteExtensionEntity remoteExtension;
    @Getter
    @Setter
    private Uri dataUri;                    //Uri对象

    /**
     * An untyped field, so readers must cast it; the system-message converter stores the content
     * string here.
     */
    @Getter
    @Setter
    private Object extra = null;
    /**
     * 音频消息时长,单位 秒
     */
    @Getter
    @Setter
    private int secondLength = 0;
    /**
     * 消息随机数
     */
    @Getter
    @Setter
    private long random;
    /**
     * 已读标志
     */
    @Getter
    @Setter
    private boolean read = false;

    /**
     * 当前是否是自己的
     */
    @Getter
    @Setter
    private boolean self = false;

    /**
     * 对方已读标志
     */
    @Getter
    @Setter
    private boolean peerRead = false;

    @Getter
    @Setter
    private MedImHistoryEntity historyMessage;

    /**
     * A boxed Boolean, so it has three states. Null means no checked state has been set, and
     * isChecked returns that null as is, so unboxing it can throw.
     */
    private Boolean isChecked = null;

    /**
     * The field has only a Lombok setter, so this getter is written by hand under the name
     * getIsIgnoreShow.
     */
    public boolean getIsIgnoreShow() {
        return this.isIgnoreShow;
    }

    public Boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * --------------------------01.、 设置和获取LocalCustomInt
     */
    public int getLocalCustomInt() {
        // The service is looked up by route path on every call rather than cached. The value is
        // keyed by this.msgID, so another instance with a different msgID does not share it.
        final ImMsgLocalCustomProvideService imMsgLocalCustomProvideService = (ImMsgLocalCustomProvideService) ARouter.getInstance().build("/imService/ImMsgLocalCustomProvideService").navigation();
        return imMsgLocalCustomProvideService.getLocalCustomInt(this.msgID);
    }

    /**
     * 设置LocalCustomInt
     *
     * @param state 编码
     */
    public void setLocalCustomInt(int state) {
        // Writes through the same service and key, so a later getLocalCustomInt on this instance
        // reads back the stored state.
        final ImMsgLocalCustomProvideService imMsgLocalCustomProvideService = (ImMsgLocalCustomProvideService) ARouter.getInstance().build("/imService/ImMsgLocalCustomProvideService").navigation();
        imMsgLocalCustomProvideService.setLocalCustomInt(this.msgID, state);
    }

    /**
     * 核查当前msgID是否相等
     *
     * @param msgID msgID
     * @return Boolean
     */
    public boolean checkEquals(String msgID) {
        // Returns false for a null or empty id and for a message with no wrapped timMessage, so a
        // locally built message never matches.
        if (TextUtils.isEmpty(msgID) || this.timMessage == null) {
            return false;
        }
        // Compares against the SDK message ID, not this.msgID.
        return this.timMessage.getMsgID().equals(msgID);
    }

    /**
     * ---------------------------一些常用设置方法
     *
     * @param remoteExtension 领域扩展数据集
     */
    public void setRemoteExtension(ImRemoteExtensionEntity remoteExtension) {
        // The field is set even when there is no timMessage; only the cloud custom data write is
        // skipped then. Set timMessage first if the SDK message must carry the extension.
        this.remoteExtension = remoteExtension;
        this.setCloudCustomData(GsonUtils.toJson(remoteExtension));
    }

    private void setCloudCustomData(String customData) {
        if (this.timMessage == null) {
            return;
        }
        // Replaces any cloud custom data already on the SDK message with the new JSON.
        this.timMessage.setCloudCustomData(customData);
    }
}
