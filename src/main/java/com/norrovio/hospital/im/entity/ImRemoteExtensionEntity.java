/*
 * Holds a small extension payload for IM messages as plain fields with getters and setters.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 远程扩展信息实体，通用
 */
public class ImRemoteExtensionEntity {

    /**
     * Primitive ints, unlike the boxed fields elsewhere. When the JSON omits audioTime or
     * consultStatus, Gson leaves them at 0, so a real 0 cannot be told apart from a missing value.
     */
    private int audioTime;
    private int consultStatus;
    private String id;
    /**
     * Gson reads and writes this field under the lowercase key "imtype".
     */
    @SerializedName("imtype")
    private String imType;
    private String teamId;

    public int getAudioTime() {
        return audioTime;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public String getId() {
        return id;
    }

    public String getImType() {
        return imType;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public void setConsultStatus(int consultStatus) {
        this.consultStatus = consultStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImType(String imType) {
        this.imType = imType;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
