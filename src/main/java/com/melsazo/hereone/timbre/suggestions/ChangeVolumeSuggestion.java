/*
 * A suggestion to change volume by a whole number of dB, alongside the inherited strength.
 */
package com.melsazo.hereone.timbre.suggestions;

public class ChangeVolumeSuggestion extends Suggestion {
    private final int db;

    public ChangeVolumeSuggestion(int db, double strength) {
        super(strength);
        this.db = db;
    }

    public int getDb() {
        return db;
    }
}
