package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum PlaceAttachment$_Fields implements org.apache.thrift.TFieldIdEnum {
    TILE_SERVER_BASE_URL((short)1, "tileServerBaseUrl"),
    PLACE_ATTACHMENT_MODEL_URL((short)2, "placeAttachmentModelUrl");

    private static final Map<String, PlaceAttachment$_Fields> byName = new HashMap<String, PlaceAttachment$_Fields>();

    static {
      // The keys are the wire field names, such as "tileServerBaseUrl", and not the constant
      // names. findByName returns null for any unknown name.
      for (PlaceAttachment$_Fields field : EnumSet.allOf(PlaceAttachment$_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static PlaceAttachment$_Fields findByThriftId(int fieldId) {
      // Ids other than 1 and 2 map to null and do not throw. Use findByThriftIdOrThrow to get an
      // exception.
      switch(fieldId) {
        case 1: // TILE_SERVER_BASE_URL
          return TILE_SERVER_BASE_URL;
        case 2: // PLACE_ATTACHMENT_MODEL_URL
          return PLACE_ATTACHMENT_MODEL_URL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static PlaceAttachment$_Fields findByThriftIdOrThrow(int fieldId) {
      PlaceAttachment$_Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static PlaceAttachment$_Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    PlaceAttachment$_Fields(short thriftId, String fieldName) {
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
