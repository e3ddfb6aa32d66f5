/*
 * A suggestion that carries nothing beyond its strength.
 */
package com.melsazo.hereone.timbre.suggestions;

public class OpenSpotifySuggestion extends Suggestion {
    public OpenSpotifySuggestion(double strength) {
        super(strength);
    }
}
