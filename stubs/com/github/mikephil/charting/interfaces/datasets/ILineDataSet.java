// Stand-in for MPAndroidChart's ILineDataSet (not served): what the chart reads to draw one line.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * MPAndroidChart's ILineDataSet extends ILineRadarDataSet and inherits many more members, but this
 * interface stands alone.
 */
public interface ILineDataSet {
    String getLabel();
    List<Entry> getValues();
    int getEntryCount();
    Entry getEntryForIndex(int index);
    float getXMin();
    float getXMax();
    float getYMin();
    float getYMax();
    int getColor();
    float getLineWidth();
    LineDataSet.Mode getMode();
    DashPathEffect getDashPathEffect();
    boolean isDrawCirclesEnabled();
    boolean isDrawCircleHoleEnabled();
    float getCircleRadius();
    boolean isDrawFilledEnabled();
    Drawable getFillDrawable();
    int getFillColor();
    boolean isVisible();
    void calcMinMax();
}
