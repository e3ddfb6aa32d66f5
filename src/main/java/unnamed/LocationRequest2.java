/*
 * Holds one location query as an Apache Thrift struct named Request, with time, latitude and
 * longitude marked required and twelve other fields optional, and carries it over both Thrift
 * protocols and Android Parcels. Presence is tracked two ways: the three strings and the select
 * list count as set when non-null, while the eleven primitive fields each own one bit in a shared
 * short bitfield. Primitive setters set their bit and unsetters clear it, and the copy constructor
 * and Parcel round trip carry the whole bitfield across. equals, hashCode, compareTo and toString
 * all consult that presence state, but isEqualTo, hashCode and toString treat the three required
 * fields as always present. Thrift reads and writes go to whatever scheme is registered for the
 * protocol's scheme class, while writeToParcel and the Parcel constructor stream every field in
 * one fixed order that both must share.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The raw Comparable means compareTo accepts any Object and casts it, so ordering works only among
 * LocationRequest2 instances.
 */
@SuppressWarnings("all") public class LocationRequest2 implements TBase, Serializable, Cloneable, Parcelable, Comparable {
  /**
   * The struct is written to Thrift protocols under the name "Request", not the class name, and
   * toString uses the same label.
   */
  static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Request");

  /**
   * Each descriptor pairs a wire name, a Thrift type and a short field id; on the wire a field is
   * tagged by that id, so changing an id or type breaks compatibility with peers that still use
   * the old one.
   */
  static final org.apache.thrift.protocol.TField PLACE_CONFIDENCE_THRESHOLD_FIELD_DESC = new org.apache.thrift.protocol.TField("placeConfidenceThreshold", org.apache.thrift.protocol.TType.STRING, (short)1);
  /**
   * Declared as a LIST here; the metadata below narrows the element type to STRING.
   */
  static final org.apache.thrift.protocol.TField SELECT_FIELD_DESC = new org.apache.thrift.protocol.TField("select", org.apache.thrift.protocol.TType.LIST, (short)2);
  static final org.apache.thrift.protocol.TField EVAL_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("evalLimit", org.apache.thrift.protocol.TType.I32, (short)3);
  static final org.apache.thrift.protocol.TField RESPONSE_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("responseLimit", org.apache.thrift.protocol.TType.I32, (short)4);
  /**
   * time travels as a 64-bit integer, matching the long field it fills.
   */
  static final org.apache.thrift.protocol.TField TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("time", org.apache.thrift.protocol.TType.I64, (short)5);
  static final org.apache.thrift.protocol.TField LATITUDE_FIELD_DESC = new org.apache.thrift.protocol.TField("latitude", org.apache.thrift.protocol.TType.DOUBLE, (short)6);
  static final org.apache.thrift.protocol.TField LONGITUDE_FIELD_DESC = new org.apache.thrift.protocol.TField("longitude", org.apache.thrift.protocol.TType.DOUBLE, (short)7);
  static final org.apache.thrift.protocol.TField LL_ACCURACY_FIELD_DESC = new org.apache.thrift.protocol.TField("llAccuracy", org.apache.thrift.protocol.TType.DOUBLE, (short)8);
  static final org.apache.thrift.protocol.TField ALTITUDE_FIELD_DESC = new org.apache.thrift.protocol.TField("altitude", org.apache.thrift.protocol.TType.DOUBLE, (short)9);
  static final org.apache.thrift.protocol.TField ALT_ACCURACY_FIELD_DESC = new org.apache.thrift.protocol.TField("altAccuracy", org.apache.thrift.protocol.TType.DOUBLE, (short)10);
  static final org.apache.thrift.protocol.TField MPS_FIELD_DESC = new org.apache.thrift.protocol.TField("mps", org.apache.thrift.protocol.TType.DOUBLE, (short)11);
  static final org.apache.thrift.protocol.TField BEARING_FIELD_DESC = new org.apache.thrift.protocol.TField("bearing", org.apache.thrift.protocol.TType.DOUBLE, (short)12);
  static final org.apache.thrift.protocol.TField DEVICE_ORIENTATION_FIELD_DESC = new org.apache.thrift.protocol.TField("deviceOrientation", org.apache.thrift.protocol.TType.DOUBLE, (short)13);
  static final org.apache.thrift.protocol.TField SSID_FIELD_DESC = new org.apache.thrift.protocol.TField("ssid", org.apache.thrift.protocol.TType.STRING, (short)14);
  static final org.apache.thrift.protocol.TField BSSID_FIELD_DESC = new org.apache.thrift.protocol.TField("bssid", org.apache.thrift.protocol.TType.STRING, (short)15);

  /**
   * read and write use the protocol's getScheme() result as the key into this map, so only the
   * standard and tuple scheme classes find a factory; any other key yields null from get.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new RequestStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RequestTupleSchemeFactory());
  }

  /**
   * Presence for this string is purely its nullness: any non-null value, including an empty
   * string, counts as set.
   */
  public String placeConfidenceThreshold; // optional
  /**
   * The select list is also present exactly when non-null; an empty list still counts as set.
   */
  public List<String> select; // optional
  /**
   * Primitive fields cannot be null, so their presence lives in __isset_bitfield; evalLimit uses
   * bit 0.
   */
  public int evalLimit; // optional
  public int responseLimit; // optional
  /**
   * Marked required in the metadata, yet it still has its own presence bit, which setTime,
   * unsetTime and clear manipulate like any optional bit.
   */
  public long time; // required
  public double latitude; // required
  public double longitude; // required
  public double llAccuracy; // optional
  public double altitude; // optional
  public double altAccuracy; // optional
  public double mps; // optional
  public double bearing; // optional
  public double deviceOrientation; // optional
  public String ssid; // optional
  public String bssid; // optional

  // isset id assignments
  private static final int __EVALLIMIT_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field, numbered 0 to 10 in field-id
   * order; strings and the list need none because null marks their absence.
   */
  private static final int __RESPONSELIMIT_ISSET_ID = 1;
  private static final int __TIME_ISSET_ID = 2;
  private static final int __LATITUDE_ISSET_ID = 3;
  private static final int __LONGITUDE_ISSET_ID = 4;
  private static final int __LLACCURACY_ISSET_ID = 5;
  private static final int __ALTITUDE_ISSET_ID = 6;
  private static final int __ALTACCURACY_ISSET_ID = 7;
  private static final int __MPS_ISSET_ID = 8;
  private static final int __BEARING_ISSET_ID = 9;
  private static final int __DEVICEORIENTATION_ISSET_ID = 10;
  /**
   * Eleven of the sixteen bits of this short are in use. As a worked case, the three-argument
   * constructor sets bits 2, 3 and 4, leaving the value 4 + 8 + 16 = 28.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists the twelve fields whose metadata below is OPTIONAL, in field-id order.
   */
  private static final LocationQueryField optionals[] = {LocationQueryField.PLACE_CONFIDENCE_THRESHOLD,LocationQueryField.SELECT,LocationQueryField.EVAL_LIMIT,LocationQueryField.RESPONSE_LIMIT,LocationQueryField.LL_ACCURACY,LocationQueryField.ALTITUDE,LocationQueryField.ALT_ACCURACY,LocationQueryField.MPS,LocationQueryField.BEARING,LocationQueryField.DEVICE_ORIENTATION,LocationQueryField.SSID,LocationQueryField.BSSID};
  /**
   * Published per field name, requirement and value type, so generic Thrift code can inspect the
   * struct without using its accessors.
   */
  public static final Map<LocationQueryField, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by the field enum iterates in the enum's declaration order regardless of
    // insertion order.
    Map<LocationQueryField, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<LocationQueryField, org.apache.thrift.meta_data.FieldMetaData>(LocationQueryField.class);
    tmpMap.put(LocationQueryField.PLACE_CONFIDENCE_THRESHOLD, new org.apache.thrift.meta_data.FieldMetaData("placeConfidenceThreshold", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // A ListMetaData wrapping a STRING FieldValueMetaData describes select as a list of strings.
    tmpMap.put(LocationQueryField.SELECT, new org.apache.thrift.meta_data.FieldMetaData("select", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING))));
    tmpMap.put(LocationQueryField.EVAL_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("evalLimit", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(LocationQueryField.RESPONSE_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("responseLimit", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // time, latitude and longitude are the only entries marked REQUIRED; every other field is
    // OPTIONAL.
    tmpMap.put(LocationQueryField.TIME, new org.apache.thrift.meta_data.FieldMetaData("time", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(LocationQueryField.LATITUDE, new org.apache.thrift.meta_data.FieldMetaData("latitude", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.LONGITUDE, new org.apache.thrift.meta_data.FieldMetaData("longitude", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.LL_ACCURACY, new org.apache.thrift.meta_data.FieldMetaData("llAccuracy", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.ALTITUDE, new org.apache.thrift.meta_data.FieldMetaData("altitude", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.ALT_ACCURACY, new org.apache.thrift.meta_data.FieldMetaData("altAccuracy", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.MPS, new org.apache.thrift.meta_data.FieldMetaData("mps", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.BEARING, new org.apache.thrift.meta_data.FieldMetaData("bearing", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.DEVICE_ORIENTATION, new org.apache.thrift.meta_data.FieldMetaData("deviceOrientation", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(LocationQueryField.SSID, new org.apache.thrift.meta_data.FieldMetaData("ssid", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(LocationQueryField.BSSID, new org.apache.thrift.meta_data.FieldMetaData("bssid", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapping makes the published map read-only, so callers cannot alter the shared metadata.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class so Thrift's metadata lookup by struct class can
    // find it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LocationRequest2.class, metaDataMap);
  }

  /**
   * Leaves all object fields null, primitives zero and the bitfield 0, so no field reports as set,
   * not even the required ones.
   */
  public LocationRequest2() {
  }

  /**
   * Sets the three required fields together with their presence bits; optional fields stay unset
   * until their own setters run.
   */
  public LocationRequest2(
    long time,
    double latitude,
    double longitude)
  {
    // Chaining to the no-arg constructor first keeps any shared initialisation in one place before
    // the required values are stored.
    this();
    this.time = time;
    setTimeIsSet(true);
    this.latitude = latitude;
    setLatitudeIsSet(true);
    this.longitude = longitude;
    setLongitudeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LocationRequest2(LocationRequest2 other) {
    // Copying the bitfield first makes every primitive presence bit match the source, so the
    // unconditional primitive copies below cannot leave a field looking set when the source had it
    // unset.
    __isset_bitfield = other.__isset_bitfield;
    // Strings are immutable, so sharing the reference gives an independent copy in practice.
    if (other.isSetPlaceConfidenceThreshold()) {
      this.placeConfidenceThreshold = other.placeConfidenceThreshold;
    }
    if (other.isSetSelect()) {
      // A fresh ArrayList means adding to or removing from either struct's select list never
      // affects the other; the String elements themselves are shared.
      List<String> __this__select = new ArrayList<String>();
      for (String other_element : other.select) {
        __this__select.add(other_element);
      }
      this.select = __this__select;
    }
    // Primitives are copied whether or not their bit is set; any stale values stay hidden behind
    // the copied bitfield.
    this.evalLimit = other.evalLimit;
    this.responseLimit = other.responseLimit;
    this.time = other.time;
    this.latitude = other.latitude;
    this.longitude = other.longitude;
    this.llAccuracy = other.llAccuracy;
    this.altitude = other.altitude;
    this.altAccuracy = other.altAccuracy;
    this.mps = other.mps;
    this.bearing = other.bearing;
    this.deviceOrientation = other.deviceOrientation;
    if (other.isSetSsid()) {
      this.ssid = other.ssid;
    }
    if (other.isSetBssid()) {
      this.bssid = other.bssid;
    }
  }
  
  /**
   * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering a
   * field on one side without the other shifts every later value.
   */
  public LocationRequest2(Parcel in) {
    // writeToParcel widens the short bitfield to an int, so it is narrowed back here; only the low
    // eleven bits carry meaning.
    __isset_bitfield = (short)in.readInt();

    placeConfidenceThreshold = in.readString(); // read
    // readList appends into an existing list, so one is allocated first; elements are resolved
    // with this class's class loader.
    select = new ArrayList<String>();
	in.readList(select, LocationRequest2.class.getClassLoader());
    evalLimit = in.readInt(); // read
    responseLimit = in.readInt(); // read
    time = in.readLong(); // read
    latitude = in.readDouble(); // read
    longitude = in.readDouble(); // read
    llAccuracy = in.readDouble(); // read
    altitude = in.readDouble(); // read
    altAccuracy = in.readDouble(); // read
    mps = in.readDouble(); // read
    bearing = in.readDouble(); // read
    deviceOrientation = in.readDouble(); // read
    ssid = in.readString(); // read
    bssid = in.readString(); // read
  }

  /**
   * Delegates to the copy constructor, so the copy shares no select list with the original.
   */
  public LocationRequest2 deepCopy() {
    return new LocationRequest2(this);
  }

  @Override
  public void clear() {
    this.placeConfidenceThreshold = null;
    this.select = null;
    setEvalLimitIsSet(false);
    this.evalLimit = 0;
    setResponseLimitIsSet(false);
    this.responseLimit = 0;
    setTimeIsSet(false);
    this.time = 0;
    setLatitudeIsSet(false);
    this.latitude = 0.0;
    setLongitudeIsSet(false);
    this.longitude = 0.0;
    setLlAccuracyIsSet(false);
    this.llAccuracy = 0.0;
    setAltitudeIsSet(false);
    this.altitude = 0.0;
    setAltAccuracyIsSet(false);
    this.altAccuracy = 0.0;
    setMpsIsSet(false);
    this.mps = 0.0;
    setBearingIsSet(false);
    this.bearing = 0.0;
    setDeviceOrientationIsSet(false);
    this.deviceOrientation = 0.0;
    this.ssid = null;
    this.bssid = null;
  }

  public String getPlaceConfidenceThreshold() {
    return this.placeConfidenceThreshold;
  }

  /**
   * Presence follows nullness, so passing null is the same as calling
   * unsetPlaceConfidenceThreshold; returning this allows chained setters.
   */
  public LocationRequest2 setPlaceConfidenceThreshold(String placeConfidenceThreshold) {
    this.placeConfidenceThreshold = placeConfidenceThreshold;
    return this;
  }

  public void unsetPlaceConfidenceThreshold() {
    this.placeConfidenceThreshold = null;
  }

  /** Returns true if field placeConfidenceThreshold is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaceConfidenceThreshold() {
    return this.placeConfidenceThreshold != null;
  }

  /**
   * For an object field, true cannot mark it present without a value, so only false has an effect,
   * clearing the reference.
   */
  public void setPlaceConfidenceThresholdIsSet(boolean value) {
    if (!value) {
      this.placeConfidenceThreshold = null;
    }
  }

  /**
   * Reports 0 both when select is unset and when it is an empty list.
   */
  public int getSelectSize() {
    return (this.select == null) ? 0 : this.select.size();
  }

  /**
   * Returns null rather than an empty iterator when select is unset, so callers must check before
   * iterating.
   */
  public Iterator<String> selectIterator() {
    return (this.select == null) ? null : this.select.iterator();
  }

  /**
   * Creates the list on first use, so the first add also makes select count as set.
   */
  public void addToSelect(String elem) {
    if (this.select == null) {
      this.select = new ArrayList<String>();
    }
    this.select.add(elem);
  }

  /**
   * Returns the live list, not a copy; changes through it go straight into this struct.
   */
  public List<String> getSelect() {
    return this.select;
  }

  /**
   * Stores the caller's list itself, so later changes the caller makes to it show up here; null
   * unsets the field.
   */
  public LocationRequest2 setSelect(List<String> select) {
    this.select = select;
    return this;
  }

  public void unsetSelect() {
    this.select = null;
  }

  /** Returns true if field select is set (has been assigned a value) and false otherwise */
  public boolean isSetSelect() {
    return this.select != null;
  }

  public void setSelectIsSet(boolean value) {
    if (!value) {
      this.select = null;
    }
  }

  public int getEvalLimit() {
    return this.evalLimit;
  }

  /**
   * Stores the value and sets bit 0, taking the bitfield from 0 to 1 on a fresh instance.
   */
  public LocationRequest2 setEvalLimit(int evalLimit) {
    this.evalLimit = evalLimit;
    setEvalLimitIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; evalLimit keeps its old number, which getEvalLimit still returns
   * but equals, hashCode, compareTo and toString ignore.
   */
  public void unsetEvalLimit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EVALLIMIT_ISSET_ID);
  }

  /** Returns true if field evalLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetEvalLimit() {
    return EncodingUtils.testBit(__isset_bitfield, __EVALLIMIT_ISSET_ID);
  }

  /**
   * setBit either sets or clears bit 0 according to value, leaving the other ten presence bits
   * untouched.
   */
  public void setEvalLimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EVALLIMIT_ISSET_ID, value);
  }

  public int getResponseLimit() {
    return this.responseLimit;
  }

  /**
   * Uses bit 1, so on a fresh instance the bitfield becomes 2.
   */
  public LocationRequest2 setResponseLimit(int responseLimit) {
    this.responseLimit = responseLimit;
    setResponseLimitIsSet(true);
    return this;
  }

  public void unsetResponseLimit() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RESPONSELIMIT_ISSET_ID);
  }

  /** Returns true if field responseLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetResponseLimit() {
    return EncodingUtils.testBit(__isset_bitfield, __RESPONSELIMIT_ISSET_ID);
  }

  public void setResponseLimitIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RESPONSELIMIT_ISSET_ID, value);
  }

  public long getTime() {
    return this.time;
  }

  /**
   * Sets bit 2, worth 4 in the bitfield.
   */
  public LocationRequest2 setTime(long time) {
    this.time = time;
    setTimeIsSet(true);
    return this;
  }

  /**
   * Allowed even though time is required; the bit clears while the value remains, and isEqualTo
   * and hashCode still compare time regardless.
   */
  public void unsetTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIME_ISSET_ID);
  }

  /** Returns true if field time is set (has been assigned a value) and false otherwise */
  public boolean isSetTime() {
    return EncodingUtils.testBit(__isset_bitfield, __TIME_ISSET_ID);
  }

  public void setTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIME_ISSET_ID, value);
  }

  public double getLatitude() {
    return this.latitude;
  }

  /**
   * Sets bit 3, worth 8.
   */
  public LocationRequest2 setLatitude(double latitude) {
    this.latitude = latitude;
    setLatitudeIsSet(true);
    return this;
  }

  public void unsetLatitude() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LATITUDE_ISSET_ID);
  }

  /** Returns true if field latitude is set (has been assigned a value) and false otherwise */
  public boolean isSetLatitude() {
    return EncodingUtils.testBit(__isset_bitfield, __LATITUDE_ISSET_ID);
  }

  public void setLatitudeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LATITUDE_ISSET_ID, value);
  }

  public double getLongitude() {
    return this.longitude;
  }

  /**
   * Sets bit 4, worth 16; with time and latitude also set the bitfield reads 28, as after the
   * three-argument constructor.
   */
  public LocationRequest2 setLongitude(double longitude) {
    this.longitude = longitude;
    setLongitudeIsSet(true);
    return this;
  }

  public void unsetLongitude() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LONGITUDE_ISSET_ID);
  }

  /** Returns true if field longitude is set (has been assigned a value) and false otherwise */
  public boolean isSetLongitude() {
    return EncodingUtils.testBit(__isset_bitfield, __LONGITUDE_ISSET_ID);
  }

  public void setLongitudeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LONGITUDE_ISSET_ID, value);
  }

  public double getLlAccuracy() {
    return this.llAccuracy;
  }

  /**
   * Sets bit 5, worth 32.
   */
  public LocationRequest2 setLlAccuracy(double llAccuracy) {
    this.llAccuracy = llAccuracy;
    setLlAccuracyIsSet(true);
    return this;
  }

  public void unsetLlAccuracy() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LLACCURACY_ISSET_ID);
  }

  /** Returns true if field llAccuracy is set (has been assigned a value) and false otherwise */
  public boolean isSetLlAccuracy() {
    return EncodingUtils.testBit(__isset_bitfield, __LLACCURACY_ISSET_ID);
  }

  public void setLlAccuracyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LLACCURACY_ISSET_ID, value);
  }

  public double getAltitude() {
    return this.altitude;
  }

  /**
   * Sets bit 6, worth 64.
   */
  public LocationRequest2 setAltitude(double altitude) {
    this.altitude = altitude;
    setAltitudeIsSet(true);
    return this;
  }

  public void unsetAltitude() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALTITUDE_ISSET_ID);
  }

  /** Returns true if field altitude is set (has been assigned a value) and false otherwise */
  public boolean isSetAltitude() {
    return EncodingUtils.testBit(__isset_bitfield, __ALTITUDE_ISSET_ID);
  }

  public void setAltitudeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALTITUDE_ISSET_ID, value);
  }

  public double getAltAccuracy() {
    return this.altAccuracy;
  }

  /**
   * Sets bit 7, worth 128.
   */
  public LocationRequest2 setAltAccuracy(double altAccuracy) {
    this.altAccuracy = altAccuracy;
    setAltAccuracyIsSet(true);
    return this;
  }

  public void unsetAltAccuracy() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ALTACCURACY_ISSET_ID);
  }

  /** Returns true if field altAccuracy is set (has been assigned a value) and false otherwise */
  public boolean isSetAltAccuracy() {
    return EncodingUtils.testBit(__isset_bitfield, __ALTACCURACY_ISSET_ID);
  }

  public void setAltAccuracyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ALTACCURACY_ISSET_ID, value);
  }

  public double getMps() {
    return this.mps;
  }

  /**
   * Sets bit 8, worth 256.
   */
  public LocationRequest2 setMps(double mps) {
    this.mps = mps;
    setMpsIsSet(true);
    return this;
  }

  public void unsetMps() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MPS_ISSET_ID);
  }

  /** Returns true if field mps is set (has been assigned a value) and false otherwise */
  public boolean isSetMps() {
    return EncodingUtils.testBit(__isset_bitfield, __MPS_ISSET_ID);
  }

  public void setMpsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MPS_ISSET_ID, value);
  }

  public double getBearing() {
    return this.bearing;
  }

  /**
   * Sets bit 9, worth 512.
   */
  public LocationRequest2 setBearing(double bearing) {
    this.bearing = bearing;
    setBearingIsSet(true);
    return this;
  }

  public void unsetBearing() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BEARING_ISSET_ID);
  }

  /** Returns true if field bearing is set (has been assigned a value) and false otherwise */
  public boolean isSetBearing() {
    return EncodingUtils.testBit(__isset_bitfield, __BEARING_ISSET_ID);
  }

  public void setBearingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BEARING_ISSET_ID, value);
  }

  public double getDeviceOrientation() {
    return this.deviceOrientation;
  }

  /**
   * Sets bit 10, worth 1024, the highest bit in use.
   */
  public LocationRequest2 setDeviceOrientation(double deviceOrientation) {
    this.deviceOrientation = deviceOrientation;
    setDeviceOrientationIsSet(true);
    return this;
  }

  public void unsetDeviceOrientation() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEVICEORIENTATION_ISSET_ID);
  }

  /** Returns true if field deviceOrientation is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceOrientation() {
    return EncodingUtils.testBit(__isset_bitfield, __DEVICEORIENTATION_ISSET_ID);
  }

  public void setDeviceOrientationIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEVICEORIENTATION_ISSET_ID, value);
  }

  public String getSsid() {
    return this.ssid;
  }

  /**
   * As with the other string fields, null here is the same as unset.
   */
  public LocationRequest2 setSsid(String ssid) {
    this.ssid = ssid;
    return this;
  }

  public void unsetSsid() {
    this.ssid = null;
  }

  /** Returns true if field ssid is set (has been assigned a value) and false otherwise */
  public boolean isSetSsid() {
    return this.ssid != null;
  }

  public void setSsidIsSet(boolean value) {
    if (!value) {
      this.ssid = null;
    }
  }

  public String getBssid() {
    return this.bssid;
  }

  /**
   * Presence is nullness, so assigning null unsets bssid.
   */
  public LocationRequest2 setBssid(String bssid) {
    this.bssid = bssid;
    return this;
  }

  public void unsetBssid() {
    this.bssid = null;
  }

  /** Returns true if field bssid is set (has been assigned a value) and false otherwise */
  public boolean isSetBssid() {
    return this.bssid != null;
  }

  public void setBssidIsSet(boolean value) {
    if (!value) {
      this.bssid = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValueOf(LocationQueryField field, Object value) {
    switch (field) {
    case PLACE_CONFIDENCE_THRESHOLD:
      if (value == null) {
        unsetPlaceConfidenceThreshold();
      } else {
        setPlaceConfidenceThreshold((String)value);
      }
      break;

    case SELECT:
      if (value == null) {
        unsetSelect();
      } else {
        // The unchecked cast cannot verify element types, so a list holding non-strings is stored
        // as is.
        setSelect((List<String>)value);
      }
      break;

    case EVAL_LIMIT:
      if (value == null) {
        unsetEvalLimit();
      } else {
        setEvalLimit((Integer)value);
      }
      break;

    case RESPONSE_LIMIT:
      if (value == null) {
        unsetResponseLimit();
      } else {
        setResponseLimit((Integer)value);
      }
      break;

    case TIME:
      if (value == null) {
        unsetTime();
      } else {
        setTime((Long)value);
      }
      break;

    case LATITUDE:
      if (value == null) {
        unsetLatitude();
      } else {
        setLatitude((Double)value);
      }
      break;

    case LONGITUDE:
      if (value == null) {
        unsetLongitude();
      } else {
        setLongitude((Double)value);
      }
      break;

    case LL_ACCURACY:
      if (value == null) {
        unsetLlAccuracy();
      } else {
        setLlAccuracy((Double)value);
      }
      break;

    case ALTITUDE:
      if (value == null) {
        unsetAltitude();
      } else {
        setAltitude((Double)value);
      }
      break;

    case ALT_ACCURACY:
      if (value == null) {
        unsetAltAccuracy();
      } else {
        setAltAccuracy((Double)value);
      }
      break;

    case MPS:
      if (value == null) {
        unsetMps();
      } else {
        setMps((Double)value);
      }
      break;

    case BEARING:
      if (value == null) {
        unsetBearing();
      } else {
        setBearing((Double)value);
      }
      break;

    case DEVICE_ORIENTATION:
      if (value == null) {
        unsetDeviceOrientation();
      } else {
        setDeviceOrientation((Double)value);
      }
      break;

    case SSID:
      if (value == null) {
        unsetSsid();
      } else {
        setSsid((String)value);
      }
      break;

    case BSSID:
      if (value == null) {
        unsetBssid();
      } else {
        setBssid((String)value);
      }
      break;

    }
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    setFieldValueOf((LocationQueryField)field, value);
  }

  /**
   * Boxes primitive values and returns whatever is stored, even when the field is unset, so an
   * unset evalLimit after clear comes back as 0. A null field throws NullPointerException from the
   * switch, since Java cannot switch on a null enum.
   */
  public Object fieldValueOf(LocationQueryField field) {
    switch (field) {
    case PLACE_CONFIDENCE_THRESHOLD:
      return getPlaceConfidenceThreshold();

    case SELECT:
      return getSelect();

    case EVAL_LIMIT:
      return Integer.valueOf(getEvalLimit());

    case RESPONSE_LIMIT:
      return Integer.valueOf(getResponseLimit());

    case TIME:
      return Long.valueOf(getTime());

    case LATITUDE:
      return Double.valueOf(getLatitude());

    case LONGITUDE:
      return Double.valueOf(getLongitude());

    case LL_ACCURACY:
      return Double.valueOf(getLlAccuracy());

    case ALTITUDE:
      return Double.valueOf(getAltitude());

    case ALT_ACCURACY:
      return Double.valueOf(getAltAccuracy());

    case MPS:
      return Double.valueOf(getMps());

    case BEARING:
      return Double.valueOf(getBearing());

    case DEVICE_ORIENTATION:
      return Double.valueOf(getDeviceOrientation());

    case SSID:
      return getSsid();

    case BSSID:
      return getBssid();

    }
    // Reached only when the switch matches no case for the given constant.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    return fieldValueOf((LocationQueryField)field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSetField(LocationQueryField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PLACE_CONFIDENCE_THRESHOLD:
      return isSetPlaceConfidenceThreshold();
    case SELECT:
      return isSetSelect();
    case EVAL_LIMIT:
      return isSetEvalLimit();
    case RESPONSE_LIMIT:
      return isSetResponseLimit();
    case TIME:
      return isSetTime();
    case LATITUDE:
      return isSetLatitude();
    case LONGITUDE:
      return isSetLongitude();
    case LL_ACCURACY:
      return isSetLlAccuracy();
    case ALTITUDE:
      return isSetAltitude();
    case ALT_ACCURACY:
      return isSetAltAccuracy();
    case MPS:
      return isSetMps();
    case BEARING:
      return isSetBearing();
    case DEVICE_ORIENTATION:
      return isSetDeviceOrientation();
    case SSID:
      return isSetSsid();
    case BSSID:
      return isSetBssid();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    return isSetField((LocationQueryField)field);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LocationRequest2)
      return this.isEqualTo((LocationRequest2)that);
    return false;
  }

  /**
   * For each optional field, both sides must agree on presence, and the values are compared only
   * when both are set, so leftover values of unset primitives never matter. The three required
   * fields are compared by value whatever their presence bits say.
   */
  public boolean isEqualTo(LocationRequest2 that) {
    if (that == null)
      return false;

    boolean this_present_placeConfidenceThreshold = true && this.isSetPlaceConfidenceThreshold();
    boolean that_present_placeConfidenceThreshold = true && that.isSetPlaceConfidenceThreshold();
    if (this_present_placeConfidenceThreshold || that_present_placeConfidenceThreshold) {
      if (!(this_present_placeConfidenceThreshold && that_present_placeConfidenceThreshold))
        return false;
      // Presence means non-null, so calling equals on this side's string cannot hit null.
      if (!this.placeConfidenceThreshold.equals(that.placeConfidenceThreshold))
        return false;
    }

    boolean this_present_select = true && this.isSetSelect();
    boolean that_present_select = true && that.isSetSelect();
    if (this_present_select || that_present_select) {
      if (!(this_present_select && that_present_select))
        return false;
      // List equality is element by element and order-sensitive, so the same names in a different
      // order count as different.
      if (!this.select.equals(that.select))
        return false;
    }

    boolean this_present_evalLimit = true && this.isSetEvalLimit();
    boolean that_present_evalLimit = true && that.isSetEvalLimit();
    if (this_present_evalLimit || that_present_evalLimit) {
      if (!(this_present_evalLimit && that_present_evalLimit))
        return false;
      if (this.evalLimit != that.evalLimit)
        return false;
    }

    boolean this_present_responseLimit = true && this.isSetResponseLimit();
    boolean that_present_responseLimit = true && that.isSetResponseLimit();
    if (this_present_responseLimit || that_present_responseLimit) {
      if (!(this_present_responseLimit && that_present_responseLimit))
        return false;
      if (this.responseLimit != that.responseLimit)
        return false;
    }

    // Both presence flags are fixed to true for a required field, so this block reduces to a plain
    // value comparison of time.
    boolean this_present_time = true;
    boolean that_present_time = true;
    if (this_present_time || that_present_time) {
      if (!(this_present_time && that_present_time))
        return false;
      if (this.time != that.time)
        return false;
    }

    boolean this_present_latitude = true;
    boolean that_present_latitude = true;
    if (this_present_latitude || that_present_latitude) {
      if (!(this_present_latitude && that_present_latitude))
        return false;
      // Plain primitive comparison of the doubles; no tolerance is applied, so positions differing
      // in the last bit are unequal.
      if (this.latitude != that.latitude)
        return false;
    }

    boolean this_present_longitude = true;
    boolean that_present_longitude = true;
    if (this_present_longitude || that_present_longitude) {
      if (!(this_present_longitude && that_present_longitude))
        return false;
      if (this.longitude != that.longitude)
        return false;
    }

    boolean this_present_llAccuracy = true && this.isSetLlAccuracy();
    boolean that_present_llAccuracy = true && that.isSetLlAccuracy();
    if (this_present_llAccuracy || that_present_llAccuracy) {
      if (!(this_present_llAccuracy && that_present_llAccuracy))
        return false;
      if (this.llAccuracy != that.llAccuracy)
        return false;
    }

    boolean this_present_altitude = true && this.isSetAltitude();
    boolean that_present_altitude = true && that.isSetAltitude();
    if (this_present_altitude || that_present_altitude) {
      if (!(this_present_altitude && that_present_altitude))
        return false;
      if (this.altitude != that.altitude)
        return false;
    }

    boolean this_present_altAccuracy = true && this.isSetAltAccuracy();
    boolean that_present_altAccuracy = true && that.isSetAltAccuracy();
    if (this_present_altAccuracy || that_present_altAccuracy) {
      if (!(this_present_altAccuracy && that_present_altAccuracy))
        return false;
      if (this.altAccuracy != that.altAccuracy)
        return false;
    }

    boolean this_present_mps = true && this.isSetMps();
    boolean that_present_mps = true && that.isSetMps();
    if (this_present_mps || that_present_mps) {
      if (!(this_present_mps && that_present_mps))
        return false;
      if (this.mps != that.mps)
        return false;
    }

    boolean this_present_bearing = true && this.isSetBearing();
    boolean that_present_bearing = true && that.isSetBearing();
    if (this_present_bearing || that_present_bearing) {
      if (!(this_present_bearing && that_present_bearing))
        return false;
      if (this.bearing != that.bearing)
        return false;
    }

    boolean this_present_deviceOrientation = true && this.isSetDeviceOrientation();
    boolean that_present_deviceOrientation = true && that.isSetDeviceOrientation();
    if (this_present_deviceOrientation || that_present_deviceOrientation) {
      if (!(this_present_deviceOrientation && that_present_deviceOrientation))
        return false;
      if (this.deviceOrientation != that.deviceOrientation)
        return false;
    }

    boolean this_present_ssid = true && this.isSetSsid();
    boolean that_present_ssid = true && that.isSetSsid();
    if (this_present_ssid || that_present_ssid) {
      if (!(this_present_ssid && that_present_ssid))
        return false;
      if (!this.ssid.equals(that.ssid))
        return false;
    }

    boolean this_present_bssid = true && this.isSetBssid();
    boolean that_present_bssid = true && that.isSetBssid();
    if (this_present_bssid || that_present_bssid) {
      if (!(this_present_bssid && that_present_bssid))
        return false;
      if (!this.bssid.equals(that.bssid))
        return false;
    }

    return true;
  }

  /**
   * Builds a list holding, for each field in id order, a presence flag followed by the value when
   * present, then returns that list's hash. This mirrors isEqualTo's rules, so unset primitives
   * contribute only their false flag and never their stale value.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_placeConfidenceThreshold = true && (isSetPlaceConfidenceThreshold());
    list.add(present_placeConfidenceThreshold);
    if (present_placeConfidenceThreshold)
      list.add(placeConfidenceThreshold);

    boolean present_select = true && (isSetSelect());
    list.add(present_select);
    if (present_select)
      list.add(select);

    boolean present_evalLimit = true && (isSetEvalLimit());
    list.add(present_evalLimit);
    if (present_evalLimit)
      list.add(evalLimit);

    boolean present_responseLimit = true && (isSetResponseLimit());
    list.add(present_responseLimit);
    if (present_responseLimit)
      list.add(responseLimit);

    // Required fields always add true plus their value, matching isEqualTo's treatment of them as
    // always present.
    boolean present_time = true;
    list.add(present_time);
    if (present_time)
      list.add(time);

    boolean present_latitude = true;
    list.add(present_latitude);
    if (present_latitude)
      list.add(latitude);

    boolean present_longitude = true;
    list.add(present_longitude);
    if (present_longitude)
      list.add(longitude);

    boolean present_llAccuracy = true && (isSetLlAccuracy());
    list.add(present_llAccuracy);
    if (present_llAccuracy)
      list.add(llAccuracy);

    boolean present_altitude = true && (isSetAltitude());
    list.add(present_altitude);
    if (present_altitude)
      list.add(altitude);

    boolean present_altAccuracy = true && (isSetAltAccuracy());
    list.add(present_altAccuracy);
    if (present_altAccuracy)
      list.add(altAccuracy);

    boolean present_mps = true && (isSetMps());
    list.add(present_mps);
    if (present_mps)
      list.add(mps);

    boolean present_bearing = true && (isSetBearing());
    list.add(present_bearing);
    if (present_bearing)
      list.add(bearing);

    boolean present_deviceOrientation = true && (isSetDeviceOrientation());
    list.add(present_deviceOrientation);
    if (present_deviceOrientation)
      list.add(deviceOrientation);

    boolean present_ssid = true && (isSetSsid());
    list.add(present_ssid);
    if (present_ssid)
      list.add(ssid);

    boolean present_bssid = true && (isSetBssid());
    list.add(present_bssid);
    if (present_bssid)
      list.add(bssid);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
	return compareWith((LocationRequest2)other);
  }
  
  /**
   * Orders by class name first if the classes differ, then field by field in id order, returning
   * at the first difference. For each field, presence is compared first and an unset field sorts
   * before a set one; for example, with evalLimit unset here and set in other, Boolean false
   * compared with true gives -1, whatever the later fields hold.
   */
  public int compareWith(LocationRequest2 other) {
    int lastComparison = 0;
    
    // First, compare the classes:
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetPlaceConfidenceThreshold()).compareTo(other.isSetPlaceConfidenceThreshold());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both presence flags are equal at this point, so checking only this side decides whether both
    // values exist to compare.
    if (isSetPlaceConfidenceThreshold()) {
      lastComparison = TBaseHelper.compareTo(this.placeConfidenceThreshold, other.placeConfidenceThreshold);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSelect()).compareTo(other.isSetSelect());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSelect()) {
      lastComparison = TBaseHelper.compareTo(this.select, other.select);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEvalLimit()).compareTo(other.isSetEvalLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEvalLimit()) {
      lastComparison = TBaseHelper.compareTo(this.evalLimit, other.evalLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetResponseLimit()).compareTo(other.isSetResponseLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetResponseLimit()) {
      lastComparison = TBaseHelper.compareTo(this.responseLimit, other.responseLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike isEqualTo, the required fields are ordered by their presence bits too, so a struct
    // whose time bit is cleared sorts before one with it set even when the stored times match.
    lastComparison = Boolean.valueOf(isSetTime()).compareTo(other.isSetTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTime()) {
      lastComparison = TBaseHelper.compareTo(this.time, other.time);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(other.isSetLatitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatitude()) {
      lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(other.isSetLongitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLongitude()) {
      lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLlAccuracy()).compareTo(other.isSetLlAccuracy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLlAccuracy()) {
      lastComparison = TBaseHelper.compareTo(this.llAccuracy, other.llAccuracy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAltitude()).compareTo(other.isSetAltitude());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAltitude()) {
      lastComparison = TBaseHelper.compareTo(this.altitude, other.altitude);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAltAccuracy()).compareTo(other.isSetAltAccuracy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAltAccuracy()) {
      lastComparison = TBaseHelper.compareTo(this.altAccuracy, other.altAccuracy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMps()).compareTo(other.isSetMps());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMps()) {
      lastComparison = TBaseHelper.compareTo(this.mps, other.mps);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBearing()).compareTo(other.isSetBearing());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBearing()) {
      lastComparison = TBaseHelper.compareTo(this.bearing, other.bearing);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceOrientation()).compareTo(other.isSetDeviceOrientation());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceOrientation()) {
      lastComparison = TBaseHelper.compareTo(this.deviceOrientation, other.deviceOrientation);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSsid()).compareTo(other.isSetSsid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSsid()) {
      lastComparison = TBaseHelper.compareTo(this.ssid, other.ssid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBssid()).compareTo(other.isSetBssid());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBssid()) {
      lastComparison = TBaseHelper.compareTo(this.bssid, other.bssid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public LocationQueryField fieldForId(int fieldId) {
    // Maps a numeric Thrift field id back to its enum constant through the field enum's lookup.
    return LocationQueryField.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Selects the standard or tuple scheme from the protocol's scheme class and lets it fill this
    // instance from the input.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Mirror of read: the scheme matching the output protocol serialises this instance.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Request(");
    // Tracks whether anything has been appended yet so the ", " separator goes only between
    // entries.
    boolean first = true;

    if (isSetPlaceConfidenceThreshold()) {
      sb.append("placeConfidenceThreshold:");
      if (this.placeConfidenceThreshold == null) {
        sb.append("null");
      } else {
        sb.append(this.placeConfidenceThreshold);
      }
      first = false;
    }
    if (isSetSelect()) {
      if (!first) sb.append(", ");
      sb.append("select:");
      if (this.select == null) {
        sb.append("null");
      } else {
        sb.append(this.select);
      }
      first = false;
    }
    if (isSetEvalLimit()) {
      if (!first) sb.append(", ");
      sb.append("evalLimit:");
      sb.append(this.evalLimit);
      first = false;
    }
    if (isSetResponseLimit()) {
      if (!first) sb.append(", ");
      sb.append("responseLimit:");
      sb.append(this.responseLimit);
      first = false;
    }
    // Required fields print unconditionally, whatever their presence bits say; after time, first
    // is false, so every later entry gets a separator.
    if (!first) sb.append(", ");
    sb.append("time:");
    sb.append(this.time);
    first = false;
    if (!first) sb.append(", ");
    sb.append("latitude:");
    sb.append(this.latitude);
    first = false;
    if (!first) sb.append(", ");
    sb.append("longitude:");
    sb.append(this.longitude);
    first = false;
    if (isSetLlAccuracy()) {
      if (!first) sb.append(", ");
      sb.append("llAccuracy:");
      sb.append(this.llAccuracy);
      first = false;
    }
    if (isSetAltitude()) {
      if (!first) sb.append(", ");
      sb.append("altitude:");
      sb.append(this.altitude);
      first = false;
    }
    if (isSetAltAccuracy()) {
      if (!first) sb.append(", ");
      sb.append("altAccuracy:");
      sb.append(this.altAccuracy);
      first = false;
    }
    if (isSetMps()) {
      if (!first) sb.append(", ");
      sb.append("mps:");
      sb.append(this.mps);
      first = false;
    }
    if (isSetBearing()) {
      if (!first) sb.append(", ");
      sb.append("bearing:");
      sb.append(this.bearing);
      first = false;
    }
    if (isSetDeviceOrientation()) {
      if (!first) sb.append(", ");
      sb.append("deviceOrientation:");
      sb.append(this.deviceOrientation);
      first = false;
    }
    if (isSetSsid()) {
      if (!first) sb.append(", ");
      sb.append("ssid:");
      if (this.ssid == null) {
        sb.append("null");
      } else {
        sb.append(this.ssid);
      }
      first = false;
    }
    if (isSetBssid()) {
      if (!first) sb.append(", ");
      sb.append("bssid:");
      if (this.bssid == null) {
        sb.append("null");
      } else {
        sb.append(this.bssid);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
  }

	
	/**
	 * Android looks up this public static field to rebuild instances from a Parcel; it is declared
	 * with the raw Creator type.
	 */
	public static final Parcelable.Creator CREATOR = new RequestParcelCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The short bitfield widens to an int here; the Parcel constructor narrows it back.
		out.writeInt(this.__isset_bitfield);

		out.writeString(placeConfidenceThreshold); // write
		// writeList copes with a null list as well as a populated one.
		out.writeList(select);
		out.writeInt(evalLimit); // write
		out.writeInt(responseLimit); // write
		out.writeLong(time); // write
		out.writeDouble(latitude); // write
		out.writeDouble(longitude); // write
		out.writeDouble(llAccuracy); // write
		out.writeDouble(altitude); // write
		out.writeDouble(altAccuracy); // write
		out.writeDouble(mps); // write
		out.writeDouble(bearing); // write
		out.writeDouble(deviceOrientation); // write
		out.writeString(ssid); // write
		out.writeString(bssid); // write
	}
	
}
