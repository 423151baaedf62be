/*
 * Describes one image entry of an IM picture message, as fields that Gson maps from capitalized
 * JSON keys. The message content in MedImHistoryEntity holds a list of these under ImageInfoArray.
 */
package com.norrovio.hospital.im.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description 用户图片实体
 */
public class ImgAttachmentEntity implements Serializable {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0x00; ///< 原图
    public static final int V2TIM_IMAGE_TYPE_THUMB = 0x01; ///< 缩略图
    public static final int V2TIM_IMAGE_TYPE_LARGE = 0x02; ///< 大图

    @SerializedName("Height")
    private Integer height;
    @SerializedName("Size")
    private Integer size;
    @SerializedName("Type")
    private Integer type;
    @SerializedName("URL")
    private String URL;
    @SerializedName("UUID")
    private String UUID;
    @SerializedName("Width")
    private Integer width;

    public Integer getHeight() {
        return height;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getType() {
        return type;
    }

    public String getURL() {
        return URL;
    }

    public String getUUID() {
        return UUID;
    }

    public Integer getWidth() {
        return width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Builds a debug string under the label ImageInfoArrayBean and leaves out UUID. Null
        // fields print as null; for example, type=1, size=2048, height=100, width=200 with no URL
        // gives ImageInfoArrayBean{type=1, size=2048, height=100, width=200, uRL='null'}.
        return "ImageInfoArrayBean{" +
                "type=" + type +
                ", size=" + size +
                ", height=" + height +
                ", width=" + width +
                ", uRL='" + URL + '\'' +
                '}';
    }
}
