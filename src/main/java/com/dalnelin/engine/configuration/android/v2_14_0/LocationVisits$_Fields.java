package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the struct's field ids and names to constants. Each id and name must match the TField
 * descriptors in LocationVisits.
 */
public enum LocationVisits$_Fields implements TFieldIdEnum {

    MAX_INGRESS_RADIUS_METERS((short) 1, "maxIngressRadiusMeters"),
    MIN_EGRESS_RADIUS_METERS((short) 2, "minEgressRadiusMeters"),
    MAX_EGRESS_RADIUS_METERS((short) 3, "maxEgressRadiusMeters"),
    INGRESS_WINDOW_SECONDS((short) 4, "ingressWindowSeconds");

    /**
     * Filled by the static block once all constants exist. Keys are the field names used on the
     * wire.
     */
    private static final Map<String, LocationVisits$_Fields> BY_NAME = new HashMap<String, LocationVisits$_Fields>();

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static LocationVisits$_Fields findByName(String name) {
        return BY_NAME.get(name);
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static LocationVisits$_Fields findByThriftId(int fieldId) {
        // Each new field needs a case here as well. Otherwise its id resolves to null and the
        // field is not recognised when read.
        switch (fieldId) {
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
     * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
     */
    public static LocationVisits$_Fields findByThriftIdOrThrow(int fieldId) {
        LocationVisits$_Fields fields = findByThriftId(fieldId);
        // The message carries the missing id, for example "Field 9 doesn't exist!".
        if (fields == null)
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    private final short _thriftId;

    private final String _fieldName;

    LocationVisits$_Fields(short thriftId, String fieldName) {
        _thriftId = thriftId;
        _fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return _fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return _thriftId;
    }

    static {
        for (LocationVisits$_Fields field : EnumSet.allOf(LocationVisits$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
}
