/*
 * Shows centred system tip rows in the chat, with no avatar and no bubble background. The
 * message's CustomTipAttachment supplies a BaseTipEntity, and its action type string selects a
 * case. Each case also checks the entity's concrete class before using it. The layout has three
 * alternative areas: a time-stamped start/end block, a plain tip text and a warning-style tip
 * text. Every case whose class check passes makes exactly one of these areas visible and hides the
 * other two.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.session.custom.CustomTipAttachment;
import com.norrovio.hospital.im.session.messagebean.BaseTipEntity;
import com.norrovio.hospital.im.session.messagebean.BuyConsultationTipEntity;
import com.norrovio.hospital.im.session.messagebean.ConsultationStartEntity;
import com.norrovio.hospital.im.session.messagebean.InterrogationTipEntity;
import com.norrovio.hospital.im.session.messagebean.InvitationCertificationEntity;

import logger.LogUtils;

import app.chat.item.MessageItem;

import com.dalbebex.comm.utils.DateUtils;

/**
 * 提示组件
 */
@SuppressLint("NonConstantResourceId,SetTextI18n")
public class MedMsgViewHolderTip extends MessageItem {

    private static final String TAG = "MedMsgViewHolderTip";

    /**
     * This is the time-stamped block used for the start and end tips, and tvEndConsultMessage
     * holds its text.
     */
    private LinearLayout llEndConsult;

    private TextView tvCustomTipMessage, tvCustomTipMessageWarning;

    private TextView tvEndConsultMessage;

    public MedMsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_tip;
    }

    @Override
    public void inflateContentView() {
        llEndConsult = findViewById(R.id.ll_end_consult);
        tvCustomTipMessageWarning = findViewById(R.id.tv_custom_tip_message_warning);
        tvCustomTipMessage = findViewById(R.id.tv_custom_tip_message);
        tvEndConsultMessage = findViewById(R.id.tv_end_consult_message);
    }

    @Override
    public void bindContentView() {
        CustomTipAttachment attachment = (CustomTipAttachment) message.getAttachment();
        BaseTipEntity tipEntity = attachment.getTipEntity();
        // A null entity returns before any view is touched, so the row keeps whatever an earlier
        // binding showed.
        if (tipEntity == null) return;

        // An action type that matches no case does nothing. A matching type whose entity fails the
        // class check only logs an error. In neither case are the views reset.
        switch (tipEntity.getActionType()) {
            case "6":
                if (tipEntity instanceof ConsultationStartEntity) {
                    // 咨询开始
                    tvCustomTipMessageWarning.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);

                    llEndConsult.setVisibility(View.VISIBLE);
                    // DateUtils.formatTime formats the message timestamp with false as its second
                    // argument, and the label follows after a newline, so the text reads as two
                    // lines: the time, then the label.
                    String messageTimeFormat = DateUtils.formatTime(message.getTimestamp(), false);
                    tvEndConsultMessage.setText(messageTimeFormat + "\n问诊开始");

                } else {
                    LogUtils.e(TAG, "问诊提示消息解析异常！");
                }
                break;
            case "3":
                // Unlike case 6, this case needs an InterrogationTipEntity, not a
                // ConsultationStartEntity.
                if (tipEntity instanceof InterrogationTipEntity) {
                    // 咨询结束
                    llEndConsult.setVisibility(View.VISIBLE);
                    tvCustomTipMessageWarning.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);
                    String messageTimeFormat = DateUtils.formatTime(message.getTimestamp(), false);
                    tvEndConsultMessage.setText(messageTimeFormat + "\n问诊结束");
                } else {
                    LogUtils.e(TAG, "咨询结束消息解析异常！");
                }

               break;
            // Types 10, 11 and 9 show contentDesc in the warning view at 11sp. Types 1 and 77
            // below do the same, while types 5, 8, 12 and 100 use 13sp.
            case "10":
            case "11":
            case "9":
                if (tipEntity instanceof InterrogationTipEntity) {
                    InterrogationTipEntity tip = (InterrogationTipEntity) tipEntity;
                    String prescriptionTips = tip.getContentDesc();
                    llEndConsult.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);
                    tvCustomTipMessageWarning.setVisibility(View.VISIBLE);
                    tvCustomTipMessageWarning.setText(prescriptionTips);
                    // The size is set on every bind because a different tip type may have set the
                    // same warning view to 13sp earlier.
                    tvCustomTipMessageWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                } else {
                    LogUtils.e(TAG, "问诊提示消息解析异常！");
                }
                break;
            case "1":
            case "77":
                if (tipEntity instanceof InterrogationTipEntity) {
                    InterrogationTipEntity tip = (InterrogationTipEntity) tipEntity;
                    String bpPrediction = tip.getContentDesc();
                    llEndConsult.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);
                    tvCustomTipMessageWarning.setVisibility(View.VISIBLE);
                    tvCustomTipMessageWarning.setText(bpPrediction);
                    tvCustomTipMessageWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                } else {
                    LogUtils.e(TAG, "问诊提示消息解析异常！");
                }
                break;
            case "5":
            case "8":
                if (tipEntity instanceof InterrogationTipEntity) {
                    InterrogationTipEntity tip = (InterrogationTipEntity) tipEntity;
                    String nucleicOrDrugTips = tip.getContentDesc();
                    llEndConsult.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);
                    tvCustomTipMessageWarning.setVisibility(View.VISIBLE);
                    tvCustomTipMessageWarning.setText(nucleicOrDrugTips);
                    tvCustomTipMessageWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    LogUtils.e(TAG, "问诊提示消息解析异常！");
                }
                break;
            case "2":
                // Type 2 is the only case that uses the plain tip view, and it shows
                // subContentDesc rather than contentDesc. Its text size is never changed here.
                if (tipEntity instanceof BuyConsultationTipEntity) {
                    // 患者购买咨询
                    BuyConsultationTipEntity tip = (BuyConsultationTipEntity) tipEntity;
                    String patientTips = tip.getSubContentDesc();
                    llEndConsult.setVisibility(View.GONE);
                    tvCustomTipMessageWarning.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.VISIBLE);
                    tvCustomTipMessage.setText(patientTips);
                } else {
                    LogUtils.e(TAG, "患者购买咨询消息解析异常！");
                }
                break;
            case "12":
                // Types 12 and 100 both require an InvitationCertificationEntity and display in
                // the same way. Only their error log messages differ.
                if (tipEntity instanceof InvitationCertificationEntity) {
                    // 拒绝接诊
                    InvitationCertificationEntity tip = (InvitationCertificationEntity) tipEntity;
                    String patientTips = tip.getContentDesc();
                    llEndConsult.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);
                    tvCustomTipMessageWarning.setVisibility(View.VISIBLE);
                    tvCustomTipMessageWarning.setText(patientTips);
                    tvCustomTipMessageWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    LogUtils.e(TAG, "拒绝接诊消息解析异常！");
                }
                break;
            // 100为邀请认证消息
            case "100":
                if (tipEntity instanceof InvitationCertificationEntity) {
                    InvitationCertificationEntity tip = (InvitationCertificationEntity) tipEntity;
                    String patientTips = tip.getContentDesc();
                    llEndConsult.setVisibility(View.GONE);
                    tvCustomTipMessage.setVisibility(View.GONE);
                    tvCustomTipMessageWarning.setVisibility(View.VISIBLE);
                    tvCustomTipMessageWarning.setText(patientTips);
                    tvCustomTipMessageWarning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    LogUtils.e(TAG, "邀请认证消息解析异常！");
                }
                break;
        }
    }

    @Override
    public boolean isShowHeadImage() {
        return false;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

}
