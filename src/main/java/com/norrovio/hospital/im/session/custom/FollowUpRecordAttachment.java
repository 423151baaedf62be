/*
 * Wraps a FollowUpPlanRecordEntity in a chat-message attachment built with the type string
 * patientFollowUpRecord. packData serializes the entity to a JSON string and parses it into a
 * fastjson JSONObject. parseData rebuilds the entity from a received object the same way in
 * reverse.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.FollowUpPlanRecordEntity;

import logger.LogUtils;

public class FollowUpRecordAttachment extends CustomAttachment {

    private FollowUpPlanRecordEntity entity;

    public FollowUpRecordAttachment() {
        super("patientFollowUpRecord");
    }

    private JSONObject packEntity() {
        // Returns null when no entity is set or serialization throws, so callers must accept a
        // null payload.
        if (entity == null) {
            return null;
        }
        try {
            return JSON.parseObject(JSON.toJSONString(entity));
        } catch (Exception e) {
            LogUtils.d(TAG, "packEntity , error : " + e.getMessage());
            return null;
        }
    }

    private void parseEntity(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Null input returns early. A conversion failure is logged at debug level and the previous
        // entity remains.
        try {
            entity = JSON.parseObject(obj.toJSONString(), FollowUpPlanRecordEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public FollowUpPlanRecordEntity getEntity() {
        return entity;
    }

    @Override
    public JSONObject packData() {
        return packEntity();
    }

    @Override
    public void parseData(JSONObject data) {
        parseEntity(data);
    }

    public void setEntity(FollowUpPlanRecordEntity entity) {
        this.entity = entity;
    }
}
