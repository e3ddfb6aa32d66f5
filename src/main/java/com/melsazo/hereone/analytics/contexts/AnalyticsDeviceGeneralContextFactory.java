/*
 * Builds context maps for bypass toggling and battery level events, each a new HashMap of strings.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceGeneralContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String, String> getSetBypassContext(boolean enabled, String method){
        Map<String,String> bypassContext = new HashMap<>();
        putIfNotNull(bypassContext,"enabled",String.valueOf(enabled));
        putIfNotNull(bypassContext,"method",method);
        return bypassContext;
    }

    public static Map<String, String> getBatteryLevelContext(float level){
        Map<String,String> batteryContext = new HashMap<>();
        // The float is stored in its String.valueOf form, so 80f becomes "80.0"; the key is always
        // present because that conversion never returns null.
        putIfNotNull(batteryContext,"percent_full",String.valueOf(level));
        return batteryContext;
    }
}
