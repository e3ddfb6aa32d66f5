package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The set of fields this struct contains, along with convenience methods for
 * finding and manipulating them.
 */
public enum Telemetry$_Fields implements TFieldIdEnum {
    /**
     * These ids must match the field descriptors in Telemetry. The names are the keys used by
     * findByName.
     */
    TELEMETRY_SERVER_URL((short) 1, "telemetryServerUrl"),
    REQUIRE_WIFI((short) 2, "requireWifi"),
    MIN_BATTERY_CHARGE((short) 3, "minBatteryCharge"),
    MAX_WAIT_MINUTES((short) 4, "maxWaitMinutes"),
    SEND_BUFFER_SIZE_KB((short) 5, "sendBufferSizeKb"),
    MAX_BUFFER_SIZE_KB((short) 6, "maxBufferSizeKb"),
    MAX_RETRIES((short) 7, "maxRetries"),
    BASE_RETRY_DELAY_SECONDS((short) 8, "baseRetryDelaySeconds"),
    ENTRY_TYPE_WHITELIST((short) 9, "entryTypeWhitelist");

    /**
     * Filled once at class load from every constant and only read afterwards.
     */
    private static final Map<String, Telemetry$_Fields> byName = new HashMap<String, Telemetry$_Fields>();

    static {
        for (Telemetry$_Fields field : EnumSet.allOf(Telemetry$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not
     * found.
     */
    public static Telemetry$_Fields findByThriftId(int fieldId) {
        // Only ids 1 to 9 are known; 0, 10 or a negative id returns null.
        switch (fieldId) {
        case 1: // TELEMETRY_SERVER_URL
            return TELEMETRY_SERVER_URL;
        case 2: // REQUIRE_WIFI
            return REQUIRE_WIFI;
        case 3: // MIN_BATTERY_CHARGE
            return MIN_BATTERY_CHARGE;
        case 4: // MAX_WAIT_MINUTES
            return MAX_WAIT_MINUTES;
        case 5: // SEND_BUFFER_SIZE_KB
            return SEND_BUFFER_SIZE_KB;
        case 6: // MAX_BUFFER_SIZE_KB
            return MAX_BUFFER_SIZE_KB;
        case 7: // MAX_RETRIES
            return MAX_RETRIES;
        case 8: // BASE_RETRY_DELAY_SECONDS
            return BASE_RETRY_DELAY_SECONDS;
        case 9: // ENTRY_TYPE_WHITELIST
            return ENTRY_TYPE_WHITELIST;
        default:
            return null;
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static Telemetry$_Fields findByThriftIdOrThrow(int fieldId) {
        // Performs the same lookup, but an unknown id such as 10 throws an
        // IllegalArgumentException that names it.
        Telemetry$_Fields fields = findByThriftId(fieldId);
        if (fields == null)
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not
     * found.
     */
    public static Telemetry$_Fields findByName(String name) {
        // Matches the field name exactly and case-sensitively: "maxRetries" is found, while
        // "MAX_RETRIES" and null both return null.
        return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    Telemetry$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return _fieldName;
    }
}
