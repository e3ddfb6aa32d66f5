package com.melsazo.hereone.events;

import java.util.Map;

/**
 * This event is used when the user has signed in to an existing user account
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */

public class UserSignedInEvent extends BusAnalyticsEvent {
  /**
   * The map is reported as user_session_event after the engine calls identify().
   */
  public UserSignedInEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
