/*
 * Describes a prescription message. It holds ids for the prescription and for the message on the
 * client and server sides, diagnosis and advice text, two description lines, integer codes for
 * type, status and medicine category, and dose and SKU counts. No method validates a code or
 * relates one field to another.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class PrescriptionEntity implements Serializable {
    /**
     * This code, prescriptionStatus and prescriptionType are primitive ints that read 0 until set.
     * Nothing here limits them to any range.
     */
    private int chineseMedicineType;
    private String contentDesc;
    private String diagnosis;
    /**
     * dosesNum and skuTotalNum are separate counts with no checks, so zero or negative values are
     * stored as given.
     */
    private int dosesNum;
    private String medicationAdvice;
    /**
     * Client and server message ids are kept side by side. Nothing here prefers one or requires
     * either to be present.
     */
    private String msgClientId;
    private String msgServerId;
    private String prescriptionId;
    private int prescriptionStatus;
    private int prescriptionType;
    private int skuTotalNum;
    /**
     * Second line of text next to contentDesc. The two are set independently.
     */
    private String subContentDesc;

    public int getChineseMedicineType() {
        return chineseMedicineType;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public String getDiagnosis() {
        return this.diagnosis;
    }

    public int getDosesNum() {
        return this.dosesNum;
    }

    public String getMedicationAdvice() {
        return this.medicationAdvice;
    }

    public String getMsgClientId() {
        return this.msgClientId;
    }

    public String getMsgServerId() {
        return this.msgServerId;
    }

    public String getPrescriptionId() {
        return this.prescriptionId;
    }

    public int getPrescriptionStatus() {
        return this.prescriptionStatus;
    }

    public int getPrescriptionType() {
        return this.prescriptionType;
    }

    public int getSkuTotalNum() {
        return this.skuTotalNum;
    }

    public String getSubContentDesc() {
        return this.subContentDesc;
    }

    public void setChineseMedicineType(int chineseMedicineType) {
        this.chineseMedicineType = chineseMedicineType;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public void setDosesNum(int dosesNum) {
        this.dosesNum = dosesNum;
    }

    public void setMedicationAdvice(String medicationAdvice) {
        this.medicationAdvice = medicationAdvice;
    }

    public void setMsgClientId(String msgClientId) {
        this.msgClientId = msgClientId;
    }

    public void setMsgServerId(String msgServerId) {
        this.msgServerId = msgServerId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public void setPrescriptionStatus(int prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }

    public void setPrescriptionType(int prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public void setSkuTotalNum(int skuTotalNum) {
        this.skuTotalNum = skuTotalNum;
    }

    public void setSubContentDesc(String subContentDesc) {
        this.subContentDesc = subContentDesc;
    }
}
