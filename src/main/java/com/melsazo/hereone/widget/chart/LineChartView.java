/*
 * Draws every LineSet in the chart data and skips sets of other types. For each line set it first
 * sets the stroke width and gradient on one shared line paint, then strokes a path through the
 * entries from getBegin to getEnd, then draws a dot or drawable on each entry. Entry coordinates
 * come from ChartView, which places them before onDrawChart runs.
 */
package com.melsazo.hereone.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Draws each line set as a line through its entries, with a dot on each entry.
 */
public class LineChartView extends ChartView {

    /**
     * These paints are shared by all sets; each set's settings are applied just before it is
     * drawn.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawChart(Canvas canvas, ArrayList<ChartSet> data) {
        for (ChartSet set : data) {
            if (!(set instanceof LineSet)) {
                continue;
            }
            LineSet line = (LineSet) set;
            linePaint.setStrokeWidth(line.getThickness());
            if (line.getGradientColors() != null) {
                // The gradient runs vertically from the inner top to the inner bottom, so colour
                // depends only on height; CLAMP repeats the end colours beyond that span.
                linePaint.setShader(new LinearGradient(0, getInnerChartTop(), 0, getInnerChartBottom(),
                        line.getGradientColors(), line.getGradientPositions(), Shader.TileMode.CLAMP));
            } else {
                // Clearing the shader keeps a previous set's gradient from carrying over to this
                // one.
                linePaint.setShader(null);
            }
            if (line.isSmooth()) {
                drawSmoothLine(canvas, line);
            } else {
                drawLine(canvas, line);
            }
            // Dots come after the line so they are drawn on top of it.
            drawDots(canvas, line);
        }
    }

    protected void drawLine(Canvas canvas, LineSet set) {
        Path path = new Path();
        // The range is end-exclusive. The first entry starts the path and the others add segments,
        // so an empty set gives an empty path.
        for (int i = set.getBegin(); i < set.getEnd(); i++) {
            ChartEntry entry = set.getEntry(i);
            if (i == set.getBegin()) {
                path.moveTo(entry.getX(), entry.getY());
            } else {
                path.lineTo(entry.getX(), entry.getY());
            }
        }
        canvas.drawPath(path, linePaint);
    }

    protected void drawSmoothLine(Canvas canvas, LineSet set) {
        // Draws the same straight segments as drawLine; a subclass can override it to draw curves.
        drawLine(canvas, set);
    }

    /**
     * Fills the area between the path and startY.
     */
    protected void drawBackground(Canvas canvas, Path path, LineSet set, float startY) {
        // Works on a copy, so the caller's path is left unchanged. The set needs at least one
        // entry, because the end index minus one is read.
        Path background = new Path(path);
        background.lineTo(set.getEntry(set.getEnd() - 1).getX(), startY);
        background.lineTo(set.getEntry(set.getBegin()).getX(), startY);
        background.close();
        canvas.drawPath(background, fillPaint);
    }

    private void drawDots(Canvas canvas, LineSet set) {
        Drawable drawable = set.getDotsDrawable();
        // The colour is set even when a drawable is used; the drawable takes the place of the
        // circle.
        dotPaint.setColor(set.getDotsColor());
        for (int i = set.getBegin(); i < set.getEnd(); i++) {
            ChartEntry entry = set.getEntry(i);
            if (drawable != null) {
                // Centres the drawable on the entry. The halves use integer division, so a width
                // of 15 gives half 7 and bounds 14 wide.
                int halfWidth = drawable.getIntrinsicWidth() / 2;
                int halfHeight = drawable.getIntrinsicHeight() / 2;
                drawable.setBounds((int) entry.getX() - halfWidth, (int) entry.getY() - halfHeight,
                        (int) entry.getX() + halfWidth, (int) entry.getY() + halfHeight);
                drawable.draw(canvas);
            } else {
                canvas.drawCircle(entry.getX(), entry.getY(), set.getDotsRadius(), dotPaint);
            }
        }
    }

    protected Paint getLinePaint() {
        return linePaint;
    }
}
