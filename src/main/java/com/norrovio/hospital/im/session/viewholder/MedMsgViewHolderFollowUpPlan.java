/*
 * Renders a follow-up plan message using the same card layout and side-dependent margins and
 * corners as the case card. The card's text comes straight from the attachment's title and
 * description. Taps on the detail strip trigger nothing. Views are found and styled in
 * inflateContentView before bindContentView writes the text.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.item.MessageItem;

import com.blankj.utilcode.util.ColorUtils;
import com.dalbebex.comm.utils.UIUtil;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.session.custom.FollowUpPlanAttachment;
import com.norrovio.hospital.im.session.messagebean.FollowUpPlanEntity;
import com.noober.background.drawable.DrawableCreator;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 随访计划
 */
public class MedMsgViewHolderFollowUpPlan extends MessageItem {
    /**
     * These fields are set during inflation and read on every bind.
     */
    private TextView tvTitle;
    private TextView tvContentDesc;

    public MedMsgViewHolderFollowUpPlan(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * A return value of 0 names no resource, so the card's own drawables stand in for a bubble on
     * both sides.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        tvTitle = (TextView) findViewById(R.id.tv_follow_up_plan_title);
        tvContentDesc = (TextView) findViewById(R.id.tv_follow_up_plan_content);
        // The root must carry MarginLayoutParams for the cast below, which the parent layout in
        // the content resource has to provide.
        LinearLayout llViewRoot = (LinearLayout) findViewById(R.id.ll_view_root);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llViewRoot.getLayoutParams();
        int leftRadius = AutoSizeUtils.dp2px(context, 15);
        int rightRadius = AutoSizeUtils.dp2px(context, 15);
        // The side is decided from the message present at inflation. Own messages get a 25dp left
        // gap and a square right corner, and other messages get the mirror image.
        if (message.isSelf()) {
            params.leftMargin = AutoSizeUtils.dp2px(context, 25);
            params.rightMargin = 0;
            rightRadius = 0;
        } else {
            params.rightMargin = AutoSizeUtils.dp2px(context, 25);
            params.leftMargin = 0;
            leftRadius = 0;
        }
        llViewRoot.setLayoutParams(params);
        LinearLayout llFollowUp = (LinearLayout) findViewById(R.id.ll_follow_up);
        // The card and the detail strip round opposite pairs of corners, 15dp each, so together
        // they form a single outline.
        llFollowUp.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(0, 0, leftRadius, rightRadius)
                .setSolidColor(UIUtil.INSTANCE.getColor2(context, R.color.color_FFFFFF))
                .build());
        LinearLayout llDetail = (LinearLayout) findViewById(R.id.ll_follow_up_plan_detail);
        llDetail.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(AutoSizeUtils.dp2px(context, 15),
                        AutoSizeUtils.dp2px(context, 15), 0, 0)
                .setSolidColor(ColorUtils.getColor(com.dalbebex.comm.R.color.color_CCD81719))
                .build());
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is consumed without any action
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_follow_up_plan;
    }

    @Override
    public void bindContentView() {
        FollowUpPlanEntity msgEntity = ((FollowUpPlanAttachment) message.getAttachment()).getEntity();
        // With a null entity both text views keep the text they already had.
        if (msgEntity != null) {
            tvTitle.setText(msgEntity.getFollowUpTitle());
            tvContentDesc.setText(msgEntity.getContentDesc());
        }
    }
}
