/*
 * Holds a patient condition entity as the data of the suffering card message. The entity becomes a
 * JSONObject for sending by being serialised to text and parsed back, and an incoming object is
 * turned into a new entity the same way in reverse. CustomAttachParser.parse drives the incoming
 * path and CustomAttachment.toJson the outgoing one.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachmentType;
import com.norrovio.hospital.im.session.messagebean.SufferingEntity;

import json.JsonUtils;
import logger.LogUtils;

/**
 * 患者病情卡片
 */
public class SufferingAttachment extends CustomAttachment {
    private SufferingEntity entity;

    public SufferingAttachment() {
        super(CustomAttachmentType.CUSTOM_MSG_SUFFERING_CARD);
    }

    /**
     * 打包{@link #entity}中的内容为可传输的JSONObject对象
     *
     * @return JSONObject对象
     */
    private JSONObject packEntity() {
        // No entity means null data, and the wrapper then holds only the type.
        if (entity == null) return null;

        JSONObject jsonObject = null;
        try {
            // 实体bean--->jsonObj
            jsonObject = JsonUtils.parseObject(JsonUtils.toJSONString(entity));
        } catch (Exception e) {
            // Any serialisation error is logged at debug level and yields null rather than an
            // exception.
            LogUtils.d(TAG, "packEntity , error : " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * 解析传输内容jsonObj并组装成bean赋值给{@link #entity}
     *
     * @param jsonObject 传输的jsonObj数据
     */
    private void parseEntity(JSONObject jsonObject) {
        // The previous entity survives both null input and a failed parse.
        if (jsonObject == null) return;
        try {
            // jsonObj-->实体bean
            entity = JsonUtils.parseObject(jsonObject.toJSONString(), SufferingEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public SufferingEntity getEntity() {
        return entity;
    }

    @Override
    public JSONObject packData() {
        return packEntity();
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        parseEntity(jsonObject);
    }

    public void setEntity(SufferingEntity entity) {
        this.entity = entity;
    }
}
