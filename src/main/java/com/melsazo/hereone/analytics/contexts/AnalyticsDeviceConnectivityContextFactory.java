/*
 * Builds the string-keyed maps attached to earbud bonding, connection and failure analytics
 * events. Each static method creates a fresh HashMap and adds its arguments through the inherited
 * putIfNotNull, so a null argument leaves its key out. The map is then returned for the caller to
 * own.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceConnectivityContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String, String> getBudsBondedContext(String bondingSource, String bondedDeviceId, String connectionType) {
        Map<String,String> connectivityBondedContext = new HashMap<>();
        putIfNotNull(connectivityBondedContext, "bonding_source", bondingSource);
        putIfNotNull(connectivityBondedContext, "bonded_device_id", bondedDeviceId);
        putIfNotNull(connectivityBondedContext, "connection_type", connectionType);
        return connectivityBondedContext;
    }

    public static Map<String, String> getBudsConnectionChangedContext(boolean connected, String method, String pairedDeviceId) {
        Map<String,String> connectivityBondedContext = new HashMap<>();
        // connected is a primitive turned into "true" or "false", so this key is always present
        // and is put directly rather than through the null check.
        connectivityBondedContext.put("connected",String.valueOf(connected));
        putIfNotNull(connectivityBondedContext, "method", method);
        putIfNotNull(connectivityBondedContext, "paired_device_id", pairedDeviceId);
        return connectivityBondedContext;
    }

    /**
     * Bonding and reconnection failures produce maps with the same two keys; a call with both
     * arguments null returns an empty map.
     */
    public static Map<String, String> getBudsBondingFailedContext(String method, String pairedDeviceId) {
        Map<String,String> connectivityFailedContext = new HashMap<>();
        putIfNotNull(connectivityFailedContext, "method", method);
        putIfNotNull(connectivityFailedContext, "paired_device_id", pairedDeviceId);
        return connectivityFailedContext;
    }

    public static Map<String, String> getBudsReconnectionFailedContext(String method, String pairedDeviceId) {
        Map<String,String> connectivityFailedContext = new HashMap<>();
        putIfNotNull(connectivityFailedContext, "method", method);
        putIfNotNull(connectivityFailedContext, "paired_device_id", pairedDeviceId);
        return connectivityFailedContext;
    }
}
