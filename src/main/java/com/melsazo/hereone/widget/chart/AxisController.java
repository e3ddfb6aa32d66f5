package com.melsazo.hereone.widget.chart;

/**
 * One axis of a chart: where its labels go and how values map to positions along it.
 */
public class AxisController {

    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }

    private final ChartView chart;
    LabelPosition labelsPosition = LabelPosition.OUTSIDE;

    AxisController(ChartView chart) {
        this.chart = chart;
    }

    /**
     * The x where the vertical axis's labels start.
     */
    public float getLabelsHorizontalPosition() {
        return chart.getPaddingLeft();
    }

    /**
     * The value at a vertical position of the inner chart.
     */
    public float posToValue(float y) {
        float top = chart.getInnerChartTop();
        float bottom = chart.getInnerChartBottom();
        return chart.getMinValue() + (bottom - y) * (chart.getMaxValue() - chart.getMinValue()) / (bottom - top);
    }

    float valueToPos(float value) {
        float top = chart.getInnerChartTop();
        float bottom = chart.getInnerChartBottom();
        return bottom - (value - chart.getMinValue()) * (bottom - top) / (chart.getMaxValue() - chart.getMinValue());
    }
}
