package com.dalbebex.im.uikit.common.util.storage;

/** The kinds of files the chat kit keeps, each in its own folder. */
public enum StorageType {
    TYPE_AUDIO("audio"),
    TYPE_IMAGE("image");

    private final String directoryName;

    StorageType(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
