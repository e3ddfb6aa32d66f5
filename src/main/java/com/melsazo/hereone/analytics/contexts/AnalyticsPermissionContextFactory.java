/*
 * Builds context maps for microphone, push notification and location permission events. Each
 * records the boolean as "enabled", which is always present. The mic and location variants add
 * "source" only when it is non-null.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsPermissionContextFactory extends AnalyticsBaseContextFactory {
    public static Map<String,String> getMicPermissionContext(boolean enabled, String source){
        Map<String, String> micPermissionEventContext = new HashMap<String,String>();
        putIfNotNull(micPermissionEventContext,"enabled",String.valueOf(enabled));
        putIfNotNull(micPermissionEventContext,"source",source);

        return micPermissionEventContext;
    }

    /**
     * Push permission has no source, so this map always holds exactly one entry.
     */
    public static Map<String,String> getPushPermissionContext(boolean enabled){
        Map<String,String> pushPermissionEventContext = new HashMap<String,String>();
        putIfNotNull(pushPermissionEventContext,"enabled",String.valueOf(enabled));
        return pushPermissionEventContext;
    }

    /**
     * Same keys and null handling as the microphone map.
     */
    public static Map<String,String> getLocationPermissionContext(boolean enabled, String source){
        Map<String,String> locationPermissionContext = new HashMap<String,String>();
        putIfNotNull(locationPermissionContext,"enabled",String.valueOf(enabled));
        putIfNotNull(locationPermissionContext,"source",source);

        return locationPermissionContext;
    }

}
