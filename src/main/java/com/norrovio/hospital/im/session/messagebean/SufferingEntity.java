/*
 * Holds an article reference (id, title and URL) together with the consultation, patient and
 * member it belongs to, and overrides toString for readable output. It does not implement
 * Serializable, so standard Java serialization of an instance throws NotSerializableException.
 */
package com.norrovio.hospital.im.session.messagebean;

public class SufferingEntity {
    private String articleId;
    private String articleTitle;
    private String articleUrl;
    private String consultationId;
    private String patientId;
    private String patientMemberId;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public String getPatientId() {
        return this.patientId;
    }

    public String getPatientMemberId() {
        return this.patientMemberId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientMemberId(String patientMemberId) {
        this.patientMemberId = patientMemberId;
    }

    /**
     * Overrides Object.toString without the annotation. It concatenates fields in consultation,
     * patient, member, article id, title, URL order, which differs from the declaration order. A
     * null field prints as the word null inside its quotes, so a fresh instance starts with
     * SufferingEntity{consultationId='null', patientId='null'.
     */
    public String toString() {
        return "SufferingEntity{consultationId='" + consultationId + '\'' + ", patientId='" + patientId + '\'' + ", patientMemberId='" + patientMemberId + '\'' + ", articleId='" + articleId + '\'' + ", articleTitle='" + articleTitle + '\'' + ", articleUrl='" + articleUrl + '\'' + '}';
    }
}
