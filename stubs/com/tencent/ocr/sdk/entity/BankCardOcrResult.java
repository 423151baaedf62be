// Stand-in for the Tencent OCR SDK (not served): a recognised bank card.
package com.tencent.ocr.sdk.entity;

public class BankCardOcrResult {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }
}
