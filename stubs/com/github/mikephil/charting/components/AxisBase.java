// Stand-in for MPAndroidChart's AxisBase (not served): an axis's range (fixed or from the data),
// labels and grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

public class AxisBase {
    private boolean enabled = true;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private int gridColor = Color.GRAY;
    private int labelCount = 6;
    private DashPathEffect gridDashPathEffect;
    private Float customMin;
    private Float customMax;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float size) { textSize = size; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = Math.max(2, Math.min(25, count)); }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void disableGridDashedLine() { gridDashPathEffect = null; }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }

    /**
     * With no fixed minimum set this stub gives 0 even after data is drawn, while the library's
     * getAxisMinimum returns the minimum it computed from the data; getAxisMaximum below acts the
     * same way.
     */
    public float getAxisMinimum() { return customMin == null ? 0f : customMin; }
    public void setAxisMinimum(float min) { customMin = min; }
    public float getAxisMaximum() { return customMax == null ? 0f : customMax; }
    public void setAxisMaximum(float max) { customMax = max; }
    public void resetAxisMinimum() { customMin = null; }
    public void resetAxisMaximum() { customMax = null; }

    /** The range drawn: the fixed bounds where set, else the data's. */
    public float[] range(float dataMin, float dataMax) {
        float min = customMin != null ? customMin : dataMin;
        float max = customMax != null ? customMax : dataMax;
        // Equal or inverted bounds are pushed apart by raising max to min + 1, where the library's
        // axis calculation widens an empty range by one on each side and also adds spacing around
        // the data's bounds.
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }
}
