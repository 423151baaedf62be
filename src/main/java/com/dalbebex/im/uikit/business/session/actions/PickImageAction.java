/*
 * Picks images through the picker and hands each file it returns to onPicked; subclasses decide
 * what to send.
 */
package com.dalbebex.im.uikit.business.session.actions;

import android.content.Intent;

import java.io.File;

import app.im.chat.PickerResultHandler;

/** An action that picks images and sends each one the picker returns. */
public abstract class PickImageAction extends BaseAction {
    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
    }

    public abstract void onPicked(File file);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler reads the picked files out of data and calls back once per file; only the
        // file is passed on to onPicked.
        PickerResultHandler.handlePickerResult(getContainer().activity, data, (file, isOriginal) -> onPicked(file));
    }
}
