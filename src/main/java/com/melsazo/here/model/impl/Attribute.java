/*
 * Describes one BLE attribute as bound from JSON: a type, a raw UUID string and capability flags
 * such as read, write, notify and encrypted. The UUID is resolved lazily in two cached steps.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.ble.BleUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Attribute {
    @Expose
    private String type;

    private UUID mUuid;

    private String mUuidString;

    @Expose
    @SerializedName("uuid")
    private String mRawUUID;

    @Expose
    private boolean enabled;

    @Expose
    private boolean read;

    @Expose
    private boolean write;

    @Expose
    private boolean writeWithoutResponse;

    @Expose
    private boolean notify;

    @Expose
    private boolean encrypted;

    @Expose
    private int length;

    /**
     * Builds on getUuidString, then parses the full string once and caches it; if the result is
     * null, the parse runs again on the next call.
     */
    public UUID getUuid() {
        if (mUuid == null) {
            mUuid = BleUtils.getUuidFromString(getUuidString());
        }
        return mUuid;
    }

    public String getUuidString() {
        if (mUuidString == null) {
            mUuidString = BleUtils.getFullUuidString(mRawUUID);
        }
        return mUuidString;
    }

    public String getType() {
        return type;
    }

}
