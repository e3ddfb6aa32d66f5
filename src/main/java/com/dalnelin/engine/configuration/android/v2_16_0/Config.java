/*
 * Holds one engine configuration message as a Thrift struct that can also travel through Java
 * serialization and Android Parcels. The check period is a primitive short whose presence is
 * tracked in a one-byte bitfield, while the base URL and the seven nested structs count as present
 * whenever they are non-null. Setters, unset methods and the generic
 * setFieldValue/getFieldValue/isSet switch keyed by Config$_Fields all act on that shared presence
 * state. equals, hashCode, compareTo and toString read the same presence state, so a value that is
 * not marked present plays no part in them. Thrift reads and writes go through a scheme factory
 * chosen by the protocol's scheme class; Java serialization wraps those in a compact protocol, and
 * the Parcel path writes the raw fields and the bitfield in a fixed order.
 */
package com.dalnelin.engine.configuration.android.v2_16_0;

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

import unnamed.ConfigCreator2;
import unnamed.ConfigStandardSchemeFactory2;
import unnamed.ConfigTupleSchemeFactory2;

  /**
   * Thrift struct with nine optional fields, ids 1 to 9, matching the constants of Config$_Fields;
   * it is also Parcelable, Serializable, Cloneable and Comparable, and each of those paths has its
   * own code below.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
public class Config implements Parcelable, java.io.Serializable, Cloneable, Comparable<Config>, org.apache.thrift.TBase<Config, Config$_Fields> {
  // Struct descriptor named "Config", handed out through getStructDesc.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Config");

  // Each field descriptor pairs a wire name, a Thrift type and an id; the ids must stay equal to
  // those in Config$_Fields, and id 1 is declared I16 to fit the short field.
  private static final org.apache.thrift.protocol.TField CONFIG_CHECK_PERIOD_MINUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("configCheckPeriodMinutes", org.apache.thrift.protocol.TType.I16, (short)1);
  private static final org.apache.thrift.protocol.TField CONFIG_SERVER_BASE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("configServerBaseUrl", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField TELEMETRY_FIELD_DESC = new org.apache.thrift.protocol.TField("telemetry", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField DATAFLOW_FIELD_DESC = new org.apache.thrift.protocol.TField("dataflow", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField PLACE_ATTACHMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("placeAttachment", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField LOCATION_VISITS_FIELD_DESC = new org.apache.thrift.protocol.TField("locationVisits", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField LOCATION_POLLING_FIELD_DESC = new org.apache.thrift.protocol.TField("locationPolling", org.apache.thrift.protocol.TType.STRUCT, (short)7);
  private static final org.apache.thrift.protocol.TField GARAGE_RELEASE_FIELD_DESC = new org.apache.thrift.protocol.TField("garageRelease", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  private static final org.apache.thrift.protocol.TField USER_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("userInfo", org.apache.thrift.protocol.TType.STRUCT, (short)9);

  // Maps the IScheme class a protocol reports to a factory; read and write look up their scheme
  // here, so only the two scheme classes registered below can be used.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Registers the factories for StandardScheme and TupleScheme.
    schemes.put(StandardScheme.class, new ConfigStandardSchemeFactory2(null));
    schemes.put(TupleScheme.class, new ConfigTupleSchemeFactory2(null));
  }

  // Android uses this creator to rebuild instances from a Parcel; the Parcel constructor near the
  // end fixes the read order it relies on.
  public static final Parcelable.Creator<Config> CREATOR=
          new ConfigCreator2();

  // Lists all nine fields, the same ones marked OPTIONAL in metaDataMap.
  private static final Config$_Fields[] optionals = {Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES, Config$_Fields.CONFIG_SERVER_BASE_URL,
      Config$_Fields.TELEMETRY, Config$_Fields.DATAFLOW, Config$_Fields.PLACE_ATTACHMENT,
      Config$_Fields.LOCATION_VISITS, Config$_Fields.LOCATION_POLLING, Config$_Fields.GARAGE_RELEASE,
      Config$_Fields.USER_INFO};

  /**
   * minutes between checking server for updated configuration
   */
  public short configCheckPeriodMinutes; // default
  /**
   * config server base url
   */
  public String configServerBaseUrl; // default
  // Each nested struct is unset when null; no bit is kept for these, so assigning null is the way
  // to unset them.
  public Telemetry telemetry;
  public Dataflow dataflow;
  public PlaceAttachment placeAttachment;
  public LocationVisits locationVisits;
  public LocationPolling locationPolling;
  public GarageRelease garageRelease;
  public UserInfo userInfo;

  // isset id assignments
  private static final int __CONFIGCHECKPERIODMINUTES_ISSET_ID = 0;
  // Bit 0 (__CONFIGCHECKPERIODMINUTES_ISSET_ID) records whether configCheckPeriodMinutes is
  // present, since a primitive short cannot use null to mean unset.
  private byte __isset_bitfield = 0;
  // Field metadata per Config$_Fields constant, built once in the static block below and read-only
  // afterwards.
  public static final Map<Config$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, which is the field id order 1 to 9.
    Map<Config$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<Config$_Fields, org.apache.thrift.meta_data.FieldMetaData>(Config$_Fields.class);
    tmpMap.put(Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES, new org.apache.thrift.meta_data.FieldMetaData("configCheckPeriodMinutes", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Config$_Fields.CONFIG_SERVER_BASE_URL, new org.apache.thrift.meta_data.FieldMetaData("configServerBaseUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(Config$_Fields.TELEMETRY, new org.apache.thrift.meta_data.FieldMetaData("telemetry", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Telemetry.class)));
    tmpMap.put(Config$_Fields.DATAFLOW, new org.apache.thrift.meta_data.FieldMetaData("dataflow", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Dataflow.class)));
    tmpMap.put(Config$_Fields.PLACE_ATTACHMENT, new org.apache.thrift.meta_data.FieldMetaData("placeAttachment", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PlaceAttachment.class)));
    tmpMap.put(Config$_Fields.LOCATION_VISITS, new org.apache.thrift.meta_data.FieldMetaData("locationVisits", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LocationVisits.class)));
    tmpMap.put(Config$_Fields.LOCATION_POLLING, new org.apache.thrift.meta_data.FieldMetaData("locationPolling", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LocationPolling.class)));
    tmpMap.put(Config$_Fields.GARAGE_RELEASE, new org.apache.thrift.meta_data.FieldMetaData("garageRelease", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GarageRelease.class)));
    tmpMap.put(Config$_Fields.USER_INFO, new org.apache.thrift.meta_data.FieldMetaData("userInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, UserInfo.class)));
    // Wrapped as unmodifiable so callers cannot change the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global metadata registry under Config.class, so the metadata
    // can be found from the class alone.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Config.class, metaDataMap);
  }

  // Fills in the two scalar defaults; all nested structs start null and therefore unset.
  public Config() {
    // Default period is 1440 minutes, that is 24 × 60, one check a day; the isset bit is not
    // touched, so isSetConfigCheckPeriodMinutes reports false until a setter or a read marks it.
    this.configCheckPeriodMinutes = 1440;

    // The default URL is non-null, so isSetConfigServerBaseUrl reports true straight after
    // construction.
    this.configServerBaseUrl = "https://config.example/engine/configuration/";

  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Config(Config other) {
    // The bitfield is copied first, so the copy reports the period as present exactly when the
    // source does, even though the short value itself is copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    this.configCheckPeriodMinutes = other.configCheckPeriodMinutes;
    // Strings are immutable, so sharing the reference is enough here.
    if (other.isSetConfigServerBaseUrl()) {
      this.configServerBaseUrl = other.configServerBaseUrl;
    }
    if (other.isSetTelemetry()) {
      // Nested structs are copied through their own copy constructors, so later changes to the
      // copy's sub-structs do not reach the source.
      this.telemetry = new Telemetry(other.telemetry);
    }
    if (other.isSetDataflow()) {
      this.dataflow = new Dataflow(other.dataflow);
    }
    if (other.isSetPlaceAttachment()) {
      this.placeAttachment = new PlaceAttachment(other.placeAttachment);
    }
    if (other.isSetLocationVisits()) {
      this.locationVisits = new LocationVisits(other.locationVisits);
    }
    if (other.isSetLocationPolling()) {
      this.locationPolling = new LocationPolling(other.locationPolling);
    }
    if (other.isSetGarageRelease()) {
      this.garageRelease = new GarageRelease(other.garageRelease);
    }
    if (other.isSetUserInfo()) {
      this.userInfo = new UserInfo(other.userInfo);
    }
  }

  // Protocol descriptors of this struct and its fields
  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getConfigCheckPeriodMinutesFieldDesc() {
    return CONFIG_CHECK_PERIOD_MINUTES_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getConfigServerBaseUrlFieldDesc() {
    return CONFIG_SERVER_BASE_URL_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getTelemetryFieldDesc() {
    return TELEMETRY_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getDataflowFieldDesc() {
    return DATAFLOW_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getPlaceAttachmentFieldDesc() {
    return PLACE_ATTACHMENT_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getLocationVisitsFieldDesc() {
    return LOCATION_VISITS_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getLocationPollingFieldDesc() {
    return LOCATION_POLLING_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getGarageReleaseFieldDesc() {
    return GARAGE_RELEASE_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getUserInfoFieldDesc() {
    return USER_INFO_FIELD_DESC;
  }

  // Returns an independent copy through the copy constructor above.
  public Config deepCopy() {
    return new Config(this);
  }

  @Override
  public void clear() {
    // Restores the constructor defaults; only values change here, and __isset_bitfield is left as
    // it was, so isSetConfigCheckPeriodMinutes keeps reporting what it did before the call.
    this.configCheckPeriodMinutes = 1440;

    this.configServerBaseUrl = "https://config.example/engine/configuration/";

    // Dropping the nested structs to null marks them unset.
    this.telemetry = null;
    this.dataflow = null;
    this.placeAttachment = null;
    this.locationVisits = null;
    this.locationPolling = null;
    this.garageRelease = null;
    this.userInfo = null;
  }

  /**
   * minutes between checking server for updated configuration
   */
  public short getConfigCheckPeriodMinutes() {
    return this.configCheckPeriodMinutes;
  }

  /**
   * minutes between checking server for updated configuration
   */
  public Config setConfigCheckPeriodMinutes(short configCheckPeriodMinutes) {
    // Assigns the value and then sets bit 0, so the field takes part in equals, hashCode,
    // compareTo and toString; returns this so calls can be chained.
    this.configCheckPeriodMinutes = configCheckPeriodMinutes;
    setConfigCheckPeriodMinutesIsSet(true);
    return this;
  }

  public void unsetConfigCheckPeriodMinutes() {
    // Clears only the presence bit; the stored short keeps its value. For example, after setting
    // 60 and then unsetting, getConfigCheckPeriodMinutes still returns 60 while isSet reports
    // false and equals ignores the field.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONFIGCHECKPERIODMINUTES_ISSET_ID);
  }

  /** Returns true if field configCheckPeriodMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetConfigCheckPeriodMinutes() {
    // Presence comes only from bit 0, never from the value, so a stored 0 can still count as
    // present.
    return EncodingUtils.testBit(__isset_bitfield, __CONFIGCHECKPERIODMINUTES_ISSET_ID);
  }

  public void setConfigCheckPeriodMinutesIsSet(boolean value) {
    // Sets or clears bit 0 according to value without touching the stored short.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONFIGCHECKPERIODMINUTES_ISSET_ID, value);
  }

  /**
   * config server base url
   */
  public String getConfigServerBaseUrl() {
    return this.configServerBaseUrl;
  }

  /**
   * config server base url
   */
  public Config setConfigServerBaseUrl(String configServerBaseUrl) {
    // No bit is involved: passing null makes the field unset and any non-null string makes it
    // present.
    this.configServerBaseUrl = configServerBaseUrl;
    return this;
  }

  public void unsetConfigServerBaseUrl() {
    this.configServerBaseUrl = null;
  }

  /** Returns true if field configServerBaseUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetConfigServerBaseUrl() {
    return this.configServerBaseUrl != null;
  }

  // For reference fields true is a no-op, because presence follows from holding a non-null value;
  // only false has an effect, clearing the field.
  public void setConfigServerBaseUrlIsSet(boolean value) {
    if (!value) {
      this.configServerBaseUrl = null;
    }
  }

  public Telemetry getTelemetry() {
    return this.telemetry;
  }

  // Stores the given reference as is, so later changes to that Telemetry object are visible
  // through this Config; null unsets the field.
  public Config setTelemetry(Telemetry telemetry) {
    this.telemetry = telemetry;
    return this;
  }

  public void unsetTelemetry() {
    this.telemetry = null;
  }

  /** Returns true if field telemetry is set (has been assigned a value) and false otherwise */
  public boolean isSetTelemetry() {
    return this.telemetry != null;
  }

  public void setTelemetryIsSet(boolean value) {
    if (!value) {
      this.telemetry = null;
    }
  }

  public Dataflow getDataflow() {
    return this.dataflow;
  }

  public Config setDataflow(Dataflow dataflow) {
    this.dataflow = dataflow;
    return this;
  }

  public void unsetDataflow() {
    this.dataflow = null;
  }

  /** Returns true if field dataflow is set (has been assigned a value) and false otherwise */
  public boolean isSetDataflow() {
    return this.dataflow != null;
  }

  public void setDataflowIsSet(boolean value) {
    if (!value) {
      this.dataflow = null;
    }
  }

  public PlaceAttachment getPlaceAttachment() {
    return this.placeAttachment;
  }

  public Config setPlaceAttachment(PlaceAttachment placeAttachment) {
    this.placeAttachment = placeAttachment;
    return this;
  }

  public void unsetPlaceAttachment() {
    this.placeAttachment = null;
  }

  /** Returns true if field placeAttachment is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaceAttachment() {
    return this.placeAttachment != null;
  }

  public void setPlaceAttachmentIsSet(boolean value) {
    if (!value) {
      this.placeAttachment = null;
    }
  }

  public LocationVisits getLocationVisits() {
    return this.locationVisits;
  }

  public Config setLocationVisits(LocationVisits locationVisits) {
    this.locationVisits = locationVisits;
    return this;
  }

  public void unsetLocationVisits() {
    this.locationVisits = null;
  }

  /** Returns true if field locationVisits is set (has been assigned a value) and false otherwise */
  public boolean isSetLocationVisits() {
    return this.locationVisits != null;
  }

  public void setLocationVisitsIsSet(boolean value) {
    if (!value) {
      this.locationVisits = null;
    }
  }

  public LocationPolling getLocationPolling() {
    return this.locationPolling;
  }

  public Config setLocationPolling(LocationPolling locationPolling) {
    this.locationPolling = locationPolling;
    return this;
  }

  public void unsetLocationPolling() {
    this.locationPolling = null;
  }

  /** Returns true if field locationPolling is set (has been assigned a value) and false otherwise */
  public boolean isSetLocationPolling() {
    return this.locationPolling != null;
  }

  public void setLocationPollingIsSet(boolean value) {
    if (!value) {
      this.locationPolling = null;
    }
  }

  public GarageRelease getGarageRelease() {
    return this.garageRelease;
  }

  public Config setGarageRelease(GarageRelease garageRelease) {
    this.garageRelease = garageRelease;
    return this;
  }

  public void unsetGarageRelease() {
    this.garageRelease = null;
  }

  /** Returns true if field garageRelease is set (has been assigned a value) and false otherwise */
  public boolean isSetGarageRelease() {
    return this.garageRelease != null;
  }

  public void setGarageReleaseIsSet(boolean value) {
    if (!value) {
      this.garageRelease = null;
    }
  }

  public UserInfo getUserInfo() {
    return this.userInfo;
  }

  public Config setUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
    return this;
  }

  public void unsetUserInfo() {
    this.userInfo = null;
  }

  /** Returns true if field userInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetUserInfo() {
    return this.userInfo != null;
  }

  public void setUserInfoIsSet(boolean value) {
    if (!value) {
      this.userInfo = null;
    }
  }

  // Generic setter keyed by field constant: a null value unsets the field, any other value is cast
  // to the field's type and passed to its typed setter. A null field makes the switch throw
  // NullPointerException.
  public void setFieldValue(Config$_Fields field, Object value) {
    switch (field) {
    case CONFIG_CHECK_PERIOD_MINUTES:
      if (value == null) {
        unsetConfigCheckPeriodMinutes();
      } else {
        // The cast requires a Short; a boxed Integer such as Integer.valueOf(60) throws
        // ClassCastException here.
        setConfigCheckPeriodMinutes((Short)value);
      }
      break;

    case CONFIG_SERVER_BASE_URL:
      if (value == null) {
        unsetConfigServerBaseUrl();
      } else {
        setConfigServerBaseUrl((String)value);
      }
      break;

    case TELEMETRY:
      if (value == null) {
        unsetTelemetry();
      } else {
        setTelemetry((Telemetry)value);
      }
      break;

    case DATAFLOW:
      if (value == null) {
        unsetDataflow();
      } else {
        setDataflow((Dataflow)value);
      }
      break;

    case PLACE_ATTACHMENT:
      if (value == null) {
        unsetPlaceAttachment();
      } else {
        setPlaceAttachment((PlaceAttachment)value);
      }
      break;

    case LOCATION_VISITS:
      if (value == null) {
        unsetLocationVisits();
      } else {
        setLocationVisits((LocationVisits)value);
      }
      break;

    case LOCATION_POLLING:
      if (value == null) {
        unsetLocationPolling();
      } else {
        setLocationPolling((LocationPolling)value);
      }
      break;

    case GARAGE_RELEASE:
      if (value == null) {
        unsetGarageRelease();
      } else {
        setGarageRelease((GarageRelease)value);
      }
      break;

    case USER_INFO:
      if (value == null) {
        unsetUserInfo();
      } else {
        setUserInfo((UserInfo)value);
      }
      break;

    }
  }

  // Generic getter; for the period it returns the boxed short even when the field is unset, so
  // callers needing presence must call isSet as well.
  public Object getFieldValue(Config$_Fields field) {
    switch (field) {
    case CONFIG_CHECK_PERIOD_MINUTES:
      return getConfigCheckPeriodMinutes();

    case CONFIG_SERVER_BASE_URL:
      return getConfigServerBaseUrl();

    case TELEMETRY:
      return getTelemetry();

    case DATAFLOW:
      return getDataflow();

    case PLACE_ATTACHMENT:
      return getPlaceAttachment();

    case LOCATION_VISITS:
      return getLocationVisits();

    case LOCATION_POLLING:
      return getLocationPolling();

    case GARAGE_RELEASE:
      return getGarageRelease();

    case USER_INFO:
      return getUserInfo();

    }
    // Reached only if the enum has a constant that the switch does not cover.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Config$_Fields field) {
    // A null field is rejected explicitly instead of letting the switch throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CONFIG_CHECK_PERIOD_MINUTES:
      return isSetConfigCheckPeriodMinutes();
    case CONFIG_SERVER_BASE_URL:
      return isSetConfigServerBaseUrl();
    case TELEMETRY:
      return isSetTelemetry();
    case DATAFLOW:
      return isSetDataflow();
    case PLACE_ATTACHMENT:
      return isSetPlaceAttachment();
    case LOCATION_VISITS:
      return isSetLocationVisits();
    case LOCATION_POLLING:
      return isSetLocationPolling();
    case GARAGE_RELEASE:
      return isSetGarageRelease();
    case USER_INFO:
      return isSetUserInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Null and objects of other types are never equal; a Config goes to the typed overload below.
    if (that == null)
      return false;
    if (that instanceof Config)
      return this.equals((Config)that);
    return false;
  }

  // Walks the fields in id order; for each, presence must match on both sides, and values are
  // compared only when both sides have the field. The first mismatch returns false.
  public boolean equals(Config that) {
    if (that == null)
      return false;

    boolean this_present_configCheckPeriodMinutes = true && this.isSetConfigCheckPeriodMinutes();
    boolean that_present_configCheckPeriodMinutes = true && that.isSetConfigCheckPeriodMinutes();
    // Only the presence bit matters here: two configs holding 60 and 30 with bit 0 cleared on both
    // count as equal on this field.
    if (this_present_configCheckPeriodMinutes || that_present_configCheckPeriodMinutes) {
      if (!(this_present_configCheckPeriodMinutes && that_present_configCheckPeriodMinutes))
        return false;
      if (this.configCheckPeriodMinutes != that.configCheckPeriodMinutes)
        return false;
    }

    boolean this_present_configServerBaseUrl = true && this.isSetConfigServerBaseUrl();
    boolean that_present_configServerBaseUrl = true && that.isSetConfigServerBaseUrl();
    if (this_present_configServerBaseUrl || that_present_configServerBaseUrl) {
      if (!(this_present_configServerBaseUrl && that_present_configServerBaseUrl))
        return false;
      // Both sides are known non-null here because presence means non-null, so equals cannot be
      // called on null.
      if (!this.configServerBaseUrl.equals(that.configServerBaseUrl))
        return false;
    }

    boolean this_present_telemetry = true && this.isSetTelemetry();
    boolean that_present_telemetry = true && that.isSetTelemetry();
    if (this_present_telemetry || that_present_telemetry) {
      if (!(this_present_telemetry && that_present_telemetry))
        return false;
      // Nested structs are compared with their own equals, so equality is deep.
      if (!this.telemetry.equals(that.telemetry))
        return false;
    }

    boolean this_present_dataflow = true && this.isSetDataflow();
    boolean that_present_dataflow = true && that.isSetDataflow();
    if (this_present_dataflow || that_present_dataflow) {
      if (!(this_present_dataflow && that_present_dataflow))
        return false;
      if (!this.dataflow.equals(that.dataflow))
        return false;
    }

    boolean this_present_placeAttachment = true && this.isSetPlaceAttachment();
    boolean that_present_placeAttachment = true && that.isSetPlaceAttachment();
    if (this_present_placeAttachment || that_present_placeAttachment) {
      if (!(this_present_placeAttachment && that_present_placeAttachment))
        return false;
      if (!this.placeAttachment.equals(that.placeAttachment))
        return false;
    }

    boolean this_present_locationVisits = true && this.isSetLocationVisits();
    boolean that_present_locationVisits = true && that.isSetLocationVisits();
    if (this_present_locationVisits || that_present_locationVisits) {
      if (!(this_present_locationVisits && that_present_locationVisits))
        return false;
      if (!this.locationVisits.equals(that.locationVisits))
        return false;
    }

    boolean this_present_locationPolling = true && this.isSetLocationPolling();
    boolean that_present_locationPolling = true && that.isSetLocationPolling();
    if (this_present_locationPolling || that_present_locationPolling) {
      if (!(this_present_locationPolling && that_present_locationPolling))
        return false;
      if (!this.locationPolling.equals(that.locationPolling))
        return false;
    }

    boolean this_present_garageRelease = true && this.isSetGarageRelease();
    boolean that_present_garageRelease = true && that.isSetGarageRelease();
    if (this_present_garageRelease || that_present_garageRelease) {
      if (!(this_present_garageRelease && that_present_garageRelease))
        return false;
      if (!this.garageRelease.equals(that.garageRelease))
        return false;
    }

    boolean this_present_userInfo = true && this.isSetUserInfo();
    boolean that_present_userInfo = true && that.isSetUserInfo();
    if (this_present_userInfo || that_present_userInfo) {
      if (!(this_present_userInfo && that_present_userInfo))
        return false;
      if (!this.userInfo.equals(that.userInfo))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of a presence flag for each field, followed by the value when present, and
    // hashes the list; this skips unset values the same way equals does, keeping the two
    // consistent.
    List<Object> list = new ArrayList<Object>();

    boolean present_configCheckPeriodMinutes = true && (isSetConfigCheckPeriodMinutes());
    // The flag is added even for absent fields, so a config with only telemetry set hashes
    // differently from one with only dataflow set.
    list.add(present_configCheckPeriodMinutes);
    if (present_configCheckPeriodMinutes)
      list.add(configCheckPeriodMinutes);

    boolean present_configServerBaseUrl = true && (isSetConfigServerBaseUrl());
    list.add(present_configServerBaseUrl);
    if (present_configServerBaseUrl)
      list.add(configServerBaseUrl);

    boolean present_telemetry = true && (isSetTelemetry());
    list.add(present_telemetry);
    if (present_telemetry)
      list.add(telemetry);

    boolean present_dataflow = true && (isSetDataflow());
    list.add(present_dataflow);
    if (present_dataflow)
      list.add(dataflow);

    boolean present_placeAttachment = true && (isSetPlaceAttachment());
    list.add(present_placeAttachment);
    if (present_placeAttachment)
      list.add(placeAttachment);

    boolean present_locationVisits = true && (isSetLocationVisits());
    list.add(present_locationVisits);
    if (present_locationVisits)
      list.add(locationVisits);

    boolean present_locationPolling = true && (isSetLocationPolling());
    list.add(present_locationPolling);
    if (present_locationPolling)
      list.add(locationPolling);

    boolean present_garageRelease = true && (isSetGarageRelease());
    list.add(present_garageRelease);
    if (present_garageRelease)
      list.add(garageRelease);

    boolean present_userInfo = true && (isSetUserInfo());
    list.add(present_userInfo);
    if (present_userInfo)
      list.add(userInfo);

    // List.hashCode combines the elements in order, so field order affects the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(Config other) {
    // Objects of different runtime classes are ordered by class name, before any field is
    // compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Holds the result of the latest step; the first non-zero result is returned.
    int lastComparison = 0;

    // Boolean ordering puts false before true, so a config lacking the period sorts before one
    // that has it.
    lastComparison = Boolean.valueOf(isSetConfigCheckPeriodMinutes()).compareTo(other.isSetConfigCheckPeriodMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfigCheckPeriodMinutes()) {
      // Reached only when both sides have the field, because the presence comparison above
      // returned 0; the values are then compared numerically.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.configCheckPeriodMinutes, other.configCheckPeriodMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfigServerBaseUrl()).compareTo(other.isSetConfigServerBaseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfigServerBaseUrl()) {
      // Strings are compared through TBaseHelper, that is in String.compareTo order.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.configServerBaseUrl, other.configServerBaseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTelemetry()).compareTo(other.isSetTelemetry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTelemetry()) {
      // Nested structs are compared through TBaseHelper, which relies on their own compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.telemetry, other.telemetry);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDataflow()).compareTo(other.isSetDataflow());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDataflow()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dataflow, other.dataflow);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaceAttachment()).compareTo(other.isSetPlaceAttachment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaceAttachment()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.placeAttachment, other.placeAttachment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocationVisits()).compareTo(other.isSetLocationVisits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocationVisits()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.locationVisits, other.locationVisits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocationPolling()).compareTo(other.isSetLocationPolling());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocationPolling()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.locationPolling, other.locationPolling);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGarageRelease()).compareTo(other.isSetGarageRelease());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGarageRelease()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.garageRelease, other.garageRelease);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userInfo, other.userInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All nine fields matched in presence and value, so the two configs are equal in order.
    return 0;
  }

  // Resolves a wire field id through Config$_Fields; unknown ids, such as 10, give null.
  public Config$_Fields fieldForId(int fieldId) {
    return Config$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Chooses the scheme by the class the protocol reports and lets it fill this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same scheme lookup as read, here serializing this object to the protocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints only present fields as name:value, in id order; first tracks whether a ", " separator
    // is needed before the next entry.
    StringBuilder sb = new StringBuilder("Config(");
    boolean first = true;

    // Because presence comes from bit 0, a freshly built config prints no period even though it
    // holds 1440, yet it does print the default URL.
    if (isSetConfigCheckPeriodMinutes()) {
      sb.append("configCheckPeriodMinutes:");
      sb.append(this.configCheckPeriodMinutes);
      first = false;
    }
    if (isSetConfigServerBaseUrl()) {
      if (!first) sb.append(", ");
      sb.append("configServerBaseUrl:");
      if (this.configServerBaseUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.configServerBaseUrl);
      }
      first = false;
    }
    if (isSetTelemetry()) {
      if (!first) sb.append(", ");
      sb.append("telemetry:");
      if (this.telemetry == null) {
        sb.append("null");
      } else {
        sb.append(this.telemetry);
      }
      first = false;
    }
    if (isSetDataflow()) {
      if (!first) sb.append(", ");
      sb.append("dataflow:");
      if (this.dataflow == null) {
        sb.append("null");
      } else {
        sb.append(this.dataflow);
      }
      first = false;
    }
    if (isSetPlaceAttachment()) {
      if (!first) sb.append(", ");
      sb.append("placeAttachment:");
      if (this.placeAttachment == null) {
        sb.append("null");
      } else {
        sb.append(this.placeAttachment);
      }
      first = false;
    }
    if (isSetLocationVisits()) {
      if (!first) sb.append(", ");
      sb.append("locationVisits:");
      if (this.locationVisits == null) {
        sb.append("null");
      } else {
        sb.append(this.locationVisits);
      }
      first = false;
    }
    if (isSetLocationPolling()) {
      if (!first) sb.append(", ");
      sb.append("locationPolling:");
      if (this.locationPolling == null) {
        sb.append("null");
      } else {
        sb.append(this.locationPolling);
      }
      first = false;
    }
    if (isSetGarageRelease()) {
      if (!first) sb.append(", ");
      sb.append("garageRelease:");
      if (this.garageRelease == null) {
        sb.append("null");
      } else {
        sb.append(this.garageRelease);
      }
      first = false;
    }
    if (isSetUserInfo()) {
      if (!first) sb.append(", ");
      sb.append("userInfo:");
      if (this.userInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.userInfo);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // No field is required, so validation only recurses into the nested structs that are non-null;
  // any TException from them propagates to the caller.
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (telemetry != null) {
      telemetry.validate();
    }
    if (dataflow != null) {
      dataflow.validate();
    }
    if (placeAttachment != null) {
      placeAttachment.validate();
    }
    if (locationVisits != null) {
      locationVisits.validate();
    }
    if (locationPolling != null) {
      locationPolling.validate();
    }
    if (garageRelease != null) {
      garageRelease.validate();
    }
    if (userInfo != null) {
      userInfo.validate();
    }
  }

  // Java serialization is routed through Thrift: the struct is written with TCompactProtocol
  // straight onto the object stream.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // TException is wrapped in IOException to fit the writeObject contract.
      throw new java.io.IOException(te);
    }
  }

  // Counterpart of writeObject; it must read with the same compact protocol that writeObject used.
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // Reading through read() fills every field sent on the wire and sets bit 0 when the period
      // arrives.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  @Override
  public int describeContents() {
    // No special objects such as file descriptors are flagged for this Parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in the Parcel constructor exactly: bitfield
    // byte, period, URL, then the seven nested structs in field id order. Reordering either side
    // shifts every later value.
    dest.writeByte(__isset_bitfield);
    // The short is stored as an int and narrowed back with a cast when read, so every short value,
    // for example −5 or 1440, survives the round trip unchanged.
    dest.writeInt(new Short(configCheckPeriodMinutes));
    // A null URL is written as null and read back as null, so unset stays unset.
    dest.writeString(configServerBaseUrl);
    // writeParcelable accepts null, so unset nested structs travel as null and stay unset after
    // reading.
    dest.writeParcelable(telemetry, flags);
    dest.writeParcelable(dataflow, flags);
    dest.writeParcelable(placeAttachment, flags);
    dest.writeParcelable(locationVisits, flags);
    dest.writeParcelable(locationPolling, flags);
    dest.writeParcelable(garageRelease, flags);
    dest.writeParcelable(userInfo, flags);
  }

  // Rebuilds a config from a Parcel in the order writeToParcel wrote it; the constructor defaults
  // are not applied here.
  public Config(
    Parcel in)  {
    // The bitfield is restored first, so the period's presence matches the sender's.
    __isset_bitfield = in.readByte();
    configCheckPeriodMinutes = (short) in.readInt();
    configServerBaseUrl = in.readString();
    // Config's class loader is passed so the Parcel can find the nested struct classes when
    // rebuilding them.
    telemetry = in.readParcelable(Config.class.getClassLoader());
    dataflow = in.readParcelable(Config.class.getClassLoader());
    placeAttachment = in.readParcelable(Config.class.getClassLoader());
    locationVisits = in.readParcelable(Config.class.getClassLoader());
    locationPolling = in.readParcelable(Config.class.getClassLoader());
    garageRelease = in.readParcelable(Config.class.getClassLoader());
    userInfo = in.readParcelable(Config.class.getClassLoader());
  }
}
