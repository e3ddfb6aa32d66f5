package com.melsazo.hereone.widget.chart.animation;

/**
 * How long the chart takes to show new data.
 */
public class Animation {

    private final int duration;

    public Animation(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
