/*
 * Base for custom message attachments: each subclass fixes its type string through the constructor
 * and supplies parseData and packData. fromJson passes incoming data to parseData only when it is
 * non-null, and toJson wraps packData's result with the type through CustomAttachParser.packData.
 */
package com.norrovio.hospital.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义消息附件基类，子类重写parseData()解析数据、重写packData()打包数据，type与消息中的type对应。
 */
public abstract class CustomAttachment {

    /**
     * Holds the runtime subclass's simple name, for example "SufferingAttachment", which
     * subclasses use as their log tag.
     */
    public final String TAG = this.getClass().getSimpleName();
    // 消息类型，与json字段中的type对应，标识不同的消息。在attach解析时需要
    private String type;

    public CustomAttachment(String type) {
        this.type = type;
    }

    /**
     * 解析附件内容，子类重写此方法实现解析
     *
     * @param data 将json中的data内容传入供子类解析
     */
    public abstract void parseData(JSONObject data);

    /**
     * 打包附件内容，子类重写此方法实现打包
     *
     * @return 子类需将自定义的内容打包成json object存入attachment中
     */
    public abstract JSONObject packData();

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public String getType() {
        return type;
    }

    public String toJson() {
        return CustomAttachParser.packData(type, packData());
    }
}
