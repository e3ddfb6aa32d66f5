/*
 * Gives every IDevice method a neutral default so a subclass overrides only what its device
 * supports. Commands and setters do nothing, flags return false, volumes and counts return 0, the
 * battery level is -1, and lists, sets, the equalizer config and Task methods return null.
 * Identity rests on getId alone: equals and hashCode both use it, so any two IDevice objects with
 * the same id compare equal, even across different implementations.
 */
package com.melsazo.here.model.impl;

import android.support.annotation.Nullable;

import bolts.Task;

import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.interfaces.IDevice;

import java.util.EnumMap;
import java.util.List;
import java.util.Set;

public abstract class BaseDeviceInfo implements IDevice {
    /**
     * getId must not return null, or this throws a NullPointerException; hashing by id keeps
     * hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Accepts any IDevice, not only subclasses of this class; null or a non-device gives false.
     * Two devices whose getId values are equal strings are equal here.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof IDevice ? getId().equals(((IDevice)o).getId()) : false;
    }

    /**
     * Returns -1 rather than 0, so this default is distinct from a reported level of zero.
     */
    @Override
    public float getBatteryLevel() {
        return -1f;
    }

    @Override
    public boolean isHighSplEnabled() {
        return false;
    }

    /**
     * Like every void default in this class, it ignores all its arguments, including the
     * EventArgs, so no state changes and no event is posted until a subclass overrides it.
     */
    @Override
    public void setHighSplEnabled(boolean enable, DeviceEvents.EventArgs eventArgs) {
        /* do not do anything. */
    }

    @Override
    public void setTrimmingEnabled(boolean isEnabled, DeviceEvents.EventArgs eventArgs) {
        /* do not do anything. */
    }

    @Override
    public boolean isTrimmingEnabled() {
        return false;
    }

    @Override
    public void connect(DeviceEvents.EventArgs eventArgs) {
        /* do not do anything. */
    }

    @Override
    public void disconnect(DeviceEvents.EventArgs eventArgs) {
        /* do not do anything. */
    }

    /**
     * The name defaults to null while the left and right names default to empty strings, so
     * callers must null-check only getName.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getLeftName() {
        return "";
    }

    @Override
    public String getRightName() {
        return "";
    }

    @Override
    public void initializeForUse(DeviceConfig deviceConfig, DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    /**
     * These collection getters return null, not empty collections, so callers must check for null
     * before iterating.
     */
    @Override
    public List<EffectImpl> getSupportedEffects() {
        return null;
    }

    @Override
    public List<FilterImpl> getSupportedFilters() {
        return null;
    }

    @Override
    public Set<EffectImpl> getActiveEffects() {
        return null;
    }

    @Override
    public Set<FilterImpl> getActiveFilters() {
        return null;
    }

    @Override
    public EqualizerConfig getEqualizerConfig() {
        return null;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void setEqBiquads(
            int biquadType, BiquadFilterGroup value, @Nullable DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    @Override
    public void updateBypassStateWithPLPOffsets() {
    }

    @Override
    public void setVolume(int volume, @Nullable DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    @Override
    public void setVolume(int volumeLeft, int volumeRight, boolean isSynced, @Nullable DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public int getARVolume() {
        return 0;
    }

    @Override
    public void setARVolume(int volume) {
    }

    @Override
    public int getTelephonyARVolume() {
        return 0;
    }

    @Override
    public void setTelephonyARVolume(int volume) {
    }

    /**
     * The one non-trivial default: bypass reports NORMAL_MODE instead of null.
     */
    @Override
    public HereBlePayloadGenerator.BypassType getBypassType() {
        return HereBlePayloadGenerator.BypassType.NORMAL_MODE;
    }

    @Override
    public boolean getReconnecting() {
        return false;
    }

    @Override
    public boolean isDemoDevice() {
        return false;
    }

    @Override
    public boolean isFilterActive(FilterImpl filterType) {
        return false;
    }

    @Override
    public boolean isEffectActive(EffectImpl effectType) {
        return false;
    }

    @Override
    public void configureEffect(
            EffectImpl effectType,
            EnumMap<EffectImpl.EffectConfig, Object> configMap,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    @Override
    public void configureFilter(
            FilterImpl filterType,
            EnumMap<FilterImpl.FilterConfig, Object> configMap,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    /**
     * Reports 0, in line with getActiveEffects returning null and isEffectActive always returning
     * false here.
     */
    @Override
    public int maxNumOfActiveEffects() {
        return 0;
    }

    /**
     * These Task methods return null, not a finished Task, so any caller that chains a
     * continuation on the result must check for null first.
     */
    @Override
    public Task<Void> makeBtcDiscoverable() {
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
    public void performSystemReset() {
        /* do not do anything */
    }

    @Override
    public void setBypassEnabled(HereBlePayloadGenerator.BypassType bypassType, DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }

    @Override
    public void resetAllEffects(DeviceEvents.EventArgs eventArgs) {
        /* do not do anything */
    }
}
