/*
 * Keeps the data object of a message whose type the parser does not recognise as JSON text, and
 * packData parses that text back, returning null when parsing fails.
 */
package com.norrovio.hospital.im.session.extension;

import com.alibaba.fastjson.JSONObject;

import json.JsonUtils;

/**
 * 未识别消息的默认附件
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super("");
    }

    public String getContent() {
        return content;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = null;
        try {
            object = JsonUtils.parseObject(content);
        } catch (Exception e) {
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // data must be non-null; parse reaches this only through fromJson, which checks it first.
        content = data.toJSONString();
    }
}
