/*
 * Renders a follow-up record message, a note that a form in a follow-up plan has been completed.
 * It uses the shared card styling, but the content comes from its own record layout.
 * bindContentView shows the plan title and a fixed sentence that wraps the form title in brackets.
 * A tap on the detail strip opens the web view route with a URL built from four ids in the
 * attachment. Views are found in inflateContentView before bindContentView writes them.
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
import com.norrovio.hospital.im.session.custom.FollowUpRecordAttachment;
import com.norrovio.hospital.im.session.messagebean.FollowUpPlanRecordEntity;
import com.noober.background.drawable.DrawableCreator;

import config.UrlConfig;

import com.alibaba.android.arouter.launcher.ARouter;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 随访计划记录
 */
public class MedMsgViewHolderFollowUpRecord extends MessageItem {
    /**
     * These are looked up once per inflation and rewritten on each bind.
     */
    private TextView tvTitle;
    private TextView tvContentDesc;

    public MedMsgViewHolderFollowUpRecord(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * A return value of 0 supplies no bubble resource, leaving the background to the drawables set
     * during inflation.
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
        // Own messages get a 25dp left margin and a zero right radius, and other messages get the
        // mirror image. At a density of 3 that is a 75px margin and a 45px remaining radius.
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
        // The card rounds the two corners passed last and the detail strip rounds the two passed
        // first, so the pieces join into one outline.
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
                // A tap reported as a double click returns early, so the web view is not opened
                // twice.
                if (UIUtil.INSTANCE.isDoubleClick()) {
                    return;
                }
                FollowUpPlanRecordEntity msgEntity =
                        ((FollowUpRecordAttachment) message.getAttachment()).getEntity();
                // A null entity leaves nothing to build the route from, so the tap is ignored
                // rather than navigating with an incomplete URL.
                if (msgEntity == null) {
                    return;
                }
                //页面跳转
                ARouter.getInstance()
                        .build("/webview/webview")
                        .withString("url",
                                UrlConfig.getBaseUrl() +
                                        "#/interrogationDetail/doctor/" +
                                        msgEntity.getFormId() + "/" +
                                        msgEntity.getPlanItemPatientId() + "/" +
                                        msgEntity.getPatientMemberId() + "/" +
                                        msgEntity.getPlanItemId())
                        .withString("title", "问诊表详情")
                        .navigation();
            }
        });
    }

    @Override
    public int getContentResId() {
        // This holder inflates a record layout of its own, unlike the plan card's layout, while
        // still using the same view ids.
        return R.layout.med_nim_message_item_follow_up_plan_record;
    }

    @Override
    public void bindContentView() {
        FollowUpPlanRecordEntity msgEntity =
                ((FollowUpRecordAttachment) message.getAttachment()).getEntity();
        // With a null entity the views keep their previous text. For a form title X the second
        // line reads the fixed sentence with X inside the bracket pair.
        if (msgEntity != null) {
            tvTitle.setText(msgEntity.getFollowUpTitle());
            tvContentDesc.setText("我已填写完成该计划中的【" + msgEntity.getFormTitle() + "】");
        }
    }
}
