/*
 * Builds context maps for equalizer analytics events. getSetEQContext records the changed band and
 * preset details, then merges in one gain entry per band of the current configuration via
 * getBandGains. getResetEQContext records only the method.
 */
package com.melsazo.hereone.analytics.contexts;

import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.EqualizerConfig;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceEQContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String, String> getSetEQContext(EqualizerConfig eqConfig, String eqBandFrequency, double eqGain,
                                            boolean enabled, String method, boolean isRecommended, boolean presetModified,
                                            String presetUuid, String presetType) {
        Map<String, String> setEQContext = new HashMap<>();
        putIfNotNull(setEQContext, "band_frequency", eqBandFrequency);
        // String.valueOf never yields null, so the gain, preset_modified, enabled and recommended
        // keys are always present; only the String arguments can be dropped.
        putIfNotNull(setEQContext, "band_gain_level", String.valueOf(eqGain));
        putIfNotNull(setEQContext, "preset_modified", String.valueOf(presetModified));
        putIfNotNull(setEQContext, "enabled", String.valueOf(enabled));
        putIfNotNull(setEQContext, "method", method);
        putIfNotNull(setEQContext, "preset_type", presetType);
        putIfNotNull(setEQContext, "preset_uuid", presetUuid);
        putIfNotNull(setEQContext, "recommended", String.valueOf(isRecommended));
        // Band keys are "band_1", "band_2" and so on, so they cannot overwrite the fixed keys
        // above; eqConfig must be non-null or this throws.
        setEQContext.putAll(getBandGains(eqConfig));
        return setEQContext;
    }

    public static Map<String, String> getResetEQContext(String method) {
        Map<String, String> resetEQContext = new HashMap<>();
        putIfNotNull(resetEQContext, "method", method);
        return resetEQContext;

    }

    private static Map<String, String> getBandGains(EqualizerConfig eqConfig) {
        Map<String, String> bandContext = new HashMap<>();
        for(int i = 0; i<eqConfig.getBands().size(); i++) {
            BiquadFilterGroup band = eqConfig.getBands().get(i);
            // Keys are 1-based: two bands with gains 3 and -2 give band_1 and band_2 holding their
            // String.valueOf forms; an empty band list adds nothing.
            bandContext.put("band_"+String.valueOf(i+1), String.valueOf(band.getGain()));
        }
        return bandContext;
    }
}
