/*
 * Models one stored IM message as read from a history list, with sender, receiver, group, time and
 * unread count as plain fields. The message body is kept as a raw string in msgBody. The nested
 * MsgBodyBean and MsgContentBean describe a body made of a MsgType and a MsgContent, but no field
 * of the outer class uses those types, so filling them takes a separate parse aimed at
 * MsgBodyBean. MsgContentBean holds the fields of several message kinds at once; only the keys
 * present in a given payload are set, and the rest stay null.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description: 消息历史记录实体
 */
public class MedImHistoryEntity {

    private String callbackCommand;
    private String cloudCustomData;
    private String errorInfo;
    private String fromAccount;
    private String fromAvatar;
    private String fromNick;
    private String gmtCreate;
    private String groupId;
    private String id;
    /**
     * The annotation repeats the field name, so it only pins the JSON key to "msgBody". The value
     * is a String, so a body sent as a JSON object rather than as a string makes Gson's parse
     * fail.
     */
    @SerializedName("msgBody")
    private String msgBody;
    /**
     * Gson maps the JSON key "msgKey" onto msgId, so the Java name and the wire name differ; a
     * payload carrying only a "msgId" key leaves this field null.
     */
    @SerializedName("msgKey")
    private String msgId;
    /**
     * msgSeq, operatorAccount, random and type are typed Object, so Gson fills them with whatever
     * JSON type arrives. A number becomes a Double, a string becomes a String, and an object
     * becomes a map, so check the runtime type before casting.
     */
    private Object msgSeq;
    /**
     * A boxed Long, so it may be null; this class does not fix its unit.
     */
    private Long msgTime;
    /**
     * onlineOnlyFlag, sendMsgResult and unreadMsgNum are boxed Integers and read back as null when
     * absent.
     */
    private Integer onlineOnlyFlag;
    private Object operatorAccount;
    private String projectCode;
    private Object random;
    private Integer sendMsgResult;
    private String toAccount;
    private Object type;
    private Integer unreadMsgNum;


    public String getCallbackCommand() {
        return callbackCommand;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public String getMsgId() {
        return msgId;
    }

    public Object getMsgSeq() {
        return msgSeq;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public Integer getOnlineOnlyFlag() {
        return onlineOnlyFlag;
    }

    public Object getOperatorAccount() {
        return operatorAccount;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public Object getRandom() {
        return random;
    }

    public Integer getSendMsgResult() {
        return sendMsgResult;
    }

    public String getToAccount() {
        return toAccount;
    }

    public Object getType() {
        return type;
    }

    public Integer getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setCallbackCommand(String callbackCommand) {
        this.callbackCommand = callbackCommand;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSeq(Object msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public void setOnlineOnlyFlag(Integer onlineOnlyFlag) {
        this.onlineOnlyFlag = onlineOnlyFlag;
    }

    public void setOperatorAccount(Object operatorAccount) {
        this.operatorAccount = operatorAccount;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setRandom(Object random) {
        this.random = random;
    }

    public void setSendMsgResult(Integer sendMsgResult) {
        this.sendMsgResult = sendMsgResult;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setUnreadMsgNum(Integer unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }


    /**
     * Typed view of a message body: MsgType names the kind of message and MsgContent carries its
     * fields, both under capitalized JSON keys.
     */
    public static class MsgBodyBean {

        @SerializedName("MsgType")
        private String msgType;
        @SerializedName("MsgContent")
        private MsgContentBean msgContent;

        public String getMsgType() {
            return msgType;
        }

        public MsgContentBean getMsgContent() {
            return msgContent;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setMsgContent(MsgContentBean msgContent) {
            this.msgContent = msgContent;
        }

        /**
         * Union of content fields for several message kinds. Gson sets only the keys present in
         * the payload, so for any one MsgType most fields stay null, and callers pick fields
         * according to MsgType.
         */
        public static class MsgContentBean {

            /**
             * Desc, Data, Ext, Sound and Text are all plain strings; any structured data inside
             * them stays serialized text and needs its own parse.
             */
            @SerializedName("Desc")
            private String desc;
            @SerializedName("Data")
            private String data;
            @SerializedName("Ext")
            private String ext;
            @SerializedName("Sound")
            private String sound;
            @SerializedName("Text")
            private String text;

            @SerializedName("UUID")
            private String UUID;

            public String getDesc() {
                return desc;
            }

            public String getData() {
                return data;
            }

            public String getExt() {
                return ext;
            }

            public String getSound() {
                return sound;
            }

            public String getText() {
                return text;
            }

            public String getUUID() {
                return UUID;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setData(String data) {
                this.data = data;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public void setSound(String sound) {
                this.sound = sound;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUUID(String UUID) {
                this.UUID = UUID;
            }

            // 图片消息
            @SerializedName("ImageFormat")
            private Integer imageFormat;

            /**
             * A list of ImgAttachmentEntity; it is null, not empty, when the payload has no
             * ImageInfoArray key.
             */
            @SerializedName("ImageInfoArray")
            private List<ImgAttachmentEntity> imageInfoArray;

            public Integer getImageFormat() {
                return imageFormat;
            }

            public List<ImgAttachmentEntity> getImageInfoArray() {
                return imageInfoArray;
            }

            public void setImageFormat(Integer imageFormat) {
                this.imageFormat = imageFormat;
            }

            public void setImageInfoArray(List<ImgAttachmentEntity> imageInfoArray) {
                this.imageInfoArray = imageInfoArray;
            }

            // 音视频消息
            @SerializedName("Second")
            private Integer secondLength;

            /**
             * Mapped from the key "Url", which differs in case from the "URL" key used by
             * ImgAttachmentEntity; Gson treats the two as distinct keys.
             */
            @SerializedName("Url")
            private String secondUrl;

            public Integer getSecondLength() {
                return secondLength;
            }

            public String getSecondUrl() {
                return secondUrl;
            }

            public void setSecondLength(Integer secondLength) {
                this.secondLength = secondLength;
            }

            public void setSecondUrl(String secondUrl) {
                this.secondUrl = secondUrl;
            }
        }
    }
}
