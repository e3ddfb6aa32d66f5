/*
 * Records a volume change and turns it into a React Native map tagged with the volume event type.
 */
package com.melsazo.hereone.timbre.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * User event for when a user changes the volume of the device.
 */
public class SetVolumeUserEvent implements UserEvent {

    /**
     * Stored as given; no range is checked or enforced.
     */
    private final int gain;

    public SetVolumeUserEvent(int gain) {
        this.gain = gain;
    }

    @Override
    public WritableMap toWritableMap() {
        final WritableMap eventMap = Arguments.createMap();
        eventMap.putInt("gain", gain);

        // Result shape is {type: "volume", event: {gain}}, so a gain of 5 becomes event.gain = 5.
        final WritableMap rv = Arguments.createMap();
        rv.putString("type", UserEvents.SET_VOLUME_EVENT_ID);
        rv.putMap("event", eventMap);
        return rv;
    }

    public int getGain() {
        return gain;
    }
}
