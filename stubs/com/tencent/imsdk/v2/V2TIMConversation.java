// Stand-in for the Tencent IM SDK (not served): a conversation of the in-memory IM, kept up to date by the
// message manager from the messages sent in it.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String conversationID;
    private final String userID;
    V2TIMMessage lastMessage;
    long orderKey;
    int unreadCount;

    V2TIMConversation(String conversationID, String userID) {
        this.conversationID = conversationID;
        this.userID = userID;
    }

    public String getConversationID() {
        return conversationID;
    }

    /** The other user of a one-to-one conversation; null for a group. */
    public String getUserID() {
        return userID;
    }

    /** No profiles are kept, so the name shown is the conversation's ID. */
    public String getShowName() {
        return conversationID.substring(conversationID.indexOf('_') + 1);
    }

    public String getFaceUrl() {
        return null;
    }

    /** Every conversation receives its messages. */
    public int getRecvOpt() {
        return 0;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
