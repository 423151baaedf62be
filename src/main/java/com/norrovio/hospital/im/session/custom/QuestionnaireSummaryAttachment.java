/*
 * Carries a questionnaire summary entity as the payload of a custom chat message whose type is
 * fixed by the constructor. packData turns the entity into a JSONObject by serialising it to a
 * JSON string and parsing that back, and parseData does the reverse into a new entity.
 * CustomAttachParser.parse creates an instance from an incoming message and calls parseData, while
 * CustomAttachment.toJson calls packData to build the outgoing wrapper.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachmentType;
import com.norrovio.hospital.im.session.messagebean.QuestionnaireSummaryEntity;

import json.JsonUtils;
import logger.LogUtils;

/**
 * 调查问卷摘要卡
 */

public class QuestionnaireSummaryAttachment extends CustomAttachment {

    private QuestionnaireSummaryEntity entity;

    public QuestionnaireSummaryAttachment(){
        super(CustomAttachmentType.CUSTOM_MSG_QUESTIONNAIRE_SUMMARY);
    }

    /**
     * 打包{@link #entity}中的内容为可传输的JSONObject对象
     *
     * @return JSONObject对象
     */
    private JSONObject packEntity() {
        // With no entity set, the message is packed without a data field, because
        // CustomAttachParser.packData leaves out a null data object.
        if (entity == null) return null;

        JSONObject jsonObject = null;
        try {
            // 实体bean--->jsonObj
            jsonObject = JsonUtils.parseObject(JsonUtils.toJSONString(entity));
        } catch (Exception e) {
            // A serialisation failure is only logged at debug level, and null is returned, giving
            // the same data-less message as an unset entity.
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
        // A null or unreadable payload leaves any earlier entity in place rather than clearing it.
        if (jsonObject == null) return;
        try {
            // jsonObj-->实体bean
            entity = JsonUtils.parseObject(jsonObject.toJSONString(), QuestionnaireSummaryEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public QuestionnaireSummaryEntity getEntity() {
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

    public void setEntity(QuestionnaireSummaryEntity entity) {
        this.entity = entity;
    }
}
