/*
 * Models one entry in a conversation list: the other party's avatar and nickname, a message body,
 * id and time, the unread count and the consultation it belongs to. It nests a DoctorPatientEntity
 * and a PatientMemberEntity next to flat fields and has no logic of its own, so nothing here keeps
 * the nested and flat copies in agreement.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @description: 会话列表
 */
public class MedSessionEntity {

    /**
     * Same Gson mapping as in the other entities: written as "appid", read from either "appid" or
     * "appId".
     */
    @SerializedName(value = "appid", alternate = "appId")
    private String appId;
    private String avatar;
    /**
     * cloudCustomData and msgBody are raw strings; this class does not parse any JSON inside them.
     */
    private String cloudCustomData;
    private String consultId;
    /**
     * Boxed status code, null when absent; its values are not defined here.
     */
    private Integer consultStatus;
    private DoctorPatientEntity doctorPatient;
    private String gmtCreate;
    private String id;
    private String msgBody;
    /**
     * The wire key "msgKey" lands in msgId, as it does in MedImHistoryEntity, so ids from both
     * classes can be compared directly.
     */
    @SerializedName("msgKey")
    private String msgId;
    /**
     * A boxed Long; unboxing a missing value into a long throws a NullPointerException.
     */
    private Long msgTime;
    private String nickName;
    private PatientMemberEntity patientMember;
    private String remark;
    /**
     * Unread count as a boxed Integer. It is null when the payload lacks it, so treat null as
     * unknown rather than as zero.
     */
    private Integer unreadMsgNum;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public String getConsultId() {
        return consultId;
    }

    public Integer getConsultStatus() {
        return consultStatus;
    }

    public DoctorPatientEntity getDoctorPatient() {
        return doctorPatient;
    }

    public String getGmtCreate() {
        return gmtCreate;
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

    public Long getMsgTime() {
        return msgTime;
    }

    public String getNickName() {
        return nickName;
    }

    public PatientMemberEntity getPatientMember() {
        return patientMember;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }

    public void setDoctorPatient(DoctorPatientEntity doctorPatient) {
        this.doctorPatient = doctorPatient;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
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

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPatientMember(PatientMemberEntity patientMember) {
        this.patientMember = patientMember;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnreadMsgNum(Integer unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
