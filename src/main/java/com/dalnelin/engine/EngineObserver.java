/*
 * Receives engine errors with a message, and informational notices from the engine.
 */
package com.dalnelin.engine;

import com.dalnelin.engine.api.EngineInfo;
import com.dalnelin.engine.error.EngineError;

public interface EngineObserver {
  void onEngineError(EngineError error, String message);
  void onEngineInfo(EngineInfo info);
}
