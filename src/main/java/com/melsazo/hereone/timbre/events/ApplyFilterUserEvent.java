/*
 * Records that a filter was applied and turns it into a React Native map. The map is tagged with
 * the filter event type and nests the filter id and an optional device DRN.
 */
package com.melsazo.hereone.timbre.events;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * User Event for when a filter is applied - supplies filter ID and device type DRN.
 */
public class ApplyFilterUserEvent implements UserEvent {

    private final String filterId;

    @Nullable
    private final String drn;

    /**
     * drn may be null; filterId is stored without any check.
     */
    public ApplyFilterUserEvent(String filterId, @Nullable String drn) {
        this.filterId = filterId;
        this.drn = drn;
    }

    @Override
    public WritableMap toWritableMap() {
        final WritableMap eventMap = Arguments.createMap();
        // Written even when null, so the key is always present in the event map.
        eventMap.putString("drn", drn);
        eventMap.putString("id", filterId);

        // Result shape is {type: "filter", event: {drn, id}}, with type taken from UserEvents.
        final WritableMap rv = Arguments.createMap();
        rv.putString("type", UserEvents.APPLY_FILTER_EVENT_ID);
        rv.putMap("event", eventMap);
        return rv;
    }

    public String getFilterId() {
        return filterId;
    }

    @Nullable
    public String getDrn() {
        return drn;
    }
}
