package ud;

/** Hears an AudioRecorderCore recording: its start and stop, its samples, the saved file and errors. */
public abstract class RecordListener {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onAudioData(short[] data, int len) {
    }

    public void onSaveSuccess(String filePath) {
    }

    public void onSaveFailed(String errorInfo) {
    }

    public void onError(int errorType, String msg) {
    }
}
