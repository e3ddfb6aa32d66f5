/*
 * Names each Telemetry field with its Thrift field id and its name, and finds a constant from
 * either one. Lookup by id goes through a switch, while lookup by name uses a HashMap that the
 * static initializer fills once from all constants.
 */
package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum TelemetryFields implements TFieldIdEnum {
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
     * Filled in the static block below, which runs after every constant exists; an enum
     * constructor cannot use a static map of its own enum.
     */
    private static final Map<String, TelemetryFields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    private TelemetryFields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for any id without a constant, such as 0 or 10.
     */
    public static TelemetryFields findByThriftId(int fieldId) {
        switch(fieldId) {
            case 1:
                return TELEMETRY_SERVER_URL;
            case 2:
                return REQUIRE_WIFI;
            case 3:
                return MIN_BATTERY_CHARGE;
            case 4:
                return MAX_WAIT_MINUTES;
            case 5:
                return SEND_BUFFER_SIZE_KB;
            case 6:
                return MAX_BUFFER_SIZE_KB;
            case 7:
                return MAX_RETRIES;
            case 8:
                return BASE_RETRY_DELAY_SECONDS;
            case 9:
                return ENTRY_TYPE_WHITELIST;
            default:
                return null;
        }
    }

    /**
     * Example: id 10 throws IllegalArgumentException with the message "Field 10 doesn't exist!".
     */
    public static TelemetryFields findByThriftIdOrThrow(int fieldId) {
        TelemetryFields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        } else {
            return fields;
        }
    }

    /**
     * Matches the exact Thrift name, such as "maxRetries", not the constant name MAX_RETRIES, and
     * returns null when nothing matches.
     */
    public static TelemetryFields findByName(String name) {
        return byName.get(name);
    }

    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    static {
        for (TelemetryFields field : EnumSet.allOf(TelemetryFields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }
}
