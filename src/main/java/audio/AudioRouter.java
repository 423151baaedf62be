/*
 * Shares one router over the system AudioManager that switches played audio between the earpiece
 * and the speaker.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;

/** Sends played audio to the earpiece (held to the ear) or to the speaker. */
public class AudioRouter {
    private static AudioRouter instance;

    private final AudioManager audioManager;

    private AudioRouter(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first call's context is used; synchronized so that concurrent first calls still
     * make one instance.
     */
    public static synchronized AudioRouter getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRouter(context);
        }
        return instance;
    }

    /**
     * Earpiece means communication mode with the speakerphone off; otherwise normal mode with the
     * speakerphone on.
     */
    public void setEarphoneMode(boolean earphone) {
        audioManager.setMode(earphone ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!earphone);
    }
}
