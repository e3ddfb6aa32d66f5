package com.melsazo.hereone.analytics.engines;

import com.melsazo.hereone.HereOneApp;

/**
 * A wrapper class around the core analytics functionality.
 * This class should be the only interface to any analytics you want to track.
 */

public class AnalyticsPlpEngine extends AnalyticsBaseEngine {

  /**
   * Lazily created singleton that shares the app bus and declares no handlers of its own.
   */
  public static AnalyticsPlpEngine getInstance() {
    return SingletonHolder.instance;
  }

  private AnalyticsPlpEngine() {
    mBus = HereOneApp.getInstance().getModelComponent().getBus();
  }

  static class SingletonHolder {
    static final AnalyticsPlpEngine instance = new AnalyticsPlpEngine();
  }
}
