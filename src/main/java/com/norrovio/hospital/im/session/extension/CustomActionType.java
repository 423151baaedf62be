/*
 * String codes for the action carried by a tip message; being strings, they match only by exact
 * text, so "07" is not equal to "7".
 */
package com.norrovio.hospital.im.session.extension;

/**
 * 提示消息的动作类型
 */
public interface CustomActionType {
    // 问诊
    String TIP_ACTION_TYPE_INTERROGATION = "1";
    // 购买随诊提醒
    String TIP_ACTION_TYPE_BUY_CONSULT = "2";
    // 服务结束
    String TIP_ACTION_TYPE_END_CONSULT = "3";
    // 医生取消咨询
    String TIP_ACTION_TYPE_CANCEL_CONSULT = "4";
    // 实名认证
    String TIP_ACTION_TYPE_CERTIFIED = "5";
    // 开始对话提示
    String TIP_ACTION_TYPE_START_CONSULT = "6";

    // 患者被动结束随诊
    String TIP_ACTION_TYPE_END_PASSIVE_CONSULT = "7";

    // 发起入院
    String TIP_ACTION_TYPE_ADMISSION = "8";

    // 开始助手密语提示
    String TIP_ACTION_TYPE_ASSISTANT_START = "9";
    // 结束助手密语提示
    String TIP_ACTION_TYPE_ASSISTANT_END = "10";


    // 集团医院未认证, 不可进入问诊提示
    String TIP_ACTION_TYPE_AGG_NOT_APPROVED = "11";


    // 咨询不通过提示
    String TIP_ACTION_TYPE_REFUSED_CONSULT = "12";



    // 现在患者问诊不规范提示
    String TIP_ACTION_TYPE_CONSULT_JUNK = "99";


    // 邀请认证消息
    String TIP_ACTION_TYPE_INVITATION_CERTIFICATION = "100";

    /**
     * Its value "77" sits outside the 1 to 12 run of its neighbours, and unlike them it carries no
     * description.
     */
    String TIP_ACTION_TYPE_INTERROGATION_2 = "77";
}
