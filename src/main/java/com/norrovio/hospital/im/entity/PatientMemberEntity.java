/*
 * Holds one patient member record as a plain Serializable bean. It is read and written only
 * through paired getters and setters, with no validation or derived values. Gson can fill it from
 * JSON by field name, and appId is the one field that also accepts a second key. Numeric fields
 * use boxed Integer, so a value missing from the source stays null rather than 0. Times, birthday,
 * price and identifiers are kept as raw strings, so any parsing or formatting is up to the code
 * that reads them.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; every field is a String
 * or an Integer, and both types are serializable.
 */
public class PatientMemberEntity implements Serializable {
    /**
     * Boxed like the other numeric fields, so getAge can return null, and auto-unboxing that into
     * an int throws a NullPointerException.
     */
    private Integer age;
    /**
     * Gson reads this value from either the "appid" or the "appId" key in the JSON, but always
     * writes it back under "appid".
     */
    @SerializedName(value = "appid", alternate = "appId")
    private String appId;
    private String appName;
    private Integer authenticationStatus;
    /**
     * The time is stored as text in whatever format the source sends; nothing here parses or
     * checks it.
     */
    private String authenticationTime;
    private String avatar;
    private String birthday;
    private String consultationId;
    /**
     * Kept as a String, so no rounding or numeric conversion happens here; comparing or summing
     * prices needs a parse by the caller.
     */
    private String costPrice;
    private String createTime;
    private Integer gender;
    private String id;
    private String idNumber;
    private String imId;
    /**
     * A numeric flag rather than a boolean, so callers compare numbers and must also handle null.
     */
    private Integer isDefault;
    private String name;
    private Integer orderNum;
    private String patientId;
    private String patientRemarkName;
    private String phone;
    private String relation;
    private Integer status;

    public Integer getAge() {
        return age;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public Integer getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getAuthenticationTime() {
        return authenticationTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getImId() {
        return imId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientRemarkName() {
        return patientRemarkName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }

    public Integer getStatus() {
        return status;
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

    public void setAuthenticationStatus(Integer authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setAuthenticationTime(String authenticationTime) {
        this.authenticationTime = authenticationTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientRemarkName(String patientRemarkName) {
        this.patientRemarkName = patientRemarkName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
