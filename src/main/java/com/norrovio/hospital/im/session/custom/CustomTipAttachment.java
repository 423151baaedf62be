/*
 * Carries a notification-style tip inside a chat message and is built with the type string
 * notification. On parse, the actionType field of the incoming JSON selects which BaseTipEntity
 * subclass fastjson fills, so one attachment type holds several tip shapes. Packing serializes
 * whatever tipEntity is set back into a JSONObject through a JSON string round trip.
 */
package com.norrovio.hospital.im.session.custom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.extension.CustomAttachment;
import com.norrovio.hospital.im.session.messagebean.BaseTipEntity;
import com.norrovio.hospital.im.session.messagebean.BuyConsultationTipEntity;
import com.norrovio.hospital.im.session.messagebean.ConsultationStartEntity;
import com.norrovio.hospital.im.session.messagebean.InterrogationTipEntity;
import com.norrovio.hospital.im.session.messagebean.InvitationCertificationEntity;

import java.lang.reflect.Type;

import logger.LogUtils;

public class CustomTipAttachment extends CustomAttachment {
    private BaseTipEntity tipEntity;

    public CustomTipAttachment() {
        super("notification");
    }

    /**
     * Maps actionType to a concrete class. For example, 12 and 100 give
     * InvitationCertificationEntity and 6 gives ConsultationStartEntity. An unlisted value such as
     * 4 falls back to BaseTipEntity, so only the fields it declares are filled.
     */
    private Type getClassType(String actionType) {
        switch (actionType) {
            case "1":
            case "3":
            case "5":
            case "8":
            case "9":
            case "10":
            case "11":
            case "77":
            case "99":
                return InterrogationTipEntity.class;
            case "2":
                return BuyConsultationTipEntity.class;
            case "6":
                return ConsultationStartEntity.class;
            case "12":
            case "100":
                return InvitationCertificationEntity.class;
            default:
                return BaseTipEntity.class;
        }

    }

    @Override
    public JSONObject packData() {
        // Returns null when no tip is set or serialization throws.
        if (tipEntity == null) {
            return null;
        }
        try {
            return JSON.parseObject(JSON.toJSONString(tipEntity));
        } catch (Exception e) {
            LogUtils.d(TAG, "packData tipEntity, error : " + e.getMessage());
            return null;
        }
    }

    @Override
    public void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            // A missing actionType comes back as null, and switching on a null string throws. The
            // catch below logs that, and tipEntity keeps its old value.
            String actionType = data.getString("actionType");

            tipEntity = JSON.parseObject(data.toJSONString(), getClassType(actionType));
        } catch (Exception e) {
            LogUtils.d(TAG, "parseData tipEnity, error :" + e.getMessage());
        }
    }

    public BaseTipEntity getTipEntity() {
        return tipEntity;
    }

    public void setTipEntity(BaseTipEntity tipEntity) {
        this.tipEntity = tipEntity;
    }

}
