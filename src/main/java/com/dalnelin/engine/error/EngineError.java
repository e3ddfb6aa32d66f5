/*
 * Maps each engine error to a fixed integer code and back, so errors can travel as Thrift enum
 * values. getValue returns the code stored at construction, and findByValue reverses it with a
 * switch over the same twelve codes, 0 through 11.
 */
package com.dalnelin.engine.error;

import org.apache.thrift.TEnum;

public enum EngineError implements TEnum {
  NONE(0),
  ENGINE_NOT_STARTED(1),
  ENGINE_START_FAILED(2),
  LOCATION_PERMISSION_ERROR(3),
  LOCATION_REQUEST_ERROR(4),
  TILE_NETWORK_ERROR(5),
  API_RESPONSE_FORMAT_ERROR(6),
  API_VERIFY_PLACES_ERROR(7),
  ACTION_NOT_REGISTERED_ERROR(8),
  ENGINE_INTERNAL_ERROR(9),
  ENGINE_NOT_INITIALIZED(10),
  ENGINE_INITIALIZATION_ERROR(11);

  private final int value;

  private EngineError(int value) {
    this.value = value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static EngineError findByValue(int value) { 
    switch (value) {
      case 0:
        return NONE;
      case 1:
        return ENGINE_NOT_STARTED;
      case 2:
        return ENGINE_START_FAILED;
      case 3:
        return LOCATION_PERMISSION_ERROR;
      case 4:
        return LOCATION_REQUEST_ERROR;
      case 5:
        return TILE_NETWORK_ERROR;
      case 6:
        return API_RESPONSE_FORMAT_ERROR;
      case 7:
        return API_VERIFY_PLACES_ERROR;
      case 8:
        return ACTION_NOT_REGISTERED_ERROR;
      case 9:
        return ENGINE_INTERNAL_ERROR;
      case 10:
        return ENGINE_NOT_INITIALIZED;
      case 11:
        return ENGINE_INITIALIZATION_ERROR;
      // Codes outside 0 to 11, such as 12 or -1, give null, so callers must check the result
      // before using it.
      default:
        return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
