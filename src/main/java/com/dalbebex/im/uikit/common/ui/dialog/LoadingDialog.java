package com.dalbebex.im.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** The chat kit's one loading dialog: a spinner with an optional message; back closes it. */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
