package com.melsazo.hereone.timbre.events;

import com.facebook.react.bridge.WritableMap;

/**
 * Event for recording user actions that might be relevant to suggestions.
 *
 * Assumed to be immutable
 */
public interface UserEvent {

    /**
     * The shown implementations return a new map that holds "type" and "event" keys.
     */
    WritableMap toWritableMap();

}
