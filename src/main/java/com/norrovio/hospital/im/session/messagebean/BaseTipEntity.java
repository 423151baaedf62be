/*
 * Holds the fields shared by tip-style messages as plain strings, with no validation or derived
 * values. Subclasses extend it and inherit its Serializable marker.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class BaseTipEntity implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs. Getters return the stored
     * value unchanged.
     */
    private String actionType;
    private String consultationId;
    private String contentDesc;
    private String roomId;
    /**
     * Kept as text. Nothing here parses the value or checks its format.
     */
    private String startTime;

    public String getActionType() {
        return actionType;
    }

    public String getConsultationId() {
        return this.consultationId;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
