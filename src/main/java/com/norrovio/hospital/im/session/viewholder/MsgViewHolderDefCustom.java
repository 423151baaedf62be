package com.norrovio.hospital.im.session.viewholder;

import com.blankj.utilcode.util.StringUtils;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.message.MessageInfoUtil;

import app.chat.item.TextMessageItem;

/**
 * Row for a custom message whose attachment has no row of its own: a text bubble with the
 * attachment's digest, or the message's own label when it has none.
 */
public class MsgViewHolderDefCustom extends TextMessageItem {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        String digest = MessageInfoUtil.getMsgDigestFromAttachment(message);
        return StringUtils.isEmpty(digest) ? String.valueOf(message.getExtra()) : digest;
    }
}
