/*
 * Builds the preview text for a conversation in the recent list from its last message's
 * attachment.
 */
package com.dalbebex.im.uikit.impl.customization;

import com.dalbebex.im.uikit.api.model.recent.RecentCustomization;
import com.norrovio.hospital.im.message.MedConversation;
import com.norrovio.hospital.im.message.MessageInfoUtil;

public class DefaultRecentCustomization extends RecentCustomization {

    @Override
    public String getDefaultDigest(MedConversation conversation) {
        if (conversation.getLastMessage() != null) {
            return MessageInfoUtil.getMsgDigestFromAttachment(conversation.getLastMessage());
        } else {
            // When there is no last message, a single space is returned rather than an empty
            // string.
            return " ";
        }
    }
}
