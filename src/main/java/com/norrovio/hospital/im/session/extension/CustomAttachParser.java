/*
 * Converts custom message attachments to and from the wire form, a JSON object with a "type"
 * string and an optional "data" object. parse reads the type, picks the matching CustomAttachment
 * subclass and hands it the data object, and unrecognised types become a DefaultCustomAttachment.
 * packData builds the wrapper in the other direction and is reached through
 * CustomAttachment.toJson.
 */
package com.norrovio.hospital.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.norrovio.hospital.im.session.custom.CaseCardAttachment;
import com.norrovio.hospital.im.session.custom.CustomTipAttachment;
import com.norrovio.hospital.im.session.custom.FollowUpPlanAttachment;
import com.norrovio.hospital.im.session.custom.FollowUpRecordAttachment;
import com.norrovio.hospital.im.session.custom.PatientCardAttachment;
import com.norrovio.hospital.im.session.custom.PatientCardTeamAttachment;
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment;
import com.norrovio.hospital.im.session.custom.QuestionnaireSummaryAttachment;
import com.norrovio.hospital.im.session.custom.RecommendationAttachment;
import com.norrovio.hospital.im.session.custom.ServicePackAttachment;
import com.norrovio.hospital.im.session.custom.SufferingAttachment;

import json.JsonUtils;
import logger.LogUtils;

/**
 * 自定义消息解析器
 * 消息格式：</br>
 * ｛</br>
 *    "type": "消息类型",</br>
 *    "data": {</br>
 *    "key1" : "value1",</br>
 *    "key2" : "value2"</br>
 *    ｝
 * ｝
 */
public class CustomAttachParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Only "type" is always written; for example packData("caseCard", null) yields
     * {"type":"caseCard"} with no data key, which parse reads back as null data.
     */
    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    /**
     * Returns null when the failure comes before an attachment is created, such as unreadable
     * input or a missing type, since switching on a null String throws NullPointerException, which
     * the catch below handles.
     */
    public static CustomAttachment parse(String json) {
        CustomAttachment customAttachment = null;
        try {
            // 先实例化对象，再设置对象参数
            JSONObject jsonobj = JsonUtils.parseObject(json);
            String type = jsonobj.getString(KEY_TYPE);
            JSONObject data = jsonobj.getJSONObject(KEY_DATA);
            // Cases match the CustomAttachmentType constants; CUSTOM_MSG_PENETRATE_MESSAGE has no
            // case, so that type falls to the default branch.
            switch (type) {
                case CustomAttachmentType.CUSTOM_MSG_CUSTOM_TIP:
                    customAttachment = new CustomTipAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_QUESTIONNAIRE_SUMMARY:
                    customAttachment = new QuestionnaireSummaryAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_PATIENT_CARD:
                    customAttachment = new PatientCardAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_PRESCRIPTION:
                    customAttachment = new PrescriptionAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_RECOMMENDATION:
                    customAttachment = new RecommendationAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_FOLLOW_UP_PLAN:
                    customAttachment = new FollowUpPlanAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_FOLLOW_UP_RECORD:
                    customAttachment = new FollowUpRecordAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_CASE_CARD:
                    customAttachment = new CaseCardAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_PATIENT_CARD_TEAM:
                    customAttachment = new PatientCardTeamAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_SERVICE_PACK_CARD:
                    customAttachment = new ServicePackAttachment();
                    customAttachment.parseData(data);
                    break;
                case CustomAttachmentType.CUSTOM_MSG_SUFFERING_CARD:
                    customAttachment = new SufferingAttachment();
                    customAttachment.parseData(data);
                    break;
                // The default attachment's type is the empty string, so the incoming type name is
                // not kept, and its content is filled only by the fromJson call below.
                default:
                    customAttachment = new DefaultCustomAttachment();
                    break;
            }
            // fromJson calls parseData again whenever data is non-null, so parseData runs twice
            // for a known type and must accept repeated calls; for the default branch this is the
            // only call.
            customAttachment.fromJson(data);
        } catch (Exception e) {
            // If a subclass throws after being assigned, that partly filled attachment is still
            // returned, because the catch only logs the raw input.
            LogUtils.d("CustomAttachParser", "消息附件解析异常==" + json);
        }
        return customAttachment;
    }
}
