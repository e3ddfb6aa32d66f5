/*
 * Builds context maps for smart suggestion events: closing the panel, ignoring filter or volume
 * suggestions, viewing more or new suggestions, and tagging a location. Unlike the sibling
 * factories it does not extend AnalyticsBaseContextFactory. It calls putIfNotNull by class name,
 * which works because the protected method lives in the same package. Map keys come from the
 * constants declared below, so events that share a key such as suggestion_position use one
 * spelling.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsSmartSuggestContextFactory {

    /**
     * gain_level and preset_uuid are the same key strings the volume and EQ/effects factories
     * write literally.
     */
    protected static final String SS_SUGGESTION_ENABLED_HEADER = "suggestion_enabled";
    protected static final String SS_SUGGESTION_DESTINATION_HEADER = "destination";
    protected static final String SS_PRESET_UUID_HEADER = "preset_uuid";
    protected static final String SS_VOLUME_LEVEL_HEADER = "gain_level";

    protected static final String SS_SUGGESTIONS_HEADER = "suggestions";
    protected static final String SS_CONFIDENCE_HEADER = "confidence";
    protected static final String SS_SUGGESTION_POSITION_HEADER ="suggestion_position";

    protected static final String SS_TAG_TYPE_HEADER = "tag_type";
    protected static final String SS_TAG_LAT_HEADER = "latitude";
    protected static final String SS_TAG_LONG_HEADER = "longitude";

    public static Map<String, String> getCloseSmartSuggestContext(boolean value, int position){
        Map<String,String> smartSuggestContext = new HashMap<>();
        AnalyticsBaseContextFactory.putIfNotNull(smartSuggestContext,SS_SUGGESTION_ENABLED_HEADER,String.valueOf(value));
        // A negative position leaves suggestion_position out: -1 gives only suggestion_enabled,
        // while 0 is kept as "0".
        if(position > -1) {
            AnalyticsBaseContextFactory.putIfNotNull(smartSuggestContext, SS_SUGGESTION_POSITION_HEADER, String.valueOf(position));
        }
        return smartSuggestContext;
    }

    public static Map<String, String> getIgnoreFilterSuggestionContext(String presetUuid, int position){
        Map<String, String> setFilterSuggestionContext = new HashMap<>();
        AnalyticsBaseContextFactory.putIfNotNull(setFilterSuggestionContext,SS_PRESET_UUID_HEADER,presetUuid);
        // Here, and in the volume variant, the position is always written, even when negative,
        // since there is no check like the one in the close context.
        AnalyticsBaseContextFactory.putIfNotNull(setFilterSuggestionContext,SS_SUGGESTION_POSITION_HEADER,String.valueOf(position));
        return setFilterSuggestionContext;
    }

    public static Map<String, String> getIgnoreVolumeSuggestionContext(int level, int position){
        Map<String, String> setVolumeContext = new HashMap<>();
        AnalyticsBaseContextFactory.putIfNotNull(setVolumeContext,SS_VOLUME_LEVEL_HEADER,String.valueOf(level));
        AnalyticsBaseContextFactory.putIfNotNull(setVolumeContext,SS_SUGGESTION_POSITION_HEADER,String.valueOf(position));
        return setVolumeContext;
    }

    public static Map<String, String> getViewMoreSuggestionsContext(String presetType){
        Map<String, String> ssMoreSuggestContext = new HashMap<>();
        // presetType is stored under the key "destination".
        AnalyticsBaseContextFactory.putIfNotNull(ssMoreSuggestContext,SS_SUGGESTION_DESTINATION_HEADER, presetType);
        return ssMoreSuggestContext;
    }

    public static Map<String,String> getViewNewSuggestionsContext(List<String> suggestions, double confidence){
        Map<String, String> suggestionContext = new HashMap<>();
        AnalyticsBaseContextFactory.putIfNotNull(suggestionContext,SS_SUGGESTIONS_HEADER, suggestions);
        AnalyticsBaseContextFactory.putIfNotNull(suggestionContext,SS_CONFIDENCE_HEADER,String.valueOf(confidence));
        return suggestionContext;
    }

    public static Map<String,String> getSmartSuggestTagContext(String tagType, double latitude, double longitude){
        Map<String,String> ssTagContext = new HashMap<>();
        AnalyticsBaseContextFactory.putIfNotNull(ssTagContext,SS_TAG_TYPE_HEADER,tagType);
        // Coordinates are stored as String.valueOf text, so 51.5 becomes "51.5", and both are
        // always present; only a null tagType is dropped.
        AnalyticsBaseContextFactory.putIfNotNull(ssTagContext,SS_TAG_LAT_HEADER,String.valueOf(latitude));
        AnalyticsBaseContextFactory.putIfNotNull(ssTagContext,SS_TAG_LONG_HEADER,String.valueOf(longitude));
        return ssTagContext;
    }
}
