package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum Circumstance$_Fields implements org.apache.thrift.TFieldIdEnum {
    ID((short)1, "id"),
    EXPRESSION((short)2, "expression"),
    INITIATOR((short)3, "initiator"),
    ACTION_ID((short)4, "actionId");

    private static final Map<String, Circumstance$_Fields> byName = new HashMap<String, Circumstance$_Fields>();

    static {
      for (Circumstance$_Fields field : EnumSet.allOf(Circumstance$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static Circumstance$_Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // EXPRESSION
          return EXPRESSION;
        case 3: // INITIATOR
          return INITIATOR;
        case 4: // ACTION_ID
          return ACTION_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static Circumstance$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    Circumstance$_Fields(short thriftId, String fieldName) {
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
