/*
 * Builds the context map for a screen view event; each null argument among screen name,
 * navigated-from and source leaves its key out of the returned HashMap.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsNavigationContextFactory extends AnalyticsBaseContextFactory{

    public static Map<String,String> getViewScreenContext(String screenName, String navigatedFrom, String screenSource ){
        Map<String,String> screenViewContext = new HashMap<>();
        putIfNotNull(screenViewContext,"screen_name",screenName);
        putIfNotNull(screenViewContext,"navigated_from",navigatedFrom);
        putIfNotNull(screenViewContext,"source",screenSource);
        return screenViewContext;
    }
}
