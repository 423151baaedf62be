/*
 * Extends the base tip with a second description line. Its own contentDesc field shadows the base
 * class's private one, and the overriding accessors read and write only this subclass copy.
 */
package com.norrovio.hospital.im.session.messagebean;

public class BuyConsultationTipEntity extends BaseTipEntity {
    private String contentDesc;
    private String subContentDesc;

    public String getContentDesc() {
        return this.contentDesc;
    }

    public String getSubContentDesc() {
        return this.subContentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setSubContentDesc(String subContentDesc) {
        this.subContentDesc = subContentDesc;
    }
}
