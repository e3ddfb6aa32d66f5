/*
 * Calls three static context factories and compares each returned map with one built by hand.
 * Booleans and numbers become their string form, and arguments passed as null leave their keys out
 * entirely. That is why the reset-volume context built from null is an empty map.
 */
package com.melsazo.hereone.analytics;

import static org.junit.Assert.assertEquals;

import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceFiltersContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceVolumeContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsNavigationContextFactory;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics event parameters the context factories build: flags always, texts only when set.
 */
public class ContextFactoriesTest {

    @Test
    public void flagsAreAlwaysPresentAndTextsOnlyWhenGiven() {
        Map<String, String> filter = new HashMap<>();
        filter.put("enabled", "true");
        filter.put("filter_uuid", "1f0e");
        filter.put("recommended", "false");
        filter.put("method", "manual");
        // The third argument, null, has no key in the expected map, while false still appears as
        // recommended="false".
        assertEquals(filter, AnalyticsDeviceFiltersContextFactory.getSetFilterContext(true, "1f0e", null, false, "manual"));

        Map<String, String> volume = new HashMap<>();
        volume.put("gain_level", "-3");
        // -3 becomes the string "-3", and the null second argument adds no key.
        assertEquals(volume, AnalyticsDeviceVolumeContextFactory.getSetVolumeContext(-3, null));
        assertEquals(new HashMap<String, String>(), AnalyticsDeviceVolumeContextFactory.getResetVolumeContext(null));

        Map<String, String> screen = new HashMap<>();
        screen.put("screen_name", "my_buds");
        screen.put("navigated_from", "home");
        assertEquals(screen, AnalyticsNavigationContextFactory.getViewScreenContext("my_buds", "home", null));
    }
}
