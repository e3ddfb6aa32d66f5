package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum UserInfo$_Fields implements org.apache.thrift.TFieldIdEnum {
    ORG_ID((short)1, "orgId"),
    FACTUAL_USER_ID((short)2, "factualUserId");

    private static final Map<String, UserInfo$_Fields> byName = new HashMap<String, UserInfo$_Fields>();

    static {
      for (UserInfo$_Fields field : EnumSet.allOf(UserInfo$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static UserInfo$_Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // ORG_ID
          return ORG_ID;
        case 2: // FACTUAL_USER_ID
          return FACTUAL_USER_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static UserInfo$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    UserInfo$_Fields(short thriftId, String fieldName) {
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
