/*
 * Has the same shape as the patient card minus age and previous history, but birthday is a Long
 * and sex an int. Values therefore cannot pass between the two card classes without conversion.
 * Like the other beans, it only stores and returns what it is given.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;
import java.util.List;

public class PatientCardToTeamEntity implements Serializable {
    private String consultationId;
    private String contentDesc;
    /**
     * Stored and returned by reference with no copy. The list instance must be serializable for
     * this object to serialize.
     */
    private List<String> imgList;
    private String patientId;
    /**
     * Boxed Long, so it stays null when never set, and unboxing it to a primitive long then throws
     * NullPointerException.
     */
    private Long patientMemberBirthday;
    private String patientMemberId;
    private String patientMemberName;
    /**
     * Primitive int that reads 0 until set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int patientMemberSex;

    public String getConsultationId() {
        return this.consultationId;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public Long getPatientMemberBirthday() {
        return this.patientMemberBirthday;
    }

    public String getPatientMemberId() {
        return this.patientMemberId;
    }

    public String getPatientMemberName() {
        return this.patientMemberName;
    }

    public int getPatientMemberSex() {
        return this.patientMemberSex;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMemberBirthday(Long patientMemberBirthday) {
        this.patientMemberBirthday = patientMemberBirthday;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setPatientMemberName(String patientMemberName) {
        this.patientMemberName = patientMemberName;
    }

    public void setPatientMemberSex(int patientMemberSex) {
        this.patientMemberSex = patientMemberSex;
    }
}
