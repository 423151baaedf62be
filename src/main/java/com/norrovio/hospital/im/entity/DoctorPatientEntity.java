/*
 * Holds the link between one doctor and one patient member as plain mutable fields with getters
 * and setters and no logic. ConsultationInfoEntity and MedSessionEntity nest it, and it in turn
 * nests a PatientMemberEntity. A patient member can therefore appear both as flat id/name fields
 * here and inside patientMemberRespBody, and the class does not keep the two in step.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Description doctorPatient 医生患者信息
 */
public class DoctorPatientEntity {
    /**
     * Same Gson mapping as in ConsultationInfoEntity: written as "appid", read from either "appid"
     * or "appId".
     */
    @SerializedName(value = "appid", alternate = "appId")
    private String appId;
    private String appName;
    private String doctorId;
    /**
     * Creation and pass times are kept as unparsed strings.
     */
    private String gmtCreate;
    private String id;
    /**
     * A flag held as an Integer rather than a Boolean. Its values are not defined here and it is
     * null when unset, so compare it with equals rather than unboxing it.
     */
    private Integer isBlacklist;
    private String passTime;
    private String patientId;
    /**
     * patientMemberId and patientMemberName duplicate data that may also sit inside
     * patientMemberRespBody.
     */
    private String patientMemberId;
    private String patientMemberName;
    private PatientMemberEntity patientMemberRespBody;
    private String patientMessage;
    /**
     * The remark name and description sit beside patientMessage as free text, with no length or
     * content checks.
     */
    private String patientRemarkDesc;
    private String patientRemarkName;
    /**
     * reportStatus, source and whetherNewPatient are numeric codes whose meanings and ranges this
     * class does not define; all three are boxed and may be null.
     */
    private Integer reportStatus;
    private Integer source;
    private Integer whetherNewPatient;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    public Integer getIsBlacklist() {
        return isBlacklist;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientMemberId() {
        return patientMemberId;
    }

    public String getPatientMemberName() {
        return patientMemberName;
    }

    public PatientMemberEntity getPatientMemberRespBody() {
        return patientMemberRespBody;
    }

    public String getPatientMessage() {
        return patientMessage;
    }

    public String getPatientRemarkDesc() {
        return patientRemarkDesc;
    }

    public String getPatientRemarkName() {
        return patientRemarkName;
    }

    public Integer getReportStatus() {
        return reportStatus;
    }

    public Integer getSource() {
        return source;
    }

    public Integer getWhetherNewPatient() {
        return whetherNewPatient;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsBlacklist(Integer isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setPatientMemberName(String patientMemberName) {
        this.patientMemberName = patientMemberName;
    }

    public void setPatientMemberRespBody(PatientMemberEntity patientMemberRespBody) {
        this.patientMemberRespBody = patientMemberRespBody;
    }

    public void setPatientMessage(String patientMessage) {
        this.patientMessage = patientMessage;
    }

    public void setPatientRemarkDesc(String patientRemarkDesc) {
        this.patientRemarkDesc = patientRemarkDesc;
    }

    public void setPatientRemarkName(String patientRemarkName) {
        this.patientRemarkName = patientRemarkName;
    }

    public void setReportStatus(Integer reportStatus) {
        this.reportStatus = reportStatus;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setWhetherNewPatient(Integer whetherNewPatient) {
        this.whetherNewPatient = whetherNewPatient;
    }
}
