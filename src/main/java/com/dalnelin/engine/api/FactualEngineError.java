/*
 * Wraps an EngineError for listener callbacks; the int constructor looks the code up through
 * EngineError.findByValue.
 */
package com.dalnelin.engine.api;

import com.dalnelin.engine.error.EngineError;

public class FactualEngineError {

  public final EngineError error;

  public FactualEngineError(int errorCode) {
    this.error = EngineError.findByValue(errorCode);
  }

  public FactualEngineError(EngineError error) {
    this.error = error;
  }
}
