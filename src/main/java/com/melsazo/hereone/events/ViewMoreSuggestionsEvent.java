/*
 * Keeps the given map as-is in analyticsContext, reported as view_more_suggestions.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class ViewMoreSuggestionsEvent extends BusAnalyticsEvent {
  public ViewMoreSuggestionsEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
