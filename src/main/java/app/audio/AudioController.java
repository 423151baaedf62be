package app.audio;

import android.media.MediaPlayer;

/**
 * Plays one audio file at a time and reports to a PlaybackListener; starting another stops the
 * current one.
 */
public class AudioController {

    /** Names who started a playback, so a row can tell whether the playback is its own. */
    public static class Token implements Identifiable {
        private final String key;

        public Token(String key) {
            this.key = key;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public boolean isSameKey(Identifiable other) {
            return other != null && key.equals(other.getKey());
        }
    }

    private MediaPlayer mediaPlayer;

    public void play(String path, PlaybackListener listener) {
        stop();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> {
                release(mp);
                listener.onComplete();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                release(mp);
                listener.onError("MediaPlayer error " + what);
                return true;
            });
            player.prepare();
            player.start();
            listener.onStart();
        } catch (Exception e) {
            release(player);
            listener.onError(e.toString());
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            release(mediaPlayer);
        }
    }

    private void release(MediaPlayer player) {
        player.release();
        if (mediaPlayer == player) {
            mediaPlayer = null;
        }
    }
}
