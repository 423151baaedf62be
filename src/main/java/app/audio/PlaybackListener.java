/*
 * Callbacks for playback start, progress, stop, completion and error.
 */
package app.audio;

public interface PlaybackListener {

    void onStart();

    void onProgress(long progress);

    void onStop();

    void onComplete();

    void onError(String error);
}
