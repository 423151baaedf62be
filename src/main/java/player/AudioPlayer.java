package player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbebex.im.uikit.common.util.storage.StorageType;
import com.norrovio.hospital.im.message.MedIMMessage;

import app.audio.AudioController;
import app.audio.PlaybackListener;
import audio.AudioRouter;
import storage.StoragePathHelper;

/**
 * Plays the voice messages of a chat, one at a time, from their files in the audio folder. While a
 * message plays it is the current message; the list is redrawn when playing starts and ends, so its
 * rows can animate.
 */
public class AudioPlayer extends AudioController {
    private static AudioPlayer instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MedIMMessage currentMessage;
    private Token currentToken;
    private RecyclerView.Adapter<?> adapter;

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    public MedIMMessage getCurrentMessage() {
        return currentMessage;
    }

    public Token getCurrentToken() {
        return currentToken;
    }

    public void setCurrentToken(Token token) {
        currentToken = token;
    }

    /** Plays the message's audio after delayMillis, stopping whatever plays now. */
    public void play(long delayMillis, MedIMMessage message, Token token) {
        stop();
        handler.removeCallbacksAndMessages(null);
        currentMessage = message;
        currentToken = token;
        String path = StoragePathHelper.getDirectory(StorageType.TYPE_AUDIO) + message.getUuid();
        handler.postDelayed(() -> play(path, new PlaybackListener() {
            @Override
            public void onStart() {
                refresh();
            }

            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onStop() {
                finish();
            }

            @Override
            public void onComplete() {
                finish();
            }

            @Override
            public void onError(String error) {
                finish();
            }
        }), delayMillis);
    }

    /** Routes playback to the speaker (or the earpiece) and redraws adapter's rows as it plays. */
    public void playWithSpeaker(boolean speaker, RecyclerView.Adapter<?> adapter, MedIMMessage message) {
        this.adapter = adapter;
        AudioRouter.getInstance(context).setEarphoneMode(!speaker);
        refresh();
    }

    private void finish() {
        currentMessage = null;
        currentToken = null;
        refresh();
    }

    private void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
