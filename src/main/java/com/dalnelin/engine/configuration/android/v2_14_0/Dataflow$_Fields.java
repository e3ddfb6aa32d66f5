package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum Dataflow$_Fields implements TFieldIdEnum {
  /**
   * These ids, 1 and 2, must match the TField ids declared in Dataflow, because the lookups below
   * map wire ids back to these constants.
   */
  MIN_BATTERY_CHARGE((short)1, "minBatteryCharge"),
  MOTION_PERIOD_SECONDS((short)2, "motionPeriodSeconds");

  private static final Map<String, Dataflow$_Fields> byName = new HashMap<String, Dataflow$_Fields>();

  static {
    for (Dataflow$_Fields field : EnumSet.allOf(Dataflow$_Fields.class)) {
      // Keyed by the field names as they appear on the wire, such as "minBatteryCharge", not by
      // the constant names.
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the field constant that matches fieldId, or null if its not found.
   */
  public static Dataflow$_Fields findByThriftId(int fieldId) {
    // Any other id, for example 3, returns null rather than throwing.
    switch(fieldId) {
      case 1: // MIN_BATTERY_CHARGE
        return MIN_BATTERY_CHARGE;
      case 2: // MOTION_PERIOD_SECONDS
        return MOTION_PERIOD_SECONDS;
      default:
        return null;
    }
  }

  /**
   * Find the field constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static Dataflow$_Fields findByThriftIdOrThrow(int fieldId) {
    Dataflow$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the field constant that matches name, or null if its not found.
   */
  public static Dataflow$_Fields findByName(String name) {
    return byName.get(name);
  }

  private final short _thriftId;
  private final String _fieldName;

  Dataflow$_Fields(short thriftId, String fieldName) {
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
