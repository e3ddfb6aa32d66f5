/*
 * A suggestion to apply a filter, holding a required id, an optional drn that may be null, and the
 * strength passed to Suggestion.
 */
package com.melsazo.hereone.timbre.suggestions;

import javax.annotation.CheckForNull;

public class ApplyFilterSuggestion extends Suggestion {
    private final String id;

    private final String drn;

    public ApplyFilterSuggestion(String id, @CheckForNull String drn, double strength) {
        super(strength);
        this.id = id;
        this.drn = drn;
    }

    public String getId() {
        return id;
    }

    @CheckForNull
    public String getDrn() {
        return drn;
    }
}
