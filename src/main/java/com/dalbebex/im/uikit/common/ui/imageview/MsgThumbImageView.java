package com.dalbebex.im.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.ImageLoaderHolder;

/** The thumbnail of an image message, drawn on the given rounded mask. */
public class MsgThumbImageView extends AppCompatImageView {

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** path is a local file or a url; the view is already sized within maxWidth and maxHeight. */
    public void loadImage(String path, int maxWidth, int maxHeight, int maskResId, String cacheKey) {
        setBackgroundResource(maskResId);
        ImageLoaderHolder.Companion.loadImage(path, this);
    }

    public void loadResource(int resId, int maskResId) {
        setBackgroundResource(maskResId);
        setImageResource(resId);
    }
}
