/*
 * Holds a record of nine optional values and converts it to and from three encodings. The values
 * are a URL string, a Wi-Fi flag, six short limits and a list of strings. Thrift protocols go
 * through the registered scheme factories, Java serialization goes through the compact protocol,
 * and Android parcels are written field by field. Reference fields count as present when they are
 * non-null. The seven primitive fields keep their presence in one bitfield byte, which setters,
 * unsetters, equals, hashCode, compareTo, toString and the parcel code all read or carry.
 * writeToParcel and the Parcel constructor must keep the same field order. Instances are mutable
 * and have no synchronization.
 */
package com.dalnelin.engine.configuration.android.v2_14_0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import unnamed.TelemetryCreator;
import unnamed.TelemetryStandardSchemeFactory;
import unnamed.TelemetryTupleSchemeFactory;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect the record through
 * Telemetry$_Fields. Comparable orders instances field by field, and Parcelable lets Android move
 * them between components.
 */
public class Telemetry implements org.apache.thrift.TBase<Telemetry, Telemetry$_Fields>, java.io.Serializable, Cloneable, Comparable<Telemetry>, Parcelable {
  /**
   * Struct descriptor naming the record "Telemetry"; getStructDesc returns this same object.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Telemetry");

  /**
   * Each field descriptor pairs a name, a wire type and a Thrift id that agree with the matching
   * Telemetry$_Fields constant. In Thrift's binary and compact protocols the id, not the name,
   * identifies the field on the wire, so ids must not be reused or renumbered.
   */
  private static final org.apache.thrift.protocol.TField TELEMETRY_SERVER_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("telemetryServerUrl", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField REQUIRE_WIFI_FIELD_DESC = new org.apache.thrift.protocol.TField("requireWifi", org.apache.thrift.protocol.TType.BOOL, (short)2);
  private static final org.apache.thrift.protocol.TField MIN_BATTERY_CHARGE_FIELD_DESC = new org.apache.thrift.protocol.TField("minBatteryCharge", org.apache.thrift.protocol.TType.I16, (short)3);
  private static final org.apache.thrift.protocol.TField MAX_WAIT_MINUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("maxWaitMinutes", org.apache.thrift.protocol.TType.I16, (short)4);
  private static final org.apache.thrift.protocol.TField SEND_BUFFER_SIZE_KB_FIELD_DESC = new org.apache.thrift.protocol.TField("sendBufferSizeKb", org.apache.thrift.protocol.TType.I16, (short)5);
  private static final org.apache.thrift.protocol.TField MAX_BUFFER_SIZE_KB_FIELD_DESC = new org.apache.thrift.protocol.TField("maxBufferSizeKb", org.apache.thrift.protocol.TType.I16, (short)6);
  private static final org.apache.thrift.protocol.TField MAX_RETRIES_FIELD_DESC = new org.apache.thrift.protocol.TField("maxRetries", org.apache.thrift.protocol.TType.I16, (short)7);
  private static final org.apache.thrift.protocol.TField BASE_RETRY_DELAY_SECONDS_FIELD_DESC = new org.apache.thrift.protocol.TField("baseRetryDelaySeconds", org.apache.thrift.protocol.TType.I16, (short)8);
  /**
   * Only the container kind LIST is declared here; the STRING element type appears in metaDataMap
   * below.
   */
  private static final org.apache.thrift.protocol.TField ENTRY_TYPE_WHITELIST_FIELD_DESC = new org.apache.thrift.protocol.TField("entryTypeWhitelist", org.apache.thrift.protocol.TType.LIST, (short)9);

  /**
   * Maps a protocol's scheme class to the factory that supplies this struct's reader and writer;
   * read and write look up this map on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TelemetryStandardSchemeFactory());
    // Only these two scheme classes are registered, so a protocol reporting any other scheme class
    // finds no factory in read or write.
    schemes.put(TupleScheme.class, new TelemetryTupleSchemeFactory(null));
  }

  /**
   * For this field and entryTypeWhitelist, being set simply means being non-null; no bit in
   * __isset_bitfield tracks them.
   */
  public String telemetryServerUrl; // optional
  /**
   * Primitive fields can't be null, so whether they were assigned is kept in __isset_bitfield; the
   * value alone never tells whether the field is present.
   */
  public boolean requireWifi; // optional
  public short minBatteryCharge; // optional
  public short maxWaitMinutes; // optional
  public short sendBufferSizeKb; // optional
  public short maxBufferSizeKb; // optional
  public short maxRetries; // optional
  public short baseRetryDelaySeconds; // optional
  /**
   * Held by reference: setEntryTypeWhitelist keeps the caller's list, while the copy constructor
   * builds a new ArrayList.
   */
  public List<String> entryTypeWhitelist; // optional

  // isset id assignments
  private static final int __REQUIREWIFI_ISSET_ID = 0;
  private static final int __MINBATTERYCHARGE_ISSET_ID = 1;
  private static final int __MAXWAITMINUTES_ISSET_ID = 2;
  private static final int __SENDBUFFERSIZEKB_ISSET_ID = 3;
  private static final int __MAXBUFFERSIZEKB_ISSET_ID = 4;
  private static final int __MAXRETRIES_ISSET_ID = 5;
  private static final int __BASERETRYDELAYSECONDS_ISSET_ID = 6;
  /**
   * Bit i records presence for the field whose isset id is i; ids 0 to 6 use seven of the byte's
   * eight bits. Example: starting from 0, setRequireWifi sets bit 0 and setMaxRetries sets bit 5,
   * giving 1 | 32 = 33.
   */
  private byte __isset_bitfield = 0;
  /**
   * Holds all nine fields, matching the OPTIONAL requirement each one gets in metaDataMap.
   */
  private static final Telemetry$_Fields optionals[] = {Telemetry$_Fields.TELEMETRY_SERVER_URL,Telemetry$_Fields.REQUIRE_WIFI,Telemetry$_Fields.MIN_BATTERY_CHARGE,Telemetry$_Fields.MAX_WAIT_MINUTES,Telemetry$_Fields.SEND_BUFFER_SIZE_KB,Telemetry$_Fields.MAX_BUFFER_SIZE_KB,Telemetry$_Fields.MAX_RETRIES,Telemetry$_Fields.BASE_RETRY_DELAY_SECONDS,Telemetry$_Fields.ENTRY_TYPE_WHITELIST};
  
  /**
   * Android reads this static CREATOR by convention to rebuild instances of a Parcelable from a
   * Parcel.
   */
  public static final Parcelable.Creator CREATOR = new TelemetryCreator();
  
  public static final Map<Telemetry$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in Telemetry$_Fields declaration order, so iteration follows field
    // ids 1 to 9.
    Map<Telemetry$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<Telemetry$_Fields, org.apache.thrift.meta_data.FieldMetaData>(Telemetry$_Fields.class);
    tmpMap.put(Telemetry$_Fields.TELEMETRY_SERVER_URL, new org.apache.thrift.meta_data.FieldMetaData("telemetryServerUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(Telemetry$_Fields.REQUIRE_WIFI, new org.apache.thrift.meta_data.FieldMetaData("requireWifi", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    tmpMap.put(Telemetry$_Fields.MIN_BATTERY_CHARGE, new org.apache.thrift.meta_data.FieldMetaData("minBatteryCharge", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Telemetry$_Fields.MAX_WAIT_MINUTES, new org.apache.thrift.meta_data.FieldMetaData("maxWaitMinutes", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Telemetry$_Fields.SEND_BUFFER_SIZE_KB, new org.apache.thrift.meta_data.FieldMetaData("sendBufferSizeKb", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Telemetry$_Fields.MAX_BUFFER_SIZE_KB, new org.apache.thrift.meta_data.FieldMetaData("maxBufferSizeKb", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Telemetry$_Fields.MAX_RETRIES, new org.apache.thrift.meta_data.FieldMetaData("maxRetries", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Telemetry$_Fields.BASE_RETRY_DELAY_SECONDS, new org.apache.thrift.meta_data.FieldMetaData("baseRetryDelaySeconds", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Telemetry$_Fields.ENTRY_TYPE_WHITELIST, new org.apache.thrift.meta_data.FieldMetaData("entryTypeWhitelist", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    // Wrapped unmodifiable before publishing, so the public static map can't be altered by
    // callers.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's per-class metadata registry, where
    // FieldMetaData.getStructMetaDataMap(Telemetry.class) can find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Telemetry.class, metaDataMap);
  }

  /**
   * Assigns the default values but sets no isset bit. A fresh instance therefore reports every
   * field unset, and equals, hashCode, compareTo and toString ignore these values until a setter
   * marks the field present.
   */
  public Telemetry() {
    this.requireWifi = false;

    this.minBatteryCharge = (short)10;

    this.maxWaitMinutes = (short)240;

    this.sendBufferSizeKb = (short)10;

    this.maxBufferSizeKb = (short)200;

    this.maxRetries = (short)30;

    this.baseRetryDelaySeconds = (short)15;

  }
  
  /**
   * Reads values in exactly the order writeToParcel writes them; a change on either side must be
   * matched on the other. Shorts travel as ints and are narrowed back here, so 240 comes back as
   * 240.
   */
  public Telemetry(Parcel in) {
    // The presence bits are restored first, so the isSet methods answer as they did on the writing
    // side.
    __isset_bitfield = in.readByte();
    telemetryServerUrl = in.readString();
    // Only the int 1 reads as true; any other value gives false.
    requireWifi = in.readInt() == 1;
    minBatteryCharge = (short) in.readInt();
    maxWaitMinutes = (short) in.readInt();
    sendBufferSizeKb = (short) in.readInt();
    maxBufferSizeKb = (short) in.readInt();
    maxRetries = (short) in.readInt();
    baseRetryDelaySeconds = (short) in.readInt();
    // Starts from a new empty list, and readList appends the parcelled elements into it, so this
    // field is non-null after this constructor.
    entryTypeWhitelist = new ArrayList<String>();
    in.readList(entryTypeWhitelist, Telemetry.class.getClassLoader());
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Telemetry(Telemetry other) {
    // Copying the byte carries all seven primitive presence bits at once.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetTelemetryServerUrl()) {
      // Strings are immutable, so sharing the reference gives the same result as copying it.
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
      // A new ArrayList means later adds or removes on either instance don't reach the other; the
      // String elements themselves are shared.
      List<String> __this__entryTypeWhitelist = new ArrayList<String>(other.entryTypeWhitelist);
      this.entryTypeWhitelist = __this__entryTypeWhitelist;
    }
  }

  // Struct and field descriptors.
  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    // The static descriptor getters return the shared descriptor objects declared above, not
    // copies.
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getTelemetryServerUrlFieldDesc() {
    return TELEMETRY_SERVER_URL_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getRequireWifiFieldDesc() {
    return REQUIRE_WIFI_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getMinBatteryChargeFieldDesc() {
    return MIN_BATTERY_CHARGE_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getMaxWaitMinutesFieldDesc() {
    return MAX_WAIT_MINUTES_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getSendBufferSizeKbFieldDesc() {
    return SEND_BUFFER_SIZE_KB_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getMaxBufferSizeKbFieldDesc() {
    return MAX_BUFFER_SIZE_KB_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getMaxRetriesFieldDesc() {
    return MAX_RETRIES_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getBaseRetryDelaySecondsFieldDesc() {
    return BASE_RETRY_DELAY_SECONDS_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getEntryTypeWhitelistFieldDesc() {
    return ENTRY_TYPE_WHITELIST_FIELD_DESC;
  }

  /**
   * Goes through the copy constructor, so the copy gets its own whitelist list and the same
   * presence bits.
   */
  public Telemetry deepCopy() {
    return new Telemetry(this);
  }

  @Override
  public void clear() {
    // Restores the same defaults the no-argument constructor assigns, and nulls both reference
    // fields, which makes those two read as unset.
    this.telemetryServerUrl = null;
    this.requireWifi = false;

    this.minBatteryCharge = (short)10;

    this.maxWaitMinutes = (short)240;

    this.sendBufferSizeKb = (short)10;

    this.maxBufferSizeKb = (short)200;

    this.maxRetries = (short)30;

    this.baseRetryDelaySeconds = (short)15;

    this.entryTypeWhitelist = null;
  }

  public String getTelemetryServerUrl() {
    return this.telemetryServerUrl;
  }

  /**
   * Passing null here makes the field unset, because presence for it is a null check.
   */
  public Telemetry setTelemetryServerUrl(String telemetryServerUrl) {
    this.telemetryServerUrl = telemetryServerUrl;
    return this;
  }

  public void unsetTelemetryServerUrl() {
    this.telemetryServerUrl = null;
  }

  /** Returns true if field telemetryServerUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetTelemetryServerUrl() {
    return this.telemetryServerUrl != null;
  }

  /**
   * Passing true has no effect; this field only becomes set once a non-null string is assigned.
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
   * Assigns the value and marks the field present. Assigning false still counts as set, so equals,
   * compareTo and toString will then take the value into account.
   */
  public Telemetry setRequireWifi(boolean requireWifi) {
    this.requireWifi = requireWifi;
    setRequireWifiIsSet(true);
    return this;
  }

  public void unsetRequireWifi() {
    // Clears only bit 0; the stored boolean stays, so isRequireWifi still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUIREWIFI_ISSET_ID);
  }

  /** Returns true if field requireWifi is set (has been assigned a value) and false otherwise */
  public boolean isSetRequireWifi() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUIREWIFI_ISSET_ID);
  }

  public void setRequireWifiIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUIREWIFI_ISSET_ID, value);
  }

  public short getMinBatteryCharge() {
    return this.minBatteryCharge;
  }

  public Telemetry setMinBatteryCharge(short minBatteryCharge) {
    this.minBatteryCharge = minBatteryCharge;
    setMinBatteryChargeIsSet(true);
    return this;
  }

  public void unsetMinBatteryCharge() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID);
  }

  /** Returns true if field minBatteryCharge is set (has been assigned a value) and false otherwise */
  public boolean isSetMinBatteryCharge() {
    return EncodingUtils.testBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID);
  }

  public void setMinBatteryChargeIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears bit 1 according to value and leaves the other bits of
    // the byte as they were.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID, value);
  }

  public short getMaxWaitMinutes() {
    return this.maxWaitMinutes;
  }

  public Telemetry setMaxWaitMinutes(short maxWaitMinutes) {
    this.maxWaitMinutes = maxWaitMinutes;
    setMaxWaitMinutesIsSet(true);
    return this;
  }

  public void unsetMaxWaitMinutes() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXWAITMINUTES_ISSET_ID);
  }

  /** Returns true if field maxWaitMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxWaitMinutes() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXWAITMINUTES_ISSET_ID);
  }

  public void setMaxWaitMinutesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXWAITMINUTES_ISSET_ID, value);
  }

  public short getSendBufferSizeKb() {
    return this.sendBufferSizeKb;
  }

  public Telemetry setSendBufferSizeKb(short sendBufferSizeKb) {
    this.sendBufferSizeKb = sendBufferSizeKb;
    setSendBufferSizeKbIsSet(true);
    return this;
  }

  public void unsetSendBufferSizeKb() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SENDBUFFERSIZEKB_ISSET_ID);
  }

  /** Returns true if field sendBufferSizeKb is set (has been assigned a value) and false otherwise */
  public boolean isSetSendBufferSizeKb() {
    return EncodingUtils.testBit(__isset_bitfield, __SENDBUFFERSIZEKB_ISSET_ID);
  }

  public void setSendBufferSizeKbIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SENDBUFFERSIZEKB_ISSET_ID, value);
  }

  public short getMaxBufferSizeKb() {
    return this.maxBufferSizeKb;
  }

  public Telemetry setMaxBufferSizeKb(short maxBufferSizeKb) {
    this.maxBufferSizeKb = maxBufferSizeKb;
    setMaxBufferSizeKbIsSet(true);
    return this;
  }

  public void unsetMaxBufferSizeKb() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXBUFFERSIZEKB_ISSET_ID);
  }

  /** Returns true if field maxBufferSizeKb is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxBufferSizeKb() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXBUFFERSIZEKB_ISSET_ID);
  }

  public void setMaxBufferSizeKbIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXBUFFERSIZEKB_ISSET_ID, value);
  }

  public short getMaxRetries() {
    return this.maxRetries;
  }

  public Telemetry setMaxRetries(short maxRetries) {
    this.maxRetries = maxRetries;
    setMaxRetriesIsSet(true);
    return this;
  }

  public void unsetMaxRetries() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAXRETRIES_ISSET_ID);
  }

  /** Returns true if field maxRetries is set (has been assigned a value) and false otherwise */
  public boolean isSetMaxRetries() {
    return EncodingUtils.testBit(__isset_bitfield, __MAXRETRIES_ISSET_ID);
  }

  public void setMaxRetriesIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAXRETRIES_ISSET_ID, value);
  }

  public short getBaseRetryDelaySeconds() {
    return this.baseRetryDelaySeconds;
  }

  public Telemetry setBaseRetryDelaySeconds(short baseRetryDelaySeconds) {
    this.baseRetryDelaySeconds = baseRetryDelaySeconds;
    setBaseRetryDelaySecondsIsSet(true);
    return this;
  }

  public void unsetBaseRetryDelaySeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BASERETRYDELAYSECONDS_ISSET_ID);
  }

  /** Returns true if field baseRetryDelaySeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseRetryDelaySeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __BASERETRYDELAYSECONDS_ISSET_ID);
  }

  public void setBaseRetryDelaySecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BASERETRYDELAYSECONDS_ISSET_ID, value);
  }

  /**
   * Returns 0 both when the field is unset and when it holds an empty list;
   * isSetEntryTypeWhitelist tells the two apart.
   */
  public int getEntryTypeWhitelistSize() {
    return (this.entryTypeWhitelist == null) ? 0 : this.entryTypeWhitelist.size();
  }

  /**
   * Returns null rather than an empty iterator when the field is unset, so callers must check
   * before iterating.
   */
  public java.util.Iterator<String> getEntryTypeWhitelistIterator() {
    return (this.entryTypeWhitelist == null) ? null : this.entryTypeWhitelist.iterator();
  }

  /**
   * Creates the list on the first add, which also makes the field count as set.
   */
  public void addToEntryTypeWhitelist(String elem) {
    if (this.entryTypeWhitelist == null) {
      this.entryTypeWhitelist = new ArrayList<String>();
    }
    this.entryTypeWhitelist.add(elem);
  }

  public List<String> getEntryTypeWhitelist() {
    return this.entryTypeWhitelist;
  }

  /**
   * Keeps the caller's list object itself, so later changes made through either reference are seen
   * by both; passing null unsets the field.
   */
  public Telemetry setEntryTypeWhitelist(List<String> entryTypeWhitelist) {
    this.entryTypeWhitelist = entryTypeWhitelist;
    return this;
  }

  public void unsetEntryTypeWhitelist() {
    this.entryTypeWhitelist = null;
  }

  /** Returns true if field entryTypeWhitelist is set (has been assigned a value) and false otherwise */
  public boolean isSetEntryTypeWhitelist() {
    return this.entryTypeWhitelist != null;
  }

  /**
   * As with the URL, true has no effect here; only a non-null list makes the field set.
   */
  public void setEntryTypeWhitelistIsSet(boolean value) {
    if (!value) {
      this.entryTypeWhitelist = null;
    }
  }

  /**
   * Generic setter reached through TBase. A null value routes to the field's unset method; any
   * other value is cast to the field's boxed type, so a value of the wrong type throws
   * ClassCastException. A null field throws NullPointerException from the enum switch.
   */
  public void setFieldValue(Telemetry$_Fields field, Object value) {
    switch (field) {
    case TELEMETRY_SERVER_URL:
      if (value == null) {
        unsetTelemetryServerUrl();
      } else {
        setTelemetryServerUrl((String)value);
      }
      break;

    case REQUIRE_WIFI:
      if (value == null) {
        unsetRequireWifi();
      } else {
        // Unboxing can't meet null here because the null case went to the unset branch above.
        setRequireWifi((Boolean)value);
      }
      break;

    case MIN_BATTERY_CHARGE:
      if (value == null) {
        unsetMinBatteryCharge();
      } else {
        setMinBatteryCharge((Short)value);
      }
      break;

    case MAX_WAIT_MINUTES:
      if (value == null) {
        unsetMaxWaitMinutes();
      } else {
        setMaxWaitMinutes((Short)value);
      }
      break;

    case SEND_BUFFER_SIZE_KB:
      if (value == null) {
        unsetSendBufferSizeKb();
      } else {
        setSendBufferSizeKb((Short)value);
      }
      break;

    case MAX_BUFFER_SIZE_KB:
      if (value == null) {
        unsetMaxBufferSizeKb();
      } else {
        setMaxBufferSizeKb((Short)value);
      }
      break;

    case MAX_RETRIES:
      if (value == null) {
        unsetMaxRetries();
      } else {
        setMaxRetries((Short)value);
      }
      break;

    case BASE_RETRY_DELAY_SECONDS:
      if (value == null) {
        unsetBaseRetryDelaySeconds();
      } else {
        setBaseRetryDelaySeconds((Short)value);
      }
      break;

    case ENTRY_TYPE_WHITELIST:
      if (value == null) {
        unsetEntryTypeWhitelist();
      } else {
        // Unchecked cast: the list's element type isn't verified, so non-String elements would
        // only surface when they are used.
        setEntryTypeWhitelist((List<String>)value);
      }
      break;

    }
  }

  /**
   * Boxes primitives and returns the stored value whether or not its field is set; on a fresh
   * instance, MAX_RETRIES yields 30 even though isSet reports false.
   */
  public Object getFieldValue(Telemetry$_Fields field) {
    switch (field) {
    case TELEMETRY_SERVER_URL:
      return getTelemetryServerUrl();

    case REQUIRE_WIFI:
      return Boolean.valueOf(isRequireWifi());

    case MIN_BATTERY_CHARGE:
      return Short.valueOf(getMinBatteryCharge());

    case MAX_WAIT_MINUTES:
      return Short.valueOf(getMaxWaitMinutes());

    case SEND_BUFFER_SIZE_KB:
      return Short.valueOf(getSendBufferSizeKb());

    case MAX_BUFFER_SIZE_KB:
      return Short.valueOf(getMaxBufferSizeKb());

    case MAX_RETRIES:
      return Short.valueOf(getMaxRetries());

    case BASE_RETRY_DELAY_SECONDS:
      return Short.valueOf(getBaseRetryDelaySeconds());

    case ENTRY_TYPE_WHITELIST:
      return getEntryTypeWhitelist();

    }
    // Reached only when the switch matches no constant; each of the nine constants returns above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Telemetry$_Fields field) {
    // Checked explicitly so a null field gives IllegalArgumentException instead of a
    // NullPointerException from the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TELEMETRY_SERVER_URL:
      return isSetTelemetryServerUrl();
    case REQUIRE_WIFI:
      return isSetRequireWifi();
    case MIN_BATTERY_CHARGE:
      return isSetMinBatteryCharge();
    case MAX_WAIT_MINUTES:
      return isSetMaxWaitMinutes();
    case SEND_BUFFER_SIZE_KB:
      return isSetSendBufferSizeKb();
    case MAX_BUFFER_SIZE_KB:
      return isSetMaxBufferSizeKb();
    case MAX_RETRIES:
      return isSetMaxRetries();
    case BASE_RETRY_DELAY_SECONDS:
      return isSetBaseRetryDelaySeconds();
    case ENTRY_TYPE_WHITELIST:
      return isSetEntryTypeWhitelist();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates only when the argument is a Telemetry; any other type, or null, compares unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Telemetry)
      return this.equals((Telemetry)that);
    return false;
  }

  /**
   * Presence must agree field by field, and values are compared only when both sides have the
   * field. Example: two fresh instances stay equal even after one has its public maxRetries
   * changed to 5 directly, because neither has the maxRetries bit set.
   */
  public boolean equals(Telemetry that) {
    if (that == null)
      return false;

    boolean this_present_telemetryServerUrl = true && this.isSetTelemetryServerUrl();
    boolean that_present_telemetryServerUrl = true && that.isSetTelemetryServerUrl();
    if (this_present_telemetryServerUrl || that_present_telemetryServerUrl) {
      if (!(this_present_telemetryServerUrl && that_present_telemetryServerUrl))
        return false;
      // Calling equals can't throw here because presence for this field means non-null on both
      // sides.
      if (!this.telemetryServerUrl.equals(that.telemetryServerUrl))
        return false;
    }

    boolean this_present_requireWifi = true && this.isSetRequireWifi();
    boolean that_present_requireWifi = true && that.isSetRequireWifi();
    if (this_present_requireWifi || that_present_requireWifi) {
      if (!(this_present_requireWifi && that_present_requireWifi))
        return false;
      if (this.requireWifi != that.requireWifi)
        return false;
    }

    boolean this_present_minBatteryCharge = true && this.isSetMinBatteryCharge();
    boolean that_present_minBatteryCharge = true && that.isSetMinBatteryCharge();
    if (this_present_minBatteryCharge || that_present_minBatteryCharge) {
      if (!(this_present_minBatteryCharge && that_present_minBatteryCharge))
        return false;
      if (this.minBatteryCharge != that.minBatteryCharge)
        return false;
    }

    boolean this_present_maxWaitMinutes = true && this.isSetMaxWaitMinutes();
    boolean that_present_maxWaitMinutes = true && that.isSetMaxWaitMinutes();
    if (this_present_maxWaitMinutes || that_present_maxWaitMinutes) {
      if (!(this_present_maxWaitMinutes && that_present_maxWaitMinutes))
        return false;
      if (this.maxWaitMinutes != that.maxWaitMinutes)
        return false;
    }

    boolean this_present_sendBufferSizeKb = true && this.isSetSendBufferSizeKb();
    boolean that_present_sendBufferSizeKb = true && that.isSetSendBufferSizeKb();
    if (this_present_sendBufferSizeKb || that_present_sendBufferSizeKb) {
      if (!(this_present_sendBufferSizeKb && that_present_sendBufferSizeKb))
        return false;
      if (this.sendBufferSizeKb != that.sendBufferSizeKb)
        return false;
    }

    boolean this_present_maxBufferSizeKb = true && this.isSetMaxBufferSizeKb();
    boolean that_present_maxBufferSizeKb = true && that.isSetMaxBufferSizeKb();
    if (this_present_maxBufferSizeKb || that_present_maxBufferSizeKb) {
      if (!(this_present_maxBufferSizeKb && that_present_maxBufferSizeKb))
        return false;
      if (this.maxBufferSizeKb != that.maxBufferSizeKb)
        return false;
    }

    boolean this_present_maxRetries = true && this.isSetMaxRetries();
    boolean that_present_maxRetries = true && that.isSetMaxRetries();
    if (this_present_maxRetries || that_present_maxRetries) {
      if (!(this_present_maxRetries && that_present_maxRetries))
        return false;
      if (this.maxRetries != that.maxRetries)
        return false;
    }

    boolean this_present_baseRetryDelaySeconds = true && this.isSetBaseRetryDelaySeconds();
    boolean that_present_baseRetryDelaySeconds = true && that.isSetBaseRetryDelaySeconds();
    if (this_present_baseRetryDelaySeconds || that_present_baseRetryDelaySeconds) {
      if (!(this_present_baseRetryDelaySeconds && that_present_baseRetryDelaySeconds))
        return false;
      if (this.baseRetryDelaySeconds != that.baseRetryDelaySeconds)
        return false;
    }

    boolean this_present_entryTypeWhitelist = true && this.isSetEntryTypeWhitelist();
    boolean that_present_entryTypeWhitelist = true && that.isSetEntryTypeWhitelist();
    if (this_present_entryTypeWhitelist || that_present_entryTypeWhitelist) {
      if (!(this_present_entryTypeWhitelist && that_present_entryTypeWhitelist))
        return false;
      // List equality compares elements pairwise in order, so the same strings in a different
      // order make the records unequal.
      if (!this.entryTypeWhitelist.equals(that.entryTypeWhitelist))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects a presence flag for each field, followed by the value when present, in the same
    // field order equals checks. Instances that equals treats as equal therefore hash alike. A
    // fresh instance contributes nine false entries and nothing else.
    List<Object> list = new ArrayList<Object>();

    boolean present_telemetryServerUrl = true && (isSetTelemetryServerUrl());
    list.add(present_telemetryServerUrl);
    if (present_telemetryServerUrl)
      list.add(telemetryServerUrl);

    boolean present_requireWifi = true && (isSetRequireWifi());
    list.add(present_requireWifi);
    if (present_requireWifi)
      list.add(requireWifi);

    boolean present_minBatteryCharge = true && (isSetMinBatteryCharge());
    list.add(present_minBatteryCharge);
    if (present_minBatteryCharge)
      list.add(minBatteryCharge);

    boolean present_maxWaitMinutes = true && (isSetMaxWaitMinutes());
    list.add(present_maxWaitMinutes);
    if (present_maxWaitMinutes)
      list.add(maxWaitMinutes);

    boolean present_sendBufferSizeKb = true && (isSetSendBufferSizeKb());
    list.add(present_sendBufferSizeKb);
    if (present_sendBufferSizeKb)
      list.add(sendBufferSizeKb);

    boolean present_maxBufferSizeKb = true && (isSetMaxBufferSizeKb());
    list.add(present_maxBufferSizeKb);
    if (present_maxBufferSizeKb)
      list.add(maxBufferSizeKb);

    boolean present_maxRetries = true && (isSetMaxRetries());
    list.add(present_maxRetries);
    if (present_maxRetries)
      list.add(maxRetries);

    boolean present_baseRetryDelaySeconds = true && (isSetBaseRetryDelaySeconds());
    list.add(present_baseRetryDelaySeconds);
    if (present_baseRetryDelaySeconds)
      list.add(baseRetryDelaySeconds);

    boolean present_entryTypeWhitelist = true && (isSetEntryTypeWhitelist());
    list.add(present_entryTypeWhitelist);
    if (present_entryTypeWhitelist)
      list.add(entryTypeWhitelist);

    // List.hashCode combines its entries in order, so it depends on both the presence flags and
    // the values.
    return list.hashCode();
  }

  @Override
  public int compareTo(Telemetry other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true, so a record lacking a field sorts before one that has it.
    // If only other has a URL, this returns a negative number at once.
    lastComparison = Boolean.valueOf(isSetTelemetryServerUrl()).compareTo(other.isSetTelemetryServerUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTelemetryServerUrl()) {
      // Reached only when both sides have the field, since a presence mismatch has already
      // returned above.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.telemetryServerUrl, other.telemetryServerUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRequireWifi()).compareTo(other.isSetRequireWifi());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequireWifi()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.requireWifi, other.requireWifi);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMinBatteryCharge()).compareTo(other.isSetMinBatteryCharge());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinBatteryCharge()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.minBatteryCharge, other.minBatteryCharge);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxWaitMinutes()).compareTo(other.isSetMaxWaitMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxWaitMinutes()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.maxWaitMinutes, other.maxWaitMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSendBufferSizeKb()).compareTo(other.isSetSendBufferSizeKb());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSendBufferSizeKb()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sendBufferSizeKb, other.sendBufferSizeKb);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxBufferSizeKb()).compareTo(other.isSetMaxBufferSizeKb());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxBufferSizeKb()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.maxBufferSizeKb, other.maxBufferSizeKb);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMaxRetries()).compareTo(other.isSetMaxRetries());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMaxRetries()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.maxRetries, other.maxRetries);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBaseRetryDelaySeconds()).compareTo(other.isSetBaseRetryDelaySeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseRetryDelaySeconds()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.baseRetryDelaySeconds, other.baseRetryDelaySeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEntryTypeWhitelist()).compareTo(other.isSetEntryTypeWhitelist());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEntryTypeWhitelist()) {
      // This is the last field compared, so a nonzero result here decides the order and zero leads
      // to the final return.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.entryTypeWhitelist, other.entryTypeWhitelist);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field tied in presence and, where present, in value.
    return 0;
  }

  /**
   * Returns null for any id outside 1 to 9, so callers handling unknown ids must check for null.
   */
  public Telemetry$_Fields fieldForId(int fieldId) {
    return Telemetry$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the standard or tuple scheme by the protocol's scheme class; the field-by-field
    // reading happens in the scheme object, which fills this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read, so writing follows the same scheme choice as reading for a given
    // protocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only fields that are set, separated by ", ". After setRequireWifi(true) and
    // setMaxRetries((short)5) on a fresh instance this gives Telemetry(requireWifi:true,
    // maxRetries:5); a fresh instance gives Telemetry().
    StringBuilder sb = new StringBuilder("Telemetry(");
    // Tracks whether a separator is needed before the next set field.
    boolean first = true;

    if (isSetTelemetryServerUrl()) {
      sb.append("telemetryServerUrl:");
      if (this.telemetryServerUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.telemetryServerUrl);
      }
      first = false;
    }
    if (isSetRequireWifi()) {
      if (!first) sb.append(", ");
      sb.append("requireWifi:");
      sb.append(this.requireWifi);
      first = false;
    }
    if (isSetMinBatteryCharge()) {
      if (!first) sb.append(", ");
      sb.append("minBatteryCharge:");
      sb.append(this.minBatteryCharge);
      first = false;
    }
    if (isSetMaxWaitMinutes()) {
      if (!first) sb.append(", ");
      sb.append("maxWaitMinutes:");
      sb.append(this.maxWaitMinutes);
      first = false;
    }
    if (isSetSendBufferSizeKb()) {
      if (!first) sb.append(", ");
      sb.append("sendBufferSizeKb:");
      sb.append(this.sendBufferSizeKb);
      first = false;
    }
    if (isSetMaxBufferSizeKb()) {
      if (!first) sb.append(", ");
      sb.append("maxBufferSizeKb:");
      sb.append(this.maxBufferSizeKb);
      first = false;
    }
    if (isSetMaxRetries()) {
      if (!first) sb.append(", ");
      sb.append("maxRetries:");
      sb.append(this.maxRetries);
      first = false;
    }
    if (isSetBaseRetryDelaySeconds()) {
      if (!first) sb.append(", ");
      sb.append("baseRetryDelaySeconds:");
      sb.append(this.baseRetryDelaySeconds);
      first = false;
    }
    if (isSetEntryTypeWhitelist()) {
      if (!first) sb.append(", ");
      sb.append("entryTypeWhitelist:");
      if (this.entryTypeWhitelist == null) {
        sb.append("null");
      } else {
        sb.append(this.entryTypeWhitelist);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
    // All fields are optional, so there is nothing to check.
  }

  /**
   * Java serialization stores the record as Thrift compact-protocol bytes instead of the default
   * field-by-field form; a TException is rethrown wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Mirror of writeObject: decodes the compact-protocol bytes from the stream and wraps any
   * TException in IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java serialization doesn't call the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Reading through read restores both the values and their presence bits from the encoded
      // fields.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

	@Override
	public int describeContents() {
		// The parcel holds no special objects such as file descriptors, so the content mask is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written first because the Parcel constructor reads it first; every write below must stay
		// in step with that constructor's reads.
		dest.writeByte(__isset_bitfield);
		dest.writeString(telemetryServerUrl);
		// The boolean is sent as the int 1 or 0, which the constructor turns back into a boolean
		// with == 1.
		dest.writeInt(requireWifi ? 1 : 0);
		// Each short widens to an int here and is narrowed back on reading, so a value such as -1
		// also comes back as -1.
		dest.writeInt(new Short(minBatteryCharge).intValue());
		dest.writeInt(new Short(maxWaitMinutes).intValue());
		dest.writeInt(new Short(sendBufferSizeKb).intValue());
		dest.writeInt(new Short(maxBufferSizeKb).intValue());
		dest.writeInt(new Short(maxRetries).intValue());
		dest.writeInt(new Short(baseRetryDelaySeconds).intValue());
		// The strings go through Parcel's generic list encoding, and the constructor's readList
		// appends them to a fresh list.
		dest.writeList(entryTypeWhitelist);
	}
}
