package com.dalbebex.im.uikit.business.session.actions;

import android.content.Intent;

import com.norrovio.hospital.im.message.MedIMMessage;

import java.io.Serializable;

import chat.SessionContext;

/**
 * One entry of a chat's input actions: its icon and title (from resources, or from a url and a
 * name), what a tap does, and what it does with the result of a screen it opened. The input panel
 * hands it its session and its position, which request codes carry so results come back to it.
 */
public abstract class BaseAction implements Serializable {
    private int iconResId;
    private int titleId;
    private String iconUrl;
    private String title;
    private transient SessionContext container;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    protected BaseAction(String iconUrl, String title) {
        this.iconUrl = iconUrl;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public SessionContext getContainer() {
        return container;
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowOnBottomPanel() {
        return true;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(MedIMMessage message) {
        container.sessionProxy.onSendMessage(message);
    }

    /** Bits 8..15 carry this action's position + 1, the low 8 bits the action's own code. */
    protected int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
