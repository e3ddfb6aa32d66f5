package com.dalnelin.engine.configuration.android.v2_14_0;

/**
 * What sets a circumstance off: arriving at a place or leaving it.
 */
public enum Initiator implements org.apache.thrift.TEnum {
  ARRIVING(0),
  DEPARTING(1);

  private final int value;

  private Initiator(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Null for a value that no constant has.
   */
  public static Initiator findByValue(int value) {
    switch (value) {
      case 0:
        return ARRIVING;
      case 1:
        return DEPARTING;
      default:
        return null;
    }
  }
}
