/*
 * Chat-message attachment that carries a CaseCardEntity and is built with the type string
 * caseCard. packData turns the entity into a fastjson JSONObject by serializing it to a JSON
 * string and parsing that back. parseData does the reverse, mapping the incoming object onto
 * CaseCardEntity.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.CaseCardEntity;

import logger.LogUtils;

public class CaseCardAttachment extends CustomAttachment {

    private CaseCardEntity entity;

    public CaseCardAttachment() {
        super("caseCard");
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
        // A null object or a failed conversion leaves the current entity unchanged; errors are
        // only logged at debug level.
        try {
            entity = JSON.parseObject(obj.toJSONString(), CaseCardEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseEntity , error :" + e.getMessage());
        }
    }

    public CaseCardEntity getEntity() {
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

    public void setEntity(CaseCardEntity entity) {
        this.entity = entity;
    }
}
