/*
 * Lists the engine lifecycle states with the integer codes used for Thrift enums.
 */
package com.dalnelin.engine;

import org.apache.thrift.TEnum;

public enum EngineStatus implements TEnum {
  STOPPED(0),
  STARTING(1),
  STARTED(2),
  STOPPING(3);

  private final int value;

  private EngineStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Turns a code back into a state; any code outside 0 to 3 gives null, so callers must check for
   * it.
   */
  public static EngineStatus fromValue(int value) {
    switch(value) {
      case 0:
        return STOPPED;
      case 1:
        return STARTING;
      case 2:
        return STARTED;
      case 3:
        return STOPPING;
      default:
        return null;
    }
  }

}
