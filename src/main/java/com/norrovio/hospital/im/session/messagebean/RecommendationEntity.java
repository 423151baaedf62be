/*
 * Holds a recommendation id, medication advice text and an item count, with plain accessors.
 */
package com.norrovio.hospital.im.session.messagebean;

import java.io.Serializable;

public class RecommendationEntity implements Serializable {
    private String medicationAdvice;
    private String recommendationId;
    /**
     * Primitive int that reads 0 until set, so an unset count looks the same as an explicit zero.
     */
    private int skuTotalNum;

    public String getMedicationAdvice() {
        return medicationAdvice;
    }

    public String getRecommendationId() {
        return this.recommendationId;
    }

    public int getSkuTotalNum() {
        return this.skuTotalNum;
    }

    public void setMedicationAdvice(String medicationAdvice) {
        this.medicationAdvice = medicationAdvice;
    }

    public void setRecommendationId(String recommendationId) {
        this.recommendationId = recommendationId;
    }

    public void setSkuTotalNum(int skuTotalNum) {
        this.skuTotalNum = skuTotalNum;
    }
}
