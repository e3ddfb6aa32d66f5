/*
 * Shows the stored listening profile as a two-line chart, one line per bud across five bands, next
 * to an on/off switch and a button labelled remeasure or create. Toggling the switch stores the
 * new enabled flag in LPManager, sends either the stored gains or zeros to the device, and
 * redraws. The button forwards to the hosting activity through LPStatusCallback.
 * updateProfileViews syncs the chart, switch, status text and button from LPManager on every
 * resume and every toggle. setupChart styles the chart once per view, before any data is set.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

@ContentView(R.layout.fragment_lp_status)
public class LPStatusFragment extends BaseFragment {

    @BindString(R.string.user_profile_lp_on)
    String mLpOn;

    @BindString(R.string.user_profile_lp_off)
    String mLpOff;

    @BindView(R.id.lp_status)
    TextView mLpStatusView;

    @BindColor(R.color.H1UILiteAqua)
    int mRightColor;

    @BindColor(R.color.H1UILiteBlue)
    int mLeftColor;

    @BindView(R.id.lp_switch)
    SwitchCompat mLpSwitchCompat;

    @BindView(R.id.remeasure)
    Button mLPRemeasure;

    @BindView(R.id.line_chart)
    LineChart mLPView;

    /**
     * The hosting activity, set in onAttach; onRemeasure relies on it being non-null.
     */
    LPStatusCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time if the host cannot receive remeasure requests. It keeps the
        // exception type but names the host in the message.
        try {
            callback = (LPStatusCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement LPStatusCallback");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupChart();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProfileViews();
    }

    @OnClick(R.id.remeasure)
    public void onRemeasure() {
        callback.onRemeasure();
    }

    @OnCheckedChanged(R.id.lp_switch)
    public void onLPSwitchChanged(boolean isChecked) {
        // Enabling sends the stored gains of both buds to the device. Disabling sends zeros for
        // every band but keeps the stored gains, so enabling again restores them.
        if (isChecked) {
            LPManager.getInstance().enableLP();
            DeviceUtils.applyContextualFilter(getAppModel().getUsableOrDemoDevice(), LPManager.getInstance().getGainsForBothBuds(true));
        } else {
            LPManager.getInstance().disableLP();
            DeviceUtils.applyContextualFilter(getAppModel().getUsableOrDemoDevice(), LPManager.getInstance().getGainsForBothBuds(false));

        }
        // The redraw calls setChecked with the value the user just chose, which raises no new
        // change event, so this handler is not re-entered.
        updateProfileViews();
    }

    /**
     * The enabled branch marks the profile as created, so the switch stays clickable from then on.
     * In the disabled branch, the switch is locked and the button relabelled to create only when
     * no profile was ever created; otherwise both keep their current state and label. On resume,
     * setChecked may change the switch state and so run onLPSwitchChanged once, which sends gains
     * to the device again and redraws.
     */
    private void updateProfileViews() {
        if (LPManager.getInstance().isLPEnabled()) {
            LPManager.getInstance().setLPCreated(true);

            mLPView.setData(buildEnabledChartData());
            mLpSwitchCompat.setChecked(LPManager.getInstance().isLPEnabled());
            mLpSwitchCompat.setClickable(LPManager.getInstance().isLPCreated());
            mLpStatusView.setText(getString(R.string.user_profile_lp_status, mLpOn));
            mLPRemeasure.setText(R.string.user_profile_lp_remeasure);
        } else {
            mLPView.setData(buildDefaultChartData());

            if (!LPManager.getInstance().isLPCreated()) {
                mLpSwitchCompat.setClickable(false);
                mLPRemeasure.setText(R.string.user_profile_lp_create);
            }
            mLpSwitchCompat.setChecked(false);
            mLpStatusView.setText(getString(R.string.user_profile_lp_status, mLpOff));
        }

        // Time setting is for animation of graphs only
        mLPView.animateY(1000, Easing.EasingOption.EaseInOutCubic);  // AnimationTime
    }

    /**
     * Plots x = 0..4 from the first five stored gains of each side. The left line is drawn one
     * unit above its stored values (a gain of -2.0 plots at -1.0), while the right line is drawn
     * as stored.
     */
    private LineData buildEnabledChartData() {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        LineDataSet lineDataSetLeft, lineDataSetRight;
        ArrayList<Entry> entryListLeft, entryListRight;

        // Left Eq
        float[] leftGain = LPManager.getInstance().getGains(1);
        entryListLeft = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Entry gainValue = new Entry(i, leftGain[i] + 1);
            entryListLeft.add(gainValue);
        }
        lineDataSetLeft = new LineDataSet(entryListLeft, "Left");
        styleDataSet(lineDataSetLeft);
        lineDataSetLeft.setColor(mLeftColor);
        lineDataSetLeft.setCircleColor(mLeftColor);
        lineDataSets.add(lineDataSetLeft);

        // Right Eq
        float[] rightGain = LPManager.getInstance().getGains(2);
        entryListRight = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Entry gainValue = new Entry(i, rightGain[i]);
            entryListRight.add(gainValue);
        }
        lineDataSetRight = new LineDataSet(entryListRight, "Right");
        styleDataSet(lineDataSetRight);
        lineDataSetRight.setColor(mRightColor);
        lineDataSetRight.setCircleColor(mRightColor);
        lineDataSets.add(lineDataSetRight);

        return new LineData(lineDataSets);
    }

    /**
     * Draws flat lines at 1 for the left bud and 0 for the right, the same picture
     * buildEnabledChartData draws when every gain is 0.
     */
    private LineData buildDefaultChartData() {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        LineDataSet lineDataSetLeft, lineDataSetRight;
        ArrayList<Entry> entryListLeft, entryListRight;

        // Left Eq
        entryListLeft = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Entry gainValue = new Entry(i, 1);
            entryListLeft.add(gainValue);
        }
        lineDataSetLeft = new LineDataSet(entryListLeft, "Left");
        styleDataSet(lineDataSetLeft);
        lineDataSetLeft.setColor(mLeftColor);
        lineDataSetLeft.setCircleColor(mLeftColor);
        lineDataSets.add(lineDataSetLeft);

        // Right Eq
        entryListRight = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            Entry gainValue = new Entry(i, 0);
            entryListRight.add(gainValue);
        }
        lineDataSetRight = new LineDataSet(entryListRight, "Right");
        styleDataSet(lineDataSetRight);
        lineDataSetRight.setColor(mRightColor);
        lineDataSetRight.setCircleColor(mRightColor);
        lineDataSets.add(lineDataSetRight);

        return new LineData(lineDataSets);
    }


    /**
     * Needs the device equalizer config when the view is created. When labels exist, each x
     * position v shows labels[v], so the list must cover positions 0..4; with no labels, the chart
     * keeps its default numeric labels. The left y axis spans the device equalizer's min and max
     * values.
     */
    private void setupChart() {
        ArrayList<String> BandLables = getAppModel().getUsableOrDemoDevice().getEqualizerConfig().getBandLabels();
        String[] labelString = new String[BandLables.size()];
        BandLables.toArray(labelString);
        // apply styling
        mLPView.getXAxis().setTextColor(ContextCompat.getColor(getContext(), R.color.live_eq_labels_color));
        if (labelString.length > 0) {
            mLPView.getXAxis().setValueFormatter(new MyXAxisValueFormatter(labelString));
        }
        mLPView.getXAxis().setCenterAxisLabels(false);
        mLPView.getXAxis().setGranularity(1);
        // Forces exactly five x labels, one for each band position 0..4.
        mLPView.getXAxis().setLabelCount(5, true);
        mLPView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLPView.setDrawGridBackground(false);
        mLPView.getDescription().setEnabled(false);
        mLPView.setDrawBorders(false);
        mLPView.getAxisLeft().setDrawLabels(false);
        mLPView.getAxisLeft().setEnabled(false);
        mLPView.getAxisLeft().setDrawGridLines(false);
        mLPView.getAxisRight().setDrawLabels(false);
        mLPView.getAxisRight().setDrawAxisLine(false);
        mLPView.getAxisRight().setDrawGridLines(false);
        mLPView.getXAxis().setDrawLabels(true);
        mLPView.getXAxis().setDrawAxisLine(false);
        mLPView.getXAxis().setDrawGridLines(false);

        //Disable all Touch and scale
        mLPView.setTouchEnabled(false);
        mLPView.setDragEnabled(false);
        mLPView.setScaleEnabled(false);
        mLPView.setPinchZoom(false);

        mLPView.getLegend().setEnabled(false);


        // Set Min and Max
        mLPView.getAxisLeft().setAxisMaximum(getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMaxValue());
        mLPView.getAxisLeft().setAxisMinimum(getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMinValue());

    }

    /**
     * Line width and circle radius come from dimension resources, which getDimension returns in
     * pixels.
     */
    private void styleDataSet(LineDataSet dataSet) {
        dataSet.setLineWidth(getContext().getResources().getDimension(R.dimen.size_1dp));
        dataSet.setCircleRadius(getContext().getResources().getDimension(R.dimen.size_2dp));
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(false);
    }

    public interface LPStatusCallback {
        void onRemeasure();
    }


    /**
     * Maps an x-axis position to a band label by truncating it to an int index; a position outside
     * the array throws ArrayIndexOutOfBoundsException.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {

        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return mValues[(int) value];
        }
    }

}
