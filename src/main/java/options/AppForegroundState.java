package options;

import a8.AppConfig;
import b8.SessionListener;

/**
 * The chat kit's shared state: whether a chat screen is in the background, the history page size,
 * the gap that starts a new time divider, the kit's options (set by AppContextProvider.init) and the
 * session listener (set by AppContextProvider.setSessionListener).
 */
public class AppForegroundState {
    private static final AppForegroundState INSTANCE = new AppForegroundState();

    private static AppConfig config = new AppConfig();
    private static SessionListener avatarListener;

    /** Set while the chat screen is paused. */
    public boolean inBackground;
    /** Messages asked for per history page. */
    public int pageSize = 20;
    /** Milliseconds between two messages after which the later one shows its time. */
    public long timeTipInterval = 5 * 60 * 1000L;

    public static AppForegroundState getInstance() {
        return INSTANCE;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static void setConfig(AppConfig options) {
        config = options;
    }

    public static SessionListener getAvatarListener() {
        return avatarListener;
    }

    public static void setAvatarListener(SessionListener listener) {
        avatarListener = listener;
    }
}
