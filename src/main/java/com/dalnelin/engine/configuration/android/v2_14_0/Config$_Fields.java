package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps each Config field to its Thrift id and name. The ids must match the field descriptors in
 * Config.
 */
public enum Config$_Fields implements TFieldIdEnum {
  /**
   * (Optional) - The period of time between config checks in minutes.
   * 
   */
  CONFIG_CHECK_PERIOD_MINUTES((short)1, "configCheckPeriodMinutes"),
  CONFIG_SERVER_BASE_URL((short)2, "configServerBaseUrl"),
  TELEMETRY((short)3, "telemetry"),
  DATAFLOW((short)4, "dataflow"),
  PLACE_ATTACHMENT((short)5, "placeAttachment"),
  LOCATION_VISITS((short)6, "locationVisits"),
  LOCATION_POLLING((short)7, "locationPolling"),
  GARAGE_RELEASE((short)8, "garageRelease"),
  USER_INFO((short)9, "userInfo");

  /**
   * Filled once from all constants. Names must stay unique, or a later constant would replace an
   * earlier one in this map.
   */
  private static final Map<String, Config$_Fields> byName = new HashMap<String, Config$_Fields>();

  static {
    for (Config$_Fields field : EnumSet.allOf(Config$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the Config$_Fields constant that matches fieldId, or null if its not found.
   */
  public static Config$_Fields findByThriftId(int fieldId) {
    // Cases must follow the ids given to the constants below. Any other id gives null instead of
    // an exception.
    switch(fieldId) {
      case 1: // CONFIG_CHECK_PERIOD_MINUTES
        return CONFIG_CHECK_PERIOD_MINUTES;
      case 2: // CONFIG_SERVER_BASE_URL
        return CONFIG_SERVER_BASE_URL;
      case 3: // TELEMETRY
        return TELEMETRY;
      case 4: // DATAFLOW
        return DATAFLOW;
      case 5: // PLACE_ATTACHMENT
        return PLACE_ATTACHMENT;
      case 6: // LOCATION_VISITS
        return LOCATION_VISITS;
      case 7: // LOCATION_POLLING
        return LOCATION_POLLING;
      case 8: // GARAGE_RELEASE
        return GARAGE_RELEASE;
      case 9: // USER_INFO
        return USER_INFO;
      default:
        return null;
    }
  }

  /**
   * Find the Config$_Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Config$_Fields findByThriftIdOrThrow(int fieldId) {
    Config$_Fields fields = findByThriftId(fieldId);
    // For example, id 10 throws with the message "Field 10 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the Config$_Fields constant that matches name, or null if its not found.
   */
  public static Config$_Fields findByName(String name) {
    // Exact, case-sensitive match on the field name. An unknown or null name gives null.
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  Config$_Fields(short thriftId, String fieldName) {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return _thriftId;
  }

  public String getFieldName() {
    return _fieldName;
  }
}
