/*
 * Records 16-bit PCM from an AudioRecord into a WAV file through one shared instance. Callers set
 * the path, format, limits and listener, then call start(). start() copies those settings, opens
 * the recorder and runs record() on a worker thread. The worker writes sample bytes after a blank
 * 44-byte header and posts each chunk to the main thread. When the volatile recording flag is
 * cleared or the byte limit is reached, it fills in the header and releases the recorder; stop()
 * clears the flag and waits for the worker.
 */
package ud;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone as 16-bit PCM into a WAV file on a worker thread. It stops by itself at
 * the size or duration limit; the listener hears everything on the main thread.
 */
public class AudioRecorderCore {
    public static final int ERROR_START = 1;
    public static final int ERROR_WRITE = 2;

    private static final AudioRecorderCore INSTANCE = new AudioRecorderCore();

    /** The recording's source, sample rate, channel mask and encoding, as AudioRecord takes them. */
    public static class AudioFormat {
        final int source;
        final int sampleRate;
        final int channelConfig;
        final int encoding;

        public AudioFormat(int source, int sampleRate, int channelConfig, int encoding) {
            this.source = source;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.encoding = encoding;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String outputPath;
    private AudioFormat format;
    private long maxFileSize = Integer.MAX_VALUE;
    private long maxDurationMs = Long.MAX_VALUE;
    private RecordListener listener;
    /**
     * Written by start(), stop() and the worker's finally block, and read by the worker loop on
     * another thread, so volatile keeps each thread seeing the latest value.
     */
    private volatile boolean recording;
    private Thread worker;

    public static AudioRecorderCore getInstance() {
        return INSTANCE;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public AudioRecorderCore setAudioFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AudioRecorderCore setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public AudioRecorderCore setMaxDuration(long maxDurationMs) {
        this.maxDurationMs = maxDurationMs;
        return this;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (recording) {
            return;
        }
        // Copied into locals so that setter calls made during a recording do not reach the running
        // worker.
        final String path = outputPath;
        final AudioFormat audioFormat = format;
        final RecordListener recordListener = listener;
        // Buffer is at least 2048 bytes; halving it gives the count of 16-bit samples per read,
        // e.g. 2048 bytes gives 1024 shorts.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(audioFormat.sampleRate, audioFormat.channelConfig, audioFormat.encoding), 2048);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(audioFormat.source, audioFormat.sampleRate, audioFormat.channelConfig, audioFormat.encoding, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            // Failure is reported directly on the calling thread, and recording stays false, so
            // start() can be retried.
            recordListener.onError(ERROR_START, e.toString());
            return;
        }
        recording = true;
        recordListener.onStart();
        worker = new Thread(() -> record(audioRecord, path, audioFormat, bufferSize / 2, recordListener), "AudioRecorderCore");
        worker.start();
    }

    /** Returns once the file is complete. */
    public void stop() {
        recording = false;
        if (worker != null) {
            try {
                // Blocks until the worker has written the final header, which is what lets stop()
                // return with the file complete.
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
    }

    private void record(AudioRecord audioRecord, String path, AudioFormat audioFormat, int samples, RecordListener recordListener) {
        short[] buffer = new short[samples];
        // Byte budget for samples. Duration becomes ms × rate × 2 / 1000, e.g. 10000 ms at 16000
        // Hz gives 320000 bytes. With the defaults, the duration term is beyond the long range and
        // the cast clamps it to Long.MAX_VALUE, so the file-size term minus 44 wins.
        long maxBytes = Math.min(maxFileSize - 44, (long) (maxDurationMs * (double) audioFormat.sampleRate * 2 / 1000));
        long written = 0;
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            // Truncates any earlier file so no old bytes remain past the new data.
            file.setLength(0);
            file.write(new byte[44]);
            // The limit is checked before each read, so the last chunk can pass maxBytes by up to
            // one buffer.
            while (recording && written < maxBytes) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                byte[] bytes = new byte[read * 2];
                for (int i = 0; i < read; i++) {
                    // Low byte first, then high byte, which is the little-endian order WAV samples
                    // use.
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                }
                file.write(bytes);
                written += bytes.length;
                // Copied because the next read reuses buffer before the main thread runs the
                // posted callback.
                final short[] chunk = buffer.clone();
                final int len = read;
                mainHandler.post(() -> recordListener.onAudioData(chunk, len));
            }
            // Rewrites the blank header with the final data length.
            file.seek(0);
            file.write(wavHeader(written, audioFormat.sampleRate));
            mainHandler.post(() -> recordListener.onSaveSuccess(path));
        } catch (IOException e) {
            mainHandler.post(() -> {
                recordListener.onSaveFailed(e.toString());
                recordListener.onError(ERROR_WRITE, e.toString());
            });
        } finally {
            // Runs on success and on failure, so a later start() is not blocked and onStop always
            // follows.
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            mainHandler.post(recordListener::onStop);
        }
    }

    /** The 44-byte header of a mono 16-bit PCM WAV file with dataLength bytes of samples. */
    private static byte[] wavHeader(long dataLength, int sampleRate) {
        // Fields are little-endian. RIFF size is 36 + data, fmt is 16 bytes, format 1, one
        // channel, byte rate = rate × 2, block align 2, 16 bits.
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        header.putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }
}
