/*
 * Holds a Context given at construction in a public field.
 */
package com.dalbebex.im.uikit.support.glide;

import android.content.Context;

public class ImageLoaderKit {

    public Context context;

    public ImageLoaderKit(Context context) {
        this.context = context;
    }
}
