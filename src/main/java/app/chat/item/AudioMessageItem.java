package app.chat.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.AudioController;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalbebex.im.uikit.common.util.storage.StorageType;
import com.norrovio.hospital.im.message.MedIMMessage;

import player.AudioPlayer;

import callback.ResultCallback;

import storage.StoragePathHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

import java.util.concurrent.TimeUnit;

import options.AppForegroundState;

import ui.common.ToastUtils2;

import view.FileDownloadKt;

/**
 * Chat row for a voice message. Its bubble width grows with duration. It also shows an unread dot
 * and a play animation, and reads audio from a local file named by the message uuid.
 */
public class AudioMessageItem extends MessageItem {

    public ImageView playingAnimationView;
    public View audioContainer;
    public View unreadIndicator;
    public TextView durationText;
    public AudioController.Token audioToken;
    public AudioPlayer player;

    public AudioMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        durationText = findViewById(R.id.message_item_audio_duration);
        audioContainer = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        playingAnimationView = findViewById(R.id.message_item_audio_playing_animation);
        // Cleared on every bind. applyBubbleLayout then sets the animation list for the row's
        // side.
        playingAnimationView.setBackgroundResource(0);
        player = AudioPlayer.getInstance(context);
    }

    @Override
    public void bindContentView() {
        // Order matters: applyBubbleLayout installs the AnimationDrawable that bindPlayState then
        // starts or stops.
        downloadAudioIfNeeded();
        applyBubbleLayout();
        updateUnreadIndicator();
        bindPlayState();
    }

    public final void downloadAudioIfNeeded() {
        // The same path is checked in onItemClick before playing.
        String audioPath = StoragePathHelper.getDirectory(StorageType.TYPE_AUDIO) + message.getUuid();
        // 语音文件不存在，则下载到沙箱中
        if (!FileUtils.isFileExists(audioPath)) {
            // Only history messages are downloaded here. The result is ignored, so the row is not
            // redrawn when the download finishes.
            if (message.isHistoryMsg()) {
                FileDownloadKt.downloadFile(message.getDataPath(), audioPath, new ResultCallback<String>() {
                    @Override
                    public void onResult(boolean success, String result, int code) {

                    }
                });
            }
        }
    }

    public final void applyBubbleLayout() {
        if (isReceivedMessage()) {
            setGravity(playingAnimationView, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            setGravity(durationText, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            FrameLayout.LayoutParams durationParams = (FrameLayout.LayoutParams) durationText.getLayoutParams();
            durationParams.setMargins(AutoSizeUtils.dp2px(context, 26), 0, 0, 0);

            int leftAudioBackground = AppForegroundState.getConfig().leftBubbleBackground;
            audioContainer.setBackgroundResource(leftAudioBackground);

            playingAnimationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationText.setTextColor(ColorUtils.getColor(com.dalbebex.comm.R.color.color_1A1A1A));
        } else {
            setGravity(playingAnimationView, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            setGravity(durationText, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            FrameLayout.LayoutParams durationParams = (FrameLayout.LayoutParams) durationText.getLayoutParams();
            durationParams.setMargins(0, 0, AutoSizeUtils.dp2px(context, 26), 0);

            // Sent messages never show the unread dot.
            unreadIndicator.setVisibility(View.GONE);

            int rightAudioBackground = AppForegroundState.getConfig().rightBubbleBackground;
            audioContainer.setBackgroundResource(rightAudioBackground);

            playingAnimationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);

            durationText.setTextColor(ColorUtils.getColor(com.dalbebex.comm.R.color.color_FEFEFE));
        }
        int height = AutoSizeUtils.dp2px(context, 12);
        audioContainer.setPadding(height, 0, height, 0);
    }

    public final void updateUnreadIndicator() {
        // A local custom int of 0 marks received audio as unheard. onItemClick hides the dot on
        // the same condition.
        if (isReceivedMessage() && message.getLocalCustomInt() == 0) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    public final void bindPlayState() {
        // Seconds to ms. When the length is 0, falls back to the TIM message's local custom int.
        long duration = message.getSecondLength() * 1000L;
        if (duration == 0 && message.getTimMessage() != null){
            duration = message.getTimMessage().getLocalCustomInt() * 1000L;
        }
        updateBubbleWidth(duration);
        durationText.setTag(message.getMsgID());
        // If the player's current message is this one, hands the player this row's token.
        // Otherwise releases the player's token if it is still this row's.
        if (isCurrentlyPlaying(player, message)) {
            player.setCurrentToken(audioToken);
            startAnimation();
        } else {
            if (player.getCurrentToken() != null && player.getCurrentToken().equals(audioToken)) {
                player.setCurrentToken(null);
            }
            updateDurationText(duration);
            stopAnimation();
        }
    }

    public final void updateBubbleWidth(long duration) {
        int width = computeBubbleWidth(TimeUnit.MILLISECONDS.toSeconds(duration), AppForegroundState.getConfig().maxDurationSeconds);
        ViewGroup.LayoutParams layoutParams = audioContainer.getLayoutParams();
        layoutParams.width = width;
        audioContainer.setLayoutParams(layoutParams);
    }

    /**
     * width = min + (max - min) * (2/π) * atan(s / 10). At 10 s, atan(1) = π/4 gives the midpoint.
     * On a 1080 px screen that is 202 + 446 / 2 = 425. Durations above maxDuration get the full
     * width.
     */
    public final int computeBubbleWidth(long currentDuration, int maxDuration) {
        int maxWidth = getMaxBubbleWidth();
        int minWidth = getMinBubbleWidth();
        int currentWidth;
        if (currentDuration <= 0) {
            currentWidth = minWidth;
        } else if (currentDuration > 0 && currentDuration <= maxDuration) {
            currentWidth = (int) (minWidth + (maxWidth - minWidth) * (2.0 / Math.PI) * Math.atan(currentDuration / 10.0));
        } else {
            currentWidth = maxWidth;
        }
        if (currentWidth < minWidth) return minWidth;
        else if (currentWidth > maxWidth) return maxWidth;
        else return currentWidth;
    }

    public final boolean isCurrentlyPlaying(AudioPlayer player, MedIMMessage item) {
        return player.getCurrentMessage() != null && player.getCurrentMessage().equals(item);
    }

    public final void startAnimation() {
        // Acts only when the background is an AnimationDrawable.
        if (playingAnimationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) playingAnimationView.getBackground();
            drawable.start();
        }
    }

    public final void stopAnimation() {
        if (playingAnimationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) playingAnimationView.getBackground();
            drawable.stop();
            // Swaps in the idle drawable. That drawable is not an AnimationDrawable, so
            // startAnimation does nothing until setPlayingAnimationFrame or applyBubbleLayout
            // restores the list.
            setIdleAnimationFrame();
        }
    }

    @Override
    public void refreshCurrentItem() {
        super.refreshCurrentItem();
    }
    public final void updateDurationText(long duration) {
        long durationInt = TimeUnit.MILLISECONDS.toSeconds(duration);
        // Formats as mm:ss, so 75000 ms shows 01:15. A negative second count shows empty text.
        String durationString = TimeUtils.millis2String(duration, "mm:ss");
        if (durationInt >= 0) {
            durationText.setText(durationString);
        } else {
            durationText.setText("");
        }
    }

    public final void setPlayingAnimationFrame() {
        if (isReceivedMessage()) {
            playingAnimationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
        } else {
            playingAnimationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
        }
    }

    public final void setIdleAnimationFrame() {
        if (isReceivedMessage()) {
            playingAnimationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
        } else {
            playingAnimationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
        }
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick(Context context, MedIMMessage message) {
        super.onItemClick(context, message);
        if (player != null) {
            String audioPath = StoragePathHelper.getDirectory(StorageType.TYPE_AUDIO) + message.getUuid();
            // 语音文件尚未下载完成
            if (!FileUtils.isFileExists(audioPath)) {
                // Nothing plays until the file exists at the local path.
                ToastUtils2.INSTANCE.show("语音文件下载中，请稍后");
                return;
            }
            if (message.getLocalCustomInt() == 0) {
                unreadIndicator.setVisibility(View.GONE);
            }
            // Restores the animation list that stopAnimation replaced with the idle drawable.
            setPlayingAnimationFrame();
            player.play(500, message, audioToken);
            // 播放
            player.playWithSpeaker(!AppForegroundState.getConfig().speakerDisabled, adapter, message);
        }
    }

    public static int getMinBubbleWidth() {
        // The minimum is 18.75% of screen width and the maximum is 60%.
        return (int) (ScreenUtils.getScreenWidth() * 0.1875);
    }

    public static int getMaxBubbleWidth() {
        return (int) (ScreenUtils.getScreenWidth() * 0.6);
    }

}
