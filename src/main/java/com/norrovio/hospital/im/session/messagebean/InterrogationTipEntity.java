/*
 * Adds only its own contentDesc to the base tip. The overriding accessors shadow the base class's
 * field of the same name.
 */
package com.norrovio.hospital.im.session.messagebean;

public class InterrogationTipEntity extends BaseTipEntity {
    private String contentDesc;

    public String getContentDesc() {
        return this.contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
