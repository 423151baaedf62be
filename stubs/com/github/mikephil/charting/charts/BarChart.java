// Stand-in for MPAndroidChart (not served): draws each data set's entries as bars on a grid of x
// and left-axis labels, with the values above the bars. The whole x range is always shown; it does
// not zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub draws no labels for the right axis, though an enabled right axis
 * still takes room on the right. It also draws no vertical x-axis grid lines, which the library
 * draws by default.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleYEnabled = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return data;
    }

    /** Scaling by touch; the stand-in does not zoom, so it is only kept. */
    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    /** The stand-in does not zoom, so the flag has no effect. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The stand-in always shows the whole x range, so the limit has no effect. */
    public void setVisibleXRangeMinimum(float range) {
    }

    /** The stand-in always shows the whole x range, so the limit has no effect. */
    public void setVisibleXRangeMaximum(float range) {
    }

    /** Whether a grey bar is drawn behind each bar, up to the top of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Moves the i-th entry of every data set into group i: groups start at fromX, each is
     * data.getGroupWidth(groupSpace, barSpace) wide, and its bars stand side by side in data set
     * order.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The library throws when the data holds fewer than two data sets; this stub groups any
        // number of sets, one included.
        float barWidth = data.getBarWidth();
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        int groups = 0;
        for (BarDataSet set : data.getDataSets()) {
            groups = Math.max(groups, set.getEntries().size());
        }
        for (int g = 0; g < groups; g++) {
            float x = fromX + g * groupWidth + groupSpace / 2;
            for (BarDataSet set : data.getDataSets()) {
                x += barSpace / 2 + barWidth / 2;
                if (g < set.getEntries().size()) {
                    set.getEntries().get(g).setX(x);
                }
                x += barWidth / 2 + barSpace / 2;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected List<LegendEntry> dataLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (BarDataSet set : data.getDataSets()) {
            // One legend entry per set, in its first colour; the library gives a set with several
            // colours one entry per colour and puts the label on the last.
            entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor(0)));
        }
        return entries;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float barWidth = data.getBarWidth();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX() - barWidth / 2);
                xMax = Math.max(xMax, entry.getX() + barWidth / 2);
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        float minX = xAxis.getAxisMinimum(xMin), maxX = xAxis.getAxisMaximum(xMax);
        float minY = axisLeft.getAxisMinimum(yMin), maxY = axisLeft.getAxisMaximum(yMax);
        if (maxX <= minX) maxX = minX + 1;
        if (maxY <= minY) maxY = minY + 1;

        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        int labelCount = Math.max(2, axisLeft.getLabelCount());
        String[] yLabels = new String[labelCount];
        float[] yValues = new float[labelCount];
        float labelWidth = 0;
        for (int i = 0; i < labelCount; i++) {
            // Labels are spread evenly from the axis minimum to the maximum: 0 to 100 with 5
            // labels gives 0, 25, 50, 75 and 100. The library picks rounded steps instead.
            float v = minY + (maxY - minY) * i / (labelCount - 1);
            float step = axisLeft.getGranularity();
            yValues[i] = step > 0 ? Math.round(v / step) * step : v;
            yLabels[i] = format(axisLeft.getValueFormatter(), yValues[i]);
            labelWidth = Math.max(labelWidth, textPaint.measureText(yLabels[i]));
        }
        float gap = dp(4);
        boolean xAtTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        RectF plot = new RectF(content.left + (axisLeft.isEnabled() ? labelWidth + gap : 0),
                content.top + lineHeight + (xAxis.isEnabled() && xAtTop ? lineHeight + gap : 0),
                content.right - (axisRight.isEnabled() ? labelWidth + gap : 0),
                content.bottom - (xAxis.isEnabled() && !xAtTop ? lineHeight + gap : 0));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < labelCount; i++) {
            float y = plot.bottom - (yValues[i] - minY) / (maxY - minY) * plot.height();
            textPaint.setColor(axisLeft.getTextColor());
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels[i], plot.left - gap, y - (fm.ascent + fm.descent) / 2, textPaint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
        }
        if (xAxis.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(xAxis.getTextColor());
            float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
            float baseline = xAtTop ? plot.top - gap - fm.descent : plot.bottom + gap - fm.ascent;
            for (float k = (float) Math.ceil(minX / step) * step; k < maxX + (xAxis.isCenterAxisLabelsEnabled() ? 0 : step / 2); k += step) {
                float at = xAxis.isCenterAxisLabelsEnabled() ? k + step / 2 : k;
                float x = plot.left + (at - minX) / (maxX - minX) * plot.width();
                canvas.drawText(format(xAxis.getValueFormatter(), k), x, baseline, textPaint);
            }
            paint.setColor(Color.GRAY);
            float y = xAtTop ? plot.top : plot.bottom;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        float zeroY = plot.bottom - (Math.max(minY, 0) - minY) / (maxY - minY) * plot.height();
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float left = plot.left + (entry.getX() - barWidth / 2 - minX) / (maxX - minX) * plot.width();
                float right = plot.left + (entry.getX() + barWidth / 2 - minX) / (maxX - minX) * plot.width();
                float top = plot.bottom - (entry.getY() * phaseY - minY) / (maxY - minY) * plot.height();
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, plot.top, right, zeroY, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), paint);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                // For a negative bar, min(top, zeroY) is the zero line, so the value is drawn just
                // above the zero line and not at the bar's end. The library draws a negative bar's
                // value below the bar.
                canvas.drawText(format(set.getValueFormatter(), entry.getY()), (left + right) / 2, Math.min(top, zeroY) - dp(2), textPaint);
                textPaint.setTextSize(dp(axisLeft.getTextSize()));
            }
        }
    }
}
