// Stand-in for MPAndroidChart (not served): an axis: its range, labels and grid lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private Float axisMaximum;
    private boolean centerAxisLabels;
    private boolean drawGridLines = true;
    private float granularity = 1f;
    private int labelCount = 6;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** The set minimum, or the given one when none was set. */
    public float getAxisMinimum(float fallback) {
        return axisMinimum != null ? axisMinimum : fallback;
    }

    public float getAxisMaximum(float fallback) {
        return axisMaximum != null ? axisMaximum : fallback;
    }

    /** Whether labels sit between grid positions rather than on them. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Smallest step between labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
