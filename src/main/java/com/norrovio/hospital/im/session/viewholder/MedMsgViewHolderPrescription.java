/*
 * Shows a prescription card in the chat list and handles taps on it. inflateContentView looks up
 * the views once and gives the card a rounded white background with a grey outline.
 * bindContentView fills the views from the PrescriptionEntity carried in the message's
 * PrescriptionAttachment, and onItemClick reads the same entity again from the tapped message. The
 * prescription status picks the status drawable, the tip colour, and whether a tap opens a native
 * detail screen or a web page.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.dalbebex.comm.utils.UIUtil;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.session.custom.PrescriptionAttachment;
import com.norrovio.hospital.im.session.messagebean.PrescriptionEntity;
import com.noober.background.drawable.DrawableCreator;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.chat.item.MessageItem;

import config.UrlConfig;

/**
 * 处方
 */
public class MedMsgViewHolderPrescription extends MessageItem {

    private TextView tvTip;
    private TextView tvDiagnosis;
    private TextView tvMedicationType;
    private TextView tvMedicationAdvice;
    private ImageView ivStatus;
    public MedMsgViewHolderPrescription(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_prescription;
    }

    @Override
    public void inflateContentView() {
        tvTip = findViewById(R.id.tv_prescription_tip);
        tvDiagnosis = findViewById(R.id.tv_prescription_diagnosis);
        tvMedicationType = findViewById(R.id.tv_medication_type);
        tvMedicationAdvice = findViewById(R.id.tv_medication_advice);
        ivStatus = findViewById(R.id.iv_prescription_status);
        View clCard = findViewById(R.id.ll_prescription_card);
        // Corner radius 8 dp and stroke 0.5 dp go through AutoSizeUtils.dp2px, so the outline is
        // sized in pixels for the current screen density.
        clCard.setBackground(new DrawableCreator.Builder()
            .setCornersRadius(AutoSizeUtils.dp2px(context, 8))
            .setSolidColor(ColorUtils.getColor(R.color.color_FFFFFF))
            .setStrokeColor(ColorUtils.getColor(com.dalbebex.comm.R.color.color_CCCCCC))
            .setStrokeWidth(AutoSizeUtils.dp2px(context, 0.5F))
            .build());
    }

    @Override
    public void bindContentView() {
        // The cast assumes only messages with a PrescriptionAttachment reach this holder. When the
        // entity is null, the text and icon from the previous binding stay in place.
        PrescriptionAttachment attachment = (PrescriptionAttachment) message.getAttachment();
        PrescriptionEntity entity = attachment.getEntity();
        if (entity != null) {
            tvTip.setText(entity.getContentDesc());
            // The colour is reset to grey first because status 3 turns the tip red, and this
            // holder may later be bound to a prescription with a different status.
            tvTip.setTextColor(ColorUtils.getColor(com.dalbebex.comm.R.color.color_9EA2A8));
            // Any status other than 2 or 3 uses the default drawable,
            // prescrip_status_under_review.
            switch (entity.getPrescriptionStatus()) {
                case 2:
                    ivStatus.setBackgroundResource(R.drawable.prescrip_status_examination_passed);
                    break;
                case 3:
                    ivStatus.setBackgroundResource(R.drawable.prescrip_status_review_failed);
                    tvTip.setTextColor(ColorUtils.getColor(R.color.color_FF3355));
                    break;
                default:
                    ivStatus.setBackgroundResource(R.drawable.prescrip_status_under_review);
                    break;
            }
            String diagnosis = entity.getDiagnosis();
            // Each '@' in the diagnosis becomes a full-width comma, so 'A@B' is shown as 'A，B'
            // after a grey label.
            UIUtil.INSTANCE.setFormatText(tvDiagnosis, "诊断 ", R.color.color_999999, diagnosis.replace("@", "，"), R.color.color_000000);
            if (entity.getPrescriptionType() == 2) {
                // A chineseMedicineType of 1 selects the first label and any other value selects
                // the second. With 7 doses and 12 SKUs, the row shows that label followed by '(共7剂
                // 每剂12味)'.
                String chineseMedicineType = entity.getChineseMedicineType() == 1 ? "中药饮片" : " 免煎颗粒";
                String medicationType = chineseMedicineType + "(共" + entity.getDosesNum() + "剂 每剂" + entity.getSkuTotalNum() + "味)";
                tvMedicationType.setVisibility(View.VISIBLE);
                UIUtil.INSTANCE.setFormatText(tvMedicationType, "类型 ",  R.color.color_999999, medicationType, R.color.color_000000);
            } else {
                // The row is hidden here so that a row shown for a type-2 prescription does not
                // stay visible after the holder is rebound.
                tvMedicationType.setVisibility(View.GONE);
            }
            UIUtil.INSTANCE.setFormatText(tvMedicationAdvice, "用药 ",  R.color.color_999999, entity.getMedicationAdvice(), R.color.color_000000);
        }
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick(Context context, MedIMMessage message) {
        super.onItemClick(context, message);
        // A tap that the utility reports as a double click returns early, so a single card does
        // not start navigation twice.
        if (UIUtil.INSTANCE.isDoubleClick()) {
            return;
        }
        PrescriptionAttachment attachment = (PrescriptionAttachment) message.getAttachment();
        PrescriptionEntity entity = attachment.getEntity();
        if (entity == null) {
            return;
        }
        // Status 3 opens the native detail screen with request code 101, which requires the
        // context to be an Activity. Every other status opens the web detail page, whose URL is
        // the H5 base followed by a hash route that contains the prescription ID.
        if (entity.getPrescriptionStatus() == 3) {
            ARouter.getInstance().build("/prescription/PrescriptionDetailActivity")
                    .withInt("prescriptionType", entity.getPrescriptionType())
                    .withString("prescriptionId", entity.getPrescriptionId())
                    .navigation((Activity) context,101);
        } else {
            ARouter.getInstance().build("/webview/webview")
                    .withString("url", UrlConfig.getH5Url() + "#/recipe/detail/" + entity.getPrescriptionId() + "/doctor")
                    .withString("title", "处方详情页")
                    .navigation();
        }
    }
}
