/*
 * Holds two optional 16-bit poll-rate values and moves them in and out of three formats: Thrift
 * protocols, Java serialization and Android Parcel. Thrift read and write look up a scheme factory
 * by the protocol's scheme class and hand the work to it. Java serialization wraps the object
 * streams in a compact-protocol transport, and the Parcel methods write the presence bits and both
 * values directly. A one-byte presence bitfield records which field has been assigned, and equals,
 * hashCode, compareTo and toString consult it, so an unset field counts as absent whatever number
 * it holds.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import unnamed.LocationPollingCreator;
import unnamed.LocationPollingSchemeFactory;
import unnamed.LocationPollingTupleSchemeFactory;

public class LocationPolling implements org.apache.thrift.TBase<LocationPolling, LocationPolling$_Fields>, java.io.Serializable, Cloneable, Comparable<LocationPolling>, Parcelable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LocationPolling");

  private static final org.apache.thrift.protocol.TField IN_APP_POLL_RATE_SECONDS_FIELD_DESC = new org.apache.thrift.protocol.TField("inAppPollRateSeconds", org.apache.thrift.protocol.TType.I16, (short)1);
  private static final org.apache.thrift.protocol.TField BACKGROUND_POLL_RATE_SECONDS_FIELD_DESC = new org.apache.thrift.protocol.TField("backgroundPollRateSeconds", org.apache.thrift.protocol.TType.I16, (short)2);

  /**
   * Keyed by scheme class; read and write index it with the protocol's getScheme(), so a protocol
   * whose scheme class is not one of these two keys gets null here and the chained getScheme()
   * call throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new LocationPollingSchemeFactory());
    schemes.put(TupleScheme.class, new LocationPollingTupleSchemeFactory());
  }

  /**
   * Android's Parcelable contract requires this public static CREATOR field to rebuild instances
   * from a Parcel.
   */
  public static final Parcelable.Creator<LocationPolling> CREATOR = new LocationPollingCreator();

  /**
   * These public fields can be assigned directly, but that skips the isset bit, so equals,
   * hashCode, compareTo and toString ignore such a value until the matching setter or set-flag
   * method marks it present.
   */
  public short inAppPollRateSeconds; // optional
  public short backgroundPollRateSeconds; // optional

  // isset id assignments
  private static final int __INAPPPOLLRATESECONDS_ISSET_ID = 0;
  private static final int __BACKGROUNDPOLLRATESECONDS_ISSET_ID = 1;
  /**
   * Bit 0 tracks inAppPollRateSeconds and bit 1 tracks backgroundPollRateSeconds; for example,
   * both set gives 3 and only background set gives 2.
   */
  private byte __isset_bitfield = 0;
  private static final LocationPolling$_Fields optionals[] = {LocationPolling$_Fields.IN_APP_POLL_RATE_SECONDS,LocationPolling$_Fields.BACKGROUND_POLL_RATE_SECONDS};
  public static final Map<LocationPolling$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by the field enum is made unmodifiable and registered under
    // LocationPolling.class, so generic Thrift code can find each field's name, requirement and
    // type.
    Map<LocationPolling$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<LocationPolling$_Fields, org.apache.thrift.meta_data.FieldMetaData>(LocationPolling$_Fields.class);
    tmpMap.put(LocationPolling$_Fields.IN_APP_POLL_RATE_SECONDS, new org.apache.thrift.meta_data.FieldMetaData("inAppPollRateSeconds", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(LocationPolling$_Fields.BACKGROUND_POLL_RATE_SECONDS, new org.apache.thrift.meta_data.FieldMetaData("backgroundPollRateSeconds", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LocationPolling.class, metaDataMap);
  }

  public LocationPolling() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public LocationPolling(LocationPolling other) {
    // Copying the bitfield keeps presence exact, and copying the two primitives is already a full
    // copy.
    __isset_bitfield = other.__isset_bitfield;
    this.inAppPollRateSeconds = other.inAppPollRateSeconds;
    this.backgroundPollRateSeconds = other.backgroundPollRateSeconds;
  }

  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getInAppPollRateSecondsFieldDesc() {
    return IN_APP_POLL_RATE_SECONDS_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getBackgroundPollRateSecondsFieldDesc() {
    return BACKGROUND_POLL_RATE_SECONDS_FIELD_DESC;
  }

  public LocationPolling deepCopy() {
    return new LocationPolling(this);
  }

  @Override
  public void clear() {
    // Both the bit and the value are reset, so a cleared instance equals a freshly constructed
    // one.
    setInAppPollRateSecondsIsSet(false);
    this.inAppPollRateSeconds = 0;
    setBackgroundPollRateSecondsIsSet(false);
    this.backgroundPollRateSeconds = 0;
  }

  public short getInAppPollRateSeconds() {
    return this.inAppPollRateSeconds;
  }

  /**
   * Returns this so setters can be chained; setting 0 still marks the field present, which is what
   * distinguishes it from unset.
   */
  public LocationPolling setInAppPollRateSeconds(short inAppPollRateSeconds) {
    this.inAppPollRateSeconds = inAppPollRateSeconds;
    setInAppPollRateSecondsIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared; the stored number stays, so the getter keeps returning the old value.
   */
  public void unsetInAppPollRateSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INAPPPOLLRATESECONDS_ISSET_ID);
  }

  /** Returns true if field inAppPollRateSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetInAppPollRateSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __INAPPPOLLRATESECONDS_ISSET_ID);
  }

  public void setInAppPollRateSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INAPPPOLLRATESECONDS_ISSET_ID, value);
  }

  public short getBackgroundPollRateSeconds() {
    return this.backgroundPollRateSeconds;
  }

  public LocationPolling setBackgroundPollRateSeconds(short backgroundPollRateSeconds) {
    this.backgroundPollRateSeconds = backgroundPollRateSeconds;
    setBackgroundPollRateSecondsIsSet(true);
    return this;
  }

  public void unsetBackgroundPollRateSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BACKGROUNDPOLLRATESECONDS_ISSET_ID);
  }

  /** Returns true if field backgroundPollRateSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetBackgroundPollRateSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __BACKGROUNDPOLLRATESECONDS_ISSET_ID);
  }

  public void setBackgroundPollRateSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BACKGROUNDPOLLRATESECONDS_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; a non-null value must be a Short, so passing an Integer throws
   * ClassCastException.
   */
  public void setFieldValue(LocationPolling$_Fields field, Object value) {
    switch (field) {
    case IN_APP_POLL_RATE_SECONDS:
      if (value == null) {
        unsetInAppPollRateSeconds();
      } else {
        setInAppPollRateSeconds((Short)value);
      }
      break;

    case BACKGROUND_POLL_RATE_SECONDS:
      if (value == null) {
        unsetBackgroundPollRateSeconds();
      } else {
        setBackgroundPollRateSeconds((Short)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed stored value even when the field is unset (for example 0 after clear), so
   * callers that care must check isSet first; a null field throws NullPointerException from the
   * switch.
   */
  public Object getFieldValue(LocationPolling$_Fields field) {
    switch (field) {
    case IN_APP_POLL_RATE_SECONDS:
      return Short.valueOf(getInAppPollRateSeconds());

    case BACKGROUND_POLL_RATE_SECONDS:
      return Short.valueOf(getBackgroundPollRateSeconds());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(LocationPolling$_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case IN_APP_POLL_RATE_SECONDS:
      return isSetInAppPollRateSeconds();
    case BACKGROUND_POLL_RATE_SECONDS:
      return isSetBackgroundPollRateSeconds();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof LocationPolling)
      return this.equals((LocationPolling)that);
    return false;
  }

  public boolean equals(LocationPolling that) {
    if (that == null)
      return false;

    boolean this_present_inAppPollRateSeconds = true && this.isSetInAppPollRateSeconds();
    boolean that_present_inAppPollRateSeconds = true && that.isSetInAppPollRateSeconds();
    // A field is compared only when set on either side: set on just one side makes the objects
    // unequal, and unset on both skips comparing the numbers.
    if (this_present_inAppPollRateSeconds || that_present_inAppPollRateSeconds) {
      if (!(this_present_inAppPollRateSeconds && that_present_inAppPollRateSeconds))
        return false;
      if (this.inAppPollRateSeconds != that.inAppPollRateSeconds)
        return false;
    }

    boolean this_present_backgroundPollRateSeconds = true && this.isSetBackgroundPollRateSeconds();
    boolean that_present_backgroundPollRateSeconds = true && that.isSetBackgroundPollRateSeconds();
    if (this_present_backgroundPollRateSeconds || that_present_backgroundPollRateSeconds) {
      if (!(this_present_backgroundPollRateSeconds && that_present_backgroundPollRateSeconds))
        return false;
      if (this.backgroundPollRateSeconds != that.backgroundPollRateSeconds)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The list holds each presence flag followed by its value only when set; for example, only
    // background set to 30 gives [false, true, 30], which keeps the hash consistent with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_inAppPollRateSeconds = true && (isSetInAppPollRateSeconds());
    list.add(present_inAppPollRateSeconds);
    if (present_inAppPollRateSeconds)
      list.add(inAppPollRateSeconds);

    boolean present_backgroundPollRateSeconds = true && (isSetBackgroundPollRateSeconds());
    list.add(present_backgroundPollRateSeconds);
    if (present_backgroundPollRateSeconds)
      list.add(backgroundPollRateSeconds);

    return list.hashCode();
  }

  @Override
  public int compareTo(LocationPolling other) {
    // Objects of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object missing a field sorts first; this
    // unset and other set gives -1.
    lastComparison = Boolean.valueOf(isSetInAppPollRateSeconds()).compareTo(other.isSetInAppPollRateSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInAppPollRateSeconds()) {
      // Values are compared numerically only when both sides have the field set, because the
      // presence check above already returned on any mismatch.
      lastComparison = TBaseHelper.compareTo(this.inAppPollRateSeconds, other.inAppPollRateSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBackgroundPollRateSeconds()).compareTo(other.isSetBackgroundPollRateSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackgroundPollRateSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.backgroundPollRateSeconds, other.backgroundPollRateSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public LocationPolling$_Fields fieldForId(int fieldId) {
    return LocationPolling$_Fields.findByThriftId(fieldId);
  }

  /**
   * The scheme object chosen from the map does the field-by-field decoding into this instance.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are listed, separated by ", "; only background set to 60 gives
    // "LocationPolling(backgroundPollRateSeconds:60)", and neither set gives "LocationPolling()".
    StringBuilder sb = new StringBuilder("LocationPolling(");
    boolean first = true;

    if (isSetInAppPollRateSeconds()) {
      sb.append("inAppPollRateSeconds:");
      sb.append(this.inAppPollRateSeconds);
      first = false;
    }
    if (isSetBackgroundPollRateSeconds()) {
      if (!first) sb.append(", ");
      sb.append("backgroundPollRateSeconds:");
      sb.append(this.backgroundPollRateSeconds);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No checks are made; both fields are optional, so any combination of set bits passes.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization is routed through the Thrift compact protocol, with any TException wrapped
   * in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reading uses the same compact protocol as writeObject, so the two must stay symmetric for
      // a round trip to work.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

@Override
public int describeContents() {
    return 0;
}
@Override
public void writeToParcel(Parcel dest, int flags) {
    // Parcel layout is one presence byte, then each short widened to an int; the Parcel
    // constructor below must read in exactly this order.
    dest.writeByte(__isset_bitfield);
    dest.writeInt(new Short(this.inAppPollRateSeconds).intValue());
    dest.writeInt(new Short(this.backgroundPollRateSeconds).intValue());
}
public LocationPolling(Parcel in) {
    this.__isset_bitfield = in.readByte();
    // Narrowing back to short is exact, because each int was written from a short.
    this.inAppPollRateSeconds = (short)in.readInt();
    this.backgroundPollRateSeconds = (short)in.readInt();
}
}
