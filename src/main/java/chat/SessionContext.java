package chat;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionView;

/**
 * One open chat session as its panels and actions see it: the screen, the other party, the session
 * type and the view that sends and shows its messages.
 */
public class SessionContext {
    public final AppCompatActivity activity;
    public final String sessionId;
    public final int sessionType;
    public final SessionView sessionProxy;
    /** Whether messages go out through sessionProxy. */
    public final boolean proxySend;

    public SessionContext(AppCompatActivity activity, String sessionId, int sessionType, SessionView sessionProxy, boolean proxySend) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.sessionProxy = sessionProxy;
        this.proxySend = proxySend;
    }
}
