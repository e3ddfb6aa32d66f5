package com.melsazo.hereone.events;

import java.util.Map;

/**
 * event used to reset user's volume settings
 */

public class ResetVolumeEvent extends BusAnalyticsEvent {
  /**
   * Held here instead of in analyticsContext, which stays null for this event.
   */
  public final Map<String, String> mContext;

  public ResetVolumeEvent(Map<String, String> context) {
    mContext = context;
  }
}
