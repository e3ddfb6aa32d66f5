/*
 * Contract for one device, real or demo. It exposes read-only state such as names, serial numbers,
 * battery, volumes and the active effects and filters, plus commands that change that state. Most
 * commands take EventArgs, which DeviceUtils passes through unchanged. configureEffect and
 * configureFilter take EnumMaps keyed by EffectConfig or FilterConfig, as built by
 * DeviceUtils.createEffectConfig and createFilterConfig. The directionality, noise suppression,
 * adaptive filtering, bonding and Btc commands return bolts Task<Void> objects that callers can
 * chain on.
 */
package com.melsazo.here.model.interfaces;

import android.support.annotation.Nullable;

import bolts.Task;

import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents.EventArgs;
import com.melsazo.here.model.impl.AppModel.AdaptiveConfig;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.DeviceConfig;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.EffectImpl.EffectConfig;
import com.melsazo.here.model.impl.EqualizerConfig;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.impl.FilterImpl.FilterConfig;

import java.util.EnumMap;
import java.util.List;
import java.util.Set;

public interface IDevice {
    String getId();
    String getName();
    String getLeftName();
    String getRightName();
    String getSerialNumber();
    String getSecondarySerialNumber();
    String getHardwareVersion();
    String getFirmwareVersion();
    float getBatteryLevel();
    int getVolume();
    int getTelephonyARVolume();
    int getARVolume();
    Set<EffectImpl> getActiveEffects();
    Set<FilterImpl> getActiveFilters();
    EqualizerConfig getEqualizerConfig();
    List<EffectImpl> getSupportedEffects();
    List<FilterImpl> getSupportedFilters();
    boolean isConnected();
    boolean isConnecting();
    boolean isBypassAllowed();
    HereBlePayloadGenerator.BypassType getBypassType();
    boolean getReconnecting();
    boolean isTrimmingEnabled();
    int maxNumOfActiveEffects();

    boolean isDemoDevice();

    void initializeForUse(DeviceConfig deviceConfig, EventArgs eventArgs);
    void connect(EventArgs eventArgs);
    void disconnect(EventArgs eventArgs);
    void performSystemReset();
    void setBypassAllowed(boolean bypassAllowed);
    void setHighSplEnabled(boolean highSplEnabled, @Nullable  EventArgs eventArgs);
    void setTrimmingEnabled(boolean trimmingEnabled, EventArgs eventArgs);
    void setBypassEnabled(HereBlePayloadGenerator.BypassType bypassType, EventArgs eventArgs);
    void setReconnecting(boolean reconnecting);
    boolean isHighSplEnabled();

    void setVolume(final int volume, @Nullable EventArgs eventArgs);
    /**
     * Per-side overload with an updateStoredLevel flag that the single-value setVolume does not
     * offer.
     */
    void setVolume(int leftVolume, int rightVolume, boolean updateStoredLevel,
                                            @Nullable EventArgs eventArgs);
    void setTelephonyARVolume(final int volume);
    void setARVolume(final int volume);
    /**
     * configParams keys are EffectConfig values, and DeviceUtils.toggleEffect sets only Active.
     */
    void configureEffect(EffectImpl effect, EnumMap<EffectConfig, Object> configParams,
                         @Nullable EventArgs eventArgs);
    void resetAllEffects(EventArgs eventArgs);
    /**
     * DeviceUtils fills configParams with Active, DisableOthers and
     * ReloadPreviousSettingsOnDisable entries.
     */
    void configureFilter(FilterImpl filter, EnumMap<FilterConfig, Object> configParams,
                         @Nullable EventArgs eventArgs);
    void resetEqualizer(boolean reloadUserSettings, EventArgs eventArgs);
    void setEqBiquads(int execMode, BiquadFilterGroup biquadFilterGroup, @Nullable EventArgs eventArgs);
    void updateBypassStateWithPLPOffsets();
    /**
     * Asynchronous commands that take no EventArgs. Each returns a bolts Task that completes or
     * faults.
     */
    Task<Void> enableDirectionality(EffectImpl effect);
    Task<Void> disableDirectionality();
    Task<Void> enableNoiseSuppression(EffectImpl effect);
    Task<Void> disableNoiseSuppression();
    Task<Void> enableAdaptiveFiltering(AdaptiveConfig adaptiveConfig);
    Task<Void> disableAdaptiveFiltering();
    Task<Void> resetAllBondingInfo();
    Task<Void> askIsBtcConnected();
    Task<Void> makeBtcDiscoverable();
    /**
     * DeviceUtils.toggleEffect and toggleFilter read these to choose the new Active value.
     */
    boolean isEffectActive(EffectImpl effect);
    boolean isFilterActive(FilterImpl filter);
}
