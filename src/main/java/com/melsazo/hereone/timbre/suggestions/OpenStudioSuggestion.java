/*
 * A suggestion that holds only its strength; the class itself marks the kind.
 */
package com.melsazo.hereone.timbre.suggestions;

public class OpenStudioSuggestion extends Suggestion {
    public OpenStudioSuggestion(double strength) {
        super(strength);
    }
}
