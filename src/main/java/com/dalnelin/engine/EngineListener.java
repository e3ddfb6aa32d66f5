/*
 * Adds notice of the engine starting, which hands over the engine, and of it stopping to the error
 * and info callbacks of EngineObserver.
 */
package com.dalnelin.engine;

import com.dalnelin.engine.api.EngineInfo;
import com.dalnelin.engine.error.EngineError;

public interface EngineListener extends EngineObserver {
  @Override
  void onEngineError(EngineError error, String message);
  @Override
  void onEngineInfo(EngineInfo info);
  void onEngineStarted(FactualEngine engine);
  void onEngineStopped();
}
