package com.melsazo.hereone.events;

import java.util.Map;

/**
 * This event is used when the user has signed up for a new user account
 *
 * This event is handled with reusable Analytics engines,
 * all this Analytics Model needs to do is send the event to the bus
 *
 */

public class UserSignedUpEvent extends BusAnalyticsEvent {
  /**
   * The same map is reported twice, as user_session_event and then sign_up.
   */
  public UserSignedUpEvent(Map<String, String> analyticsContext) {
    this.analyticsContext = analyticsContext;
  }
}
