/*
 * Keeps the last 40 amplitudes in a sliding window and redraws them as bars centred on the view's
 * middle line.
 */
package com.dalbebex.im.uikit.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The level of the recording voice: the latest amplitudes as bars, newest on the right. */
public class RecordWaveView extends View {
    private final short[] amplitudes = new short[40];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2267F2"));
    }

    public void updateAmplitude(short amplitude) {
        // Shifts every value one slot left and drops the oldest, so the newest goes into the last
        // slot.
        System.arraycopy(amplitudes, 1, amplitudes, 0, amplitudes.length - 1);
        amplitudes[amplitudes.length - 1] = amplitude;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = (float) getWidth() / amplitudes.length;
        float middle = getHeight() / 2f;
        for (int i = 0; i < amplitudes.length; i++) {
            // Full scale is 32768, so with height 100 (middle 50) an amplitude of 16384 gives a
            // bar from 25 to 75. Math.abs works on the value promoted to int, so -32768 still
            // reaches full height, and the 1-pixel floor keeps silence visible.
            float half = Math.max(1f, Math.abs(amplitudes[i]) / 32768f * middle);
            canvas.drawRect(i * barWidth + 1, middle - half, (i + 1) * barWidth - 1, middle + half, paint);
        }
    }
}
