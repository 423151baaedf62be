// Stand-in for the TUIRoom video room (not served): the room is not rebuilt; entering a room is recorded and
// answered as unavailable, with a toast for the user, and no room opens.
package com.tencent.liteav.tuiroom;

import android.content.Context;
import android.widget.Toast;

public class TUIRoom {
    private static TUIRoom instance;

    private final Context context;
    /** The room and consultation of the last request to enter, as recorded. */
    public String lastRoomId;
    public String lastConsultId;

    private TUIRoom(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUIRoom sharedInstance(Context context) {
        if (instance == null) instance = new TUIRoom(context);
        return instance;
    }

    /** Returns false: the video room is not available in this build. */
    public boolean enterRoom(String roomId, String consultId, boolean isVideoOn, boolean isAudioOn) {
        lastRoomId = roomId;
        lastConsultId = consultId;
        Toast.makeText(context, "视频问诊暂不可用", Toast.LENGTH_SHORT).show();
        return false;
    }
}
