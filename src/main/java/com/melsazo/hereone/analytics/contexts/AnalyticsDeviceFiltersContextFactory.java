/*
 * Builds the context map for a filter being toggled, keyed enabled, filter_uuid, filter_name,
 * recommended and method.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceFiltersContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String, String> getSetFilterContext(boolean value, String filterUuid,
                                       String filterName, boolean recommended, String method){
        Map<String,String> setFilterContext = new HashMap<>();
        // The boolean value is recorded under "enabled" and is always present; only filterUuid,
        // filterName and method can be left out when null.
        putIfNotNull(setFilterContext,"enabled",String.valueOf(value));
        putIfNotNull(setFilterContext,"filter_uuid", filterUuid);
        putIfNotNull(setFilterContext,"filter_name", filterName);
        putIfNotNull(setFilterContext,"recommended",String.valueOf(recommended));
        putIfNotNull(setFilterContext,"method",method);
        return setFilterContext;
    }
}
