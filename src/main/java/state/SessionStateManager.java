package state;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** Keeps one SessionStateHolder per chat screen while the screen lives. */
public class SessionStateManager {
    private static final SessionStateManager INSTANCE = new SessionStateManager();

    final Map<Activity, SessionStateHolder> holders = new WeakHashMap<>();

    public static SessionStateManager getInstance() {
        return INSTANCE;
    }

    /** A session that opens starts from fresh state. */
    public void init() {
        holders.clear();
    }
}
