/*
 * Wraps a recommendation entity as the payload of the recommendation custom message. For packData
 * the entity goes through a JSON string into a JSONObject, and parseData rebuilds a fresh entity
 * from the received object's text. Instances come from CustomAttachParser.parse for incoming
 * messages, or are filled with setEntity before toJson for outgoing ones.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachmentType;
import com.norrovio.hospital.im.session.messagebean.RecommendationEntity;

import json.JsonUtils;
import logger.LogUtils;

/**
 * 推荐卡
 */

public class RecommendationAttachment extends CustomAttachment {

    private RecommendationEntity entity;

    public RecommendationAttachment() {
        super(CustomAttachmentType.CUSTOM_MSG_RECOMMENDATION);
    }

    /**
     * 打包{@link #entity}中的内容为可传输的JSONObject对象
     *
     * @return JSONObject对象
     */
    private JSONObject packEntity() {
        // An unset entity packs to null, so the outgoing wrapper carries only its type.
        if (entity == null) return null;

        JSONObject jsonObject = null;
        try {
            // 实体bean--->jsonObj
            jsonObject = JsonUtils.parseObject(JsonUtils.toJSONString(entity));
        } catch (Exception e) {
            // The exception is swallowed after a debug log, and callers get null just as for an
            // unset entity.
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
        // Null input keeps the current entity, and a failed conversion leaves it untouched too, so
        // a reused instance can still hold older data.
        if (jsonObject == null) return;
        try {
            // jsonObj-->实体bean
            entity = JsonUtils.parseObject(jsonObject.toJSONString(), RecommendationEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public RecommendationEntity getEntity() {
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

    public void setEntity(RecommendationEntity entity) {
        this.entity = entity;
    }
}
