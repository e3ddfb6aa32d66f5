/*
 * Builds context maps for setting and resetting volume; each call returns a new HashMap.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceVolumeContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String, String> getSetVolumeContext(int level, String method){
        Map<String,String> setVolumeContext = new HashMap<>();
        // The int level is always recorded, so 7 becomes "7"; a null method leaves only
        // gain_level.
        putIfNotNull(setVolumeContext,"gain_level",String.valueOf(level));
        putIfNotNull(setVolumeContext,"method",method);
        return setVolumeContext;
    }

    public static Map<String, String> getResetVolumeContext(String method){
        Map<String,String> resetVolumeContext = new HashMap<>();
        putIfNotNull(resetVolumeContext,"method",method);
        return resetVolumeContext;
    }
}
