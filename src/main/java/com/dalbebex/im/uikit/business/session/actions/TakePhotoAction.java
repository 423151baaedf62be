/*
 * Input action that takes a photo with the camera and sends the result as an image message,
 * reusing the gallery icon.
 */
package com.dalbebex.im.uikit.business.session.actions;

import com.dalbebex.im.R;
import com.norrovio.hospital.im.message.MessageInfoUtil;

import java.io.File;

import picker.ImagePicker;

public class TakePhotoAction extends PickImageAction {

    public TakePhotoAction() {
        super(R.drawable.med_nim_message_action_photo, R.string.input_panel_take_photo, true);
    }

    @Override
    public void onClick() {
        // Uses 5 where ImageAction uses 4, so camera and gallery results get different request
        // codes.
        int request = makeRequestCode(5);
        ImagePicker.openCamera(getContainer().activity, request);
    }

    @Override
    public void onPicked(File file) {
        sendMessage(MessageInfoUtil.buildImageMessage(file));
    }

    // 多媒体区域，不需要显示。
    @Override
    public boolean isShowOnBottomPanel() {
        return false;
    }
}
