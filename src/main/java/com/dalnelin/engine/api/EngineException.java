/*
 * A checked exception that carries an EngineError and prefixes its message with that error's
 * string form.
 */
package com.dalnelin.engine.api;

import com.dalnelin.engine.error.EngineError;

public class EngineException extends Exception {

  private final EngineError error;

  public EngineException(int errorCode, String message) {
    // The int code is looked up through EngineError.findByValue before the message is built.
    this(EngineError.findByValue(errorCode), message);
  }

  public EngineException(EngineError error, String message) {
    super(error.toString() + ": " + message);
    this.error = error;
  }

  public EngineError getEngineError() {
    return this.error;
  }
}
