// Stand-in for the Tencent OCR SDK (not served): what kind of card to recognise.
package com.tencent.ocr.sdk.common;

public enum OcrType {
    BankCardOCR
}
