/*
 * Event posted on the EventBus for a patientReport push; the receiver leaves the id unset.
 */
package com.norrovio.hospital.im.push;

public class JPushPatientReportEntity {
    private String patientMemberId;

    public String getPatientMemberId() {
        return patientMemberId;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }
}
