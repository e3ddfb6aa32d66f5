/*
 * A checked exception that carries only a message string.
 */
package com.dalnelin.engine.api;

public class EngineLoggingException extends Exception {

  public EngineLoggingException(String message) {
    super(message);
  }
}
