/*
 * Serves as the one conversation model that list code reads, whichever source filled it. Lombok
 * generates each field's getter and setter, and a new instance starts as a one-to-one session with
 * consultStatus 0. Instances sort by orderKey in descending order, so larger keys come first.
 */
package com.norrovio.hospital.im.message;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 统一的Conversation
 * <p>
 * 由私有的会话数据和腾讯云IM的V2TIMConversation转换而来，方便使用
 */
public class MedConversation implements Serializable, Comparable<MedConversation> {

    /**
     * 对应IM群聊系统
     */
    public static final int ST_V2TIM_C2C = 0x01;
    public static final int ST_V2TIM_GROUP = 0x02;

    /**
     * The two private session types, 0x5A and 0x5B, sit apart from the 0x01 and 0x02 values used
     * for IM one-to-one and group chats.
     */
    public static final int ST_MED_SYSTEM_MSG = 0x5A;   //即私有系统消息
    public static final int ST_MED_DOCTOR_ASSISTANT = 0x5B;   //医生助手对象

    @Setter
    @Getter
    private int sessionType = ST_V2TIM_C2C;
    @Setter
    @Getter
    private String faceUrl;
    @Setter
    @Getter
    private String nickname;

    @Setter
    @Getter
    private long lastMessageTime;

    @Setter
    @Getter
    private MedIMMessage lastMessage;

    //余下会话id 这个医疗的
    @Setter
    @Getter
    private String sessionId;    //医疗会话id,对应腾讯IM里面的userId其实就是UserId
    @Setter
    @Getter
    private boolean showDisturbIcon;
    @Setter
    @Getter
    private String consultId;  //医疗咨询Id，当前Conversation对应的医疗咨询Id
    @Setter
    @Getter
    private Integer consultStatus = 0;          //当前的咨询的ConsultStatus

    //---腾讯云
    @Setter
    @Getter
    private String conversationId;

    @Setter
    @Getter
    private long orderKey;
    @Setter
    @Getter
    private int unreadCount;
    @Setter
    @Getter
    private boolean isStickTop;  //是否是置顶的
    @Setter
    @Getter
    private String appId;

    /**
     * The arguments to Long.compare are swapped to sort in descending order. For this.orderKey 5
     * and another orderKey of 9 it returns 1, so this conversation sorts after the other one.
     */
    @Override
    public int compareTo(MedConversation medConversation) {
        return Long.compare(medConversation.orderKey, this.orderKey);
    }
}
