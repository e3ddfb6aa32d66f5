/*
 * Hosts the effects list and ties it to the usable device, or to a demo device when none is
 * usable. Each onStart builds a new EffectsAdapter from the device's supported effects. Its
 * EffectClickHandler reads the activation state and limits from the device on every call. Otto
 * events for effect updates and resets rebind the whole list, so enabled and selected states
 * follow the device.
 */
package com.melsazo.hereone.livemix;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEffectsContextFactory;
import com.melsazo.hereone.infra.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.Map;

@ContentView(R.layout.fragment_effects)
public class EffectsFragment extends BaseFragment {
    /* binding */
    @BindView(R.id.effects_list) RecyclerView mEffectsList;

    /* members */
    EffectsAdapter adapter;

    /* factory fns */
    public static EffectsFragment newInstance() {
        return new EffectsFragment();
    }

    /**
     * Each method looks up the device again through getUsableOrDemoDevice, so the answers follow
     * whichever device is current at call time.
     */
    class EffectClickHandler implements EffectsAdapter.EffectItemHandler {
        @Override
        public void onEffectClick(EffectImpl effect) {
            IDevice device = getAppModel().getUsableOrDemoDevice();
            // The analytics context is built before the toggle. Passing !isEffectActive records
            // the new state: an inactive effect is logged as being turned on (true).
            Map trackingContext = AnalyticsDeviceEffectsContextFactory.getSetEffectContext(effect, !device.isEffectActive(effect), "manual", false, false, null, "live_remix");

            DeviceEvents.EventArgs eventArgs = new DeviceEvents.EventArgs(trackingContext);

            DeviceUtils.toggleEffect(device, effect, eventArgs);
        }

        @Override
        public boolean onEffectLongClick(EffectImpl effect) {
            // Consumes every long click without acting on it, so nothing else receives it.
            return true;
        }

        @Override
        public boolean isEffectActivated(EffectImpl effect) {
            return getAppModel().getUsableOrDemoDevice().getActiveEffects().contains(effect);
        }

        @Override
        public int getMaxConcurrentActivatedEffects() {
            return getAppModel().getUsableOrDemoDevice().maxNumOfActiveEffects();
        }

        @Override
        public int getNumActiveEffects() {
            return getAppModel().getUsableOrDemoDevice().getActiveEffects().size();
        }
    }

    /* lifecycle */
    @Override
    public void onStart() {
        super.onStart();

        // adapter is only assigned here, so the two subscribers below depend on onStart having run
        // before an effects event arrives.
        adapter = new EffectsAdapter(getAppModel().getUsableOrDemoDevice().getSupportedEffects(), new EffectClickHandler());
        mEffectsList.setAdapter(adapter);
    }

    @Subscribe
    public void onEffectsChanged(DeviceEvents.EffectsUpdatedEvent event) {
        // Rebinds every row because one toggle can change every row's enabled flag when the active
        // count reaches or drops below the maximum.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEffectsReset(DeviceEvents.EffectsResetEvent event) {
        adapter.notifyDataSetChanged();
    }
}
