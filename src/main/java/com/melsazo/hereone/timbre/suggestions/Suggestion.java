/*
 * Holds the fixed strength that every suggestion kind shares; Suggestions sorts lists by it and
 * finds its maximum.
 */
package com.melsazo.hereone.timbre.suggestions;

/**
 * Base class for suggestions
 */
public class Suggestion {

    /**
     * Strength
     */
    private final double strength;

    public Suggestion(double strength) {
        this.strength = strength;
    }

    public double getStrength() {
        return strength;
    }

}
