/*
 * Serializable hook for recent-conversation digests; the default returns null for every
 * conversation.
 */
package com.dalbebex.im.uikit.api.model.recent;

import com.norrovio.hospital.im.message.MedConversation;

import java.io.Serializable;

public class RecentCustomization implements Serializable {

    public String getDefaultDigest(MedConversation recent) {
        return null;
    }
}
