/*
 * Lays out value sets over a padded inner area, maps values to heights through the vertical axis
 * controller, and leaves the drawing of sets to subclasses. Each draw first recomputes every
 * entry's coordinates, then calls onDrawChart, then draws the x labels of the first set and the
 * axis lines. A touch-down hit-tests the same coordinates and records the selected set and entry
 * index. On lift, or when the gesture is cancelled, a delayed runnable clears that selection.
 * Setters change state without redrawing, except addData, show and setRegionClicked, which
 * invalidate.
 */
package com.melsazo.hereone.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melsazo.hereone.widget.chart.animation.Animation;
import com.melsazo.hereone.widget.chart.listener.OnEntryClickListener;

import java.util.ArrayList;

/**
 * A chart of value sets over labelled columns. Values run from the axis border values, bottom to
 * top; a touch on an entry selects it until the finger lifts (and the deselect timeout passes).
 */
public abstract class ChartView extends View {

    /**
     * A set's position in this list is the set index reported by touch selection and used by
     * updateValues.
     */
    private final ArrayList<ChartSet> data = new ArrayList<>();
    /**
     * Only its label position is read here; the vertical controller does the value-to-position
     * mapping.
     */
    private final AxisController horizontalController = new AxisController(this);
    private final AxisController verticalController = new AxisController(this);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float minValue = 0;
    private float maxValue = 1;
    private float step = 1;
    private float axisLabelsSpacing;
    private float borderSpacing;
    /**
     * Serves both as the inset at the top and bottom of the inner area, so that points at the
     * border values fit, and as the touch hit radius.
     */
    private float clickablePointRadius;
    private boolean drawXAxis = true;
    private boolean drawYAxis = true;
    private Animation animation;
    private OnEntryClickListener entryClickListener;

    /**
     * -1 in either index means no entry is selected.
     */
    private int setClicked = -1;
    private int indexClicked = -1;

    /**
     * Posted when the finger lifts and removed on the next touch-down, so a pending clear cannot
     * wipe a new selection.
     */
    private final Runnable deselectEntry = new Runnable() {
        @Override
        public void run() {
            setRegionClicked(-1, -1);
        }
    };

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws the sets once their entries have their coordinates.
     */
    public abstract void onDrawChart(Canvas canvas, ArrayList<ChartSet> data);

    public void addData(ChartSet set) {
        data.add(set);
        invalidate();
    }

    public ArrayList<ChartSet> getData() {
        return data;
    }

    public void show(Animation animation) {
        this.animation = animation;
        invalidate();
    }

    /**
     * This does not redraw; call notifyDataUpdate afterwards. A bad setIndex throws from the list,
     * and a length mismatch throws from the set.
     */
    public ChartView updateValues(int setIndex, float[] values) {
        data.get(setIndex).updateValues(values);
        return this;
    }

    public void notifyDataUpdate() {
        invalidate();
    }

    public Animation getChartAnimation() {
        return animation;
    }

    public ChartView setChartAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public ChartView setAxisBorderValues(float minValue, float maxValue, float step) {
        // The mapping divides by max minus min, so equal borders would divide by zero. With min 0,
        // max 100, top 10 and bottom 210, the value 25 maps to 210 - 25*200/100 = 160.
        if (maxValue <= minValue) {
            throw new IllegalArgumentException("Maximum border value must be greater than minimum.");
        }
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        return this;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public ChartView setStep(int step) {
        this.step = step;
        return this;
    }

    public ChartView setXLabels(AxisController.LabelPosition position) {
        horizontalController.labelsPosition = position;
        return this;
    }

    public ChartView setYLabels(AxisController.LabelPosition position) {
        verticalController.labelsPosition = position;
        return this;
    }

    public ChartView setLabelsColor(int color) {
        labelPaint.setColor(color);
        return this;
    }

    public ChartView setTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
        return this;
    }

    public ChartView setXAxis(boolean draw) {
        drawXAxis = draw;
        return this;
    }

    public ChartView setYAxis(boolean draw) {
        drawYAxis = draw;
        return this;
    }

    public ChartView setAxisLabelsSpacing(float spacing) {
        axisLabelsSpacing = spacing;
        return this;
    }

    public ChartView setBorderSpacing(float spacing) {
        borderSpacing = spacing;
        return this;
    }

    public ChartView setClickablePointRadius(float radius) {
        clickablePointRadius = radius;
        return this;
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        entryClickListener = listener;
    }

    public AxisController getVerticalController() {
        return verticalController;
    }

    public float getInnerChartTop() {
        // Inset by the point radius so that a point at maxValue is drawn fully inside the padding.
        return getPaddingTop() + clickablePointRadius;
    }

    public float getInnerChartBottom() {
        // Space for the x labels is reserved only when they are drawn outside. With height 300,
        // bottom padding 10, text size 20, spacing 5 and radius 8, the bottom is 300-10-25-8 =
        // 257.
        float labels = horizontalController.labelsPosition == AxisController.LabelPosition.OUTSIDE
                ? labelPaint.getTextSize() + axisLabelsSpacing : 0;
        return getHeight() - getPaddingBottom() - labels - clickablePointRadius;
    }

    public float getInnerChartLeft() {
        return getPaddingLeft() + borderSpacing;
    }

    public float getInnerChartRight() {
        return getWidth() - getPaddingRight() - borderSpacing;
    }

    /**
     * Where value 0 is drawn; the bottom when 0 lies outside the border values.
     */
    public float getZeroPosition() {
        // With borders 10..50, zero lies below the range, so the bottom is used. With -50..50,
        // valueToPos(0) gives the middle of the inner area.
        if (minValue > 0 || maxValue < 0) {
            return getInnerChartBottom();
        }
        return verticalController.valueToPos(0);
    }

    public int getSetClicked() {
        return setClicked;
    }

    public int getIndexClicked() {
        return indexClicked;
    }

    public boolean isRegionClicked() {
        return setClicked != -1 && indexClicked != -1;
    }

    public void setRegionClicked(int setIndex, int entryIndex) {
        setClicked = setIndex;
        indexClicked = entryIndex;
        // Invalidates so that subclasses can redraw the selection state.
        invalidate();
    }

    /**
     * How long an entry stays selected after the finger lifts, in milliseconds.
     */
    protected int getEntryDeselectTimeout() {
        // With 0 the clear is still posted rather than run, so it happens on a later pass of the
        // message loop, after the lift event has been handled.
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Coordinates are recomputed on every draw so that they follow size changes and updated
        // values before the subclass draws.
        placeEntries();
        onDrawChart(canvas, data);
        // Only the first set's labels and x positions are drawn, centred under each entry, so all
        // sets are assumed to share those columns.
        if (horizontalController.labelsPosition == AxisController.LabelPosition.OUTSIDE && !data.isEmpty()) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // The baseline sits on the bottom padding, inside the strip that getInnerChartBottom
            // reserves.
            float y = getHeight() - getPaddingBottom();
            ChartSet set = data.get(0);
            for (int i = 0; i < set.size(); i++) {
                ChartEntry entry = set.getEntry(i);
                canvas.drawText(entry.getLabel(), entry.getX(), y, labelPaint);
            }
        }
        if (drawXAxis) {
            // The axes are drawn with the label paint, so they share its colour.
            canvas.drawLine(getInnerChartLeft(), getInnerChartBottom(), getInnerChartRight(), getInnerChartBottom(), labelPaint);
        }
        if (drawYAxis) {
            canvas.drawLine(getInnerChartLeft(), getInnerChartTop(), getInnerChartLeft(), getInnerChartBottom(), labelPaint);
        }
    }

    /**
     * Spreads each set's entries evenly from the inner left to the inner right.
     */
    void placeEntries() {
        float left = getInnerChartLeft();
        float right = getInnerChartRight();
        for (ChartSet set : data) {
            int count = set.size();
            for (int i = 0; i < count; i++) {
                // Spacing divides by count-1, so a lone entry is centred instead. With left 0,
                // right 300 and 4 entries, the x values are 0, 100, 200 and 300.
                float x = count == 1 ? (left + right) / 2 : left + i * (right - left) / (count - 1);
                set.getEntry(i).setCoordinates(x, verticalController.valueToPos(set.getEntry(i).getValue()));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending clear left over from the previous lift.
                removeCallbacks(deselectEntry);
                // Recomputes coordinates so that the hit test matches the current size even if no
                // draw has happened since values changed.
                placeEntries();
                // The first hit in set order, then entry order, wins when points overlap.
                for (int s = 0; s < data.size(); s++) {
                    ChartSet set = data.get(s);
                    for (int i = 0; i < set.size(); i++) {
                        ChartEntry entry = set.getEntry(i);
                        // A point within clickablePointRadius of the entry's centre counts as a
                        // hit; with radius 0, only an exact hit counts.
                        if (Math.hypot(event.getX() - entry.getX(), event.getY() - entry.getY()) <= clickablePointRadius) {
                            setRegionClicked(s, i);
                            if (getParent() != null) {
                                // Keeps a scrolling parent from taking the rest of this gesture
                                // away from the chart.
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            if (entryClickListener != null) {
                                // The area passed on is a square of side 2r around the entry, with
                                // coordinates truncated to whole pixels.
                                int r = Math.round(clickablePointRadius);
                                entryClickListener.onClick(s, i, new Rect((int) entry.getX() - r,
                                        (int) entry.getY() - r, (int) entry.getX() + r, (int) entry.getY() + r));
                            }
                            // Returning true on down keeps the later events of this gesture coming
                            // to this view.
                            return true;
                        }
                    }
                }
                // A touch that misses every entry clears the old selection. Returning false then
                // gives up the rest of the gesture.
                if (isRegionClicked()) {
                    setRegionClicked(-1, -1);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isRegionClicked()) {
                    // The selection stays for the deselect timeout and is then cleared by the
                    // posted runnable.
                    postDelayed(deselectEntry, getEntryDeselectTimeout());
                    return true;
                }
                return false;
            default:
                // Move events are consumed only while an entry is selected.
                return isRegionClicked();
        }
    }
}
