/*
 * Gson-mapped description of a service: a raw UUID, a type, an enabled flag and a list of
 * attributes. The full UUID string and the UUID object are derived from the raw value through
 * BleUtils on first request and then cached. getUuid builds on getUuidString.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.ble.BleUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class ServiceImpl {

    public static final String OTA_TYPE = "ota";
    public static final String OTA_PRIMARY_SERVICE_TYPE = "otaPrimaryService";
    public static final String ADVERTISEMENT_TYPE = "advertisement";
    @Expose
    @SerializedName("uuid")
    String mRawUUID;
    @Expose
    @SerializedName("attrs")
    List<Attribute> mAttributes;
    @Expose
    @SerializedName("enabled")
    boolean mIsEnabled;
    @Expose
    @SerializedName("type")
    String mType;
    // Cache it
    private String mUuidString;
    // Cache it
    private UUID mUuid;

    public String getType() {
        return mType;
    }

    /**
     * Computed once. Later calls return the cached string even if mRawUUID changes.
     */
    public String getUuidString() {
        if (mUuidString == null) {
            mUuidString = BleUtils.getFullUuidString(mRawUUID);
        }
        return mUuidString;
    }

    public UUID getUuid() {
        if (mUuid == null) {
            mUuid = BleUtils.getUuidFromString(getUuidString());
        }
        return mUuid;
    }


    public boolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * Linear scan that returns the first attribute whose type equals the argument, or null when
     * none does.
     */
    public Attribute getAttribute(String type) {
        Attribute result = null;
        for (Attribute info : mAttributes) {
            if (info.getType().equals(type)) {
                result = info;
                break;
            }
        }
        return result;
    }

    public List<Attribute> getAttributes() {
        return mAttributes;
    }
}
