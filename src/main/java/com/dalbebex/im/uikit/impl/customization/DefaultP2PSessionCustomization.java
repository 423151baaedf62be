/*
 * Customizes a one-to-one chat session by keeping the base activity-result handling and offering
 * no sticker attachment.
 */
package com.dalbebex.im.uikit.impl.customization;

import android.app.Activity;
import android.content.Intent;

import com.dalbebex.im.uikit.api.model.session.SessionCustomization;
import com.norrovio.hospital.im.session.extension.CustomAttachment;

/**
 * 点对点的默认聊天界面定制
 */
public class DefaultP2PSessionCustomization extends SessionCustomization {

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    // 不提供贴图消息的附件
    @Override
    public CustomAttachment createStickerAttachment(String category, String item) {
        // Callers get null for every category and item, so they must handle a missing attachment.
        return null;
    }
}
