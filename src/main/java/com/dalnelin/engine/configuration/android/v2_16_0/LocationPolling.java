/*
 * Holds a polling configuration of two optional 16-bit second counts, one for in-app and one for
 * background polling, and records whether each was assigned as a bit in a shared byte. Setters
 * write the value and set its bit; unset changes only the bit, and clear also zeroes the values.
 * equals, hashCode, compareTo and toString consult the bits, so an unset field is ignored whatever
 * its stored value. Thrift reading and writing go to a scheme picked by the protocol's scheme
 * class, Java serialization wraps its streams in the compact protocol, and Android parceling
 * writes the bit byte followed by both values as ints.
 */
package com.dalnelin.engine.configuration.android.v2_16_0;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import unnamed.LocationPollingCreator2;
import unnamed.LocationPollingSchemeFactory2;
import unnamed.LocationPollingSchemeFactory3;

public class LocationPolling implements Parcelable, Serializable, Cloneable, Comparable<LocationPolling>, TBase<LocationPolling, LocationPolling$_Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("LocationPolling");

  private static final TField IN_APP_POLL_RATE_SECONDS_FIELD_DESC = new TField("inAppPollRateSeconds", TType.I16, (short)1);
  private static final TField BACKGROUND_POLL_RATE_SECONDS_FIELD_DESC = new TField("backgroundPollRateSeconds", TType.I16, (short)2);

  /**
   * Keyed by the IScheme class that a protocol reports from getScheme(); read and write look up
   * their factory here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemeFactories.put(StandardScheme.class, new LocationPollingSchemeFactory2(null));
    schemeFactories.put(TupleScheme.class, new LocationPollingSchemeFactory3(null));
  }
  /**
   * Android's Parcelable factory, used to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR
  = new LocationPollingCreator2();

  private static final LocationPolling$_Fields[] OPTIONAL_FIELDS = {LocationPolling$_Fields.IN_APP_POLL_RATE_SECONDS, LocationPolling$_Fields.BACKGROUND_POLL_RATE_SECONDS};

  /**
   * Bit positions in __isset_bitfield: bit 0 marks inAppPollRateSeconds as assigned and bit 1
   * marks backgroundPollRateSeconds.
   */
  private static final int __INAPPPOLLRATESECONDS_ISSET_ID = 0;
  private static final int __BACKGROUNDPOLLRATESECONDS_ISSET_ID = 1;
  /**
   * Starts at 0, so a new instance reports both fields unset even though both shorts also hold 0;
   * a value of 3 means both are set.
   */
  private byte __isset_bitfield = 0;
  public static final Map<LocationPolling$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<LocationPolling$_Fields, FieldMetaData> tmpMap = new EnumMap<LocationPolling$_Fields, FieldMetaData>(LocationPolling$_Fields.class);
    tmpMap.put(LocationPolling$_Fields.IN_APP_POLL_RATE_SECONDS, new FieldMetaData("inAppPollRateSeconds", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(LocationPolling$_Fields.BACKGROUND_POLL_RATE_SECONDS, new FieldMetaData("backgroundPollRateSeconds", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LocationPolling.class, metaDataMap);
  }

  /**
   * Assigning this public field directly does not set its bit, so equals, hashCode, compareTo and
   * toString ignore the value until setInAppPollRateSeconds or setInAppPollRateSecondsIsSet is
   * called.
   */
  public short inAppPollRateSeconds; // optional
  public short backgroundPollRateSeconds; // optional

  public LocationPolling() {
  }

  /**
   * Copies the bit byte along with both shorts, so the copy agrees with the original on which
   * fields are set; deepCopy relies on this.
   */
  public LocationPolling(LocationPolling other) {
    __isset_bitfield = other.__isset_bitfield;
    this.inAppPollRateSeconds = other.inAppPollRateSeconds;
    this.backgroundPollRateSeconds = other.backgroundPollRateSeconds;
  }

  /**
   * Must read in the order writeToParcel writes: one byte of bits, then each short as an int
   * narrowed back by the cast.
   */
  public LocationPolling(Parcel in) {
    __isset_bitfield = in.readByte();
    this.inAppPollRateSeconds = (short)in.readInt();
    this.backgroundPollRateSeconds = (short)in.readInt();
  }

  public static TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static TField getInAppPollRateSecondsFieldDesc() {
    return IN_APP_POLL_RATE_SECONDS_FIELD_DESC;
  }

  public static TField getBackgroundPollRateSecondsFieldDesc() {
    return BACKGROUND_POLL_RATE_SECONDS_FIELD_DESC;
  }

  public LocationPolling deepCopy() {
    return new LocationPolling(this);
  }

  /**
   * Clears both bits and zeroes both values, leaving the instance equal to a newly constructed
   * one.
   */
  public void clear() {
    setInAppPollRateSecondsIsSet(false);
    this.inAppPollRateSeconds = 0;
    setBackgroundPollRateSecondsIsSet(false);
    this.backgroundPollRateSeconds = 0;
  }

  public short getInAppPollRateSeconds() {
    return this.inAppPollRateSeconds;
  }

  public LocationPolling setInAppPollRateSeconds(short inAppPollRateSeconds) {
    this.inAppPollRateSeconds = inAppPollRateSeconds;
    setInAppPollRateSecondsIsSet(true);
    return this;
  }

  /**
   * Clears only bit 0; the short keeps its old value, but equals, hashCode, compareTo and toString
   * no longer see it.
   */
  public void unsetInAppPollRateSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INAPPPOLLRATESECONDS_ISSET_ID);
  }

  /** Returns true if field inAppPollRateSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetInAppPollRateSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __INAPPPOLLRATESECONDS_ISSET_ID);
  }

  /**
   * Changes only the bit, not the value; e.g. with the byte at 2 (only background set), passing
   * true makes it 3.
   */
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

  /**
   * Clears only bit 1 and leaves the stored short as it was.
   */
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
   * A null value unsets the field; any other value must be a Short, because the cast throws
   * ClassCastException for, say, an Integer 30.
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
   * Returns the stored short boxed whether or not the field is set, so an unset field reads as its
   * current value, which is 0 on a new instance.
   */
  public Object getFieldValue(LocationPolling$_Fields field) {
    switch (field) {
    case IN_APP_POLL_RATE_SECONDS:
      return Short.valueOf(getInAppPollRateSeconds());

    case BACKGROUND_POLL_RATE_SECONDS:
      return Short.valueOf(getBackgroundPollRateSeconds());

    }
    // Reached only by an enum constant that has no case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(LocationPolling$_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch runs.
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

  /**
   * Two instances are equal when each field is either unset in both or set in both with the same
   * value; e.g. in-app set to 30 in one and unset in the other makes them unequal, while both
   * unset match whatever shorts they hold.
   */
  public boolean equals(LocationPolling that) {
    if (that == null)
      return false;

    boolean this_present_inAppPollRateSeconds = true && this.isSetInAppPollRateSeconds();
    boolean that_present_inAppPollRateSeconds = true && that.isSetInAppPollRateSeconds();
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
    // Hashes a list of each field's set flag, followed by its value only when set, so it agrees
    // with equals: both unset gives [false, false], and in-app 30 alone gives [true, 30, false].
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

  /**
   * Differing classes are ordered by class name; otherwise fields are compared in id order, where
   * an unset field sorts before a set one because false compares below true, and set values
   * compare numerically. E.g. in-app unset against in-app 10 returns a negative result before the
   * background field is examined.
   */
  public int compareTo(LocationPolling other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetInAppPollRateSeconds()).compareTo(other.isSetInAppPollRateSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInAppPollRateSeconds()) {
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

  /**
   * Returns null for any id other than 1 or 2.
   */
  public LocationPolling$_Fields fieldForId(int fieldId) {
    return LocationPolling$_Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol's scheme class chooses which registered factory decodes into this instance.
   */
  public void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by commas; e.g. background 600 alone gives
    // LocationPolling(backgroundPollRateSeconds:600), and both unset gives LocationPolling().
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
   * Both fields are optional, so there is nothing to check.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding in place of the default field form,
   * wrapping any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Starts with no fields marked, so only fields present in the stream end up set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The contents are plain numbers, so no special content flags are reported.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Layout is one byte of bits, then inAppPollRateSeconds and backgroundPollRateSeconds widened to
   * ints; values are written even when unset, and the Parcel constructor reads them back in this
   * order.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeByte(__isset_bitfield);
    out.writeInt(new Short(inAppPollRateSeconds).intValue());
    out.writeInt(new Short(backgroundPollRateSeconds).intValue());
  }

}
