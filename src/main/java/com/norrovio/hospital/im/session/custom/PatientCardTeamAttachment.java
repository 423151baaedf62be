/*
 * Chat-message attachment built with the type string patientCardToTeam that carries a
 * PatientCardToTeamEntity. packData serializes the entity to JSON text and parses that into a
 * fastjson JSONObject. parseData maps an incoming object back onto PatientCardToTeamEntity.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.PatientCardToTeamEntity;

import logger.LogUtils;

public class PatientCardTeamAttachment extends CustomAttachment {

    private PatientCardToTeamEntity entity;

    public PatientCardTeamAttachment() {
        super("patientCardToTeam");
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
        // Null input returns early. A conversion failure is logged at debug level and the earlier
        // entity is kept.
        try {
            entity = JSON.parseObject(obj.toJSONString(), PatientCardToTeamEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public PatientCardToTeamEntity getEntity() {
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

    public void setEntity(PatientCardToTeamEntity entity) {
        this.entity = entity;
    }
}
