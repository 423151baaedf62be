/*
 * Renders a case card message as a white card with a coloured detail strip, a fixed title and one
 * of two fixed prompts. inflateContentView finds the views, offsets and rounds the card depending
 * on whether the message is the user's own, and makes the strip open the case detail route with
 * the attachment's caseId. bindContentView then fills the text from the same attachment.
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
import com.norrovio.hospital.im.session.custom.CaseCardAttachment;
import com.norrovio.hospital.im.session.messagebean.CaseCardEntity;
import com.noober.background.drawable.DrawableCreator;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 病例卡片(左右气泡样式是不通用)
 */
public class MedMsgViewHolderCaseCard extends MessageItem {
    /**
     * Both text views are found in inflateContentView and only written in bindContentView, so
     * inflation has to run first.
     */
    private TextView tvTitle;
    private TextView tvContentDesc;

    public MedMsgViewHolderCaseCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * 0 is not a valid Android resource id, so no shared bubble drawable is named for either side;
     * the card draws its own backgrounds in inflateContentView.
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
        LinearLayout llViewRoot = (LinearLayout) findViewById(R.id.ll_view_root);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llViewRoot.getLayoutParams();
        int leftRadius = AutoSizeUtils.dp2px(context, 15);
        int rightRadius = AutoSizeUtils.dp2px(context, 15);
        // Own messages get a 25dp left margin and a square right corner, and other messages mirror
        // this. At a density of 2 that is a 50px margin with the other radius at 30px.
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
        // The outer card rounds only the two corners passed last, and the detail strip below
        // rounds only the two passed first, so the two shapes fit together.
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
                // A repeat tap that UIUtil reports as a double click is dropped, so one gesture
                // opens the detail page only once.
                if (UIUtil.INSTANCE.isDoubleClick()) {
                    return;
                }
                // The attachment is read at tap time, so the caseId comes from the message the
                // holder shows when tapped.
                CaseCardEntity msgEntity =
                        ((CaseCardAttachment) message.getAttachment()).getEntity();
                //页面跳转
                ARouter.getInstance()
                        .build("/case/CaseDetailActivity")
                        .withString("caseId", msgEntity.getCaseId())
                        .navigation();
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_follow_up_plan;
    }

    @Override
    public void bindContentView() {
        CaseCardEntity msgEntity = ((CaseCardAttachment) message.getAttachment()).getEntity();
        tvTitle.setText("病历");
        // The first prompt is shown when the patient added the case, and the second prompt
        // otherwise.
        if (msgEntity.isFromPatient()) {
            tvContentDesc.setText("我已添加病历，点击【查看详情】可查看");
        } else {
            tvContentDesc.setText("我根据你的情况，给你填写一份病历，点击【查看详情】可查看");
        }
    }
}
