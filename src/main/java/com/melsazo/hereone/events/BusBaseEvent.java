/*
 * Root bus event type; its public context map is separate from BusAnalyticsEvent's
 * analyticsContext.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class BusBaseEvent {
  public Map<String, String> context;
}
