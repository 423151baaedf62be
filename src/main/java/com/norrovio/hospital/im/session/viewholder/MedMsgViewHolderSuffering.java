/*
 * Shows an article card with only its title in the chat list, and opens the article URL in the
 * webview route when tapped. bindContentView and onItemClick both read the SufferingEntity from
 * the message's SufferingAttachment.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.session.custom.SufferingAttachment;
import com.norrovio.hospital.im.session.messagebean.SufferingEntity;

import app.chat.item.MessageItem;

/**
 * 患教卡片
 */
public class MedMsgViewHolderSuffering extends MessageItem {

    private TextView tvTitle;

    public MedMsgViewHolderSuffering(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_suffering;
    }

    @Override
    public void inflateContentView() {
        tvTitle = findViewById(R.id.tv_content_suffering);
    }

    @Override
    public void bindContentView() {
        // The cast assumes only messages with a SufferingAttachment are bound to this holder.
        SufferingAttachment attachment = (SufferingAttachment) message.getAttachment();
        SufferingEntity entity = attachment.getEntity();
        // ObjectUtils.isNotEmpty treats null as empty, so a missing entity shows an empty title
        // instead of keeping the title from an earlier binding.
        tvTitle.setText(ObjectUtils.isNotEmpty(entity) ? entity.getArticleTitle() : "");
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
        SufferingAttachment attachment = (SufferingAttachment) message.getAttachment();
        SufferingEntity entity = attachment.getEntity();
        // When there is no entity, the tap does nothing. Otherwise the article title is also used
        // as the web page title.
        if (ObjectUtils.isNotEmpty(entity)) {
            ARouter.getInstance().build("/webview/webview")
                    .withString("url", entity.getArticleUrl())
                    .withString("title", entity.getArticleTitle())
                    .navigation();
        }
    }
}
