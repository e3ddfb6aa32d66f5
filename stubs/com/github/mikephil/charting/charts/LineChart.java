/*
 * Stand-in for the part of MPAndroidChart (v3.0) that the listening-profile screens use; the
 * library is not served by a registry reachable here. Written from those callers only.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws its data sets as lines (straight or cubic) with a circle on each entry, over the x range
 * of the data and the left axis's y range, with the x labels at the bottom when they are drawn.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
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

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * The data is drawn at once: there is no animation here.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * Ignored in this stub, unlike MPAndroidChart, which keeps this and the border and drag, scale
     * and pinch flags below and acts on them.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, while MPAndroidChart draws its no-data text.
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        boolean labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float left = getPaddingLeft() + labelPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - labelPaint.getTextSize();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom() - (labels ? labelPaint.getTextSize() * 2 : 0);
        float xMin = data.getXMin();
        float xMax = data.getXMax();
        float yMin = axisLeft.getAxisMinimum(data.getYMin());
        float yMax = axisLeft.getAxisMaximum(data.getYMax());
        float xSpan = xMax == xMin ? 1 : xMax - xMin;
        float ySpan = yMax == yMin ? 1 : yMax - yMin;

        // Only lines, circles and x labels are drawn here; MPAndroidChart also draws the legend,
        // description, grid and axis lines when they are enabled.
        for (ILineDataSet set : data.getDataSets()) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            circlePaint.setColor(set.getCircleColor());
            Path path = new Path();
            float previousX = 0;
            float previousY = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = left + (entry.getX() - xMin) / xSpan * (right - left);
                float y = bottom - (entry.getY() - yMin) / ySpan * (bottom - top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (previousX + x) / 2;
                    path.cubicTo(midX, previousY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                canvas.drawCircle(x, y, set.getCircleRadius(), circlePaint);
                previousX = x;
                previousY = y;
            }
            canvas.drawPath(path, linePaint);
        }

        if (labels) {
            int count = xAxis.getLabelCount();
            for (int i = 0; i < count; i++) {
                float value = count == 1 ? xMin : xMin + i * (xMax - xMin) / (count - 1);
                float x = left + (value - xMin) / xSpan * (right - left);
                // Labels always sit at the bottom in this stub, whatever the x axis's position;
                // MPAndroidChart places them by position, with top as its default.
                canvas.drawText(xAxis.getFormattedLabel(value), x, getHeight() - getPaddingBottom(), labelPaint);
            }
        }
    }
}
