// Stand-in for the Tencent IM SDK (not served): creates messages, and keeps every message sent in memory,
// by conversation. A message sent to the logged-in user (the one account in this process) arrives at the
// advanced message listeners; one sent to anyone else is stored in its conversation only, as the SDK does
// not echo a sender's own messages back to it.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<V2TIMMessage>> history = new HashMap<>();
    private final Map<String, V2TIMConversation> conversations = new HashMap<>();
    private final Random random = new Random();
    private long lastSeq;

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    private synchronized V2TIMMessage create(int elemType, V2TIMElem elem) {
        V2TIMMessage message = new V2TIMMessage(elemType, elem);
        message.msgID = "msg_" + (++lastSeq) + "_" + System.currentTimeMillis();
        return message;
    }

    /** Sends to receiver, or to groupID when that is set; returns the message's ID. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // This stub ignores priority and onlineUserOnly and stores every sent message in history.
        // The IM SDK keeps no history for a message sent with onlineUserOnly.
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        boolean toGroup = !TextUtils.isEmpty(groupID);
        if (loginUser == null || (!toGroup && TextUtils.isEmpty(receiver))) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) {
                int code = loginUser == null ? V2TIMManager.ERR_SDK_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS;
                V2TIMManager.post(() -> callback.onError(code, loginUser == null ? "not logged in" : "no receiver"));
            }
            return message.msgID;
        }
        message.elem.upload();
        String conversationID;
        synchronized (this) {
            message.sender = loginUser;
            message.userID = toGroup ? null : receiver;
            message.groupID = toGroup ? groupID : null;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.seq = ++lastSeq;
            message.random = random.nextInt(Integer.MAX_VALUE);
            message.offlinePushInfo = offlinePushInfo;
            message.read = true;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            conversationID = toGroup ? "group_" + groupID : "c2c_" + receiver;
            List<V2TIMMessage> messages = history.get(conversationID);
            if (messages == null) history.put(conversationID, messages = new ArrayList<>());
            messages.add(message);
            V2TIMConversation conversation = conversations.get(conversationID);
            if (conversation == null) {
                conversations.put(conversationID, conversation = new V2TIMConversation(conversationID, message.userID));
            }
            conversation.lastMessage = message;
            conversation.orderKey = message.seq;
        }
        if (callback != null) {
            V2TIMManager.post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        // A message delivered here leaves its conversation's unread count unchanged; in this stub
        // that count is only ever reset to zero. The IM SDK counts received messages that have not
        // been read.
        if (!toGroup && receiver.equals(loginUser)) {
            V2TIMManager.post(() -> {
                for (V2TIMAdvancedMsgListener listener : listeners) listener.onRecvNewMessage(message);
            });
        }
        return message.msgID;
    }

    /** Up to count messages of the group, newest first, older than lastMsg when one is given. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (this) {
            List<V2TIMMessage> messages = history.get("group_" + groupID);
            if (messages != null) {
                int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
                for (int i = (end < 0 ? messages.size() : end) - 1; i >= 0 && result.size() < count; i--) {
                    result.add(messages.get(i));
                }
            }
        }
        if (callback != null) V2TIMManager.post(() -> callback.onSuccess(result));
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (this) {
            for (V2TIMMessage message : messages) {
                String conversationID = message.groupID != null ? "group_" + message.groupID : "c2c_" + message.userID;
                List<V2TIMMessage> stored = history.get(conversationID);
                if (stored == null || !stored.remove(message)) continue;
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
                V2TIMConversation conversation = conversations.get(conversationID);
                if (conversation != null && conversation.lastMessage == message) {
                    conversation.lastMessage = stored.isEmpty() ? null : stored.get(stored.size() - 1);
                }
            }
        }
        V2TIMManager.succeed(callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (this) {
            V2TIMConversation conversation = conversations.get("c2c_" + userID);
            if (conversation != null) conversation.unreadCount = 0;
            for (V2TIMMessage message : history.getOrDefault("c2c_" + userID, Collections.emptyList())) {
                message.read = true;
            }
        }
        V2TIMManager.succeed(callback);
    }
}
