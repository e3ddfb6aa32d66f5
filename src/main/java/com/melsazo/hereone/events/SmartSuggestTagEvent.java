/*
 * Keeps the given map as-is in analyticsContext, reported as smart_suggest_tag.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class SmartSuggestTagEvent extends BusAnalyticsEvent {
  public SmartSuggestTagEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
