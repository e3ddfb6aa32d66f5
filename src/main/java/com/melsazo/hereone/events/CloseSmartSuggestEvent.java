/*
 * Keeps the given map as-is in analyticsContext, reported as close_smart_suggest.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class CloseSmartSuggestEvent extends BusAnalyticsEvent {
  public CloseSmartSuggestEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
