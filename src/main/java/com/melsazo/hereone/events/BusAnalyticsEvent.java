/*
 * Adds the public analyticsContext map that the analytics engine reports as event properties.
 */
package com.melsazo.hereone.events;

import java.util.Map;

public class BusAnalyticsEvent extends BusBaseEvent {
  public Map<String, String> analyticsContext;
}
