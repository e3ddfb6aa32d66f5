/*
 * Static helpers that turn single user actions into calls on an IDevice. Most methods forward one
 * call unchanged. The effect and filter helpers first read the current state with isEffectActive,
 * isFilterActive or getActiveFilters, then build an EnumMap of settings with createEffectConfig or
 * createFilterConfig and pass it to configureEffect or configureFilter. applyContextualFilter
 * builds a filter from per-ear equalizer offsets on top of the app model's default equalizer
 * config and sends it through applyFilter. No state is kept between calls.
 */
package com.melsazo.here.model.interfaces;

import android.support.annotation.Nullable;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents.EventArgs;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.EffectImpl.EffectConfig;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.impl.FilterImpl.FilterApplicationMode;
import com.melsazo.here.model.impl.FilterImpl.FilterConfig;
import com.melsazo.here.model.impl.FilterImpl.FilterType;
import com.melsazo.here.model.impl.MutableEqualizerConfig;
import com.melsazo.here.model.impl.MutableFilterImpl;
import com.melsazo.here.model.impl.TargetIdentifier;

import java.util.ArrayList;
import java.util.EnumMap;

public class DeviceUtils {
    /**
     * Fixed filter id given to every filter that applyContextualFilter builds, so all of them
     * share one id.
     */
    private static final String kEqLrOffsetFilterId = "deadbeef-0000-0000-0000-000000000000";

    public static void disableActiveEffects(IDevice device, @Nullable EventArgs args) {
        device.resetAllEffects(args);
    }

    public static void toggleEffect(IDevice device, EffectImpl effect, @Nullable EventArgs args) {
        // Flips the effect: an active effect is sent Active=false and an inactive one Active=true.
        // Only the Active key is set.
        boolean enabled = !device.isEffectActive(effect);

        EnumMap<EffectConfig, Object> config = createEffectConfig(
                EffectConfig.Active, enabled);

        device.configureEffect(effect, config, args);
    }

    public static void toggleFilter(IDevice device, FilterImpl filter, @Nullable EventArgs args) {
        // Turning a filter off sets ReloadPreviousSettingsOnDisable to true, and turning it on
        // sets it to false. For example, an active filter is sent Active=false, DisableOthers=true
        // and ReloadPreviousSettingsOnDisable=true.
        boolean enabled = !device.isFilterActive(filter);

        EnumMap<FilterConfig, Object> config = createFilterConfig(
                FilterConfig.Active, enabled,
                FilterConfig.DisableOthers, true,
                FilterConfig.ReloadPreviousSettingsOnDisable, !enabled);

        device.configureFilter(filter, config, args);
    }

    public static void applyFilter(IDevice device, FilterImpl filter, @Nullable EventArgs args) {
        // Does nothing when the filter is already active, so unlike toggleFilter this never
        // switches a filter off.
        if (!device.isFilterActive(filter)) {
            EnumMap<FilterConfig, Object> config = createFilterConfig(
                    FilterConfig.Active, true,
                    FilterConfig.DisableOthers, true,
                    FilterConfig.ReloadPreviousSettingsOnDisable, false);

            device.configureFilter(filter, config, args);
        }
    }

    public static void disableActiveFilters(IDevice device, @Nullable EventArgs args) {
        // Iterates over a copy of the active set so that changes configureFilter makes to the
        // device's active filters cannot disturb the loop. An empty set sends nothing.
        ArrayList<FilterImpl> activeFilters = new ArrayList<>(device.getActiveFilters());
        for (FilterImpl filter : activeFilters) {
            EnumMap<FilterConfig, Object> config = createFilterConfig(
                    FilterConfig.Active, false,
                    FilterConfig.DisableOthers, true,
                    FilterConfig.ReloadPreviousSettingsOnDisable, true);

            device.configureFilter(filter, config, args);
        }
    }

    public static void disableFiltersAndReloadEq(IDevice device, @Nullable EventArgs args) {
        // Sends the same disable settings as disableActiveFilters, with one configureFilter call
        // per filter in a copy of the active set.
        ArrayList<FilterImpl> activeFilters = new ArrayList<>(device.getActiveFilters());
        for (FilterImpl filter : activeFilters) {
            EnumMap<FilterConfig, Object> config = createFilterConfig(
                    FilterConfig.Active, false,
                    FilterConfig.DisableOthers, true,
                    FilterConfig.ReloadPreviousSettingsOnDisable, true);

            device.configureFilter(filter, config, args);
        }
    }

    public static void resetEqualizer(IDevice device, EventArgs args) {
        // Passes false for reloadUserSettings.
        device.resetEqualizer(false, args);
    }

    public static void reset(IDevice device) {
        device.performSystemReset();
    }

    public static void setBypassEnabled(IDevice device, HereBlePayloadGenerator.BypassType bypassType, EventArgs args) {
        device.setBypassEnabled(bypassType, args);
    }

    public static HereBlePayloadGenerator.BypassType getBypassType(IDevice device) {
        return device.getBypassType();
    }

    public static void setTrimmingEnabled(IDevice device, boolean enabled, EventArgs args) {
        device.setTrimmingEnabled(enabled, args);
    }

    public static boolean isTrimmingEnabled(IDevice device) {
        return device.isTrimmingEnabled();
    }

    public static void makeBtcDiscoverable(IDevice device) {
        device.makeBtcDiscoverable();
    }

    public static void resetBondingInformation(IDevice device) {
        device.resetAllBondingInfo();
    }

    public static void askIsBtcConnected(IDevice device) {
        device.askIsBtcConnected();
    }

    public static void setVolumeDelta(IDevice device, int deltaVolume, EventArgs args) {
        // Reads the current volume and adds the delta, so a volume of 5 with a delta of -2 becomes
        // setVolume(3). The sum is not clamped in this method.
        device.setVolume(device.getVolume() + deltaVolume, args);
    }

    /**
     * Builds a map from alternating key and value arguments, so (Active, true) gives
     * {Active=true}. Each even-index argument must be an EffectConfig or the cast throws
     * ClassCastException. A repeated key keeps its last value, and a null key makes EnumMap throw
     * NullPointerException.
     */
    public static EnumMap<EffectConfig, Object> createEffectConfig(Object... params) {
        if (params.length % 2 != 0) {
            throw new IllegalArgumentException("Number of params should be even");
        }

        EnumMap<EffectConfig, Object> result = new EnumMap<>(EffectConfig.class);
        for (int i = 0; i < params.length; i += 2) {
            result.put((EffectConfig) params[i], params[i + 1]);
        }

        return result;
    }

    /**
     * Follows the same pairing rules as createEffectConfig, with FilterConfig keys.
     */
    public static EnumMap<FilterConfig, Object> createFilterConfig(Object... params) {
        if (params.length % 2 != 0) {
            throw new IllegalArgumentException("Number of params should be even");
        }

        EnumMap<FilterConfig, Object> result = new EnumMap<>(FilterConfig.class);
        for (int i = 0; i < params.length; i += 2) {
            result.put((FilterConfig) params[i], params[i + 1]);
        }

        return result;
    }

    /**
     * offsets must hold at least two lists. Index 0 becomes the left band offsets and index 1 the
     * right, and a shorter list throws IndexOutOfBoundsException.
     */
    public static void applyContextualFilter(IDevice device, ArrayList<ArrayList<Float>> offsets) {
        MutableFilterImpl filter = new MutableFilterImpl();
        filter.setType(FilterType.Contextual);
        filter.setName("contextual");
        filter.setFilterApplicationMode(FilterApplicationMode.OFFSET_MODE);
        filter.setFilterId(kEqLrOffsetFilterId);

        // Starts from the app model's default equalizer config, so only the band offsets differ
        // from it.
        MutableEqualizerConfig mutableConfig = new MutableEqualizerConfig(
                ContextProvider.getModelComponent().getAppModel().getDefaultEqualizerConfig());
        mutableConfig.setBandOffsets(TargetIdentifier.left, offsets.get(0));
        mutableConfig.setBandOffsets(TargetIdentifier.right, offsets.get(1));
        filter.setEqualizerConfig(mutableConfig);

        // Passes null event args. applyFilter skips the call if the device already reports this
        // filter as active.
        DeviceUtils.applyFilter(device, filter, null);
    }

}
