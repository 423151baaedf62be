/*
 * Carries a case identifier and a flag saying whether the card came from the patient. It is a
 * Serializable holder with no logic.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class CaseCardEntity implements Serializable {
    private String caseId;
    /**
     * Primitive flag that defaults to false, so a card whose setter is never called reads as not
     * from the patient.
     */
    private boolean isFromPatient;

    public String getCaseId() {
        return caseId;
    }

    public boolean isFromPatient() {
        return isFromPatient;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setFromPatient(boolean isFromPatient) {
        this.isFromPatient = isFromPatient;
    }
}
