/*
 * Converts three sources of conversation data into the shared MedConversation model so one list
 * can show them together: the app's own session entities, its system message entries and Tencent
 * IM V2TIMConversation objects. Each static method returns null for null input. Otherwise it fills
 * a new MedConversation and builds the last message either through MessageInfoUtil or by hand.
 * Times land in lastMessageTime as milliseconds, while orderKey keeps each source's own value.
 */
package com.norrovio.hospital.im.message;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.norrovio.hospital.im.entity.ImRemoteExtensionEntity;
import com.norrovio.hospital.im.entity.MedSessionEntity;
import com.norrovio.hospital.im.entity.SessionSysMsgEntity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息转换
 */
public class ConversationUtils {

    /**
     * Session times arrive in seconds. A msgTime of 1234 gives a lastMessageTime of 1234000 ms,
     * while orderKey keeps the raw 1234.
     */
    public static MedConversation medSession2MedConversation(MedSessionEntity medSessionEntity) {
        if (medSessionEntity == null) {
            return null;
        }

        MedConversation medConversation = new MedConversation();

        medConversation.setLastMessage(MessageInfoUtil.medSession2MedIMMessage(medSessionEntity));
        medConversation.setLastMessageTime(medSessionEntity.getMsgTime() * 1000L);   //单位是毫秒
        medConversation.setSessionId(medSessionEntity.getId());
        medConversation.setShowDisturbIcon(false);
        // The session id gets a "c2c_" prefix, so a session id "42" becomes the conversation id
        // "c2c_42".
        medConversation.setConversationId(String.format("c2c_%s", medSessionEntity.getId()));
        medConversation.setOrderKey(medSessionEntity.getMsgTime());
        // A null unread count from the entity becomes 0, because setUnreadCount takes a primitive
        // int.
        medConversation.setUnreadCount(medSessionEntity.getUnreadMsgNum() == null ? 0 : medSessionEntity.getUnreadMsgNum());
        medConversation.setStickTop(false);
        return medConversation;
    }

    /**
     * System messages have no IM message behind them, so a text MedIMMessage is built by hand. It
     * uses the content as both text and extra and is marked as history and not sent by self. The
     * conversation is typed ST_MED_SYSTEM_MSG and pinned to the top.
     */
    public static MedConversation sysMsg2MedConversation(SessionSysMsgEntity sessionSysMsgEntity) {
        if (sessionSysMsgEntity == null) {
            return null;
        }

        MedConversation medConversation = new MedConversation();
        //SysMsg消息差异化
        //构造消息
        MedIMMessage medIMMessage = new MedIMMessage();
        medIMMessage.setMsgType(MedIMMessage.MSG_TYPE_TEXT);
        medIMMessage.setText(sessionSysMsgEntity.getContent());
        medIMMessage.setExtra(sessionSysMsgEntity.getContent());
        medIMMessage.setHistoryMsg(true);

        String time = sessionSysMsgEntity.getTime();
        // TimeUtils.string2Millis parses with the library's default pattern. An empty time leaves
        // both the message timestamp and lastMessageTime at 0.
        if (!StringUtils.isEmpty(time)) {
            medIMMessage.setTimestamp(TimeUtils.string2Millis(time));
            medConversation.setLastMessageTime(TimeUtils.string2Millis(time));
        }

        medIMMessage.setSelf(false);
        medConversation.setLastMessage(medIMMessage);

        //设置专享字段
        medConversation.setSessionType(MedConversation.ST_MED_SYSTEM_MSG);
        medConversation.setNickname(sessionSysMsgEntity.getTitle());
        medConversation.setFaceUrl(sessionSysMsgEntity.getHeadImg());
        medConversation.setUnreadCount(sessionSysMsgEntity.getUnread());
        medConversation.setStickTop(true);

        return medConversation;
    }

    /**
     * 转换 IM consultStatus consultId
     *
     * @param timConversation 腾讯云的 Conversation
     * @return MedConversation 公有的 Conversation
     */
    public static MedConversation timConversation2MedConversation(V2TIMConversation timConversation) {
        if (timConversation == null) {
            return null;
        }

        MedConversation medConversation = new MedConversation();

        //设置最后一条消息
        V2TIMMessage v2TIMLastMessage = timConversation.getLastMessage();
        // With no last message, lastMessageTime is set to the parsed instant of year 0001, far
        // earlier than any real message time.
        if (v2TIMLastMessage == null) {
            medConversation.setLastMessageTime(TimeUtils.string2Millis("0001-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        } else {
            medConversation.setLastMessageTime(v2TIMLastMessage.getTimestamp() * 1000L);    //单位 MS

            //领域自定义数据 CloudCustomData
            ImRemoteExtensionEntity remoteExtension = GsonUtils.fromJson(v2TIMLastMessage.getCloudCustomData(), ImRemoteExtensionEntity.class);
            // The last message's cloud custom data is parsed as JSON. If that yields null,
            // consultId stays null and consultStatus keeps its default of 0.
            if (remoteExtension != null) {
                medConversation.setConsultId(remoteExtension.getId());
                medConversation.setConsultStatus(remoteExtension.getConsultStatus());
            }
        }

        // Called even when the last message is null; lastMessage is set only when the result is
        // non-null and otherwise stays null.
        MedIMMessage lastMessage = MessageInfoUtil.timMessage2MessageInfo(v2TIMLastMessage);

        if (lastMessage != null) {
            medConversation.setLastMessage(lastMessage);
        }

        //设置名字
        medConversation.setNickname(timConversation.getShowName());

        //设置头像
        String faceUrl = timConversation.getFaceUrl();
        // A null or empty face URL is stored as "" rather than null.
        medConversation.setFaceUrl(
                TextUtils.isEmpty(faceUrl) ? "" : faceUrl
        );

        // 设置 session id
        medConversation.setSessionId(timConversation.getUserID());

        // A receive option of 1 turns on the do-not-disturb icon; any other value hides it.
        medConversation.setShowDisturbIcon(timConversation.getRecvOpt() == 1
        );

        medConversation.setConversationId(timConversation.getConversationID());

        // Unlike in the session converter, orderKey comes straight from the SDK conversation here.
        medConversation.setOrderKey(timConversation.getOrderKey());

        medConversation.setUnreadCount(timConversation.getUnreadCount());

        return medConversation;
    }
}
