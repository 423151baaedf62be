/*
 * Input action that picks an image from the gallery and sends it as an image message; it is hidden
 * from the bottom panel.
 */
package com.dalbebex.im.uikit.business.session.actions;

import com.dalbebex.im.R;
import com.norrovio.hospital.im.message.MessageInfoUtil;

import java.io.File;

import picker.ImagePicker;

public class ImageAction extends PickImageAction {

    public ImageAction() {
        super(R.drawable.med_nim_message_action_photo, R.string.input_panel_photo, true);
    }

    @Override
    public void onClick() {
        // The argument 4 differs from TakePhotoAction's 5, so the two actions build different
        // request codes.
        int request = makeRequestCode(4);
        ImagePicker.openGallery(getContainer().activity, request);
    }

    @Override
    public void onPicked(File file) {
        sendMessage(MessageInfoUtil.buildImageMessage(file));
    }

    @Override
    public boolean isShowOnBottomPanel() {
        return false;
    }
}
