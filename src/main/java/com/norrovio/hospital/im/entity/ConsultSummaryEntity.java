/*
 * Holds a post-consultation summary as plain mutable fields with matching getters and setters and
 * no logic. It links back to a consultation through consultId. It also repeats the patient's id,
 * name, age, gender and avatar beside the conclusion and suggestion text, and this class does not
 * keep those copies in step with any other record.
 */
package com.norrovio.hospital.im.entity;

/**
 * @Description 诊后小结相关实体
 */
public class ConsultSummaryEntity {
    private Integer age;
    private String conclusion;
    /**
     * Identifier of the consultation this summary belongs to, separate from the summary's own id.
     */
    private String consultId;
    /**
     * Boxed Boolean that may be null, so using getEditable() directly in an if throws a
     * NullPointerException when it is unset; Boolean.TRUE.equals(getEditable()) treats null as
     * false.
     */
    private Boolean editable;
    private Integer gender;
    private String id;
    private String patientAvatar;
    private String patientId;
    private String patientName;
    /**
     * Date and time are split across serviceDate and startTime, both unparsed strings.
     */
    private String serviceDate;
    private String serviceTypeDesc;
    private String startTime;
    private String suggest;

    public Integer getAge() {
        return age;
    }

    public String getConclusion() {
        return conclusion;
    }

    public String getConsultId() {
        return consultId;
    }

    public Boolean getEditable() {
        return editable;
    }

    public Integer getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setConclusion(String conclusion) {
        this.conclusion = conclusion;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
