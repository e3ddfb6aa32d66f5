/*
 * Keeps the given map as-is in analyticsContext, which the engine reports as location_permission.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class LocationPermissionChangedEvent extends BusAnalyticsEvent {
  public LocationPermissionChangedEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
