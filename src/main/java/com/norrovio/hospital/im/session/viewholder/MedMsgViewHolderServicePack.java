/*
 * Shows a service pack card in the chat list with a cover image and a name, and opens the service
 * pack detail screen when the card is tapped. Binding and click handling both read the
 * ServicePackMsgEntity from the message's ServicePackAttachment. bindContentView depends on
 * inflateContentView having already looked up the two views.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.message.MedIMMessage;
import com.norrovio.hospital.im.session.custom.ServicePackAttachment;
import com.norrovio.hospital.im.session.messagebean.ServicePackMsgEntity;

import app.chat.item.MessageItem;

import app.image.ImageLoaderHolder;

/**
 * 服务包
 */
public class MedMsgViewHolderServicePack extends MessageItem {

    private ImageView ivImage;
    private TextView tvTitle;

    public MedMsgViewHolderServicePack(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_service_agg;
    }

    @Override
    public void inflateContentView() {
        ivImage = findViewById(R.id.iv_service_agg_img);
        tvTitle = findViewById(R.id.tv_service_agg_content);
    }

    @Override
    public void bindContentView() {
        // The cast assumes only messages with a ServicePackAttachment reach this holder. A null
        // entity skips binding and leaves the earlier image and title on screen.
        ServicePackAttachment attachment = (ServicePackAttachment) message.getAttachment();
        ServicePackMsgEntity entity = attachment.getEntity();
        if (entity != null) {
            // When the URL is empty the image is cleared, so the holder does not keep another
            // pack's picture. Otherwise the image loads through loadCornered with 6f and true.
            if (!StringUtils.isEmpty(entity.getServicePackUrl())) {
                ImageLoaderHolder.Companion.loadCornered(entity.getServicePackUrl(), ivImage, 6f, true);
            } else {
                ivImage.setImageDrawable(null);
            }
            tvTitle.setText(entity.getServicePackName());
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
        ServicePackAttachment attachment = (ServicePackAttachment) message.getAttachment();
        ServicePackMsgEntity entity = attachment.getEntity();
        if (entity != null) {
            // The detail route receives the pack ID and a fixed 'from' value that names this card
            // as the source.
            ARouter.getInstance().build("/service_pack/ServicePackDetailActivity")
                .withString("servicePackId", entity.getServicePackId())
                .withString("from", "MsgServicePackCard")
                .navigation();
        }

    }
}
