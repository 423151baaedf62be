/*
 * Holds one consultation together with its doctor, patient and app details, as plain mutable
 * fields with getters and setters and no logic. Beside flat ids such as doctorId, patientId and
 * patientMemberId, it nests a DoctorPatientEntity and a PatientMemberEntity. The same ids can
 * therefore appear twice, and the class does not keep the copies consistent. A Gson annotation
 * maps the JSON key for the app id.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 咨询(诊断)相关实体
 */
public class ConsultationInfoEntity implements Serializable {
    private Integer age;
    /**
     * Gson writes this field under the JSON key "appid" and, when reading, accepts either "appid"
     * or "appId". If both keys appear in one object, the value read last wins.
     */
    @SerializedName(value = "appid", alternate = "appId")
    private String appId;
    private String appName;
    /**
     * A boxed Double, so it may be null, and like any double it holds most decimal amounts only
     * approximately; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Double consultFee;
    /**
     * Numeric status code with no values defined in this class.
     */
    private Integer consultStatus;
    private String createTime;
    private String doctorDepartment;
    private String doctorHeadUrl;
    private String doctorHospital;
    private String doctorId;
    private String doctorName;
    /**
     * Nested relationship record; its own appId, doctorId and patientId may repeat this object's
     * flat fields.
     */
    private DoctorPatientEntity doctorPatient;
    private String doctorTitle;
    /**
     * A String here, while ConsultInfoEntity and ConsultSummaryEntity keep gender as an Integer.
     */
    private String gender;
    private String id;
    private String patientId;
    private PatientMemberEntity patientMember;
    /**
     * Kept flat alongside the nested patientMember object; either one can be null without the
     * other.
     */
    private String patientMemberId;
    /**
     * A display time string kept next to createTime; this class does not derive one from the
     * other.
     */
    private String showTime;

    public Integer getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Double getConsultFee() {
        return consultFee;
    }

    public Integer getConsultStatus() {
        return consultStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDoctorDepartment() {
        return doctorDepartment;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public DoctorPatientEntity getDoctorPatient() {
        return doctorPatient;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPatientId() {
        return patientId;
    }

    public PatientMemberEntity getPatientMember() {
        return patientMember;
    }

    public String getPatientMemberId() {
        return patientMemberId;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setConsultFee(Double consultFee) {
        this.consultFee = consultFee;
    }

    public void setConsultStatus(Integer consultStatus) {
        this.consultStatus = consultStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDoctorDepartment(String doctorDepartment) {
        this.doctorDepartment = doctorDepartment;
    }

    public void setDoctorHeadUrl(String doctorHeadUrl) {
        this.doctorHeadUrl = doctorHeadUrl;
    }

    public void setDoctorHospital(String doctorHospital) {
        this.doctorHospital = doctorHospital;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorPatient(DoctorPatientEntity doctorPatient) {
        this.doctorPatient = doctorPatient;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMember(PatientMemberEntity patientMember) {
        this.patientMember = patientMember;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
