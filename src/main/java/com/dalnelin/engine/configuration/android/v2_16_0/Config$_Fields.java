package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

  @SuppressWarnings({ "rawtypes", "unchecked" })
public enum Config$_Fields implements TFieldIdEnum {
    /**
     * minutes between checking server for updated configuration
     */
    CONFIG_CHECK_PERIOD_MINUTES((short)1, "configCheckPeriodMinutes"),
    /**
     * config server base url
     */
    CONFIG_SERVER_BASE_URL((short)2, "configServerBaseUrl"),
    TELEMETRY((short)3, "telemetry"),
    DATAFLOW((short)4, "dataflow"),
    PLACE_ATTACHMENT((short)5, "placeAttachment"),
    LOCATION_VISITS((short)6, "locationVisits"),
    LOCATION_POLLING((short)7, "locationPolling"),
    GARAGE_RELEASE((short)8, "garageRelease"),
    USER_INFO((short)9, "userInfo");

  // Filled once from every constant at class load. Lookups must match the name exactly, including
  // case.
  private static final Map<String, Config$_Fields> BY_NAME = new HashMap<String, Config$_Fields>();

  static {
    for (Config$_Fields field : EnumSet.allOf(Config$_Fields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  // This is the id written on the wire. Renumbering a constant breaks reading of data written with
  // the old numbers.
  private final short thriftId;
  private final String fieldName;

  Config$_Fields(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  /**
   * Find the _Fields constant that matches the given thrift id, or null if it doesn't exist.
   */
  public static Config$_Fields findByThriftId(int thriftId) {
    // These cases must list the same id for each constant as its constructor argument. Any other
    // id, such as 0 or 10, returns null.
    switch (thriftId) {
      case 1:
        return CONFIG_CHECK_PERIOD_MINUTES;
      case 2:
        return CONFIG_SERVER_BASE_URL;
      case 3:
        return TELEMETRY;
      case 4:
        return DATAFLOW;
      case 5:
        return PLACE_ATTACHMENT;
      case 6:
        return LOCATION_VISITS;
      case 7:
        return LOCATION_POLLING;
      case 8:
        return GARAGE_RELEASE;
      case 9:
        return USER_INFO;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches the given thrift id, or throw an exception if it doesn't exist.
   */
  public static Config$_Fields findByThriftIdOrThrow(int thriftId) {
    Config$_Fields fields = findByThriftId(thriftId);
    if (fields == null) throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the _Fields constant that matches the given name, or null if it doesn't exist.
   */
  public static Config$_Fields findByName(String name) {
    // An unknown or null name returns null, since HashMap accepts a null key.
    return BY_NAME.get(name);
  }

  @Override
  public short getThriftFieldId() {
    return thriftId;
  }

  @Override
  public String getFieldName() {
    return fieldName;
  }
}
