/*
 * Holds a set of telemetry settings as a Thrift struct that can also cross Android process
 * boundaries as a Parcelable and go through Java serialization. Each primitive field has a bit in
 * __isset_bitfield that its setter turns on, while the string and the list count as set when
 * non-null. equals, hashCode, compareTo and toString look only at set fields. Thrift reads and
 * writes go through read and write, which pick a scheme from the static schemes map by the
 * protocol's scheme class, and Java serialization wraps the same calls in a compact protocol. The
 * Parcel path instead writes every field plus the raw bitfield in a fixed order that the Parcel
 * constructor reads back.
 */
package com.dalnelin.engine.configuration.android.v2_16_0;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import unnamed.TelemetryCreator2;
import unnamed.TelemetryStandardSchemeFactory2;
import unnamed.TelemetryTupleSchemeFactory2;

public class Telemetry implements Parcelable, Serializable, Cloneable, Comparable<Telemetry>, TBase<Telemetry, TelemetryFields> {
    private static final TStruct STRUCT_DESC = new TStruct("Telemetry");
    private static final TField TELEMETRY_SERVER_URL_FIELD_DESC;
    private static final TField REQUIRE_WIFI_FIELD_DESC;
    private static final TField MIN_BATTERY_CHARGE_FIELD_DESC;
    private static final TField MAX_WAIT_MINUTES_FIELD_DESC;
    private static final TField SEND_BUFFER_SIZE_KB_FIELD_DESC;
    private static final TField MAX_BUFFER_SIZE_KB_FIELD_DESC;
    private static final TField MAX_RETRIES_FIELD_DESC;
    private static final TField BASE_RETRY_DELAY_SECONDS_FIELD_DESC;
    private static final TField ENTRY_TYPE_WHITELIST_FIELD_DESC;
    public String telemetryServerUrl;
    public boolean requireWifi;
    public short minBatteryCharge;
    public short maxWaitMinutes;
    public short sendBufferSizeKb;
    public short maxBufferSizeKb;
    public short maxRetries;
    public short baseRetryDelaySeconds;
    public List<String> entryTypeWhitelist;
    /**
     * Bits 0 to 6 record whether requireWifi, minBatteryCharge, maxWaitMinutes, sendBufferSizeKb,
     * maxBufferSizeKb, maxRetries and baseRetryDelaySeconds were set, in that order, and bit 7 is
     * not used. The string and list fields have no bit; they count as set when non-null.
     */
    private byte __isset_bitfield;
    /**
     * Keyed by scheme class. read and write look up the factory here with the protocol's
     * getScheme(), so only StandardScheme and TupleScheme protocols find an entry.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Android finds this public static field by name when it rebuilds a Telemetry from a Parcel.
     */
    public static final Creator CREATOR;

    private static final TelemetryFields[] FIELD_ORDER = {TelemetryFields.TELEMETRY_SERVER_URL, TelemetryFields.REQUIRE_WIFI, TelemetryFields.MIN_BATTERY_CHARGE, TelemetryFields.MAX_WAIT_MINUTES, TelemetryFields.SEND_BUFFER_SIZE_KB, TelemetryFields.MAX_BUFFER_SIZE_KB, TelemetryFields.MAX_RETRIES, TelemetryFields.BASE_RETRY_DELAY_SECONDS, TelemetryFields.ENTRY_TYPE_WHITELIST};
    /**
     * Unmodifiable once the static initializer finishes, and registered with FieldMetaData there
     * so Thrift can look it up by class.
     */
    public static final Map<TelemetryFields, FieldMetaData> metaDataMap;

    /**
     * Java deserialization does not run this class's constructors, so the bitfield is reset here
     * before the Thrift compact-protocol read fills the fields from the stream. A TException is
     * rethrown as IOException because readObject may only throw IOException and
     * ClassNotFoundException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = (byte)0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes the object in Thrift compact protocol instead of Java's default field serialization,
     * so it must stay symmetric with readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Gives the primitive fields their default values but leaves every isset bit clear. So
     * isSetMaxWaitMinutes() is false even though getMaxWaitMinutes() returns 240, and toString of
     * a fresh instance is "Telemetry()".
     */
    public Telemetry() {
        this.__isset_bitfield = (byte)0;
        this.requireWifi = false;
        this.minBatteryCharge = 10;
        this.maxWaitMinutes = 240;
        this.sendBufferSizeKb = 10;
        this.maxBufferSizeKb = 200;
        this.maxRetries = 30;
        this.baseRetryDelaySeconds = 15;
    }

    /**
     * Copies the bitfield, so the copy reports the same set fields. The string is shared, which is
     * fine because String is immutable. The whitelist goes into a new ArrayList, so adding to one
     * list does not change the other, though the String elements themselves are shared.
     */
    public Telemetry(Telemetry other) {
        this.__isset_bitfield = (byte)0;
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetTelemetryServerUrl()) {
            this.telemetryServerUrl = other.telemetryServerUrl;
        }

        this.requireWifi = other.requireWifi;
        this.minBatteryCharge = other.minBatteryCharge;
        this.maxWaitMinutes = other.maxWaitMinutes;
        this.sendBufferSizeKb = other.sendBufferSizeKb;
        this.maxBufferSizeKb = other.maxBufferSizeKb;
        this.maxRetries = other.maxRetries;
        this.baseRetryDelaySeconds = other.baseRetryDelaySeconds;
        if (other.isSetEntryTypeWhitelist()) {
            ArrayList<String> __this__entryTypeWhitelist = new ArrayList(other.entryTypeWhitelist);
            this.entryTypeWhitelist = __this__entryTypeWhitelist;
        }

    }

    /**
     * Same as the copy constructor: a new object with its own whitelist list.
     */
    public Telemetry deepCopy() {
        return new Telemetry(this);
    }

    /**
     * Restores the constructor's default values. The string and the list become null, so both read
     * as unset afterwards.
     */
    public void clear() {
        this.telemetryServerUrl = null;
        this.requireWifi = false;
        this.minBatteryCharge = 10;
        this.maxWaitMinutes = 240;
        this.sendBufferSizeKb = 10;
        this.maxBufferSizeKb = 200;
        this.maxRetries = 30;
        this.baseRetryDelaySeconds = 15;
        this.entryTypeWhitelist = null;
    }

    public String getTelemetryServerUrl() {
        return this.telemetryServerUrl;
    }

    /**
     * Being non-null is what makes the URL count as set, so passing null here unsets it.
     */
    public Telemetry setTelemetryServerUrl(String telemetryServerUrl) {
        this.telemetryServerUrl = telemetryServerUrl;
        return this;
    }

    public void unsetTelemetryServerUrl() {
        this.telemetryServerUrl = null;
    }

    public boolean isSetTelemetryServerUrl() {
        return this.telemetryServerUrl != null;
    }

    /**
     * Only false has an effect, nulling the field. True cannot mark the URL set without a value.
     */
    public void setTelemetryServerUrlIsSet(boolean value) {
        if (!value) {
            this.telemetryServerUrl = null;
        }

    }

    public boolean isRequireWifi() {
        return this.requireWifi;
    }

    /**
     * Setting the value also sets bit 0, so equals, hashCode and toString include requireWifi from
     * then on, even when it is false.
     */
    public Telemetry setRequireWifi(boolean requireWifi) {
        this.requireWifi = requireWifi;
        this.setRequireWifiIsSet(true);
        return this;
    }

    /**
     * Clears only bit 0. The stored value stays as it was and still comes back from
     * isRequireWifi().
     */
    public void unsetRequireWifi() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetRequireWifi() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets bit 0 when value is true and clears it when false, leaving the
     * other bits unchanged.
     */
    public void setRequireWifiIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public short getMinBatteryCharge() {
        return this.minBatteryCharge;
    }

    /**
     * Sets bit 1 along with the value. Example: setMinBatteryCharge((short) 10) stores the default
     * value, yet the object now differs from a fresh Telemetry in equals because the bit differs.
     */
    public Telemetry setMinBatteryCharge(short minBatteryCharge) {
        this.minBatteryCharge = minBatteryCharge;
        this.setMinBatteryChargeIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only; getMinBatteryCharge() still returns the last stored value.
     */
    public void unsetMinBatteryCharge() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetMinBatteryCharge() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setMinBatteryChargeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public short getMaxWaitMinutes() {
        return this.maxWaitMinutes;
    }

    /**
     * Sets bit 2 along with the value.
     */
    public Telemetry setMaxWaitMinutes(short maxWaitMinutes) {
        this.maxWaitMinutes = maxWaitMinutes;
        this.setMaxWaitMinutesIsSet(true);
        return this;
    }

    public void unsetMaxWaitMinutes() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetMaxWaitMinutes() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setMaxWaitMinutesIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public short getSendBufferSizeKb() {
        return this.sendBufferSizeKb;
    }

    /**
     * Sets bit 3 along with the value.
     */
    public Telemetry setSendBufferSizeKb(short sendBufferSizeKb) {
        this.sendBufferSizeKb = sendBufferSizeKb;
        this.setSendBufferSizeKbIsSet(true);
        return this;
    }

    public void unsetSendBufferSizeKb() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetSendBufferSizeKb() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setSendBufferSizeKbIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public short getMaxBufferSizeKb() {
        return this.maxBufferSizeKb;
    }

    /**
     * Sets bit 4 along with the value.
     */
    public Telemetry setMaxBufferSizeKb(short maxBufferSizeKb) {
        this.maxBufferSizeKb = maxBufferSizeKb;
        this.setMaxBufferSizeKbIsSet(true);
        return this;
    }

    public void unsetMaxBufferSizeKb() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetMaxBufferSizeKb() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setMaxBufferSizeKbIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public short getMaxRetries() {
        return this.maxRetries;
    }

    /**
     * Sets bit 5 along with the value.
     */
    public Telemetry setMaxRetries(short maxRetries) {
        this.maxRetries = maxRetries;
        this.setMaxRetriesIsSet(true);
        return this;
    }

    public void unsetMaxRetries() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    public boolean isSetMaxRetries() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public void setMaxRetriesIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    public short getBaseRetryDelaySeconds() {
        return this.baseRetryDelaySeconds;
    }

    /**
     * Sets bit 6, the highest bit in use, along with the value.
     */
    public Telemetry setBaseRetryDelaySeconds(short baseRetryDelaySeconds) {
        this.baseRetryDelaySeconds = baseRetryDelaySeconds;
        this.setBaseRetryDelaySecondsIsSet(true);
        return this;
    }

    public void unsetBaseRetryDelaySeconds() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
    }

    public boolean isSetBaseRetryDelaySeconds() {
        return EncodingUtils.testBit(this.__isset_bitfield, 6);
    }

    public void setBaseRetryDelaySecondsIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
    }

    /**
     * An unset (null) whitelist reports size 0, the same as an empty one, although
     * isSetEntryTypeWhitelist tells the two apart.
     */
    public int getEntryTypeWhitelistSize() {
        return this.entryTypeWhitelist == null ? 0 : this.entryTypeWhitelist.size();
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before iterating.
     */
    public Iterator<String> getEntryTypeWhitelistIterator() {
        return this.entryTypeWhitelist == null ? null : this.entryTypeWhitelist.iterator();
    }

    /**
     * Creates the list on first use, which also makes the field count as set. Duplicates are
     * appended as they come.
     */
    public void addToEntryTypeWhitelist(String elem) {
        if (this.entryTypeWhitelist == null) {
            this.entryTypeWhitelist = new ArrayList();
        }

        this.entryTypeWhitelist.add(elem);
    }

    public List<String> getEntryTypeWhitelist() {
        return this.entryTypeWhitelist;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     * Passing null unsets the field.
     */
    public Telemetry setEntryTypeWhitelist(List<String> entryTypeWhitelist) {
        this.entryTypeWhitelist = entryTypeWhitelist;
        return this;
    }

    public void unsetEntryTypeWhitelist() {
        this.entryTypeWhitelist = null;
    }

    public boolean isSetEntryTypeWhitelist() {
        return this.entryTypeWhitelist != null;
    }

    public void setEntryTypeWhitelistIsSet(boolean value) {
        if (!value) {
            this.entryTypeWhitelist = null;
        }

    }

    /**
     * Routes a generic value to the typed setter, and null unsets the field. The cast must match
     * the field's type (String, Boolean, Short or List), otherwise a ClassCastException is thrown.
     * For primitive fields, null clears only the isset bit and leaves the old value in place.
     */
    public void setFieldValue(TelemetryFields field, Object value) {
        switch(field) {
            case TELEMETRY_SERVER_URL:
                if (value == null) {
                    this.unsetTelemetryServerUrl();
                } else {
                    this.setTelemetryServerUrl((String)value);
                }
                break;
            case REQUIRE_WIFI:
                if (value == null) {
                    this.unsetRequireWifi();
                } else {
                    this.setRequireWifi((Boolean)value);
                }
                break;
            case MIN_BATTERY_CHARGE:
                if (value == null) {
                    this.unsetMinBatteryCharge();
                } else {
                    this.setMinBatteryCharge((Short)value);
                }
                break;
            case MAX_WAIT_MINUTES:
                if (value == null) {
                    this.unsetMaxWaitMinutes();
                } else {
                    this.setMaxWaitMinutes((Short)value);
                }
                break;
            case SEND_BUFFER_SIZE_KB:
                if (value == null) {
                    this.unsetSendBufferSizeKb();
                } else {
                    this.setSendBufferSizeKb((Short)value);
                }
                break;
            case MAX_BUFFER_SIZE_KB:
                if (value == null) {
                    this.unsetMaxBufferSizeKb();
                } else {
                    this.setMaxBufferSizeKb((Short)value);
                }
                break;
            case MAX_RETRIES:
                if (value == null) {
                    this.unsetMaxRetries();
                } else {
                    this.setMaxRetries((Short)value);
                }
                break;
            case BASE_RETRY_DELAY_SECONDS:
                if (value == null) {
                    this.unsetBaseRetryDelaySeconds();
                } else {
                    this.setBaseRetryDelaySeconds((Short)value);
                }
                break;
            case ENTRY_TYPE_WHITELIST:
                if (value == null) {
                    this.unsetEntryTypeWhitelist();
                } else {
                    this.setEntryTypeWhitelist((List)value);
                }
        }

    }

    /**
     * Primitive values come back boxed and are returned whether or not the field is set, so
     * MAX_WAIT_MINUTES yields 240 on a fresh object. A null field makes the switch throw
     * NullPointerException.
     */
    public Object getFieldValue(TelemetryFields field) {
        switch(field) {
            case TELEMETRY_SERVER_URL:
                return this.getTelemetryServerUrl();
            case REQUIRE_WIFI:
                return this.isRequireWifi();
            case MIN_BATTERY_CHARGE:
                return this.getMinBatteryCharge();
            case MAX_WAIT_MINUTES:
                return this.getMaxWaitMinutes();
            case SEND_BUFFER_SIZE_KB:
                return this.getSendBufferSizeKb();
            case MAX_BUFFER_SIZE_KB:
                return this.getMaxBufferSizeKb();
            case MAX_RETRIES:
                return this.getMaxRetries();
            case BASE_RETRY_DELAY_SECONDS:
                return this.getBaseRetryDelaySeconds();
            case ENTRY_TYPE_WHITELIST:
                return this.getEntryTypeWhitelist();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, this rejects a null field up front with IllegalArgumentException.
     */
    public boolean isSet(TelemetryFields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case TELEMETRY_SERVER_URL:
                    return this.isSetTelemetryServerUrl();
                case REQUIRE_WIFI:
                    return this.isSetRequireWifi();
                case MIN_BATTERY_CHARGE:
                    return this.isSetMinBatteryCharge();
                case MAX_WAIT_MINUTES:
                    return this.isSetMaxWaitMinutes();
                case SEND_BUFFER_SIZE_KB:
                    return this.isSetSendBufferSizeKb();
                case MAX_BUFFER_SIZE_KB:
                    return this.isSetMaxBufferSizeKb();
                case MAX_RETRIES:
                    return this.isSetMaxRetries();
                case BASE_RETRY_DELAY_SECONDS:
                    return this.isSetBaseRetryDelaySeconds();
                case ENTRY_TYPE_WHITELIST:
                    return this.isSetEntryTypeWhitelist();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Anything that is not a Telemetry, including null, is unequal.
     */
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof Telemetry ? this.equals((Telemetry)that) : false);
    }

    /**
     * Each field is compared only when it is set on at least one side. A field set on just one
     * side makes the objects unequal, and a field set on both sides must hold matching values.
     * Unset values are ignored, so two fresh objects are equal. But an object after
     * setMaxRetries((short) 30) differs from a fresh one, although both hold 30.
     */
    public boolean equals(Telemetry that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_telemetryServerUrl = this.isSetTelemetryServerUrl();
            boolean that_present_telemetryServerUrl = that.isSetTelemetryServerUrl();
            if (this_present_telemetryServerUrl || that_present_telemetryServerUrl) {
                if (!this_present_telemetryServerUrl || !that_present_telemetryServerUrl) {
                    return false;
                }

                // Both strings are non-null here, since both sides passed the set check.
                if (!this.telemetryServerUrl.equals(that.telemetryServerUrl)) {
                    return false;
                }
            }

            boolean this_present_requireWifi = this.isSetRequireWifi();
            boolean that_present_requireWifi = that.isSetRequireWifi();
            if (this_present_requireWifi || that_present_requireWifi) {
                if (!this_present_requireWifi || !that_present_requireWifi) {
                    return false;
                }

                if (this.requireWifi != that.requireWifi) {
                    return false;
                }
            }

            boolean this_present_minBatteryCharge = this.isSetMinBatteryCharge();
            boolean that_present_minBatteryCharge = that.isSetMinBatteryCharge();
            if (this_present_minBatteryCharge || that_present_minBatteryCharge) {
                if (!this_present_minBatteryCharge || !that_present_minBatteryCharge) {
                    return false;
                }

                if (this.minBatteryCharge != that.minBatteryCharge) {
                    return false;
                }
            }

            boolean this_present_maxWaitMinutes = this.isSetMaxWaitMinutes();
            boolean that_present_maxWaitMinutes = that.isSetMaxWaitMinutes();
            if (this_present_maxWaitMinutes || that_present_maxWaitMinutes) {
                if (!this_present_maxWaitMinutes || !that_present_maxWaitMinutes) {
                    return false;
                }

                if (this.maxWaitMinutes != that.maxWaitMinutes) {
                    return false;
                }
            }

            boolean this_present_sendBufferSizeKb = this.isSetSendBufferSizeKb();
            boolean that_present_sendBufferSizeKb = that.isSetSendBufferSizeKb();
            if (this_present_sendBufferSizeKb || that_present_sendBufferSizeKb) {
                if (!this_present_sendBufferSizeKb || !that_present_sendBufferSizeKb) {
                    return false;
                }

                if (this.sendBufferSizeKb != that.sendBufferSizeKb) {
                    return false;
                }
            }

            boolean this_present_maxBufferSizeKb = this.isSetMaxBufferSizeKb();
            boolean that_present_maxBufferSizeKb = that.isSetMaxBufferSizeKb();
            if (this_present_maxBufferSizeKb || that_present_maxBufferSizeKb) {
                if (!this_present_maxBufferSizeKb || !that_present_maxBufferSizeKb) {
                    return false;
                }

                if (this.maxBufferSizeKb != that.maxBufferSizeKb) {
                    return false;
                }
            }

            boolean this_present_maxRetries = this.isSetMaxRetries();
            boolean that_present_maxRetries = that.isSetMaxRetries();
            if (this_present_maxRetries || that_present_maxRetries) {
                if (!this_present_maxRetries || !that_present_maxRetries) {
                    return false;
                }

                if (this.maxRetries != that.maxRetries) {
                    return false;
                }
            }

            boolean this_present_baseRetryDelaySeconds = this.isSetBaseRetryDelaySeconds();
            boolean that_present_baseRetryDelaySeconds = that.isSetBaseRetryDelaySeconds();
            if (this_present_baseRetryDelaySeconds || that_present_baseRetryDelaySeconds) {
                if (!this_present_baseRetryDelaySeconds || !that_present_baseRetryDelaySeconds) {
                    return false;
                }

                if (this.baseRetryDelaySeconds != that.baseRetryDelaySeconds) {
                    return false;
                }
            }

            boolean this_present_entryTypeWhitelist = this.isSetEntryTypeWhitelist();
            boolean that_present_entryTypeWhitelist = that.isSetEntryTypeWhitelist();
            if (this_present_entryTypeWhitelist || that_present_entryTypeWhitelist) {
                if (!this_present_entryTypeWhitelist || !that_present_entryTypeWhitelist) {
                    return false;
                }

                // List.equals compares element by element in order, so the same strings in another
                // order are unequal.
                if (!this.entryTypeWhitelist.equals(that.entryTypeWhitelist)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a list holding a presence flag for each field, followed by the value only when that
     * field is set, and hashes the list. This keeps hashCode in step with equals. Example: with
     * only requireWifi set, to false, the list is [false, true, false, false, false, false, false,
     * false, false, false]. That is the URL flag, then requireWifi's flag and value, then seven
     * false flags.
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_telemetryServerUrl = this.isSetTelemetryServerUrl();
        list.add(present_telemetryServerUrl);
        if (present_telemetryServerUrl) {
            list.add(this.telemetryServerUrl);
        }

        boolean present_requireWifi = this.isSetRequireWifi();
        list.add(present_requireWifi);
        if (present_requireWifi) {
            list.add(this.requireWifi);
        }

        boolean present_minBatteryCharge = this.isSetMinBatteryCharge();
        list.add(present_minBatteryCharge);
        if (present_minBatteryCharge) {
            list.add(this.minBatteryCharge);
        }

        boolean present_maxWaitMinutes = this.isSetMaxWaitMinutes();
        list.add(present_maxWaitMinutes);
        if (present_maxWaitMinutes) {
            list.add(this.maxWaitMinutes);
        }

        boolean present_sendBufferSizeKb = this.isSetSendBufferSizeKb();
        list.add(present_sendBufferSizeKb);
        if (present_sendBufferSizeKb) {
            list.add(this.sendBufferSizeKb);
        }

        boolean present_maxBufferSizeKb = this.isSetMaxBufferSizeKb();
        list.add(present_maxBufferSizeKb);
        if (present_maxBufferSizeKb) {
            list.add(this.maxBufferSizeKb);
        }

        boolean present_maxRetries = this.isSetMaxRetries();
        list.add(present_maxRetries);
        if (present_maxRetries) {
            list.add(this.maxRetries);
        }

        boolean present_baseRetryDelaySeconds = this.isSetBaseRetryDelaySeconds();
        list.add(present_baseRetryDelaySeconds);
        if (present_baseRetryDelaySeconds) {
            list.add(this.baseRetryDelaySeconds);
        }

        boolean present_entryTypeWhitelist = this.isSetEntryTypeWhitelist();
        list.add(present_entryTypeWhitelist);
        if (present_entryTypeWhitelist) {
            list.add(this.entryTypeWhitelist);
        }

        return list.hashCode();
    }

    /**
     * Orders by class name first if the classes differ, then field by field in id order. For each
     * field the set flags are compared first, and Boolean ordering puts unset (false) before set
     * (true); then the values break ties. Example: if this has no URL and other has one, the
     * result is negative no matter what the other fields hold. A null other throws
     * NullPointerException at getClass.
     */
    public int compareTo(Telemetry other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetTelemetryServerUrl()).compareTo(other.isSetTelemetryServerUrl());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetTelemetryServerUrl()) {
                    lastComparison = TBaseHelper.compareTo(this.telemetryServerUrl, other.telemetryServerUrl);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetRequireWifi()).compareTo(other.isSetRequireWifi());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetRequireWifi()) {
                        lastComparison = TBaseHelper.compareTo(this.requireWifi, other.requireWifi);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetMinBatteryCharge()).compareTo(other.isSetMinBatteryCharge());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetMinBatteryCharge()) {
                            lastComparison = TBaseHelper.compareTo(this.minBatteryCharge, other.minBatteryCharge);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetMaxWaitMinutes()).compareTo(other.isSetMaxWaitMinutes());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetMaxWaitMinutes()) {
                                lastComparison = TBaseHelper.compareTo(this.maxWaitMinutes, other.maxWaitMinutes);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetSendBufferSizeKb()).compareTo(other.isSetSendBufferSizeKb());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetSendBufferSizeKb()) {
                                    lastComparison = TBaseHelper.compareTo(this.sendBufferSizeKb, other.sendBufferSizeKb);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetMaxBufferSizeKb()).compareTo(other.isSetMaxBufferSizeKb());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetMaxBufferSizeKb()) {
                                        lastComparison = TBaseHelper.compareTo(this.maxBufferSizeKb, other.maxBufferSizeKb);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetMaxRetries()).compareTo(other.isSetMaxRetries());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetMaxRetries()) {
                                            lastComparison = TBaseHelper.compareTo(this.maxRetries, other.maxRetries);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetBaseRetryDelaySeconds()).compareTo(other.isSetBaseRetryDelaySeconds());
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if (this.isSetBaseRetryDelaySeconds()) {
                                                lastComparison = TBaseHelper.compareTo(this.baseRetryDelaySeconds, other.baseRetryDelaySeconds);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            lastComparison = Boolean.valueOf(this.isSetEntryTypeWhitelist()).compareTo(other.isSetEntryTypeWhitelist());
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            } else {
                                                if (this.isSetEntryTypeWhitelist()) {
                                                    lastComparison = TBaseHelper.compareTo(this.entryTypeWhitelist, other.entryTypeWhitelist);
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }

                                                return 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for an id outside 1 to 9.
     */
    public TelemetryFields fieldForId(int fieldId) {
        return TelemetryFields.findByThriftId(fieldId);
    }

    /**
     * The protocol's getScheme() picks the factory from schemes, and the scheme object does the
     * actual read. A protocol whose scheme class is not in the map gets null from the lookup and
     * fails with NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Dispatches the same way as read, through the scheme matching the protocol.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only the set fields, separated by ", ", and the first flag keeps a separator off the
     * front. Example: with only maxRetries set, to 5, the result is "Telemetry(maxRetries:5)".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Telemetry(");
        boolean first = true;
        if (this.isSetTelemetryServerUrl()) {
            sb.append("telemetryServerUrl:");
            if (this.telemetryServerUrl == null) {
                sb.append("null");
            } else {
                sb.append(this.telemetryServerUrl);
            }

            first = false;
        }

        if (this.isSetRequireWifi()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("requireWifi:");
            sb.append(this.requireWifi);
            first = false;
        }

        if (this.isSetMinBatteryCharge()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("minBatteryCharge:");
            sb.append(this.minBatteryCharge);
            first = false;
        }

        if (this.isSetMaxWaitMinutes()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("maxWaitMinutes:");
            sb.append(this.maxWaitMinutes);
            first = false;
        }

        if (this.isSetSendBufferSizeKb()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("sendBufferSizeKb:");
            sb.append(this.sendBufferSizeKb);
            first = false;
        }

        if (this.isSetMaxBufferSizeKb()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("maxBufferSizeKb:");
            sb.append(this.maxBufferSizeKb);
            first = false;
        }

        if (this.isSetMaxRetries()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("maxRetries:");
            sb.append(this.maxRetries);
            first = false;
        }

        if (this.isSetBaseRetryDelaySeconds()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("baseRetryDelaySeconds:");
            sb.append(this.baseRetryDelaySeconds);
            first = false;
        }

        // The last field does not clear first, since nothing follows it.
        if (this.isSetEntryTypeWhitelist()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("entryTypeWhitelist:");
            if (this.entryTypeWhitelist == null) {
                sb.append("null");
            } else {
                sb.append(this.entryTypeWhitelist);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks, so any mix of set and unset fields passes.
     */
    public void validate() throws TException {
    }

    public static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    public static TField getTelemetryServerUrlFieldDesc() {
        return TELEMETRY_SERVER_URL_FIELD_DESC;
    }

    public static TField getRequireWifiFieldDesc() {
        return REQUIRE_WIFI_FIELD_DESC;
    }

    public static TField getMinBatteryChargeFieldDesc() {
        return MIN_BATTERY_CHARGE_FIELD_DESC;
    }

    public static TField getMaxWaitMinutesFieldDesc() {
        return MAX_WAIT_MINUTES_FIELD_DESC;
    }

    public static TField getSendBufferSizeKbFieldDesc() {
        return SEND_BUFFER_SIZE_KB_FIELD_DESC;
    }

    public static TField getMaxBufferSizeKbFieldDesc() {
        return MAX_BUFFER_SIZE_KB_FIELD_DESC;
    }

    public static TField getMaxRetriesFieldDesc() {
        return MAX_RETRIES_FIELD_DESC;
    }

    public static TField getBaseRetryDelaySecondsFieldDesc() {
        return BASE_RETRY_DELAY_SECONDS_FIELD_DESC;
    }

    public static TField getEntryTypeWhitelistFieldDesc() {
        return ENTRY_TYPE_WHITELIST_FIELD_DESC;
    }

    /**
     * Zero tells Android the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the bitfield first so the isset state survives the trip. Every field then follows in
     * a fixed order, set or not, and the Parcel constructor must read them in exactly this order.
     * Shorts go out as ints, and requireWifi goes out as 1 or 0.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(this.__isset_bitfield);
        out.writeString(this.telemetryServerUrl);
        out.writeInt(this.requireWifi ? 1 : 0);
        out.writeInt((new Short(this.minBatteryCharge)).intValue());
        out.writeInt((new Short(this.maxWaitMinutes)).intValue());
        out.writeInt((new Short(this.sendBufferSizeKb)).intValue());
        out.writeInt((new Short(this.maxBufferSizeKb)).intValue());
        out.writeInt((new Short(this.maxRetries)).intValue());
        out.writeInt((new Short(this.baseRetryDelaySeconds)).intValue());
        out.writeList(this.entryTypeWhitelist);
    }

    /**
     * Mirrors the order used by writeToParcel. Each int is cast back to short, and requireWifi is
     * true only when the int is 1.
     */
    public Telemetry(Parcel in) {
        this.__isset_bitfield = (byte)0;
        this.__isset_bitfield = in.readByte();
        this.telemetryServerUrl = in.readString();
        this.requireWifi = in.readInt() == 1;
        this.minBatteryCharge = (short)in.readInt();
        this.maxWaitMinutes = (short)in.readInt();
        this.sendBufferSizeKb = (short)in.readInt();
        this.maxBufferSizeKb = (short)in.readInt();
        this.maxRetries = (short)in.readInt();
        this.baseRetryDelaySeconds = (short)in.readInt();
        this.entryTypeWhitelist = new ArrayList();
        // Reads the whitelist into a fresh ArrayList, using this class's class loader for the
        // elements.
        in.readList(this.entryTypeWhitelist, Telemetry.class.getClassLoader());
    }

    static {
        // Field ids 1 to 9 match TelemetryFields. The type bytes are Thrift's TType codes for the
        // Java field types: 11 string, 2 bool, 6 i16 and 15 list.
        TELEMETRY_SERVER_URL_FIELD_DESC = new TField("telemetryServerUrl", (byte)11, (short)1);
        REQUIRE_WIFI_FIELD_DESC = new TField("requireWifi", (byte)2, (short)2);
        MIN_BATTERY_CHARGE_FIELD_DESC = new TField("minBatteryCharge", (byte)6, (short)3);
        MAX_WAIT_MINUTES_FIELD_DESC = new TField("maxWaitMinutes", (byte)6, (short)4);
        SEND_BUFFER_SIZE_KB_FIELD_DESC = new TField("sendBufferSizeKb", (byte)6, (short)5);
        MAX_BUFFER_SIZE_KB_FIELD_DESC = new TField("maxBufferSizeKb", (byte)6, (short)6);
        MAX_RETRIES_FIELD_DESC = new TField("maxRetries", (byte)6, (short)7);
        BASE_RETRY_DELAY_SECONDS_FIELD_DESC = new TField("baseRetryDelaySeconds", (byte)6, (short)8);
        ENTRY_TYPE_WHITELIST_FIELD_DESC = new TField("entryTypeWhitelist", (byte)15, (short)9);
        // Registers the two schemes that read and write can dispatch to.
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new TelemetryStandardSchemeFactory2(null));
        schemes.put(TupleScheme.class, new TelemetryTupleSchemeFactory2(null));
        CREATOR = new TelemetryCreator2();
        // An EnumMap keyed by TelemetryFields. Every entry uses requirement byte 2, Thrift's
        // optional, and the whitelist entry describes a list whose elements are strings.
        Map<TelemetryFields, FieldMetaData> tmpMap = new EnumMap(TelemetryFields.class);
        tmpMap.put(TelemetryFields.TELEMETRY_SERVER_URL, new FieldMetaData("telemetryServerUrl", (byte)2, new FieldValueMetaData((byte)11)));
        tmpMap.put(TelemetryFields.REQUIRE_WIFI, new FieldMetaData("requireWifi", (byte)2, new FieldValueMetaData((byte)2)));
        tmpMap.put(TelemetryFields.MIN_BATTERY_CHARGE, new FieldMetaData("minBatteryCharge", (byte)2, new FieldValueMetaData((byte)6)));
        tmpMap.put(TelemetryFields.MAX_WAIT_MINUTES, new FieldMetaData("maxWaitMinutes", (byte)2, new FieldValueMetaData((byte)6)));
        tmpMap.put(TelemetryFields.SEND_BUFFER_SIZE_KB, new FieldMetaData("sendBufferSizeKb", (byte)2, new FieldValueMetaData((byte)6)));
        tmpMap.put(TelemetryFields.MAX_BUFFER_SIZE_KB, new FieldMetaData("maxBufferSizeKb", (byte)2, new FieldValueMetaData((byte)6)));
        tmpMap.put(TelemetryFields.MAX_RETRIES, new FieldMetaData("maxRetries", (byte)2, new FieldValueMetaData((byte)6)));
        tmpMap.put(TelemetryFields.BASE_RETRY_DELAY_SECONDS, new FieldMetaData("baseRetryDelaySeconds", (byte)2, new FieldValueMetaData((byte)6)));
        tmpMap.put(TelemetryFields.ENTRY_TYPE_WHITELIST, new FieldMetaData("entryTypeWhitelist", (byte)2, new ListMetaData((byte)15, new FieldValueMetaData((byte)11))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(Telemetry.class, metaDataMap);
    }
}
