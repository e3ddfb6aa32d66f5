package com.melsazo.hereone.timbre.events;

/**
 * Class that holds the IDs of various user event types.
 */
public class UserEvents {

    /**
     * These strings become the "type" value of each event map, so editing one changes what
     * consumers receive.
     */
    public static String APPLY_FILTER_EVENT_ID = "filter";

    public static String SET_VOLUME_EVENT_ID = "volume";

}
