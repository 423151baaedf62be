// Stand-in for MPAndroidChart (not served): shows a pie chart's values as percentages when the
// chart uses percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        String text = new DecimalFormat("0.0").format(value);
        return chart != null && chart.isUsePercentValues() ? text + " %" : text;
    }
}
