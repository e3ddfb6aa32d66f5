/*
 * Shows the device's equalizer bands in an EqualizerWidget and writes the user's changes back to
 * the device. Band names and gains come from the equalizer config of the usable or demo device.
 * Names are cached in labels on first use; gains are read fresh each time. When the active device
 * changes or the EQ changes or resets, updateEqualizerWidget applies the configured min and max
 * and registers the change listener. It then either updates the widget's existing values or, the
 * first time, adds the data and animates it in. Moving a band copies that band with the new gain
 * and sends it to the device with an analytics context.
 */
package com.melsazo.hereone.livemix;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.EqualizerConfig;
import com.melsazo.here.model.impl.MutableBiquadFilterGroup;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEQContextFactory;
import com.melsazo.hereone.infra.BaseFragment;
import com.melsazo.hereone.widget.EqualizerWidget;
import com.melsazo.hereone.widget.chart.animation.Animation;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

@ContentView(R.layout.fragment_live_eq)
public class LiveEQFragment extends BaseFragment {

    /* binding */
    @BindView(R.id.live_eq_view)
    EqualizerWidget mEqualizerWidget;

    /* members */
    private String[] labels;
    /**
     * Set in onStart to one default value per band label; the default comes from the device
     * config's equalizer settings.
     */
    private float[] gains;

    /**
     * The widget index is used directly as the band index into getBands(). This works because
     * updateEqualizerWidget fills the widget from bandLabels and bandGains in the same band order.
     */
    EqualizerWidget.OnEqEntryValueChangedListener valueChangedListener = new EqualizerWidget.OnEqEntryValueChangedListener() {
        @Override
        public void onEqEntryValueChanged(int index, float value) {
            EqualizerConfig eqConfig = getAppModel().getUsableOrDemoDevice().getEqualizerConfig();
            // write to device
            List<BiquadFilterGroup> biquads = eqConfig.getBands();
            BiquadFilterGroup band = biquads.get(index);
            // The config's band is copied rather than changed in place. The copy differs only in
            // gain, and only the copy is sent to the device.
            MutableBiquadFilterGroup modifiedBiquad = new MutableBiquadFilterGroup(band);
            modifiedBiquad.setGain((double) value);

            // band is unchanged, so band.getGain() gives the gain from before this change, while
            // value holds the new one.
            Map trackingContext = AnalyticsDeviceEQContextFactory.getSetEQContext(eqConfig, band.getName(), band.getGain(), true, "manual", false, false, null, "live_remix");

            DeviceEvents.EventArgs eventArgs = new DeviceEvents.EventArgs(trackingContext);


            // update device
            getAppModel().getUsableOrDemoDevice().setEqBiquads(index, modifiedBiquad, eventArgs);
        }
    };

    /* factory fns */
    public static LiveEQFragment newInstance() {
        return new LiveEQFragment();
    }

    /* lifecycle */
    @Override
    public void onStart() {
        super.onStart();

        // One slot per band label. Calling bandLabels here also fills the labels cache from
        // whichever device is current at start.
        gains = new float[bandLabels().length];
        for (int i = 0; i < gains.length; ++i) {
            gains[i] = getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getDefaultValue();
        }
    }

    private void updateEqualizerWidget() {
        mEqualizerWidget.setMaxValue(getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMaxValue());
        mEqualizerWidget.setMinValue(getAppModel().getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMinValue());
        
        mEqualizerWidget.setOnEqEntryValueChangedListener(valueChangedListener);

        // An empty data list means the widget has never been filled. Later calls only replace the
        // values starting at entry 0, so labels stay in place and the show animation plays once.
        if (mEqualizerWidget.getData().size() > 0) {
            mEqualizerWidget.updateValues(0, bandGains());
            mEqualizerWidget.notifyDataUpdate();
        } else {
            mEqualizerWidget.addData(bandLabels(), bandGains());
            mEqualizerWidget.show(new Animation(300));
        }
    }

    public float[] bandGains() {
        EqualizerConfig eqc = getAppModel().getUsableOrDemoDevice().getEqualizerConfig();
        // Sized from the current band count. Each gain is converted with floatValue because the
        // widget takes floats.
        float[] bandValues = new float[eqc.getBands().size()];

        for (int i = 0; i < bandValues.length; ++i) {
            bandValues[i] = eqc.getBands().get(i).getGain().floatValue();
        }

        return bandValues;
    }

    public String[] bandLabels() {
        // Labels are built once and then reused. They keep the band names of the device that was
        // current on the first call, even if the active device changes later.
        if (labels == null) {
            EqualizerConfig eqConfig = getAppModel().getUsableOrDemoDevice().getEqualizerConfig();
            List<BiquadFilterGroup> biquads = eqConfig.getBands();
            labels = new String[biquads.size()];
            for (int i = 0; i < labels.length; ++i) {
                labels[i] = biquads.get(i).getName();
            }
        }

        return labels;
    }

    /* bus event handlers */
    @Subscribe
    public void onDeviceActivityEvent(IAppModel.ActiveDeviceChangedEvent event) {
        updateEqualizerWidget();
    }

    @Subscribe
    public void onEqChanged(DeviceEvents.EqChangedEvent event) {
        updateEqualizerWidget();
    }

    @Subscribe
    public void onEqReset(DeviceEvents.EqResetEvent event) {
        updateEqualizerWidget();
    }
}
