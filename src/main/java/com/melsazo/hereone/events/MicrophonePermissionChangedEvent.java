/*
 * Keeps the given map as-is in analyticsContext, which the engine reports as mic_permission.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class MicrophonePermissionChangedEvent extends BusAnalyticsEvent {
  public MicrophonePermissionChangedEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
