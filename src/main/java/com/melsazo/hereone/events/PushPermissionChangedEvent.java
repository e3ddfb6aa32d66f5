/*
 * Keeps the given map as-is in analyticsContext, which the engine reports as push_permission.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class PushPermissionChangedEvent extends BusAnalyticsEvent {
  public PushPermissionChangedEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
