/*
 * Holds a questionnaire summary tied to a consultation: patient id, name, sex and age, main
 * complaint, current and previous history, diagnosis and suggestion. Every field is a String that
 * is null until set, and no method formats, joins or checks them.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class QuestionnaireSummaryEntity implements Serializable {
    private String consultationId;
    private String diagnosis;
    /**
     * mainClaim, nowHistory and previousHistory are three separate text fields. Nothing merges
     * them or requires any of them.
     */
    private String mainClaim;
    private String nowHistory;
    /**
     * Age and sex are stored as text rather than numbers or codes, so reading them as numbers
     * needs parsing outside this class.
     */
    private String patientAge;
    private String patientId;
    private String patientName;
    private String patientSex;
    private String previousHistory;
    /**
     * Kept apart from diagnosis. Each is returned exactly as it was set.
     */
    private String suggest;

    public String getConsultationId() {
        return this.consultationId;
    }

    public String getDiagnosis() {
        return this.diagnosis;
    }

    public String getMainClaim() {
        return this.mainClaim;
    }

    public String getNowHistory() {
        return this.nowHistory;
    }

    public String getPatientAge() {
        return this.patientAge;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public String getPatientSex() {
        return this.patientSex;
    }

    public String getPreviousHistory() {
        return this.previousHistory;
    }

    public String getSuggest() {
        return this.suggest;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setMainClaim(String mainClaim) {
        this.mainClaim = mainClaim;
    }

    public void setNowHistory(String nowHistory) {
        this.nowHistory = nowHistory;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
