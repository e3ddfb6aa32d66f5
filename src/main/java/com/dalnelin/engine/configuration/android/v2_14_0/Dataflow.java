/*
 * Holds two optional settings, a 16-bit minimum battery charge and a double motion period, each
 * paired with a presence bit in one shared byte. Setters store the value and raise its bit, while
 * unset methods lower only the bit. Thrift reading and writing are handed to a scheme object
 * looked up by the protocol's scheme class, and Java serialization goes through the compact
 * protocol. The Android Parcel path writes the presence byte and both values in a fixed order that
 * the Parcel constructor reads back. Equality, hashing, ordering and text output consider a field
 * only when its bit is set.
 */
package com.dalnelin.engine.configuration.android.v2_14_0;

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

import unnamed.DataflowCreator;
import unnamed.DataflowSchemeFactory;
import unnamed.DataflowTupleSchemeFactory;

public class Dataflow implements Parcelable, Serializable, Cloneable, Comparable<Dataflow>, TBase<Dataflow, Dataflow$_Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("Dataflow");

  /**
   * Ids 1 and 2 and the I16 and DOUBLE type tags match the constants in Dataflow$_Fields and the
   * metadata map below.
   */
  private static final TField MIN_BATTERY_CHARGE_FIELD_DESC = new TField("minBatteryCharge", TType.I16, (short)1);
  private static final TField MOTION_PERIOD_SECONDS_FIELD_DESC = new TField("motionPeriodSeconds", TType.DOUBLE, (short)2);

  /**
   * Keyed by scheme class, so read and write can pick a standard or tuple encoding from
   * iprot.getScheme() or oprot.getScheme(); only the two classes registered here are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DataflowSchemeFactory(null));
    schemes.put(TupleScheme.class, new DataflowTupleSchemeFactory(null));
  }

  /**
   * Android finds this by the exact field name CREATOR when rebuilding an instance from a Parcel.
   */
  public static final Parcelable.Creator<Dataflow> CREATOR = new DataflowCreator();

  // fields that may be left unset
  private static final Dataflow$_Fields[] optionals = {Dataflow$_Fields.MIN_BATTERY_CHARGE, Dataflow$_Fields.MOTION_PERIOD_SECONDS};

  /**
   * Public fields can be written directly, but that leaves the presence bit unchanged, so equals,
   * hashCode, compareTo and toString still treat the field as absent.
   */
  public short minBatteryCharge;
  public double motionPeriodSeconds;

  // isset id assignments
  private static final int __MINBATTERYCHARGE_ISSET_ID = 0;
  private static final int __MOTIONPERIODSECONDS_ISSET_ID = 1;
  /**
   * Bit 0 marks minBatteryCharge and bit 1 marks motionPeriodSeconds; with both set the byte is 3,
   * with only the motion period set it is 2.
   */
  private byte __isset_bitfield = 0;
  public static final Map<Dataflow$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<Dataflow$_Fields, FieldMetaData> tmpMap = new EnumMap<Dataflow$_Fields, FieldMetaData>(Dataflow$_Fields.class);
    tmpMap.put(Dataflow$_Fields.MIN_BATTERY_CHARGE, new FieldMetaData("minBatteryCharge", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I16)));
    tmpMap.put(Dataflow$_Fields.MOTION_PERIOD_SECONDS, new FieldMetaData("motionPeriodSeconds", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    // Wrapped unmodifiable and then registered against this class so generic Thrift code can look
    // up field metadata by struct type.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Dataflow.class, metaDataMap);
  }

  public Dataflow() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Dataflow(Dataflow other) {
    // Copying the bitfield keeps presence identical; both fields are primitives, so the copy
    // shares nothing with the source.
    __isset_bitfield = other.__isset_bitfield;
    this.minBatteryCharge = other.minBatteryCharge;
    this.motionPeriodSeconds = other.motionPeriodSeconds;
  }

  public Dataflow deepCopy() {
    return new Dataflow(this);
  }

  @Override
  public void clear() {
    // Both bits are cleared and both values zeroed, so a cleared instance equals a newly
    // constructed one.
    setMinBatteryChargeIsSet(false);
    this.minBatteryCharge = 0;
    setMotionPeriodSecondsIsSet(false);
    this.motionPeriodSeconds = 0.0;
  }

  public short getMinBatteryCharge() {
    return this.minBatteryCharge;
  }

  public Dataflow setMinBatteryCharge(short minBatteryCharge) {
    this.minBatteryCharge = minBatteryCharge;
    // Returns this for chaining; new Dataflow().setMinBatteryCharge((short)20) leaves the bitfield
    // at 1.
    setMinBatteryChargeIsSet(true);
    return this;
  }

  public void unsetMinBatteryCharge() {
    // Only the bit is cleared; the old value stays in the field and getMinBatteryCharge still
    // returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID);
  }

  /** Returns true if field minBatteryCharge is set (has been assigned a value) and false otherwise */
  public boolean isSetMinBatteryCharge() {
    return EncodingUtils.testBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID);
  }

  public void setMinBatteryChargeIsSet(boolean value) {
    // Passing false clears the bit, the same as unsetMinBatteryCharge.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID, value);
  }

  public double getMotionPeriodSeconds() {
    return this.motionPeriodSeconds;
  }

  public Dataflow setMotionPeriodSeconds(double motionPeriodSeconds) {
    this.motionPeriodSeconds = motionPeriodSeconds;
    setMotionPeriodSecondsIsSet(true);
    return this;
  }

  public void unsetMotionPeriodSeconds() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MOTIONPERIODSECONDS_ISSET_ID);
  }

  /** Returns true if field motionPeriodSeconds is set (has been assigned a value) and false otherwise */
  public boolean isSetMotionPeriodSeconds() {
    return EncodingUtils.testBit(__isset_bitfield, __MOTIONPERIODSECONDS_ISSET_ID);
  }

  public void setMotionPeriodSecondsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MOTIONPERIODSECONDS_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to Short or Double, so a value of
   * another type throws ClassCastException.
   */
  public void setFieldValue(Dataflow$_Fields field, Object value) {
    switch (field) {
    case MIN_BATTERY_CHARGE:
      if (value == null) {
        unsetMinBatteryCharge();
      } else {
        setMinBatteryCharge((Short)value);
      }
      break;

    case MOTION_PERIOD_SECONDS:
      if (value == null) {
        unsetMotionPeriodSeconds();
      } else {
        setMotionPeriodSeconds((Double)value);
      }
      break;

    }
  }

  /**
   * The boxed value is returned whether or not its bit is set, so an unset field yields 0 or
   * whatever value was last stored.
   */
  public Object getFieldValue(Dataflow$_Fields field) {
    switch (field) {
    case MIN_BATTERY_CHARGE:
      return Short.valueOf(getMinBatteryCharge());

    case MOTION_PERIOD_SECONDS:
      return Double.valueOf(getMotionPeriodSeconds());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Dataflow$_Fields field) {
    // A null field is rejected here with IllegalArgumentException before the switch runs.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MIN_BATTERY_CHARGE:
      return isSetMinBatteryCharge();
    case MOTION_PERIOD_SECONDS:
      return isSetMotionPeriodSeconds();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Dataflow)
      return this.equals((Dataflow)that);
    return false;
  }

  public boolean equals(Dataflow that) {
    if (that == null)
      return false;

    boolean this_present_minBatteryCharge = true && this.isSetMinBatteryCharge();
    boolean that_present_minBatteryCharge = true && that.isSetMinBatteryCharge();
    // A field set on only one side makes the objects unequal; when it is unset on both sides the
    // stored values are ignored even if they differ.
    if (this_present_minBatteryCharge || that_present_minBatteryCharge) {
      if (!(this_present_minBatteryCharge && that_present_minBatteryCharge))
        return false;
      if (this.minBatteryCharge != that.minBatteryCharge)
        return false;
    }

    boolean this_present_motionPeriodSeconds = true && this.isSetMotionPeriodSeconds();
    boolean that_present_motionPeriodSeconds = true && that.isSetMotionPeriodSeconds();
    if (this_present_motionPeriodSeconds || that_present_motionPeriodSeconds) {
      if (!(this_present_motionPeriodSeconds && that_present_motionPeriodSeconds))
        return false;
      // Primitive comparison, so a NaN period never equals itself and 0.0 equals -0.0.
      if (this.motionPeriodSeconds != that.motionPeriodSeconds)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag is followed by its value only when set, so unset values never affect the
    // hash, in step with equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_minBatteryCharge = true && (isSetMinBatteryCharge());
    list.add(present_minBatteryCharge);
    if (present_minBatteryCharge)
      list.add(minBatteryCharge);

    boolean present_motionPeriodSeconds = true && (isSetMotionPeriodSeconds());
    list.add(present_motionPeriodSeconds);
    if (present_motionPeriodSeconds)
      list.add(motionPeriodSeconds);

    return list.hashCode();
  }

  @Override
  public int compareTo(Dataflow other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first, and false sorts before true: if this field is unset and the
    // other's is set, the result is negative.
    lastComparison = Boolean.valueOf(isSetMinBatteryCharge()).compareTo(other.isSetMinBatteryCharge());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinBatteryCharge()) {
      // Reached only when both sides have the field set, since the presence comparison above
      // returned 0.
      lastComparison = TBaseHelper.compareTo(this.minBatteryCharge, other.minBatteryCharge);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMotionPeriodSeconds()).compareTo(other.isSetMotionPeriodSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMotionPeriodSeconds()) {
      lastComparison = TBaseHelper.compareTo(this.motionPeriodSeconds, other.motionPeriodSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Dataflow$_Fields fieldForId(int fieldId) {
    return Dataflow$_Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The scheme object performs the actual field-by-field decoding into this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Dataflow(");
    boolean first = true;
    if (isSetMinBatteryCharge()) {
      sb.append("minBatteryCharge:");
      sb.append(this.minBatteryCharge);
      first = false;
    }
    if (isSetMotionPeriodSeconds()) {
      if (!first) sb.append(", ");
      sb.append("motionPeriodSeconds:");
      sb.append(this.motionPeriodSeconds);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing is checked because both fields are optional.
   */
  public void validate() throws TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact Thrift encoding in the stream instead of the default
      // field layout, and readObject decodes it the same way.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't run this class's constructor or field initializers
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  @Override
  public int describeContents() {
  // No file descriptors are written to the Parcel, so no content flags are reported.
  return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int arg1) {
    // Order must stay presence byte, then int, then double, because the Parcel constructor reads
    // back in exactly that sequence.
    out.writeByte(__isset_bitfield);
    // The short is widened to an int for the Parcel; the constructor casts it back, so a value
    // like -5 round-trips unchanged.
    out.writeInt(new Short(minBatteryCharge).intValue());
    out.writeDouble(motionPeriodSeconds);
  }

  public Dataflow(Parcel in) {
    // Restoring the raw byte brings back both presence bits at once, matching the byte written by
    // writeToParcel.
    __isset_bitfield = in.readByte();
    minBatteryCharge = (short)in.readInt();
    motionPeriodSeconds = in.readDouble();
  }

  /**
   * Returns the Thrift struct definition object for this struct.
   */
  public static TStruct getStructDesc() {
    // Descriptors are static and shared by all instances, so callers must not depend on them per
    // object.
    return STRUCT_DESC;
  }

  /**
   * Returns the Thrift field definition object for the minBatteryCharge field.
   */
  public static TField getMinBatteryChargeField() {
    return MIN_BATTERY_CHARGE_FIELD_DESC;
  }

  /**
   * Returns the Thrift field definition object for the motionPeriodSeconds field.
   */
  public static TField getMotionPeriodSecondsField() {
    return MOTION_PERIOD_SECONDS_FIELD_DESC;
  }

}
