/*
 * Chat-message attachment built with the type string prescription that carries a
 * PrescriptionEntity. packData serializes the entity to a JSON string and parses it into a
 * fastjson JSONObject. parseData maps an incoming object back onto PrescriptionEntity.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.PrescriptionEntity;

import logger.LogUtils;

public class PrescriptionAttachment extends CustomAttachment {

    private PrescriptionEntity entity;

    public PrescriptionAttachment() {
        super("prescription");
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
        // A null object or a conversion error keeps the previous entity; the error is only logged
        // at debug level.
        try {
            entity = JSON.parseObject(obj.toJSONString(), PrescriptionEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public PrescriptionEntity getEntity() {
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

    public void setEntity(PrescriptionEntity entity) {
        this.entity = entity;
    }
}
