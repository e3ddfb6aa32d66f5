/*
 * Builds context maps for hardware-driven events: audio streaming changes and virtual assistant
 * activation.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceHWEventsContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String, String> getStreamAudioContext(String eventType, boolean musicPlaying, int arLevel){
        Map<String,String> streamAudioContext = new HashMap<>();
        putIfNotNull(streamAudioContext,"type",eventType);
        // musicPlaying is stored under "enabled" and the int arLevel under "ar_gain_level"; both
        // are always present, while a null eventType omits "type".
        putIfNotNull(streamAudioContext,"enabled",String.valueOf(musicPlaying));
        putIfNotNull(streamAudioContext,"ar_gain_level",String.valueOf(arLevel));
        return streamAudioContext;
    }

    public static Map<String, String> getActivateVirtualAssistantContext(String method,String virtualAssistType){
        Map<String,String> activateVirtualContext = new HashMap<>();
        // Either key is omitted when its argument is null, so passing both as null gives an empty
        // map.
        putIfNotNull(activateVirtualContext,"method",method);
        putIfNotNull(activateVirtualContext,"assistant_type",virtualAssistType);
        return activateVirtualContext;
    }
}
