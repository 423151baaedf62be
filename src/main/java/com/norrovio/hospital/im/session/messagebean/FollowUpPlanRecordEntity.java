/*
 * Holds the identifiers of a follow-up plan record (consult, plan, plan item, plan-item patient,
 * patient member and form) together with the follow-up and form titles. Setters store values as
 * given and getters return them with no checks.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class FollowUpPlanRecordEntity implements Serializable {
    /**
     * Named consultId, whereas other beans in this package use consultationId. Code that moves
     * data between them has to use each name as it stands.
     */
    private String consultId;
    private String followUpTitle;
    /**
     * formId and formTitle are stored separately. The class does not check that the title matches
     * the form.
     */
    private String formId;
    private String formTitle;
    private String patientMemberId;
    /**
     * planId and planItemId are independent strings. The class never checks that the item belongs
     * to the plan.
     */
    private String planId;
    private String planItemId;
    private String planItemPatientId;

    public String getConsultId() {
        return consultId;
    }

    public String getFollowUpTitle() {
        return followUpTitle;
    }

    public String getFormId() {
        return formId;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public String getPatientMemberId() {
        return patientMemberId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanItemId() {
        return planItemId;
    }

    public String getPlanItemPatientId() {
        return planItemPatientId;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public void setFollowUpTitle(String followUpTitle) {
        this.followUpTitle = followUpTitle;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFormTitle(String formTitle) {
        this.formTitle = formTitle;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanItemId(String planItemId) {
        this.planItemId = planItemId;
    }

    public void setPlanItemPatientId(String planItemPatientId) {
        this.planItemPatientId = planItemPatientId;
    }
}
