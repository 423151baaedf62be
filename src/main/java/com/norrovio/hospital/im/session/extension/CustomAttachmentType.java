package com.norrovio.hospital.im.session.extension;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
    // 通知提示
    String CUSTOM_MSG_CUSTOM_TIP = "notification";

    // 问卷摘要
    String CUSTOM_MSG_QUESTIONNAIRE_SUMMARY = "questionnaireSummary";

    // 患者信息卡
    String CUSTOM_MSG_PATIENT_CARD = "patientCard";

    // 处方卡
    String CUSTOM_MSG_PRESCRIPTION = "prescription";

    // 推荐卡
    String CUSTOM_MSG_RECOMMENDATION = "recommendation";

    // 随访计划
    String CUSTOM_MSG_FOLLOW_UP_PLAN = "followUpPlan";

    // 随访上报（随访记录）
    String CUSTOM_MSG_FOLLOW_UP_RECORD = "patientFollowUpRecord";

    // 自定义穿透消息
    String CUSTOM_MSG_PENETRATE_MESSAGE = "penetrateMessage";

    // 病历卡片
    String CUSTOM_MSG_CASE_CARD = "caseCard";

    // 发送给团队的患者信息卡
    String CUSTOM_MSG_PATIENT_CARD_TEAM = "patientCardToTeam";

    /**
     * 服务包卡片
     */
    String CUSTOM_MSG_SERVICE_PACK_CARD = "servicePackCard";

    /**
     * 患者病情卡片
     */
    String CUSTOM_MSG_SUFFERING_CARD = "sufferingCard";
}
