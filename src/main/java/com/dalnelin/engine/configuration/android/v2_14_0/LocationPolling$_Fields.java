package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum LocationPolling$_Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each id and name must match the field descriptors in LocationPolling. The ids are the wire
     * identity, and the names are used by findByName.
     */
    IN_APP_POLL_RATE_SECONDS((short)1, "inAppPollRateSeconds"),
    BACKGROUND_POLL_RATE_SECONDS((short)2, "backgroundPollRateSeconds");

    private static final Map<String, LocationPolling$_Fields> byName = new HashMap<String, LocationPolling$_Fields>();

    static {
      // The name lookup is filled once, at enum initialization, from every constant's field name.
      for (LocationPolling$_Fields field : EnumSet.allOf(LocationPolling$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static LocationPolling$_Fields findByThriftId(int fieldId) {
      // Any id other than 1 or 2 gives null rather than an exception.
      switch(fieldId) {
        case 1: // IN_APP_POLL_RATE_SECONDS
          return IN_APP_POLL_RATE_SECONDS;
        case 2: // BACKGROUND_POLL_RATE_SECONDS
          return BACKGROUND_POLL_RATE_SECONDS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static LocationPolling$_Fields findByThriftIdOrThrow(int fieldId) {
      LocationPolling$_Fields fields = findByThriftId(fieldId);
      // This is the strict variant. An unknown id throws, and the id appears in the message.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static LocationPolling$_Fields findByName(String name) {
      // Returns null for an unknown name and for a null name.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    LocationPolling$_Fields(short thriftId, String fieldName) {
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
