package a8;

import android.content.Context;

import com.dalbebex.im.uikit.api.model.session.SessionCustomization;
import com.norrovio.hospital.im.session.extension.CustomAttachment;

import app.chat.item.MessageItem;
import app.chat.item.MessageItemRegistry;
import b8.SessionListener;
import options.AppForegroundState;

/**
 * Entry point of the chat kit: set up once with its options, then told which item draws each custom
 * attachment, who hears session clicks and how one-to-one chats are customised.
 */
public class AppContextProvider {
    static SessionCustomization p2pCustomization;

    public static void init(Context context, AppConfig options) {
        AppForegroundState.setConfig(options);
    }

    public static void registerViewHolder(Class<? extends CustomAttachment> attachment, Class<? extends MessageItem> item) {
        MessageItemRegistry.registerAttachmentItem(attachment, item);
    }

    public static void setSessionListener(SessionListener listener) {
        AppForegroundState.setAvatarListener(listener);
    }

    public static void setP2pCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    /** What a one-to-one chat is opened with (its "customization" extra). */
    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }
}
