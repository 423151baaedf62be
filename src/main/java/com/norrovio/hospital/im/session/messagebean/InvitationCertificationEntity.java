/*
 * Extends the base tip with a patient member id and a sub-description. It redeclares
 * consultationId and contentDesc, so the overriding accessors use its own fields and leave the
 * same-named private base fields untouched.
 */
package com.norrovio.hospital.im.session.messagebean;

public class InvitationCertificationEntity extends BaseTipEntity {
    private String consultationId;
    private String contentDesc;
    private String patientMemberId;
    /**
     * Independent second line of text. Nothing combines it with contentDesc.
     */
    private String subContentDesc;

    public String getConsultationId() {
        return consultationId;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public String getPatientMemberId() {
        return patientMemberId;
    }

    public String getSubContentDesc() {
        return this.subContentDesc;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setSubContentDesc(String subContentDesc) {
        this.subContentDesc = subContentDesc;
    }
}
