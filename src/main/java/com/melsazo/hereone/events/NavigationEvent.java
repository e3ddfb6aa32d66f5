package com.melsazo.hereone.events;

import java.util.Map;

/**
 * Use this event when the user navigates from one screen to another.
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */

public class NavigationEvent extends BusAnalyticsEvent {
  /**
   * The map is kept by reference; the engine adds "navigated_from" to it.
   */
  public NavigationEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
