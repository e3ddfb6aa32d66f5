/*
 * Line chart for editing equalizer gains by dragging its dots. Gains in dB are mapped into the
 * chart's -1..1 range on the way in (addData, updateValues) and back to dB on the way out, using
 * the bounds set by setMinValue and setMaxValue. onTouchEvent lets the base chart select an entry,
 * then turns vertical moves into new values through changeEntryValue, which redraws without
 * animation and reports the dB value to the listener. onDrawChart draws a zero line, a zero label
 * and tick marks before the base chart draws the curve, which drawSmoothLine builds from cubic
 * segments. Touches the base chart does not take go to a gesture detector that reports double
 * taps.
 */
package com.melsazo.hereone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melsazo.hereone.R;
import com.melsazo.hereone.widget.chart.AxisController;
import com.melsazo.hereone.widget.chart.ChartEntry;
import com.melsazo.hereone.widget.chart.ChartSet;
import com.melsazo.hereone.widget.chart.ChartView;
import com.melsazo.hereone.widget.chart.LineChartView;
import com.melsazo.hereone.widget.chart.LineSet;
import com.melsazo.hereone.widget.chart.animation.Animation;
import com.melsazo.hereone.widget.chart.listener.OnEntryClickListener;
import com.melsazo.hereone.widget.chart.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class EqualizerWidget extends LineChartView implements OnEntryClickListener {

    public interface OnDoubleClickListener {
        public void onDoubleClick(View w);
    }

    public interface OnEqEntryValueChangedListener {
        public void onEqEntryValueChanged(int index, float db);
    }

    /**
     * Receives the touches that the chart does not take; only double taps lead to any action.
     */
    GestureDetector gestureDetector;
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (doubleClickListener != null)
                doubleClickListener.onDoubleClick(EqualizerWidget.this);

            // onTouchEvent ignores the detector's result, so this return value has no effect on
            // touch handling.
            return false;
        }
    };

    /**
     * dB bounds, read back truncated to int. Both stay 0 until setMaxValue and setMinValue are
     * called, and the dB mapping divides by them.
     */
    private float maxDb;
    private float minDb;

    /**
     * Number of ticks on each side of the zero line; 3 gives six ticks in total.
     */
    private int gridDivisions = 3;

    /**
     * Vertical distance between the finger and the dragged dot when the drag starts, so the dot
     * keeps that distance instead of jumping under the finger.
     */
    private float touchOffset = -1;
    /**
     * True from the first move over a selected entry until that drag ends.
     */
    private boolean dragging = false;

    // Global and lines paints
    private Paint labelPaint;
    private Paint ticksPaint;
    private Paint gridPaint;
    private Paint pressedEntryLinePaint;

    private Drawable dotsDrawable;

    // Style fields
    private int bottomColor;
    private int midColor;
    private int topColor;
    private int dotColor;
    private float lineThickness;
    private float labelTextSize;
    /**
     * Both this and labelTextSize are read only from XML attributes; without attributes they stay
     * 0.
     */
    private int entryDeselectTimeout;

    private float ticksLength;

    private float dotThickness;

    private String zeroDbLabel;

    private OnDoubleClickListener doubleClickListener;
    private OnEqEntryValueChangedListener valueChangedListener;

    public EqualizerWidget(Context context) {
        super(context);
        init(context, null);
    }

    public EqualizerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Called from both constructors after the base chart is built. It reads styling, builds the
     * paints, and sets the base chart's axes, spacing and entry listener.
     */
    protected void init(Context context, AttributeSet attrs) {
        gestureDetector = new GestureDetector(context, gestureListener);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ChartAttrs);
            entryDeselectTimeout = a.getInt(13, 0);
            labelTextSize = a.getDimension(7, 20);
            a.recycle();
        }

        Typeface typeface = TypefaceUtils.load(getContext().getAssets(), context.getString(R.string.font_path_texta_regular));

        dotColor = ContextCompat.getColor(getContext(), R.color.live_eq_dot_color);
        bottomColor = ContextCompat.getColor(getContext(), R.color.live_eq_gradient_bottom);
        midColor = ContextCompat.getColor(getContext(), R.color.live_eq_gradient_mid);
        topColor = ContextCompat.getColor(getContext(), R.color.live_eq_gradient_top);

        lineThickness = getContext().getResources().getDimension(R.dimen.live_eq_chart_line_thickness);
        dotThickness = getContext().getResources().getDimension(R.dimen.live_eq_chart_dot_thickness);

        int grid_color = ContextCompat.getColor(getContext(), R.color.live_eq_grid_color);
        int labels_color = ContextCompat.getColor(getContext(), R.color.live_eq_labels_color);

        float xAxisLabelsSpacing = getContext().getResources().getDimension(R.dimen.live_eq_chart_axis_label_dist);

        // Labels paint
        labelPaint = new Paint();
        labelPaint.setTypeface(typeface);
        labelPaint.setColor(labels_color);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);

        zeroDbLabel = context.getString(R.string.live_eq_zero_db_tick);

        ticksLength = context.getResources().getDimension(R.dimen.live_eq_chart_ticks_length);

        // Grid lines paint
        gridPaint = new Paint();
        gridPaint.setColor(grid_color);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setStrokeWidth(Tools.fromDpToPx(.5f));

        // Copies the grid paint, so ticks share its stroke width and round caps but use the label
        // color.
        ticksPaint = new Paint(gridPaint);
        ticksPaint.setColor(labels_color);

        // Dashed paint for the pressed entry lines
        Paint linesPaint;
        linesPaint = new Paint();
        linesPaint.setColor(grid_color);
        linesPaint.setStyle(Paint.Style.STROKE);
        linesPaint.setAntiAlias(true);
        linesPaint.setStrokeWidth(Tools.fromDpToPx(1));
        // Dashes of 10 px drawn followed by 10 px gaps.
        linesPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        dotsDrawable = ContextCompat.getDrawable(getContext(), R.drawable.widget_live_eq_dot);

        // Properties
        setPressedEntryLinePaint(linesPaint);

        // The touch radius is half the larger side of the dot drawable, so a touch anywhere on the
        // drawn dot selects it.
        setClickablePointRadius(Math.max(dotsDrawable.getIntrinsicHeight(), dotsDrawable.getIntrinsicWidth()) / 2);

        setTypeface(typeface);

        // Chart range is -1..1, matching the output of mapDbToChartValue.
        setAxisBorderValues(-1, 1, getEqResolution());
        setXLabels(AxisController.LabelPosition.OUTSIDE);
        setYLabels(AxisController.LabelPosition.NONE);
        setLabelsColor(labels_color);
        setXAxis(false);
        setYAxis(false);
        setAxisLabelsSpacing(xAxisLabelsSpacing);
        setStep(5);

        setBorderSpacing(getContext().getResources().getDimension(R.dimen.live_eq_chart_sides_spacing));

        // Registers itself as the entry listener; its onClick does nothing, so edits come from
        // onTouchEvent.
        setOnEntryClickListener(this);
    }

    /*
         * Setting values
         */

    public void addData(String[] values, float[] floats) {
        // The copy only supplies an array of the right length; every slot is overwritten with its
        // mapped value.
        float[] mappedValues = Arrays.copyOf(floats, floats.length);

        for (int i = 0; i < mappedValues.length; i++)
            mappedValues[i] = mapDbToChartValue(floats[i]);

        LineSet lineSet = new LineSet(values, mappedValues);

        // The gradient goes from the top color at 0, through the mid color at the middle, to the
        // bottom color at 1.
        lineSet.setThickness(lineThickness)
                .configureGradientForLine(new int[] {topColor, midColor, bottomColor}, new float[] { 0f, .5f, 1f})
                .setDotsDrawable(dotsDrawable)
                .setDotsColor(dotColor)
                .setDotsRadius(dotThickness / 2f)
                .setSmooth(true);

        addData(lineSet);
    }

    /**
     * Truncates toward zero, so a minimum of -12.7 is used as -12 in every mapping and clamp.
     */
    public int getMinimumDb() {
        return (int)minDb;
    }

    public int getMaximumDb() {
        return (int)maxDb;
    }

    private int getEqResolution() {
        return 1;
    }

    /*
     * Overriding methods
     */

    @Override
    public void onDrawChart(Canvas canvas, ArrayList<ChartSet> data) {
        // Screen y of value 0, shared by the zero line, the zero label and the ticks.
        float axisY = getZeroPosition();

        if (pressedEntryLinePaint != null) {
            if(getIndexClicked() != -1 && getSetClicked() != -1){
                data.get(getSetClicked()).getEntry(getIndexClicked());
            }
        }

        // The zero line spans from the first entry's x to the last entry's x, and is drawn only
        // when the set has more than two entries.
        if (data.size() > 0 && data.get(0).size() > 2) {
            ChartSet chartSet = data.get(0);
            ChartEntry firstEntry = chartSet.getEntry(0);
            ChartEntry lastEntry = chartSet.getEntry(chartSet.size() - 1);

            // Zero line
            canvas.drawLine(firstEntry.getX(), axisY, lastEntry.getX(), axisY, gridPaint);
        }

        // Ticks labels
        float textBaselineOffset = (labelPaint.descent() + labelPaint.ascent()) / 2;

        // Zero value text
        float y = axisY - textBaselineOffset;
        // ascent is negative, so textBaselineOffset is about minus half the text height;
        // subtracting it puts the baseline below axisY and centres the label on the zero line.
        canvas.drawText(zeroDbLabel, getVerticalController().getLabelsHorizontalPosition(), y, labelPaint);

        // Ticks rulers
        float stepY = (getInnerChartTop() - getInnerChartBottom()) / (gridDivisions * 2f);
        // Ticks run rightward from the label column for ticksLength.
        float labelX = getVerticalController().getLabelsHorizontalPosition();
        labelX += ticksLength;

        // stepY is negative because the inner top lies above the bottom on screen, so positive
        // steps move up. For example, top 0, bottom 300 and three divisions give stepY -50 and
        // ticks at axisY ±50, ±100 and ±150, skipping 0 where the zero label sits.
        for (int step = -gridDivisions; step <= gridDivisions; ++step)
            if (step != 0) {

                y = axisY + (step * stepY);
                canvas.drawLine(getVerticalController().getLabelsHorizontalPosition(), y, labelX, y, ticksPaint);
            }

        // The base chart draws last, so the curve and dots lie over the zero line and the ticks.
        super.onDrawChart(canvas, data);
    }


    /**
     * Set paint for the lines when a plot point is pressed
     */
    public EqualizerWidget setPressedEntryLinePaint(Paint linePaint) {
        this.pressedEntryLinePaint = linePaint;
        return this;
    }

    /**
     * Draws the line as cubic Bezier curves between the entries
     */
    @Override
    protected void drawSmoothLine(Canvas canvas, LineSet data) {
        // The fill under the curve is closed down to the inner chart bottom.
        float startY = getInnerChartBottom();
        int begin = data.getBegin() + 1;
        int end = data.getEnd();
        // begin is shifted by one before the test. With begin 0, end 2 gives 1 and falls back to
        // straight segments, while end 3 gives 2 and is drawn smooth.
        if (end - begin < 2) {
            drawLine(canvas, data);
        } else {
            ChartEntry previous = null;
            ChartEntry current = null;
            ChartEntry next = null;
            float firstControlX = 0f;
            float firstControlY = 0f;
            float secondControlX = 0f;
            float secondControlY = 0f;
            // The stroke path and the fill path are built from identical segments, so the fill
            // matches the drawn line.
            Path linePath = new Path();
            Path bgPath = new Path();

            // Starts at entry 0 whatever begin is.
            for (int i = 0; i < end; ++i) {
                current = data.getEntry(i);

                if (i == 0) {
                    linePath.moveTo(current.getX(), current.getY());
                    bgPath.moveTo(current.getX(), current.getY());
                } else {
                    if (i < end - 1) next = data.getEntry(end - 1);
                    else next = null;

                    // Slopes are computed but not used for the control points
                    if (next != null) {
                        slope(current, next);
                    }
                    slope(previous, current);

                    float dx = 0f;
                    if (previous != null) dx = (current.getX() - previous.getX()) / 2f;

                    // Both control points sit halfway along x between the two entries, the first
                    // at the previous height and the second at the current height, so each segment
                    // leaves and arrives flat. For example, previous (0,100) and current (40,20)
                    // give controls (20,100) and (20,20).
                    firstControlX = previous.getX() + dx;
                    firstControlY = previous.getY();
                    secondControlX = firstControlX;
                    secondControlY = current.getY();

                    linePath.cubicTo(firstControlX, firstControlY, secondControlX, secondControlY, current.getX(), current.getY());
                    bgPath.cubicTo(firstControlX, firstControlY, secondControlX, secondControlY, current.getX(), current.getY());
                }
                previous = current;
            }

            if (data.hasFill() || data.hasGradientFill())
                drawBackground(canvas, bgPath, data, startY);

            canvas.drawPath(linePath, getLinePaint());
        }
    }

    /**
     * Calculate the slope of the line between two points
     */
    private static float slope(ChartEntry firstPoint, ChartEntry secondPoint) {
        return (secondPoint.getY() - firstPoint.getY()) / (secondPoint.getX() - firstPoint.getX());
    }

    @Override
    public void onClick(int setIndex, int entryIndex, Rect rect) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled widget ignores touches and returns false, so they reach the parent.
        if (!isEnabled())
            return false;

        boolean handledGesture = false;
        // The base chart did not take the event: it goes to double-tap detection and any drag
        // state is dropped.
        if (!super.onTouchEvent(event)) {
            gestureDetector.onTouchEvent(event);
            dragging = false;
        } else {

            // The first move over a selected entry records the finger-to-dot offset; later moves
            // reuse it.
            if (isRegionClicked() && event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!dragging) {
                    float entryY = getData().get(getSetClicked()).getEntry(getIndexClicked()).getY();
                    touchOffset = event.getY() - entryY;
                    dragging = true;
                }
                // Example: a dot at y 200 and a first move at y 210 give offset 10; with the
                // finger at 150, the dot goes to 140, clamped to the chart area and converted to a
                // chart value.
                float newValue = positionToClampedValue(event.getY() - touchOffset);
                changeEntryValue(getSetClicked(), getIndexClicked(), newValue);
            } else if (isRegionClicked() && event.getAction() == MotionEvent.ACTION_UP) {
                dragging = false;
                setRegionClicked(-1, -1);
            } else {
                dragging = false;

                // Double taps are detected only while no entry is selected, so tapping a dot twice
                // does not also fire the double-click listener.
                if (!isRegionClicked())
                    gestureDetector.onTouchEvent(event);
            }

            // Every event the base chart accepted is reported as consumed.
            handledGesture = true;
        }
        return handledGesture;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!enabled) {
            // Disabling drops the selected entry and lets the parent intercept touches again.
            setRegionClicked(-1, -1);

            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    private float positionToClampedValue(float y) {
        // Screen y grows downward, so the inner top is the lower limit of this clamp and the inner
        // bottom the upper limit.
        y = Math.min(Math.max(y, getInnerChartTop()), getInnerChartBottom());
        return getVerticalController().posToValue(y);
    }

    protected void changeEntryValue(int setIndex, int entryIndex, float value) {
        ChartEntry entry = getData().get(setIndex).getEntry(entryIndex);
        // Changes of 0.01 chart units or less are ignored, so tiny moves cause no redraw and no
        // listener call.
        if (Math.abs(entry.getValue() - value) > 0.01) {
            entry.setValue(value);

            // The animation is removed for this update, so the dot follows the finger at once, and
            // then restored for later data changes.
            Animation oldAnimation = getChartAnimation();
            setChartAnimation(null);
            notifyDataUpdate();
            setChartAnimation(oldAnimation);

            // The listener gets the entry index and the new value converted back to dB.
            if (valueChangedListener != null)
                valueChangedListener.onEqEntryValueChanged(entryIndex, mapChartToDbValue(value));
        }
    }

    /**
     * With setMaxValue(12) and setMinValue(-12): 6 dB gives 0.5; -6 gives 6 / -12 = -0.5; 20 is
     * clamped to 12 and gives 1. With a positive max and a negative min, the result lies in -1..1.
     */
    public float mapDbToChartValue(float db) {
        db = clampToDbRange(db);

        return db > 0 ? db / getMaximumDb() : (db * -1) / getMinimumDb();
    }

    /**
     * Reverses mapDbToChartValue: with the bounds above, 0.5 gives 6 and -0.5 gives -0.5 * -1 *
     * -12 = -6. The result is then clamped to the dB range.
     */
    public float mapChartToDbValue(float val) {
        val = clampToDbRange(val > 0 ? val * getMaximumDb() : val * -1 * getMinimumDb());

        return val;
    }

    /**
     * Compares against the int-truncated bounds.
     */
    float clampToDbRange(float db) {
        if (db < getMinimumDb())
            db = getMinimumDb();
        else if (db > getMaximumDb())
            db = getMaximumDb();

        return db;
    }

    @Override
    public ChartView updateValues(int index, float[] newValues) {
        float[] mappedValues = new float[newValues.length];
        for (int i = 0; i < mappedValues.length; i++)
            mappedValues[i] = mapDbToChartValue(newValues[i]);
        super.updateValues(index, mappedValues);
        return this;
    }

    @Override
    protected int getEntryDeselectTimeout() {
        // 0 when the view was built without attributes.
        return entryDeselectTimeout;
    }

    /*
     * Changeable params (not prefs)
     */

    public void setMaxValue(float value) {
        maxDb = value;
    }

    public void setMinValue(float value) {
        minDb = value;
    }

    public void setDoubleClickListener(OnDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnEqEntryValueChangedListener(OnEqEntryValueChangedListener listener) {
        valueChangedListener = listener;
    }
}
