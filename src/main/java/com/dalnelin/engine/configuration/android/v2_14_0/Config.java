/*
 * Holds one configuration record as a Thrift struct with nine optional fields: a check period in
 * minutes, a server base URL string and seven nested structs. Presence is tracked in two ways. The
 * primitive short uses a bit in __isset_bitfield, while the string and struct fields count as
 * present when they are non-null. Thrift reading and writing go through scheme objects chosen by
 * the protocol's scheme class, and Java serialization reuses that path with the compact protocol.
 * Android parcelling writes the fields directly in a fixed order that the Parcel constructor reads
 * back, and equals, hashCode, compareTo and toString all use the same presence checks, field by
 * field in id order.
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

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import unnamed.ConfigCreator;
import unnamed.ConfigStandardSchemeFactory;
import unnamed.ConfigTupleSchemeFactory;

/**
 * Implements TBase keyed by Config$_Fields, so generic Thrift code can get, set and test any field
 * by enum constant; it is also Comparable, Serializable and Android Parcelable.
 */
public class Config implements org.apache.thrift.TBase<Config, Config$_Fields>, java.io.Serializable, Cloneable, Comparable<Config>, Parcelable {
  /**
   * Struct name used by the protocol when the struct is written; each field descriptor below pairs
   * a field's wire name, Thrift type and id, and these ids match the ones in Config$_Fields.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Config");

  /**
   * The period travels as a 16-bit integer (I16), matching the Java short field.
   */
  private static final org.apache.thrift.protocol.TField CONFIG_CHECK_PERIOD_MINUTES_FIELD_DESC = new org.apache.thrift.protocol.TField("configCheckPeriodMinutes", org.apache.thrift.protocol.TType.I16, (short)1);
  private static final org.apache.thrift.protocol.TField CONFIG_SERVER_BASE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("configServerBaseUrl", org.apache.thrift.protocol.TType.STRING, (short)2);
  /**
   * Every nested field from id 3 to 9 is declared with Thrift type STRUCT.
   */
  private static final org.apache.thrift.protocol.TField TELEMETRY_FIELD_DESC = new org.apache.thrift.protocol.TField("telemetry", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField DATAFLOW_FIELD_DESC = new org.apache.thrift.protocol.TField("dataflow", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  private static final org.apache.thrift.protocol.TField PLACE_ATTACHMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("placeAttachment", org.apache.thrift.protocol.TType.STRUCT, (short)5);
  private static final org.apache.thrift.protocol.TField LOCATION_VISITS_FIELD_DESC = new org.apache.thrift.protocol.TField("locationVisits", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField LOCATION_POLLING_FIELD_DESC = new org.apache.thrift.protocol.TField("locationPolling", org.apache.thrift.protocol.TType.STRUCT, (short)7);
  private static final org.apache.thrift.protocol.TField GARAGE_RELEASE_FIELD_DESC = new org.apache.thrift.protocol.TField("garageRelease", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  private static final org.apache.thrift.protocol.TField USER_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("userInfo", org.apache.thrift.protocol.TType.STRUCT, (short)9);

  /**
   * Maps a protocol's scheme class to the factory that builds its reader and writer. read and
   * write look up the protocol's getScheme() result here, so a scheme class missing from this map
   * gets null from HashMap.get and fails with NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ConfigStandardSchemeFactory(null));
    schemes.put(TupleScheme.class, new ConfigTupleSchemeFactory(null));
  }

  /**
   * (Optional) - The period of time between config checks in minutes.
   * 
   */
  public short configCheckPeriodMinutes; // optional
  /**
   * For this field and each one below, null means unset; they have no isset bits.
   */
  public String configServerBaseUrl; // optional
  public Telemetry telemetry; // optional
  public Dataflow dataflow; // optional
  public PlaceAttachment placeAttachment; // optional
  public LocationVisits locationVisits; // optional
  public LocationPolling locationPolling; // optional
  public GarageRelease garageRelease; // optional
  public UserInfo userInfo; // optional

  // isset id assignments
  private static final int __CONFIGCHECKPERIODMINUTES_ISSET_ID = 0;
  /**
   * Bit 0 (__CONFIGCHECKPERIODMINUTES_ISSET_ID) records whether configCheckPeriodMinutes was
   * assigned, because a short has no null to mark absence; a byte has room for eight such bits.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists all nine fields, the same set marked OPTIONAL in metaDataMap.
   */
  private static final Config$_Fields optionals[] = {Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES,Config$_Fields.CONFIG_SERVER_BASE_URL,Config$_Fields.TELEMETRY,Config$_Fields.DATAFLOW,Config$_Fields.PLACE_ATTACHMENT,Config$_Fields.LOCATION_VISITS,Config$_Fields.LOCATION_POLLING,Config$_Fields.GARAGE_RELEASE,Config$_Fields.USER_INFO};
  /**
   * Field metadata keyed by enum constant; it is read-only once the static block finishes.
   */
  public static final Map<Config$_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap iterates in the enum's declaration order, which is also field-id order, 1 to 9.
    Map<Config$_Fields, FieldMetaData> tmpMap = new EnumMap<Config$_Fields, FieldMetaData>(Config$_Fields.class);
    // Every field is marked OPTIONAL, so validate never checks that a field is present.
    tmpMap.put(Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES, new FieldMetaData("configCheckPeriodMinutes", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Config$_Fields.CONFIG_SERVER_BASE_URL, new FieldMetaData("configServerBaseUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(Config$_Fields.TELEMETRY, new FieldMetaData("telemetry", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Telemetry.class)));
    tmpMap.put(Config$_Fields.DATAFLOW, new FieldMetaData("dataflow", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Dataflow.class)));
    tmpMap.put(Config$_Fields.PLACE_ATTACHMENT, new FieldMetaData("placeAttachment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PlaceAttachment.class)));
    tmpMap.put(Config$_Fields.LOCATION_VISITS, new FieldMetaData("locationVisits", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LocationVisits.class)));
    tmpMap.put(Config$_Fields.LOCATION_POLLING, new FieldMetaData("locationPolling", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LocationPolling.class)));
    tmpMap.put(Config$_Fields.GARAGE_RELEASE, new FieldMetaData("garageRelease", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, GarageRelease.class)));
    tmpMap.put(Config$_Fields.USER_INFO, new FieldMetaData("userInfo", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, UserInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under Config.class in Thrift's global metadata registry, so code holding
    // only the class can look up field names and types.
    FieldMetaData.addStructMetaDataMap(Config.class, metaDataMap);
  }

  /**
   * Starts with the period at 1440 minutes (24 × 60, one day) and a default URL, but never touches
   * __isset_bitfield. So after construction isSetConfigCheckPeriodMinutes() is false while
   * isSetConfigServerBaseUrl() is true, and every struct field is null and therefore unset.
   */
  public Config() {
    this.configCheckPeriodMinutes = (short)1440;

    this.configServerBaseUrl = "https://api.example/engine/configuration/";

  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Config(Config other) {
    // Copying the bitfield gives the copy the same presence for the period as the source,
    // including the case where the source holds a value with its bit clear.
    __isset_bitfield = other.__isset_bitfield;
    this.configCheckPeriodMinutes = other.configCheckPeriodMinutes;
    // Strings are immutable, so sharing the reference is enough; each struct below goes through
    // its own type's copy constructor, so this Config holds different struct objects from other's.
    if (other.isSetConfigServerBaseUrl()) {
      this.configServerBaseUrl = other.configServerBaseUrl;
    }
    if (other.isSetTelemetry()) {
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

  /**
   * Delegates to the copy constructor, so it has the same presence and copying rules.
   */
  public Config deepCopy() {
    return new Config(this);
  }

  /**
   * Restores the period and URL to the constructor's values and nulls every struct, which leaves
   * all seven struct fields unset.
   */
  @Override
  public void clear() {
    this.configCheckPeriodMinutes = (short)1440;

    this.configServerBaseUrl = "https://api.example/engine/configuration/";

    this.telemetry = null;
    this.dataflow = null;
    this.placeAttachment = null;
    this.locationVisits = null;
    this.locationPolling = null;
    this.garageRelease = null;
    this.userInfo = null;
  }

  /**
   * (Optional) - The period of time between config checks in minutes.
   * 
   */
  public short getConfigCheckPeriodMinutes() {
    // Returns the stored short even when its bit is clear, for example 1440 right after
    // construction; check isSetConfigCheckPeriodMinutes first when absence matters.
    return this.configCheckPeriodMinutes;
  }

  /**
   * (Optional) - The period of time between config checks in minutes.
   * 
   */
  public Config setConfigCheckPeriodMinutes(short configCheckPeriodMinutes) {
    // The value is stored first and the bit is then set. Assigning the public field directly skips
    // the bit, so equals, hashCode, compareTo and toString would still treat the period as absent.
    this.configCheckPeriodMinutes = configCheckPeriodMinutes;
    setConfigCheckPeriodMinutesIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the short keeps its last value, which the getter still returns.
   */
  public void unsetConfigCheckPeriodMinutes() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CONFIGCHECKPERIODMINUTES_ISSET_ID);
  }

  /** Returns true if field configCheckPeriodMinutes is set (has been assigned a value) and false otherwise */
  public boolean isSetConfigCheckPeriodMinutes() {
    // Presence comes from bit 0 alone, not from the stored value.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CONFIGCHECKPERIODMINUTES_ISSET_ID);
  }

  public void setConfigCheckPeriodMinutesIsSet(boolean value) {
    // True sets bit 0 and false clears it; the stored short is never changed here.
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CONFIGCHECKPERIODMINUTES_ISSET_ID, value);
  }

  public String getConfigServerBaseUrl() {
    return this.configServerBaseUrl;
  }

  /**
   * Passing null here makes the field unset, because presence is just the null check in
   * isSetConfigServerBaseUrl.
   */
  public Config setConfigServerBaseUrl(String configServerBaseUrl) {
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

  /**
   * Only false has an effect. True cannot make a null reference present, so a value has to be
   * supplied through setConfigServerBaseUrl; each struct's IsSet method below follows the same
   * rule.
   */
  public void setConfigServerBaseUrlIsSet(boolean value) {
    if (!value) {
      this.configServerBaseUrl = null;
    }
  }

  public Telemetry getTelemetry() {
    return this.telemetry;
  }

  /**
   * Stores the caller's reference without copying, so later changes to that Telemetry object show
   * through this Config; every struct setter below behaves the same way.
   */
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

  /**
   * Generic setter used through the TBase interface. A null value unsets the field; any other
   * value is cast to the field's type, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(Config$_Fields field, Object value) {
    // A switch on a null enum throws NullPointerException, so a null field never reaches a case.
    switch (field) {
    case CONFIG_CHECK_PERIOD_MINUTES:
      if (value == null) {
        unsetConfigCheckPeriodMinutes();
      } else {
        // The cast to Short auto-unboxes, and setConfigCheckPeriodMinutes also sets the isset bit,
        // so a boxed value passed here marks the period present.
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

  /**
   * Returns the stored value whether or not the field is set. An unset period still comes back
   * boxed (1440 after construction), while unset reference fields come back as null.
   */
  public Object getFieldValue(Config$_Fields field) {
    switch (field) {
    case CONFIG_CHECK_PERIOD_MINUTES:
      return Short.valueOf(getConfigCheckPeriodMinutes());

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
    // Reached only if the switch matches no case; every current constant returns above, and a null
    // field has already thrown NullPointerException at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Config$_Fields field) {
    // Unlike setFieldValue and getFieldValue, this method rejects a null field with
    // IllegalArgumentException before it reaches the switch.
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
    if (that == null)
      return false;
    // Any other type, or null, is unequal; Config arguments go to the typed overload below.
    if (that instanceof Config)
      return this.equals((Config)that);
    return false;
  }

  /**
   * Two configs are equal when each field is either unset in both or set in both with equal
   * values. For example, two new Config() objects are equal even though each holds 1440 with its
   * bit clear, but calling setConfigCheckPeriodMinutes((short)1440) on only one of them makes them
   * unequal.
   */
  public boolean equals(Config that) {
    if (that == null)
      return false;

    // The leading true && does not change the result.
    boolean this_present_configCheckPeriodMinutes = true && this.isSetConfigCheckPeriodMinutes();
    boolean that_present_configCheckPeriodMinutes = true && that.isSetConfigCheckPeriodMinutes();
    if (this_present_configCheckPeriodMinutes || that_present_configCheckPeriodMinutes) {
      if (!(this_present_configCheckPeriodMinutes && that_present_configCheckPeriodMinutes))
        return false;
      if (!(this.configCheckPeriodMinutes == that.configCheckPeriodMinutes))
        return false;
    }

    boolean this_present_configServerBaseUrl = true && this.isSetConfigServerBaseUrl();
    boolean that_present_configServerBaseUrl = true && that.isSetConfigServerBaseUrl();
    if (this_present_configServerBaseUrl || that_present_configServerBaseUrl) {
      if (!(this_present_configServerBaseUrl && that_present_configServerBaseUrl))
        return false;
      // Both presence flags are true at this point, so both strings are non-null and equals is
      // never called on null.
      if (!this.configServerBaseUrl.equals(that.configServerBaseUrl))
        return false;
    }

    boolean this_present_telemetry = true && this.isSetTelemetry();
    boolean that_present_telemetry = true && that.isSetTelemetry();
    if (this_present_telemetry || that_present_telemetry) {
      if (!(this_present_telemetry && that_present_telemetry))
        return false;
      // Nested structs are compared through their own equals; the same check repeats for each
      // struct field below.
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
    // Builds a list with one presence flag per field, followed by the field's value only when it
    // is present, and hashes the list. Unset values never enter the list, so configs that equals
    // treats as equal also hash alike.
    List<Object> list = new ArrayList<Object>();

    boolean present_configCheckPeriodMinutes = true && (isSetConfigCheckPeriodMinutes());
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

    return list.hashCode();
  }

  /**
   * Orders configs field by field in id order. For each field, unset sorts before set because
   * Boolean false is less than true, and the values are compared only when both sides are set; the
   * first nonzero result decides. For example, a config with the period unset sorts before any
   * config with it set, whatever the value.
   */
  @Override
  public int compareTo(Config other) {
    // A runtime class that differs, such as a subclass, is ordered by class name; a null other
    // throws NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetConfigCheckPeriodMinutes()).compareTo(other.isSetConfigCheckPeriodMinutes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfigCheckPeriodMinutes()) {
      lastComparison = TBaseHelper.compareTo(this.configCheckPeriodMinutes, other.configCheckPeriodMinutes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfigServerBaseUrl()).compareTo(other.isSetConfigServerBaseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfigServerBaseUrl()) {
      lastComparison = TBaseHelper.compareTo(this.configServerBaseUrl, other.configServerBaseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTelemetry()).compareTo(other.isSetTelemetry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTelemetry()) {
      lastComparison = TBaseHelper.compareTo(this.telemetry, other.telemetry);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDataflow()).compareTo(other.isSetDataflow());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDataflow()) {
      lastComparison = TBaseHelper.compareTo(this.dataflow, other.dataflow);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaceAttachment()).compareTo(other.isSetPlaceAttachment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaceAttachment()) {
      lastComparison = TBaseHelper.compareTo(this.placeAttachment, other.placeAttachment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocationVisits()).compareTo(other.isSetLocationVisits());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocationVisits()) {
      lastComparison = TBaseHelper.compareTo(this.locationVisits, other.locationVisits);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocationPolling()).compareTo(other.isSetLocationPolling());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocationPolling()) {
      lastComparison = TBaseHelper.compareTo(this.locationPolling, other.locationPolling);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGarageRelease()).compareTo(other.isSetGarageRelease());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGarageRelease()) {
      lastComparison = TBaseHelper.compareTo(this.garageRelease, other.garageRelease);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserInfo()).compareTo(other.isSetUserInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserInfo()) {
      lastComparison = TBaseHelper.compareTo(this.userInfo, other.userInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for any id outside 1 to 9, just as Config$_Fields.findByThriftId does.
   */
  public Config$_Fields fieldForId(int fieldId) {
    return Config$_Fields.findByThriftId(fieldId);
  }

  /**
   * Decodes into this object's fields using the scheme registered for the protocol's scheme class.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the same scheme lookup as read, so both directions use one registry.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints only the fields that are present, in id order and separated by commas; first records
   * whether a separator is needed. A freshly constructed Config prints only its URL, because the
   * period's bit is clear.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Config(");
    boolean first = true;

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

  /**
   * No field is required, so validation only asks each non-null nested struct to validate itself,
   * in id order; the first TException stops the check and propagates.
   */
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

  /**
   * Java serialization writes this object as Thrift compact-protocol bytes on the object stream
   * instead of using default field serialization; a TException is wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact-protocol bytes written by writeObject, so the format has to stay in step
   * with write.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java serialization doesn't run the constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  @Override
  public int describeContents() {
    // Returns 0 because no special objects such as file descriptors are written to the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the Parcel constructor exactly: the isset byte, the period,
    // the URL, then the seven structs in id order. Adding or reordering a field in only one of the
    // two methods shifts every read after it.
    dest.writeByte(__isset_bitfield);
    // The parcel carries the short as an int, and the constructor narrows it back with a cast; any
    // short value survives the round trip because it fits in an int.
    dest.writeInt(new Short(configCheckPeriodMinutes).intValue());
    dest.writeString(configServerBaseUrl);
    // A null struct is written as a null entry and readParcelable returns null for it, so unset
    // structs stay unset across the parcel.
    dest.writeParcelable(telemetry, flags);
    dest.writeParcelable(dataflow, flags);
    dest.writeParcelable(placeAttachment, flags);
    dest.writeParcelable(locationVisits, flags);
    dest.writeParcelable(locationPolling, flags);
    dest.writeParcelable(garageRelease, flags);
    dest.writeParcelable(userInfo, flags);
  }

  /**
   * Android finds this static field by its name, CREATOR, when it rebuilds a Config from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ConfigCreator();
    
  /**
   * Creates a new Config from a Parcel
   */
  public Config(Parcel source) {
    // This constructor does not chain to Config(), so the period and URL take exactly the
    // parcelled values rather than the defaults, including null for a URL that was unset.
    __isset_bitfield = source.readByte();
    configCheckPeriodMinutes = (short)source.readInt();
    configServerBaseUrl = source.readString();
    // Each nested struct is loaded with Config's class loader, which has to be able to load the
    // nested struct classes.
    telemetry = (Telemetry)source.readParcelable(Config.class.getClassLoader());
    dataflow = (Dataflow)source.readParcelable(Config.class.getClassLoader());
    placeAttachment = (PlaceAttachment)source.readParcelable(Config.class.getClassLoader());
    locationVisits = (LocationVisits)source.readParcelable(Config.class.getClassLoader());
    locationPolling = (LocationPolling)source.readParcelable(Config.class.getClassLoader());
    garageRelease = (GarageRelease)source.readParcelable(Config.class.getClassLoader());
    userInfo = (UserInfo)source.readParcelable(Config.class.getClassLoader());
  }
}
