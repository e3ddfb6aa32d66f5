package com.melsazo.hereone.analytics.contexts;

import java.util.Map;

/**
 * Base factory for generating context map fields
 */
public class AnalyticsBaseContextFactory {
    /**
     * Null values are skipped, so a null argument leaves no key at all.
     */
    protected static void putIfNotNull(Map contexts, String key, Object value){
        if(value != null){
            contexts.put(key, value);
        }
    }
}
