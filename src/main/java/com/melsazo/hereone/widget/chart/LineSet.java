package com.melsazo.hereone.widget.chart;

import android.graphics.drawable.Drawable;

/**
 * A set drawn as a line through its entries, with optional dots and a gradient under it.
 */
public class LineSet extends ChartSet {

    private float thickness = 4;
    private int[] gradientColors;
    private float[] gradientPositions;
    private Drawable dotsDrawable;
    private int dotsColor;
    private float dotsRadius;
    private boolean smooth;

    public LineSet(String[] labels, float[] values) {
        if (labels.length != values.length) {
            throw new IllegalArgumentException("Arrays size doesn't match.");
        }
        for (int i = 0; i < labels.length; i++) {
            addEntry(new ChartEntry(labels[i], values[i]));
        }
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public float getThickness() {
        return thickness;
    }

    /**
     * The line is painted with these colours from the top of the chart to its bottom.
     */
    public LineSet configureGradientForLine(int[] colors, float[] positions) {
        gradientColors = colors;
        gradientPositions = positions;
        return this;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float[] getGradientPositions() {
        return gradientPositions;
    }

    public LineSet setDotsDrawable(Drawable drawable) {
        dotsDrawable = drawable;
        return this;
    }

    public Drawable getDotsDrawable() {
        return dotsDrawable;
    }

    public LineSet setDotsColor(int color) {
        dotsColor = color;
        return this;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public LineSet setDotsRadius(float radius) {
        dotsRadius = radius;
        return this;
    }

    public float getDotsRadius() {
        return dotsRadius;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public int getBegin() {
        return 0;
    }

    public int getEnd() {
        return size();
    }

    /**
     * No fill is set on the line sets of this app: the area under a line stays clear.
     */
    public boolean hasFill() {
        return false;
    }

    public boolean hasGradientFill() {
        return false;
    }
}
