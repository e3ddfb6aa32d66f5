/*
 * Keeps the given map as-is in analyticsContext, reported as ignore_suggestion.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class IgnoreSuggestionEvent extends BusAnalyticsEvent {
  public IgnoreSuggestionEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
