/*
 * Carries a service pack message. It holds consultation, patient, member, tenant and record ids,
 * the pack's id, name and URL, the member's name and a description. Each field is a string kept
 * exactly as set, with no checks linking one field to another.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class ServicePackMsgEntity implements Serializable {
    private String consultationId;
    private String contentDesc;
    private String patientId;
    private String patientMemberId;
    private String patientMemberName;
    /**
     * servicePackId and servicePackRecordId are distinct strings. The class keeps both and never
     * derives one from the other.
     */
    private String servicePackId;
    private String servicePackName;
    private String servicePackRecordId;
    /**
     * Stored as plain text. Nothing here parses the URL or checks its form.
     */
    private String servicePackUrl;
    /**
     * Held next to the other ids with no default, so it is null unless setTenantId assigns it.
     */
    private String tenantId;

    public String getConsultationId() {
        return this.consultationId;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public String getPatientMemberId() {
        return this.patientMemberId;
    }

    public String getPatientMemberName() {
        return this.patientMemberName;
    }

    public String getServicePackId() {
        return this.servicePackId;
    }

    public String getServicePackName() {
        return this.servicePackName;
    }

    public String getServicePackRecordId() {
        return this.servicePackRecordId;
    }

    public String getServicePackUrl() {
        return this.servicePackUrl;
    }

    public String getTenantId() {
        return this.tenantId;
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

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    public void setPatientMemberName(String patientMemberName) {
        this.patientMemberName = patientMemberName;
    }

    public void setServicePackId(String servicePackId) {
        this.servicePackId = servicePackId;
    }

    public void setServicePackName(String servicePackName) {
        this.servicePackName = servicePackName;
    }

    public void setServicePackRecordId(String servicePackRecordId) {
        this.servicePackRecordId = servicePackRecordId;
    }

    public void setServicePackUrl(String servicePackUrl) {
        this.servicePackUrl = servicePackUrl;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
