/*
 * Turns engine data maps into Suggestion objects and works on lists of them. fromReadableMap reads
 * the action id to choose the subclass and fills it from the data map. orderByStrength sorts a
 * list strongest first, and getMaxStrength returns the top strength. The class also holds string
 * constants for action and extra names.
 */
package com.melsazo.hereone.timbre.suggestions;

import com.melsazo.here.Log;
import com.melsazo.hereone.timbre.BadSuggestionException;
import com.facebook.react.bridge.ReadableMap;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Suggestions {
    private static final String tag = Suggestions.class.getSimpleName();

    /**
     * Swaps the arguments so that higher strengths sort first: compare(0.2, 0.9) returns
     * Double.compare(0.9, 0.2) = 1, which places 0.2 after 0.9.
     */
    private static final Comparator<Suggestion> strengthOrder = new Comparator<Suggestion>() {
        @Override
        public int compare(Suggestion lhs, Suggestion rhs) {
            return Double.compare(rhs.getStrength(), lhs.getStrength());
        }
    };

    /**
     * Wraps the given data coming from the engine into a Java object we can work with.
     *
     * @param data the data
     * @return a {@link Suggestion}
     * @throws BadSuggestionException if the data did not conform to the expected format
     */
    public static Suggestion fromReadableMap(ReadableMap data) throws BadSuggestionException {
        // Expects an action map with an id, a data map and a top-level strength. Any failure is
        // logged and turned into BadSuggestionException. Failures include a missing key, a wrong
        // type, or an unknown id, where fromId returns null and the switch throws
        // NullPointerException.
        try {
            ReadableMap actionMap = data.getMap("action");
            ReadableMap suggestionMap = data.getMap("data");
            SuggestionType type = SuggestionType.fromId(actionMap.getInt("id"));
            switch (type) {
                case APPLY_FILTER:
                    // drn is optional and becomes null when absent, while id is required.
                    String drn = suggestionMap.hasKey("drn") ? suggestionMap.getString("drn") : null;
                    return new ApplyFilterSuggestion(
                            suggestionMap.getString("id"),
                            drn,
                            data.getDouble("strength"));
                case CHANGE_VOLUME:
                    return new ChangeVolumeSuggestion(suggestionMap.getInt("db"), data.getDouble("strength"));
                case OPEN_STUDIO:
                    return new OpenStudioSuggestion(data.getDouble("strength"));
                case OPEN_SPOTIFY:
                    return new OpenSpotifySuggestion(data.getDouble("strength"));
                default:
                    throw new BadSuggestionException();
            }
        } catch (Exception e) {
            Log.e(tag, "Could not create suggestion: " + e);
            throw new BadSuggestionException();
        }
    }

    /**
     * Sorts the given list in place, so the list must be mutable, and returns that same list. The
     * sort is stable, so equal strengths keep their order; for example, 0.2, 0.9, 0.5 becomes 0.9,
     * 0.5, 0.2.
     */
    public static List<Suggestion> orderByStrength(List<Suggestion> suggestions) {
        Collections.sort(suggestions, strengthOrder);
        return suggestions;
    }

    public static double getMaxStrength(List<Suggestion> suggestions) {
        // Starts at 0, so an empty list, or one where every strength is below zero, yields 0.
        double strength = 0;

        if(!suggestions.isEmpty()) {
            for(Suggestion s : suggestions) {
                strength = s.getStrength() > strength ? s.getStrength() : strength;
            }
        }
        return strength;
    }

    public static final String ACTION_SUGGESTIONS_AVAILABLE = "hereone.action.SUGGESTIONS_AVAILABLE";
    public static final String ACTION_SIGNIFICANT_SUGGESTIONS_AVAILABLE = "hereone.action.SIGNIFICANT_SUGGESTIONS_AVAILABLE";
    public static final String EXTRA_CONFIDENCE_LEVEL = "hereone.extra.CONFIDENCE_LEVEL";
}
