package com.melsazo.hereone.timbre;

import com.melsazo.hereone.timbre.events.UserEvent;
import com.melsazo.hereone.timbre.suggestions.Suggestion;

import java.util.List;
import java.util.Map;

/**
 * Generic interface for smart suggest engine.
 */
public interface SmartSuggestEngine {

    /**
     * Processes a chunk of audio data.
     *
     * @param buffer Audio buffer of 16 bit PCM data.
     */
    void processAudioChunk(short[] buffer);

    /**
     * Called each time a user event occurs.
     *
     * @param userEvent UserEvent
     */
    void recordUserEvent(UserEvent userEvent);

    /**
     * Returns latest suggestion(s).
     *
     * @return Suggestions
     */
    List<Suggestion> getLatestSuggestions();

    /**
     * Returns version of smart suggest used internally.
     *
     * @return Smart suggest version
     */
    String getVersion();

    /**
     * Passes device parameters keyed by name. The interface fixes no keys or value types.
     */
    void update(Map<String, Object> deviceParams);
}
