/*
 * Live-mix screen that hosts the live EQ and effects fragments and offers a reset button and a way
 * to the presets screen. On creation it enables bud connection checks and, if any filter is
 * active, shows an alert asking to turn filters off. It then sets up the toolbar, adds both
 * fragments and shows the preset title. The reset button or a double tap on the content root
 * resets the equalizer and disables active effects. Otto events for EQ, effect and filter changes
 * keep the reset button and title current. The activity finishes when BLE preconditions fail, buds
 * disconnect, a real device leaves normal bypass mode, or the filter alert is cancelled.
 */
package com.melsazo.hereone.livemix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEQContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEffectsContextFactory;
import com.melsazo.hereone.infra.AlertFragmentNewType;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.widget.RelativeLayoutDoubleTapDetector;
import com.squareup.otto.Subscribe;

import java.util.Set;

@ContentView(R.layout.activity_live_mix)
@AnalyticsScreenName("live_remix_create")
public class LiveMixActivity extends BaseActivity implements AlertFragmentNewType.AlertFragmentNewTypeCallback {
    /* binding */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.btn_reset) ImageView mReset;
    @BindView(R.id.btn_overflow) ImageView mOverflowIcon;
    @BindView(R.id.preset_title) TextView mPresetTitle;
    @BindView(R.id.content_root) RelativeLayoutDoubleTapDetector mContent_root;

    /**
     * Same steps as onClickReset; only the analytics source differs, "reset_gesture" instead of
     * "reset_button".
     */
    RelativeLayoutDoubleTapDetector.OnDoubleTapListener doubleTapListener = new RelativeLayoutDoubleTapDetector.OnDoubleTapListener() {
        @Override
        public void onDoubleTapEvent() {
            DeviceEvents.EventArgs args = new DeviceEvents.EventArgs(AnalyticsDeviceEQContextFactory.getResetEQContext("reset_gesture"));
            DeviceUtils.resetEqualizer(LiveMixActivity.this.mAppModel.getUsableOrDemoDevice(), args);

            DeviceEvents.EventArgs args1 = new DeviceEvents.EventArgs(AnalyticsDeviceEffectsContextFactory.getResetEffectsContext("reset_gesture"));
            DeviceUtils.disableActiveEffects(LiveMixActivity.this.mAppModel.getUsableOrDemoDevice(), args1);
            // Hidden at once rather than waiting for events; later EQ and effect events recompute
            // it through updateResetButton.
            mReset.setVisibility(View.INVISIBLE);
        }
    };

    /* lifecycle */
    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        enableBudsConnectivityChecks();
        // The alert reports back through onOkayOnAlertSelected, which disables filters, or
        // onCancelOnAlertSelected, which finishes the activity.
        askToTurnFiltersOff();

        setUpToolbar();
        addLiveEqFragment();
        addEffectsFragment();
        updatePresetTitle();
        mContent_root.setDoubleTapListener(doubleTapListener);
    }

    /* impl */

    private void setUpToolbar(){
        mToolbar.setNavigationOnClickListener(mFinishActivityBtnListener);
        // Sets the reset button's starting visibility from the device state at creation.
        updateResetButton();
    }

    private void askToTurnFiltersOff() {
        // Any active filter, however many, triggers the alert.
        if (mAppModel.getUsableOrDemoDevice().getActiveFilters().size() > 0) {
            AlertFragmentNewType.newInstance(AlertFragmentNewType.AlertNewType.SwitchToLiveMix)
                    .show(this.getSupportFragmentManager(), null);
        }
    }


    private void addLiveEqFragment() {
        addFragment(R.id.root_live_eq, LiveEQFragment.newInstance(), false);
    }

    private void addEffectsFragment() {
        addFragment(R.id.root_effects, EffectsFragment.newInstance(), false);
    }

    private void showPresetsScreen() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The presets fragment goes over the whole window content and onto the back stack, so Back
        // removes it and returns to this screen.
        transaction.add(android.R.id.content, PresetsFragment.newInstance()).addToBackStack(null).commit();
    }

    private void updateResetButton() {
        if (hasAnyAdjustments()) {
            mReset.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so nearby views
            // do not shift.
            mReset.setVisibility(View.INVISIBLE);
        }
    }

    private void updatePresetTitle() {
        Set<FilterImpl> activeFilters = mAppModel.getUsableOrDemoDevice().getActiveFilters();

        String filterName = null;
        // Only the first filter from the set's iterator is checked. Its name is shown only when
        // its category ID equals 1; otherwise the title is hidden.
        if (activeFilters.iterator().hasNext()){
            FilterImpl nextFilter = activeFilters.iterator().next();
            if (nextFilter.getCategoryId() == 1) {
                filterName = nextFilter.getLocalizedName();
            }
        }
        if (filterName != null) {
            mPresetTitle.setText(filterName);
            mPresetTitle.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden, so a stale name never reappears if the view is
            // shown elsewhere.
            mPresetTitle.setText(null);
            mPresetTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True if any effect is active, any band gain is nonzero, or any filter is active. For
     * example, all gains at 0 with no effects and no filters gives false, and the reset button is
     * hidden.
     */
    private boolean hasAnyAdjustments() {
        if (mAppModel.getUsableOrDemoDevice().getActiveEffects().size() > 0) {
            return true;
        }

        for (BiquadFilterGroup band : mAppModel.getUsableOrDemoDevice().getEqualizerConfig().getBands()) {
            if (band.getGain() != 0) {
                return true;
            }
        }

        return mAppModel.getUsableOrDemoDevice().getActiveFilters().size() > 0;
    }

    /* click handlers */
    @OnClick(R.id.btn_overflow)
    public void onClickOverflow() {
        showPresetsScreen();
    }

    @OnClick(R.id.btn_reset)
    public void onClickReset() {
        DeviceEvents.EventArgs args = new DeviceEvents.EventArgs(AnalyticsDeviceEQContextFactory.getResetEQContext("reset_button"));
        DeviceUtils.resetEqualizer(mAppModel.getUsableOrDemoDevice(), args);

        DeviceEvents.EventArgs args1 = new DeviceEvents.EventArgs(AnalyticsDeviceEffectsContextFactory.getResetEffectsContext("reset_button"));
        DeviceUtils.disableActiveEffects(mAppModel.getUsableOrDemoDevice(), args1);
        mReset.setVisibility(View.INVISIBLE);
    }

    /* impl */
    @Override
    protected void onBlePreconditionUnsatisfied(BLEPrecondition precondition) {
        finish();
    }

    @Override
    protected void onBudsNotConnected() {
        finish();
    }

    /* bus event handlers */
    @Subscribe
    public void onEqChanged(DeviceEvents.EqChangedEvent event) {
        updateResetButton();
    }
    @Subscribe
    public void onEffectsChanged(DeviceEvents.EffectsUpdatedEvent event) {
        updateResetButton();
    }

    @Subscribe
    public void onFilterChanged(DeviceEvents.FiltersUpdatedEvent event) {
        // A filter change can alter both the preset name and whether any adjustment remains, so
        // both views are refreshed.
        updatePresetTitle();
        updateResetButton();
    }

    @Subscribe
    public void onBypassStateChanges(DeviceEvents.BypassChangedEvent event) {
        // Demo devices never close the screen here. A real device whose bypass type is anything
        // other than NORMAL_MODE ends the activity.
        if(!mAppModel.getUsableOrDemoDevice().isDemoDevice() && mAppModel.getUsableOrDemoDevice().getBypassType() != HereBlePayloadGenerator.BypassType.NORMAL_MODE) {
            finish();
        }
    }



    /* factory fns */
    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, LiveMixActivity.class);
    }

    @Override
    public void onOkayOnAlertSelected() {
        // Passes null instead of EventArgs, unlike the reset paths, which always build a tracking
        // context.
        DeviceUtils.disableActiveFilters(mAppModel.getUsableOrDemoDevice(),null);

    }

    @Override
    public void onCancelOnAlertSelected() {
        // Cancelling leaves the filters on and closes the screen.
        finish();
    }
}
