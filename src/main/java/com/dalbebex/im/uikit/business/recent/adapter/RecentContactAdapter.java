/*
 * Gives each conversation row a stable key and a view type, choosing the layout by session type.
 */
package com.dalbebex.im.uikit.business.recent.adapter;

import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.dalbebex.im.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.norrovio.hospital.im.message.MedConversation;

public class RecentContactAdapter extends BaseMultiItemQuickAdapter<MedConversation, BaseViewHolder> {

    @Override
    public String getItemKey(MedConversation recent) {
        // Type and id together form the key, so two sessions with the same id but different types
        // stay distinct, e.g. 2_abc versus 1_abc.
        return recent.getSessionType() + "_" + recent.getConversationId();
    }

    @Override
    public int getItemType(MedConversation recent) {
        int itemType;

        // Session type 2 maps to item type 2; every other type, including 0 or 1, falls back to
        // item type 1.
        switch (recent.getSessionType()) {
            case 2:
                itemType = 2;
                break;
            default:
                itemType = 1;
                break;
        }

        return itemType;
    }
}
