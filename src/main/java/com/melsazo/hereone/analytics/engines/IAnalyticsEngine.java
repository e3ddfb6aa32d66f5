package com.melsazo.hereone.analytics.engines;

import java.util.Map;

/**
 * The interface that all analytics engine implementations will use.
 */
public interface IAnalyticsEngine {
  /**
   * Implementations receive these calls from the engines and may ignore any of them.
   */
  void appLaunched(Map<String, String> launchDetails);

  void appWillTerminate();

  void associateWithUser(String userId, Map<String, String> userDetails, boolean shouldFlush);

  /**
   * args may be null or empty; shouldFlush asks for pending data to be sent promptly.
   */
  void reportEvent(String eventName, Map<String, String> args, boolean shouldFlush);
}
