package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum GarageRelease$_Fields implements org.apache.thrift.TFieldIdEnum {
    ID((short)1, "id"),
    CIRCUMSTANCES((short)2, "circumstances");

    private static final Map<String, GarageRelease$_Fields> byName = new HashMap<String, GarageRelease$_Fields>();

    static {
      for (GarageRelease$_Fields field : EnumSet.allOf(GarageRelease$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static GarageRelease$_Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // CIRCUMSTANCES
          return CIRCUMSTANCES;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static GarageRelease$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    GarageRelease$_Fields(short thriftId, String fieldName) {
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
