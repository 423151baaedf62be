/*
 * Fallback chat row for messages with no specific item type: it inflates a fixed layout, binds no
 * content, and still shows the sender's head image.
 */
package app.chat.item;

import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class UnknownMessageItem extends MessageItem {
    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }

    @Override
    public boolean isShowHeadImage() {
        return true;
    }

    public UnknownMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
