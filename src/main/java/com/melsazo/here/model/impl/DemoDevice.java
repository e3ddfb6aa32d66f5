/*
 * Acts as a device that keeps filters, effects, volume, high-SPL state and equalizer settings in
 * memory and reports each change as an Otto bus event posted on the UI thread. Setters and toggles
 * update local state first and then post the matching DeviceEvents event, so subscribers that read
 * back through the getters see the new value. Connection calls only post state events while
 * isConnected stays false. Many hardware operations do nothing, and the Task-returning ones give
 * null.
 */
package com.melsazo.here.model.impl;

import android.support.annotation.Nullable;

import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;
import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.AppModel.AdaptiveConfig;
import com.melsazo.here.model.interfaces.IAppModel;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DemoDevice extends BaseDevice {
    private static final String TAG = DemoDevice.class.getSimpleName();
    /**
     * Built when the class is first loaded, so the model component from ContextProvider must
     * already be available then, because the constructor injects from it.
     */
    public static DemoDevice sDefaultDemoDevice = new DemoDevice();

    @Inject
    IAppModel mAppModel;

    @Inject
    Bus mBus;

    /**
     * Membership relies on the equals and hashCode of FilterImpl and EffectImpl; adding an item
     * already present changes nothing.
     */
    Set<FilterImpl> mActiveFilters;
    Set<EffectImpl> mActiveEffects;
    private int mVolume;
    private boolean mHighSplEnabled;
    private MutableEqualizerConfig mEqualizerConfig;

    private boolean mSleepModeEnabled;

    protected DemoDevice() {
        // Injection must come first: mAppModel is read below to seed the equalizer, and mBus is
        // used by every event post.
        ContextProvider.getModelComponent().inject(this);

        mActiveFilters = new HashSet<>();
        mActiveEffects = new HashSet<>();
        mEqualizerConfig = new MutableEqualizerConfig(mAppModel.getDefaultEqualizerConfig());
    }

    void toggleFilter(final FilterImpl filter, final Boolean active, @Nullable DeviceEvents.EventArgs e) {
        // changed is true only when the set actually gained or lost the filter, so repeating the
        // same toggle posts no second event.
        boolean changed = false;
        // active is unboxed here, so a null value throws NullPointerException.
        if (!active) {
            changed = mActiveFilters.remove(filter);
        } else {
            changed = mActiveFilters.add(filter);
        }

        if (changed) {
            // The change type follows the requested state: Added for true, Removed for false.
            postEventInMainThread(new DeviceEvents.FiltersUpdatedEvent(this, e, filter,
                    active ? DeviceEvents.FiltersUpdatedEvent.ChangeType.Added
                            : DeviceEvents.FiltersUpdatedEvent.ChangeType.Removed
            ));
        }
    }

    void toggleEffect(final EffectImpl effect, final Boolean active, @Nullable DeviceEvents.EventArgs e) {
        boolean changed = false;
        if (!active) {
            changed = mActiveEffects.remove(effect);
        } else {
            changed = mActiveEffects.add(effect);
        }

        if (changed) {
            // Unlike the filter case, this event carries neither the effect nor a change type.
            postEventInMainThread(new DeviceEvents.EffectsUpdatedEvent(this, e));
        }
    }

    @Override
    public boolean isConnected() {
        // Always act as the device is disconnected
        return false;
    }

    @Override
    public void connect(@Nullable DeviceEvents.EventArgs e) {
        mBus.register(this);
        // Only an announcement; isConnected still reports false afterwards.
        postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Connected, e);
    }

    @Override
    public void disconnect(@Nullable DeviceEvents.EventArgs e) {
        postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Disconnected, e);
    }

    @Override
    public void initializeForUse(DeviceConfig deviceConfig, @Nullable DeviceEvents.EventArgs e) {
        Log.d(TAG, "Demo device initialized for use");
        // deviceConfig is ignored and the device is reported usable at once.
        postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Usable, e);
    }

    @Override
    public String getId() {
        return "DemoDeviceId";
    }

    @Override
    public String getName() {
        return "DemoDeviceName";
    }

    @Override
    public List<EffectImpl> getSupportedEffects() {
        return mAppModel.getEffects();
    }

    @Override
    public List<FilterImpl> getSupportedFilters() {
        return mAppModel.getFilters();
    }

    @Override
    public Set<EffectImpl> getActiveEffects() {
        // The unmodifiable view wraps the live set, so it reflects later toggles.
        return Collections.unmodifiableSet(mActiveEffects);
    }

    @Override
    public Set<FilterImpl> getActiveFilters() {
        return Collections.unmodifiableSet(mActiveFilters);
    }

    @Override
    public EqualizerConfig getEqualizerConfig() {
        // Returns the mutable config itself, so later setEqBiquads calls are visible through
        // earlier results.
        return mEqualizerConfig;
    }

    @Override
    public void setEqBiquads(int frequency, BiquadFilterGroup bf, @Nullable DeviceEvents.EventArgs e) {
        // Stores the band's filter group in the equalizer config, then announces the change with
        // EqChangedEvent.
        mEqualizerConfig.setBandFilters(frequency, bf);
        postEventInMainThread(new DeviceEvents.EqChangedEvent(this, e));
    }

    @Override
    public void updateBypassStateWithPLPOffsets() {
        // not supported by the demo device
    }

    @Override
    public void setVolume(int volume, DeviceEvents.EventArgs e) {
        // Both setVolume overloads write the same field, so the per-side overload overwrites the
        // value getVolume reports.
        mVolume = volume;
        postEventInMainThread(new DeviceEvents.VolumeChangedEvent(this, e));
    }

    @Override
    public void setVolume(int volume, int side, boolean updateCloud, @Nullable DeviceEvents.EventArgs e) {
        // side is not stored and only travels in the event; updateCloud is ignored.
        mVolume = volume;
        postEventInMainThread(new DeviceEvents.BudsVolumeChangedEvent(this, e, volume, side));
    }

    @Override
    public int getVolume() {
        return mVolume;
    }

    @Override
    public boolean isHighSplEnabled() {
        return mHighSplEnabled;
    }

    @Override
    public void resetEqualizer(boolean e, DeviceEvents.EventArgs ee) {
        // not supported by the demo device
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void setHighSplEnabled(boolean enabled, DeviceEvents.EventArgs e) {
        mHighSplEnabled = enabled;
        postEventInMainThread(new DeviceEvents.HiSplModeChangedEvent(this, e));
    }

    @Override
    public boolean isFilterActive(FilterImpl filter) {
        return mActiveFilters.contains(filter);
    }

    @Override
    public boolean isEffectActive(EffectImpl effect) {
        return mActiveEffects.contains(effect);
    }

    @Override
    public void configureEffect(
            EffectImpl effect,
            EnumMap<EffectImpl.EffectConfig, Object> config,
            @Nullable DeviceEvents.EventArgs e) {
        // Only the Active key is acted on and other keys are ignored; its value is cast to
        // Boolean, so a value of another type throws ClassCastException.
        if (config.containsKey(EffectImpl.EffectConfig.Active)) {
            toggleEffect(effect, (Boolean) config.get(EffectImpl.EffectConfig.Active), e);
        }
    }

    @Override
    public void configureFilter(FilterImpl filter, EnumMap<FilterImpl.FilterConfig, Object> config, @Nullable DeviceEvents.EventArgs e) {
        if (config.containsKey(FilterImpl.FilterConfig.Active)) {
            toggleFilter(filter, (Boolean) config.get(FilterImpl.FilterConfig.Active), e);
        }
    }

    @Override
    public int maxNumOfActiveEffects() {
        return 2;
    }

    @Override
    public String getSerialNumber() {
        return "DEM0S3R14L";
    }

    @Override
    public String getSecondarySerialNumber() {
        return null;
    }

    @Override
    public void setARVolume(int volume) {

    }

    @Override
    public int getARVolume() {
        return 0;
    }

    @Override
    public void setTelephonyARVolume(int volume) {

    }

    @Override
    public int getTelephonyARVolume() {
        return 0;
    }

    @Override
    public String getFirmwareVersion() {
        return "1.0-demo";
    }

    @Override
    public String getHardwareVersion() {
        return "demo";
    }

    @Override
    public float getBatteryLevel() {
        return -1;
    }

    @Override
    public String getLeftName() {
        return "Left-Demo";
    }

    @Override
    public String getRightName() {
        return "Right-Demo";
    }

    @Override
    public HereBlePayloadGenerator.BypassType getBypassType() {
        return HereBlePayloadGenerator.BypassType.NORMAL_MODE;
    }

    @Override
    public Task<Void> makeBtcDiscoverable() {
        // Callers get null rather than a Task, so chaining on the result throws
        // NullPointerException; the other Task methods below behave the same.
        return null;
    }

    @Override
    public Task<Void> resetAllBondingInfo() {
        return null;
    }

    @Override
    public Task<Void> askIsBtcConnected() {
        return null;
    }

    @Override
    public Task<Void> enableAdaptiveFiltering(AdaptiveConfig config) {
        return null;
    }

    @Override
    public Task<Void> disableAdaptiveFiltering() {
        return null;
    }

    @Override
    public Task<Void> enableDirectionality(EffectImpl effect) {
        return null;
    }

    @Override
    public Task<Void> disableDirectionality() {
        return null;
    }

    @Override
    public Task<Void> enableNoiseSuppression(EffectImpl effect) {
        return null;
    }

    @Override
    public Task<Void> disableNoiseSuppression() {
        return null;
    }

    @Override
    public void performSystemReset() {

    }

    @Override
    public void setBypassEnabled(HereBlePayloadGenerator.BypassType bypasstype, DeviceEvents.EventArgs event) {
    }

    @Override
    public void setBypassAllowed(boolean allowed) {

    }

    @Override
    public boolean isBypassAllowed() {
        return true;
    }

    @Override
    public boolean isDemoDevice() {
        return true;
    }

    void postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent event, @Nullable DeviceEvents.EventArgs args) {
        // Wraps the state and the caller's optional args in a DeviceStateEvent and sends it
        // through the same UI-thread path as every other event.
        postEventInMainThread(new DeviceEvents.DeviceStateEvent(this, args, event));
    }

    void postEventInMainThread(final Object event) {
        // Task.call with UI_THREAD_EXECUTOR queues the post on the main thread, so this returns
        // before subscribers run and events reach them in the order queued. An exception thrown by
        // a subscriber ends up in the returned Task, which is discarded here.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mBus.post(event);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setTrimmingEnabled(boolean isEnabled, DeviceEvents.EventArgs e) {

    }

    @Override
    public boolean isTrimmingEnabled() {
        return false;
    }

    @Override
    public boolean getReconnecting() {
        return false;
    }

    @Override
    public void setReconnecting(boolean isReconnecting) {

    }

    @Override
    public void resetAllEffects(DeviceEvents.EventArgs event) {

    }
}
