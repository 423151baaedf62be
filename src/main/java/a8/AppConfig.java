package a8;

import com.dalbebex.im.R;

/**
 * Options of the chat kit: where it keeps its files, the recording limits and the look of the
 * message bubbles.
 */
public class AppConfig {
    /** Root of the kit's files (images, audio); ImApplication sets it before init. */
    public String cacheDir;
    /** Longest recording, in seconds. */
    public int maxRecordSeconds = 60;
    /** File suffix of recordings, which AudioRecorderCore writes as WAV. */
    public String recordType = ".wav";
    /** Voice bubbles reach their full width at this many seconds. */
    public int maxDurationSeconds = 60;
    /** Longest text a message may have, as StringUtils.getDisplayWidth counts it (a Chinese character is 2). */
    public int maxInputLength = 5000;
    /** True plays voice messages through the earpiece instead of the speaker. */
    public boolean speakerDisabled;
    public int leftBubbleBackground = R.drawable.nim_message_item_left_bg;
    public int rightBubbleBackground = R.drawable.nim_message_item_right_bg;
}
