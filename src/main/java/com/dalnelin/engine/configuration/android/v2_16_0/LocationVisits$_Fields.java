package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum LocationVisits$_Fields implements TFieldIdEnum {
    /**
     * These ids match the TField descriptors in LocationVisits and are what travels on the wire.
     * The names serve findByName.
     */
    MAX_INGRESS_RADIUS_METERS((short)1, "maxIngressRadiusMeters"),
    MIN_EGRESS_RADIUS_METERS((short)2, "minEgressRadiusMeters"),
    MAX_EGRESS_RADIUS_METERS((short)3, "maxEgressRadiusMeters"),
    INGRESS_WINDOW_SECONDS((short)4, "ingressWindowSeconds");

    /**
     * Filled once from every constant, and lookups are exact, case-sensitive matches on the Thrift
     * field name.
     */
    private static final Map<String, LocationVisits$_Fields> byName = new HashMap<String, LocationVisits$_Fields>();

    static {
        for (LocationVisits$_Fields field : EnumSet.allOf(LocationVisits$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static LocationVisits$_Fields findByThriftId(int fieldId) {
        // Unknown ids return null rather than throwing, so callers must handle null.
        // findByThriftIdOrThrow is the throwing variant.
        switch(fieldId) {
            case 1: // MAX_INGRESS_RADIUS_METERS
                return MAX_INGRESS_RADIUS_METERS;
            case 2: // MIN_EGRESS_RADIUS_METERS
                return MIN_EGRESS_RADIUS_METERS;
            case 3: // MAX_EGRESS_RADIUS_METERS
                return MAX_EGRESS_RADIUS_METERS;
            case 4: // INGRESS_WINDOW_SECONDS
                return INGRESS_WINDOW_SECONDS;
            default:
                return null;
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static LocationVisits$_Fields findByThriftIdOrThrow(int fieldId) {
        LocationVisits$_Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static LocationVisits$_Fields findByName(String name) {
        // Returns null for an unknown name, and also for a null name, since HashMap accepts a null
        // key lookup.
        return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    LocationVisits$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return _thriftId;
    }

    @Override
    public String getFieldName() {
        return _fieldName;
    }
}
