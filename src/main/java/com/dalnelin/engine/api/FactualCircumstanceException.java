/*
 * A checked exception with only a message, declared by the engine's circumstance calls.
 */
package com.dalnelin.engine.api;

public class FactualCircumstanceException extends Exception {

  public FactualCircumstanceException(String message) {
    super(message);
  }
}
