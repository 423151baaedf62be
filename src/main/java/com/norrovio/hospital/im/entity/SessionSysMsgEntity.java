package com.norrovio.hospital.im.entity;

/**
 * The system-message entry of the conversation list: its title, icon, latest text and time
 * ("yyyy-MM-dd HH:mm:ss"), and how many are unread.
 */
public class SessionSysMsgEntity {
    private String title;
    private String headImg;
    private String content;
    private String time;
    private int unread;

    public String getTitle() {
        return title;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getUnread() {
        return unread;
    }
}
