/*
 * Chat-message attachment built with the type string penetrateMessage that wraps a
 * PenetrateEntity. packData turns the entity into a fastjson JSONObject via a JSON string round
 * trip. parseData maps a received object back onto PenetrateEntity.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.PenetrateEntity;

import logger.LogUtils;

/**
 * 透传消息,解析JSONObject，获取PenetrateEntity
 */
public class PenetrateAttachment extends CustomAttachment {
    /**
     * Log calls in this class use this tag.
     */
    private static final String TAG = "PenetrateAttachment";
    private PenetrateEntity penetrateEntity;

    public PenetrateAttachment() {
        super("penetrateMessage");
    }

    private JSONObject packInvite() {
        // Returns null when no entity is set or serialization throws.
        if (penetrateEntity == null) {
            return null;
        }
        try {
            return JSON.parseObject(JSON.toJSONString(penetrateEntity));
        } catch (Exception e) {
            LogUtils.d(TAG, "parsePenetrate , error : " + e.getMessage());
            return null;
        }

    }

    private void parseInvite(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // A null object or a failed conversion leaves penetrateEntity unchanged; errors are only
        // logged at debug level.
        try {
            penetrateEntity = JSON.parseObject(obj.toJSONString(), PenetrateEntity.class);
        } catch (Exception e) {
            LogUtils.d(TAG, "parsePenetrate , error :" + e.getMessage());
        }

    }

    /**
     * These accessors spell the name getPenetrateEnity and setPenetrateEnity, so callers must use
     * that spelling.
     */
    public PenetrateEntity getPenetrateEnity() {
        return penetrateEntity;
    }

    public void setPenetrateEnity(PenetrateEntity entity) {
        this.penetrateEntity = entity;
    }

    @Override
    public JSONObject packData() {
        return packInvite();
    }

    @Override
    public void parseData(JSONObject data) {
        parseInvite(data);
    }

}
