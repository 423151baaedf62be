package app.chat.item;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Chat row for a text message: the text in the sender's bubble, dark on the received side and light
 * on the sent one.
 */
public class TextMessageItem extends MessageItem {
    private TextView bodyTextView;

    public TextMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        bodyTextView.setTextColor(ColorUtils.getColor(isReceivedMessage() ? com.dalbebex.comm.R.color.color_1A1A1A : com.dalbebex.comm.R.color.color_FEFEFE));
        bodyTextView.setText(getDisplayText());
    }

    protected String getDisplayText() {
        return message.getText();
    }
}
