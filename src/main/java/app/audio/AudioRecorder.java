/*
 * Records voice audio into timestamped files under the audio storage directory and reports
 * progress through a RecordCallback. startRecord configures the recorder, starts it and schedules
 * a warning and a timeout on the handler. stopRecord or cancelRecord stops it and clears those
 * schedules. The recorder's listener forwards start, error and sampled amplitude events. Finished
 * or timed-out recordings are reported with a duration measured by loading the file into a
 * MediaPlayer.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.dalbebex.im.uikit.common.util.storage.StorageType;

import a8.AppConfig;
import storage.StoragePathHelper;
import options.AppForegroundState;
import ud.AudioRecorderCore;
import ud.RecordListener;

public class AudioRecorder {

    public final String audioDir = StoragePathHelper.getDirectory(StorageType.TYPE_AUDIO);

    public final Context context;
    /**
     * Null, with fileName empty, until the first startRecord; each start replaces both, and the
     * runnables read them when they run.
     */
    public String filePath;
    public String fileName = "";
    public final AudioRecorderCore.AudioFormat format;
    public final AppConfig recordConfig;

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper; the
     * constructor must run on such a thread, and the warning and timeout run there.
     */
    public final Handler handler;

    public final AudioRecorderCore recorder;
    public final String fileSuffix;
    public final RecordCallback callback;

    public AudioRecorder(Context context, String fileSuffix, RecordCallback callback) {
        this.context = context;
        this.fileSuffix = fileSuffix;
        this.callback = callback;
        handler = new Handler();
        recorder = AudioRecorderCore.getInstance();
        format = new AudioRecorderCore.AudioFormat(1, 22050, 16, 2);

        recordConfig = AppForegroundState.getConfig();
    }

    public int getDuration() {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        int duration = 0;
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            mp.setDataSource(filePath);
            mp.prepare();
            // For example 800 ms gives 0 and 1499 ms gives 1999.
            duration = mp.getDuration();
            // recordings shorter than one second count as zero
            duration = duration < 1000 ? 0 : duration + 500;
        } catch (Exception e) {
            LogUtils.wTag("AudioRecorder", "getDuration failed", e);
        } finally {
            if (mp != null) {
                mp.release();
            }
        }
        return duration >= 0 ? duration : 0;
    }

    public void startRecord() {
        try {
            // Millisecond timestamp plus suffix, e.g. 12345 with ".aac" gives "12345.aac"; the
            // path is plain concatenation, so audioDir must end with a separator.
            fileName = System.currentTimeMillis() + fileSuffix;
            filePath = audioDir + fileName;
            recorder.setOutputPath(filePath);
            recorder.setAudioFormat(format).setMaxFileSize(Integer.MAX_VALUE).setMaxDuration(recordConfig.maxRecordSeconds * 1000L);
            recorder.setRecordListener(recordListener);
            recorder.start();
            // With maxRecordSeconds 60 the warning fires 50 s and the timeout 60 s after start.
            handler.postDelayed(warningRunnable, (recordConfig.maxRecordSeconds - 10) * 1000L);
            handler.postDelayed(finishRunnable, recordConfig.maxRecordSeconds * 1000L);
        } catch (Exception e) {
            LogUtils.wTag("AudioRecorder", "startRecord failed", e);
            // Also drops any runnable already posted, so a failed start leaves no pending warning
            // or timeout.
            cancelRecord();
        }
    }

    public final void cancelRecord() {
        handler.removeCallbacksAndMessages(null);
        recorder.stop();
    }

    public void stopRecord(boolean cancel) {
        // Stopping first clears the pending timeout, so no timeout report can follow this one, and
        // the duration is read only after recording stops.
        cancelRecord();
        if (cancel) {
            callback.onRecordCancel();
        } else {
            callback.onRecordFinished(filePath, fileName, getDuration());
        }
    }

    /**
     * Only notifies the callback; it does not stop the recorder itself.
     */
    public final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            callback.onRecordTimeout(filePath, fileName, getDuration());
        }
    };

    public final Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            callback.onRecordWarning();
        }
    };

    /**
     * Only start, error and audio data reach the callback; save and stop events are only logged.
     */
    public final RecordListener recordListener = new RecordListener() {
        @Override
        public void onStop() {
            super.onStop();
            Log.i("AudioRecorder", "录制停止");
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.i("AudioRecorder", "开始录制");
            callback.onRecordStart(filePath);
        }

        @Override
        public void onSaveSuccess(String filePath) {
            super.onSaveSuccess(filePath);
            Log.i("AudioRecorder", "录制文件保存成功--->" + filePath);
        }

        @Override
        public void onSaveFailed(String errorInfo) {
            super.onSaveFailed(errorInfo);
            Log.e("AudioRecorder", "保存录音文件出错");
        }

        @Override
        public void onError(int errorType, String msg) {
            super.onError(errorType, msg);
            Log.e("AudioRecorder", "录制出错");
            callback.onRecordError();
        }

        @Override
        public void onAudioData(short[] data, int len) {
            super.onAudioData(data, len);
            // Forwards every 90th sample: with len 441, indices 0, 90, 180, 270 and 360 give five
            // calls.
            for (int i = 0; i < len; i += 90) {
                callback.onAmplitude(data[i]);
            }
        }
    };
}
