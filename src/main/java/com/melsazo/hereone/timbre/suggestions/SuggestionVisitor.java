/*
 * Declares one overload per concrete suggestion class; Java picks the overload at compile time
 * from the argument's declared type.
 */
package com.melsazo.hereone.timbre.suggestions;

public interface SuggestionVisitor {
    void applySuggestion(ApplyFilterSuggestion suggestion);
    void applySuggestion(ChangeVolumeSuggestion suggestion);
    void applySuggestion(OpenSpotifySuggestion suggestion);
    void applySuggestion(OpenStudioSuggestion suggestion);
}
