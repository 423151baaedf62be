/*
 * Keeps the Context given at construction in a public field.
 */
package com.dalbebex.comm.utils;

import android.content.Context;

public class PickerViewUtils {
    public Context context;

    public PickerViewUtils(Context context) {
        this.context = context;
    }
}
