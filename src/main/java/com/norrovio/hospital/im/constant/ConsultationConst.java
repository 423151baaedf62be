/*
 * Integer codes for consultation session status, audio read flags, and request and refresh codes,
 * plus a group tag id and name. The refresh codes chain from CONSULTATION_LIST_REFRESH as 1000,
 * 1001, 1002 and 1003.
 */
package com.norrovio.hospital.im.constant;

public class ConsultationConst {
    //图文咨询

    public static final int CONSULTATION_STATUS_CREATE = 0;//咨询会话状态-创建

    public static final int CONSULTATION_STATUS_SERVING = 1;//咨询会话状态-咨询服务中

    /**
     * This shares the value 1 with CONSULTATION_STATUS_SERVING, so the meaning of a 1 depends on
     * the field it is read from.
     */
    public static final int AUDIO_READ = 1; // 已读

    public static final int AUDIO_UNREAD = 0;  // 未读

    public static final int FOLLOW_UP_REQUEST_CODE = 999;//复诊页面刷新请求码

    public static final int CONSULTATION_STATUS_NOT_PATIENT = 2;//咨询会话状态-未转化为患者

    public static final int CONSULTATION_STATUS_PENDING_REPLY = 3;//咨询会话状态-待回复

    public static final int CONSULTATION_STATUS_FINISH = 4;//咨询会话状态-结束咨询服务中

    public static final int CONSULTATION_STATUS_REFUSED = 5;//咨询会话状态-拒绝咨询

    //消息分组标签id
    public static final String TID_CONFIG = "10040";
    /**
     * Unlike TID_CONFIG this is not final, so code can reassign it at runtime.
     */
    public static String TID_NAME = "示例院外管理";


    //CONSULTATION_LIST_REFRESH
    public static final int CONSULTATION_LIST_REFRESH = 1000;

    //咨询内最新一条的接诊更新刷新
    public static final int CONSULTATION_MESSAGE_NOTIFY_REFRESH = CONSULTATION_LIST_REFRESH + 1;

    //快捷回复新增刷新
    public static final int CONSULTATION_QUICK_REPLY_ADD = CONSULTATION_MESSAGE_NOTIFY_REFRESH + 1;

    //接诊详情刷新
    public static final int CONSULTATION_DETAIL_REFRESH = CONSULTATION_QUICK_REPLY_ADD + 1;


}
