package b8;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Hears clicks on the parts of a chat row that are not its content. */
public interface SessionListener {
    void onAvatarClicked(Context context, V2TIMMessage message);

    void onAvatarLongClicked(Context context, V2TIMMessage message);

    void onAckMsgClicked(Context context, V2TIMMessage message);
}
