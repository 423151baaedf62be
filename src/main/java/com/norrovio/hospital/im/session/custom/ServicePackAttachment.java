/*
 * Holds a service pack entity as the data of the service pack card message. packData converts the
 * entity to a JSONObject by writing it to JSON text and reading that text back, and parseData
 * turns the received object's text into a new entity. The parser builds instances for incoming
 * messages, and toJson in the base class uses packData for outgoing ones.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.extension.CustomAttachmentType;
import com.norrovio.hospital.im.session.messagebean.ServicePackMsgEntity;

import json.JsonUtils;
import logger.LogUtils;

/**
 * 服务包卡片
 */
public class ServicePackAttachment extends CustomAttachment {
    private ServicePackMsgEntity entity;

    public ServicePackAttachment() {
        super(CustomAttachmentType.CUSTOM_MSG_SERVICE_PACK_CARD);
    }

    /**
     * 打包{@link #entity}中的内容为可传输的JSONObject对象
     *
     * @return JSONObject对象
     */
    private JSONObject packEntity() {
        // Returning null here makes the packed message omit its data key entirely.
        if (entity == null) return null;

        JSONObject jsonObject = null;
        try {
            // 实体bean--->jsonObj
            jsonObject = JsonUtils.parseObject(JsonUtils.toJSONString(entity));
        } catch (Exception e) {
            // Failures are logged and not rethrown, so a null result can mean either no entity or
            // a conversion error.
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
        // On null input or a conversion error, entity keeps whatever value it had, possibly null.
        if (jsonObject == null) return;
        try {
            // jsonObj-->实体bean
            entity = JsonUtils.parseObject(jsonObject.toJSONString(), ServicePackMsgEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public ServicePackMsgEntity getEntity() {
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

    public void setEntity(ServicePackMsgEntity entity) {
        this.entity = entity;
    }
}
