package com.dalbebex.im.uikit.common.media.model;

import java.io.Serializable;

/** One image an image picker returns: the file it is in. */
public class GLImage implements Serializable {
    private final String path;

    public GLImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
