/*
 * Carries a patient card: consultation and patient ids, a family member's id, name, sex, age and
 * birthday, previous history, a description and a list of image strings. All demographic values
 * are kept as text, and nothing here derives one value from another.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;
import java.util.List;

public class PatientCardEntity implements Serializable {
    private String consultationId;
    private String contentDesc;
    /**
     * setImgList stores the caller's list reference without copying it, and getImgList returns
     * that same reference, so changes made through either side are seen by both. The field is null
     * until set. Because it is typed as the List interface, serializing this object succeeds only
     * if the assigned list instance is itself serializable.
     */
    private List<String> imgList;
    private String patientId;
    /**
     * Age and birthday are separate strings. The class never computes age from birthday, so the
     * two can disagree.
     */
    private String patientMemberAge;
    private String patientMemberBirthday;
    private String patientMemberId;
    private String patientMemberName;
    /**
     * Sex is free text here, while PatientCardToTeamEntity stores it as an int.
     */
    private String patientMemberSex;
    private String previousHistory;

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

    public String getPatientMemberAge() {
        return this.patientMemberAge;
    }

    public String getPatientMemberBirthday() {
        return this.patientMemberBirthday;
    }

    public String getPatientMemberId() {
        return this.patientMemberId;
    }

    public String getPatientMemberName() {
        return this.patientMemberName;
    }

    public String getPatientMemberSex() {
        return this.patientMemberSex;
    }

    public String getPreviousHistory() {
        return this.previousHistory;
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

    public void setPatientMemberAge(String patientMemberAge) {
        this.patientMemberAge = patientMemberAge;
    }

    public void setPatientMemberBirthday(String patientMemberBirthday) {
        this.patientMemberBirthday = patientMemberBirthday;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setPatientMemberName(String patientMemberName) {
        this.patientMemberName = patientMemberName;
    }

    public void setPatientMemberSex(String patientMemberSex) {
        this.patientMemberSex = patientMemberSex;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }
}
