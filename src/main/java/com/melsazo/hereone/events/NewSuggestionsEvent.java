/*
 * Keeps the given map as-is in analyticsContext, reported as new_suggestions.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class NewSuggestionsEvent extends BusAnalyticsEvent {
  public NewSuggestionsEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
