package com.melsazo.hereone.widget.chart;

/**
 * One point of a set: its label and value, and where it is drawn.
 */
public class ChartEntry {

    private final String label;
    private float value;
    private float x;
    private float y;

    public ChartEntry(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
