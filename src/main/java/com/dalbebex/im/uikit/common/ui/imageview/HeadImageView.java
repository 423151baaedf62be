package com.dalbebex.im.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalbebex.im.R;

import app.image.ImageLoaderHolder;

/** A chat avatar: the picture at the face url, or the default avatar when there is none. */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaceUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.nim_avatar_default);
        } else {
            ImageLoaderHolder.Companion.loadImage(url, this);
        }
    }
}
