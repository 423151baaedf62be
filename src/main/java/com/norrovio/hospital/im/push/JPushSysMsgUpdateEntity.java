/*
 * Holds one systemMsg push notification as an EventBus event. The receiver copies the message id,
 * title, content and raw extras string from the notification, stamps lastMessageTime with the
 * device clock, then posts it. Every field is a plain string with a getter and setter. Nothing
 * here validates or parses the values, so the extras stay as the unparsed text the push carried.
 */
package com.norrovio.hospital.im.push;

public class JPushSysMsgUpdateEntity {
    private String msgId;
    private String notificationContent;
    private String notificationTitle;
    private String notificationExtras;
    /**
     * Set from TimeUtils.getNowString() when the push arrives, so it is device time as formatted
     * text, not a server timestamp.
     */
    private String lastMessageTime;

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public void setNotificationExtras(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    @Override
    public String toString() {
        // The text is labelled JPushMsgEntity and does not include lastMessageTime.
        return "JPushMsgEntity{" +
                "msgId='" + msgId + '\'' +
                ", notificationContent='" + notificationContent + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", notificationExtras='" + notificationExtras + '\'' +
                '}';
    }
}
