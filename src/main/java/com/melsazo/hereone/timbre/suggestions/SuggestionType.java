/*
 * Maps the numeric action ids sent by the engine to suggestion kinds; fromId searches linearly, so
 * fromId(1) gives CHANGE_VOLUME and fromId(7) gives null.
 */
package com.melsazo.hereone.timbre.suggestions;

public enum SuggestionType {
    APPLY_FILTER(0),
    CHANGE_VOLUME(1),
    OPEN_STUDIO(2),
    OPEN_SPOTIFY(3);

    private final int id;

    SuggestionType(int id) {
        this.id = id;
    }

    public static SuggestionType fromId(int id) {
        for (SuggestionType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
