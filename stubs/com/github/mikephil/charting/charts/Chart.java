// Stand-in for MPAndroidChart (not served): a view that keeps its chart data and draws it plainly
// on a Canvas, with a legend, the no-data text, and a grow-in animation. It does not select values
// by touch, zoom or scroll.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the chart never draws the Description it holds; the library draws the description
 * text in the lower right corner when it is enabled.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsets = new float[4];
    /** Share of each value drawn, 0 to 1, while an animation runs. */
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Here notifyDataSetChanged also redraws the view; in the library it only recomputes the
        // chart from its data, and the caller must call invalidate() to redraw.
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Offsets around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Fling friction; the stand-in does not scroll, so it is only kept. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /** The stand-in selects no values by touch, so the flag has no effect. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** The stand-in selects no values by touch, so the listener is never called. */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /** Highlights the given values; the stand-in draws no highlights, so it only redraws. */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    /** Grows the values from 0 to their size along the y direction. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    protected String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : new DecimalFormat("#.##").format(value);
    }

    /** The legend entries taken from the data sets, when no custom ones are set. */
    protected abstract List<LegendEntry> dataLegendEntries();

    protected abstract void drawData(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stub shows the no-data text also when the data exists but has no entries; the
        // library shows it only when the data is null, and otherwise draws an empty chart.
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12));
            textPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (legend.isEnabled()) {
            drawLegend(canvas, content);
        }
        drawData(canvas, content);
    }

    /** Draws the legend in rows at the top or bottom of content and takes its room from content. */
    private void drawLegend(Canvas canvas, RectF content) {
        List<LegendEntry> entries = legend.getCustom() != null ? legend.getCustom() : dataLegendEntries();
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float formSize = dp(8);
        float space = dp(legend.getXEntrySpace());
        float maxWidth = content.width() - 2 * dp(legend.getXOffset());
        List<List<LegendEntry>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<LegendEntry> row = new ArrayList<>();
        float width = 0;
        for (LegendEntry entry : entries) {
            float w = formSize + dp(3) + textPaint.measureText(entry.label == null ? "" : entry.label);
            boolean wrap = legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || (legend.isWordWrapEnabled() && width + w > maxWidth);
            if (!row.isEmpty() && wrap) {
                rows.add(row);
                rowWidths.add(width - space);
                row = new ArrayList<>();
                width = 0;
            }
            row.add(entry);
            width += w + space;
        }
        if (!row.isEmpty()) {
            rows.add(row);
            rowWidths.add(width - space);
        }
        float rowHeight = lineHeight + dp(legend.getYEntrySpace());
        float height = rows.size() * rowHeight;
        float yOffset = dp(legend.getYOffset());
        float top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? content.top + yOffset
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? content.bottom - yOffset - height
                : content.centerY() - height / 2;
        for (int r = 0; r < rows.size(); r++) {
            float x;
            if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                x = content.left + dp(legend.getXOffset());
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                x = content.right - dp(legend.getXOffset()) - rowWidths.get(r);
            } else {
                x = content.centerX() - rowWidths.get(r) / 2;
            }
            float baseline = top + r * rowHeight - fm.ascent;
            float formCenterY = baseline + (fm.ascent + fm.descent) / 2;
            for (LegendEntry entry : rows.get(r)) {
                Legend.LegendForm form = entry.form == null || entry.form == Legend.LegendForm.DEFAULT ? legend.getForm() : entry.form;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(entry.formColor);
                if (form == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2, formCenterY, formSize / 2, paint);
                } else if (form == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, formCenterY - dp(1), x + formSize, formCenterY + dp(1), paint);
                } else if (form != Legend.LegendForm.NONE && form != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(x, formCenterY - formSize / 2, x + formSize, formCenterY + formSize / 2, paint);
                }
                x += formSize + dp(3);
                String label = entry.label == null ? "" : entry.label;
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + space;
            }
        }
        if (!legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += height + yOffset;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom -= height + yOffset;
            }
        }
    }
}
