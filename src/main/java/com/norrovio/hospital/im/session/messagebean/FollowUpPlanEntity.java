/*
 * Groups the identifiers and display text for a follow-up plan message: patient, family member,
 * plan-item patient, title and description, plus one boolean flag. Every accessor is a plain read
 * or write with no checks across fields.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class FollowUpPlanEntity implements Serializable {
    private String contentDesc;
    private String followUpId;
    private String followUpTitle;
    /**
     * Primitive flag, false until setPatientSelf is called. Following the JavaBeans boolean
     * convention, the getter is isPatientSelf and the bean property name is patientSelf.
     */
    private boolean isPatientSelf;
    private String patientId;
    private String patientMemberId;
    /**
     * Nothing ties this id to patientId or patientMemberId. Each is stored as given, even when the
     * values are equal or null.
     */
    private String planItemPatientId;

    public String getContentDesc() {
        return contentDesc;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public String getFollowUpTitle() {
        return followUpTitle;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientMemberId() {
        return patientMemberId;
    }

    public String getPlanItemPatientId() {
        return planItemPatientId;
    }

    public boolean isPatientSelf() {
        return isPatientSelf;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setFollowUpId(String followUpId) {
        this.followUpId = followUpId;
    }

    public void setFollowUpTitle(String followUpTitle) {
        this.followUpTitle = followUpTitle;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setPatientSelf(boolean isPatientSelf) {
        this.isPatientSelf = isPatientSelf;
    }

    public void setPlanItemPatientId(String planItemPatientId) {
        this.planItemPatientId = planItemPatientId;
    }
}
