package loadmore;

import com.dalbebex.im.R;

/** The row a message list shows at its edge while it loads another page of history. */
public class MsgLoadMoreView {
    public int getLayoutId() {
        return R.layout.nim_msg_list_fetch_load_more;
    }
}
