/*
 * Extends the base tip and redeclares consultationId and contentDesc, then adds a patient id. The
 * overriding getters and setters use this class's own fields, so the base class's private fields
 * of the same names stay null when set through this type.
 */
package com.norrovio.hospital.im.session.messagebean;

public class ConsultationStartEntity extends BaseTipEntity {
    private String consultationId;
    private String contentDesc;
    private String patientId;

    public String getConsultationId() {
        return this.consultationId;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
