/*
 * Builds a seven-column grid of tappable text keys, one per emoji plus a delete key, and reports
 * each tap to the listener given to show().
 */
package com.dalbebex.im.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import h8.InputPanelListener;

/**
 * The emoticon panel: a grid of emoji and a delete key. Tapping one hands it to the listener given
 * to show(). This kit has no sticker sets.
 */
public class EmoticonPickerView extends GridLayout {
    /**
     * Twelve entries, so with the delete key show() makes 13 keys: a full row of seven and a
     * second row of six.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE22", "\uD83D\uDE2E",
            "\uD83D\uDC4D", "\uD83D\uDE4F", "\uD83D\uDCAA", "\uD83C\uDF39", "\u2764\uFE0F", "\uD83D\uDC4B"};
    /**
     * The value the delete key sends in place of its label, so the listener can tell it apart from
     * an emoji.
     */
    public static final String DELETE = "/DEL";

    private boolean withSticker;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    public void show(InputPanelListener listener) {
        // Clears the grid first, so calling show() again rebuilds the keys instead of adding a
        // second set.
        removeAllViews();
        for (String emoji : EMOJI) {
            addKey(emoji, emoji, listener);
        }
        addKey("⌫", DELETE, listener);
    }

    /**
     * label is what the key shows and value is what the listener receives; for emoji both are the
     * same string.
     */
    private void addKey(String label, String value, InputPanelListener listener) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setTextSize(24);
        key.setGravity(Gravity.CENTER);
        key.setPadding(16, 16, 16, 16);
        key.setOnClickListener(v -> listener.onEmoticonInput(value));
        addView(key);
    }
}
