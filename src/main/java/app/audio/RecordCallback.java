/*
 * Events AudioRecorder delivers: start, warning, timeout, finish, cancel, error, and amplitude
 * samples taken from the audio buffers.
 */
package app.audio;

public interface RecordCallback {
    void onRecordError();

    void onRecordWarning();

    void onRecordTimeout(String filePath, String fileName, int duration);

    void onRecordStart(String filePath);

    void onRecordCancel();

    void onRecordFinished(String filePath, String fileName, int duration);

    // 在这里处理振幅的变化
    void onAmplitude(short value);
}
