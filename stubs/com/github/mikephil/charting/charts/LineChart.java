// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here): a view that draws its LineData (straight or cubic lines, dashes, circles,
// fills), the grid and labels of its axes and its description, and shows its marker at the entry
// nearest to a touch. Written from the members the app calls; no zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private Entry highlighted;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private String noDataText = "No chart data available.";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlighted = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public void invalidateChart() { invalidate(); }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public boolean isTouchEnabled() { return touchEnabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
    /**
     * Only records the flag. In MPAndroidChart it makes a pinch zoom both axes together, but this
     * stub never zooms.
     */
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setNoDataText(String text) { noDataText = text; }
    /**
     * Returns only the latest highlight, or null, where MPAndroidChart's getHighlighted returns an
     * array of Highlight.
     */
    public Highlight getHighlighted() { return highlight; }

    private float[] xRange() {
        return xAxis.range(data == null ? 0f : data.getXMin(), data == null ? 1f : data.getXMax());
    }

    private float[] yRange() {
        float min = data == null ? 0f : data.getYMin(), max = data == null ? 1f : data.getYMax();
        return (axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight).range(min, max);
    }

    private float px(float x, float[] r) { return content.left + (x - r[0]) / (r[1] - r[0]) * content.width(); }
    private float py(float y, float[] r) { return content.bottom - (y - r[0]) / (r[1] - r[0]) * content.height(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        float pad = 12 * d;
        content.set(getPaddingLeft() + pad, getPaddingTop() + pad, getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(0xFFF7B500);
            paint.setTextSize(12 * d);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float[] xr = xRange(), yr = yRange();
        drawAxes(canvas, xr, yr, d);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawSet(canvas, set, xr, yr, d);
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF000000);
            paint.setTextSize(8 * d);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - 4 * d, paint);
        }
        if (marker != null && highlighted != null) {
            marker.draw(canvas, px(highlighted.getX(), xr), py(highlighted.getY(), yr));
        }
    }

    private void drawAxes(Canvas canvas, float[] xr, float[] yr, float d) {
        paint.setStrokeWidth(d);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isEnabled()) {
            int n = xAxis.getLabelCount();
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
            float axisY = top ? content.top : content.bottom;
            for (int i = 0; i < n; i++) {
                float v = xr[0] + (xr[1] - xr[0]) * i / (n - 1);
                float x = px(v, xr);
                if (xAxis.isDrawGridLinesEnabled()) line(canvas, xAxis, x, content.top, x, content.bottom);
                if (xAxis.isDrawLabelsEnabled()) label(canvas, xAxis, v, x, top ? axisY - 2 * d : axisY + xAxis.getTextSize() * d, d);
            }
            if (xAxis.isDrawAxisLineEnabled()) { paint.setPathEffect(null); paint.setColor(xAxis.getGridColor()); canvas.drawLine(content.left, axisY, content.right, axisY, paint); }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            float[] r = axis.range(data.getYMin(), data.getYMax());
            int n = axis.getLabelCount();
            float axisX = axis == axisLeft ? content.left : content.right;
            paint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < n; i++) {
                float v = r[0] + (r[1] - r[0]) * i / (n - 1);
                float y = py(v, r);
                if (axis.isDrawGridLinesEnabled()) line(canvas, axis, content.left, y, content.right, y);
                if (axis.isDrawLabelsEnabled()) label(canvas, axis, v, axisX, y, d);
            }
            if (axis.isDrawAxisLineEnabled()) { paint.setPathEffect(null); paint.setColor(axis.getGridColor()); canvas.drawLine(axisX, content.top, axisX, content.bottom, paint); }
        }
    }

    private void line(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setPathEffect(axis.getGridDashPathEffect());
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setPathEffect(null);
    }

    private void label(Canvas canvas, AxisBase axis, float value, float x, float y, float d) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * d);
        // Writes labels as a whole number or with one decimal in the US locale (250.0 gives "250",
        // 12.34 gives "12.3"), where MPAndroidChart formats them through the axis's value
        // formatter.
        String text = value == (long) value ? Long.toString((long) value) : String.format(java.util.Locale.US, "%.1f", value);
        canvas.drawText(text, x, y, paint);
    }

    private void drawSet(Canvas canvas, ILineDataSet set, float[] xr, float[] yr, float d) {
        Path path = new Path();
        int n = set.getEntryCount();
        Entry first = set.getEntryForIndex(0);
        path.moveTo(px(first.getX(), xr), py(first.getY(), yr));
        for (int i = 1; i < n; i++) {
            Entry prev = set.getEntryForIndex(i - 1), cur = set.getEntryForIndex(i);
            float x0 = px(prev.getX(), xr), y0 = py(prev.getY(), yr), x1 = px(cur.getX(), xr), y1 = py(cur.getY(), yr);
            switch (set.getMode()) {
                // Both bezier modes put their control points at the segment's middle x, level with
                // each end. MPAndroidChart draws CUBIC_BEZIER from neighbouring points' slopes
                // scaled by the cubic intensity, so its curves differ.
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float mid = (x0 + x1) / 2f;
                    path.cubicTo(mid, y0, mid, y1, x1, y1);
                    break;
                case STEPPED:
                    path.lineTo(x1, y0);
                    path.lineTo(x1, y1);
                    break;
                default:
                    path.lineTo(x1, y1);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            Entry last = set.getEntryForIndex(n - 1);
            fill.lineTo(px(last.getX(), xr), content.bottom);
            fill.lineTo(px(first.getX(), xr), content.bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            canvas.restoreToCount(save);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * d);
        paint.setColor(set.getColor());
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, paint);
        paint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) {
            float r = set.getCircleRadius() * d;
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawCircle(px(e.getX(), xr), py(e.getY(), yr), r, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(px(e.getX(), xr), py(e.getY(), yr), r / 2f, paint);
                }
            }
        }
    }

    /** The entry nearest to a touch at (x, y) in view pixels, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || data.getEntryCount() == 0 || content.isEmpty()) return null;
        float[] xr = xRange(), yr = yRange();
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Uses straight-line pixel distance over every data set with no upper bound, so
                // any touch picks an entry. MPAndroidChart looks for the closest x first and
                // ignores touches beyond its maximum highlight distance.
                double dist = Math.hypot(px(e.getX(), xr) - x, py(e.getY(), yr) - y);
                // Unlike in MPAndroidChart, this lookup also sets the entry the marker is drawn
                // at.
                if (dist < bestDist) { bestDist = dist; best = new Highlight(e.getX(), e.getY(), s); highlighted = e; }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        // A down or move highlights the nearest entry and consumes the event. MPAndroidChart's
        // touch listener also drags, scales and flings, and none of that happens here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            highlight = getHighlightByTouchPoint(event.getX(), event.getY());
            if (highlight != null && marker != null) marker.refreshContent(highlighted, highlight);
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
