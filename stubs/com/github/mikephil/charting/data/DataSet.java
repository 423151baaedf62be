// Stand-in for MPAndroidChart (not served): a labelled list of entries with its colours, value
// text style and legend form.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        // Null until a formatter is set, unlike MPAndroidChart, which returns its default
        // formatter then.
        return valueFormatter;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        // Kept as given, unlike MPAndroidChart, which converts dp to pixels.
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public Legend.LegendForm getForm() {
        // Fixed in this stub, unlike MPAndroidChart, which returns the data set's own form,
        // DEFAULT unless changed.
        return Legend.LegendForm.DEFAULT;
    }

    /** NaN: the legend's own size. */
    public float getFormSize() {
        return Float.NaN;
    }

    public float getFormLineWidth() {
        return Float.NaN;
    }

    public DashPathEffect getFormLineDashEffect() {
        return null;
    }
}
