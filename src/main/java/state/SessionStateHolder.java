package state;

import android.app.Activity;

/** The state of the session shown on one chat screen: whether older history is left, and when it was last read. */
public class SessionStateHolder {
    private boolean noMoreOlder;
    private long readTime;

    public static SessionStateHolder get(Activity activity) {
        return SessionStateManager.getInstance().holders.computeIfAbsent(activity, a -> new SessionStateHolder());
    }

    public void setNoMoreOlder(boolean noMoreOlder) {
        this.noMoreOlder = noMoreOlder;
    }

    public void markRead() {
        readTime = System.currentTimeMillis();
    }
}
