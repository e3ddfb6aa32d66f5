/*
 * Shows the finished listening profile as a fixed, non-interactive line chart with one curve per
 * ear. configureChart runs once when the view is created: it hides axes, grid, legend and touch,
 * and sets the vertical scale from the device equalizer limits. Each onResume rebuilds the data
 * from LPManager's gains for sides 1 and 2 and replays the rise animation. The continue button
 * hands control back to the host through YourLPCallback.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a snapshot view of your listening profile
 */
@ContentView(R.layout.fragment_your_lp)
public class YourLPFragment extends BaseFragment {

    /**
     * The chart is filled with data on every resume, not only when the view is created.
     */
    @BindView(R.id.line_chart)
    LineChart mLPView;

    /**
     * Left and right curve colors, resolved from resources when the view is bound.
     */
    @BindColor(R.color.H1UILiteBlue)
    int mLeftColor;
    @BindColor(R.color.H1UILiteAqua)
    int mRightColor;

    /**
     * Host activity, captured in onAttach and notified when the user continues.
     */
    private YourLPCallback callback;

    /**
     * The host context must implement YourLPCallback, or attaching throws a ClassCastException
     * that names it.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            callback = (YourLPCallback) ctx;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString()
                                         + " must implement YourLPCallback");
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        configureChart();
    }

    /**
     * The data is rebuilt on each resume, so gains saved since the last visit appear, and the 1000
     * ms animation plays again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLPView.setData(buildChartData());
        mLPView.animateY(1000, Easing.EasingOption.EaseInOutCubic);
    }

    @OnClick(R.id.continue_btn)
    public void onContinue() {
        callback.onContinue();
    }

    /**
     * Builds two data sets, left then right, each with five points at x = 0..4 taken from the
     * first five gains LPManager returns for that side.
     */
    private LineData buildChartData() {
        List<ILineDataSet> dataSets = new ArrayList<>();

        // Side 1 is the left ear, which matches the side numbering used when the gains were
        // recorded.
        float[] lp = LPManager.getInstance().getGains(1);

        List<Entry> entries = new ArrayList<>();

        // Needs at least five gains for the side, or the array access throws; any gains after the
        // fifth are not plotted.
        for (int i = 0; i < 5; i++) {
            // Left points are plotted as stored. Right points below are
            // plotted as stored.
            entries.add(new Entry(i, lp[i]));
        }

        LineDataSet lps = new LineDataSet(entries, "Left");
        styleDataSet(lps);
        lps.setColor(mLeftColor);
        lps.setCircleColor(mLeftColor);
        dataSets.add(lps);

        // The same array variable is reused for the right ear, side 2.
        lp = LPManager.getInstance().getGains(2);

        entries = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            entries.add(new Entry(i, lp[i]));
        }

        LineDataSet lps2 = new LineDataSet(entries, "Right");
        styleDataSet(lps2);
        lps2.setColor(mRightColor);
        lps2.setCircleColor(mRightColor);
        dataSets.add(lps2);

        // The left set is added first, so the right curve is drawn over it.
        LineData data = new LineData(dataSets);
        return data;
    }

    /**
     * Makes the chart a plain picture, with no labels, grid, borders, legend or touch handling.
     */
    private void configureChart() {
        mLPView.setDrawGridBackground(false);

        mLPView.getDescription().setEnabled(false);
        mLPView.setDrawBorders(false);

        mLPView.getAxisLeft().setDrawLabels(false);
        mLPView.getAxisLeft().setEnabled(false);
        mLPView.getAxisLeft().setDrawGridLines(false);
        mLPView.getAxisRight().setDrawLabels(false);
        mLPView.getAxisRight().setDrawAxisLine(false);
        mLPView.getAxisRight().setDrawGridLines(false);
        mLPView.getXAxis().setDrawLabels(false);
        mLPView.getXAxis().setDrawAxisLine(false);
        mLPView.getXAxis().setDrawGridLines(false);

        // All touch, drag, scale and pinch input is turned off, so the chart cannot be moved or
        // zoomed.
        mLPView.setTouchEnabled(false);
        mLPView.setDragEnabled(false);
        mLPView.setScaleEnabled(false);
        mLPView.setPinchZoom(false);


        mLPView.getLegend().setEnabled(false);

        // Fixes the left axis to the equalizer's minimum and maximum, so curves keep the same
        // scale whatever the gains are; the right axis is left to scale itself.
        mLPView.getAxisLeft().setAxisMaximum(getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMaxValue());
        mLPView.getAxisLeft().setAxisMinimum(getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMinValue());



    }

    /**
     * Shared look for both curves: smooth cubic lines, solid dots and no value labels. Only the
     * colors differ, and the caller sets them.
     */
    private void styleDataSet(LineDataSet dataSet) {
        // Sizes come from dimension resources, converted to pixels for the current screen density.
        dataSet.setLineWidth(getContext().getResources().getDimension(R.dimen.size_1dp));
        dataSet.setCircleRadius(getContext().getResources().getDimension(R.dimen.size_2dp));
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
    }

    /**
     * Implemented by the host activity to leave the profile summary screen.
     */
    interface YourLPCallback {
        void onContinue();
    }

}
