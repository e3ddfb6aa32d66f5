/*
 * Holds two optional settings, a 16-bit battery charge value and a double period in seconds, each
 * paired with a presence bit in one shared byte. Setters store the value and raise its bit, and
 * unset methods clear only the bit. Equals, hashCode, compareTo and toString look at a value only
 * when its bit is set. Thrift read and write go through the scheme factory registered for the
 * protocol's scheme class, and Java serialization reuses that path with the compact protocol.
 * Android parceling writes the presence byte and both values in a fixed order that the Parcel
 * constructor reads back.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import unnamed.DataflowCreator2;
import unnamed.DataflowStandardSchemeFactory;
import unnamed.DataflowTupleSchemeFactory2;

public class Dataflow implements org.apache.thrift.TBase<Dataflow, Dataflow$_Fields>, java.io.Serializable, Cloneable, Parcelable, Comparable<Dataflow> {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Dataflow");

  private static final org.apache.thrift.protocol.TField MIN_BATTERY_CHARGE_FIELD_DESC = new org.apache.thrift.protocol.TField("minBatteryCharge", org.apache.thrift.protocol.TType.I16, (short)1);
  private static final org.apache.thrift.protocol.TField MOTION_PERIOD_SECONDS_FIELD_DESC = new org.apache.thrift.protocol.TField("motionPeriodSeconds", org.apache.thrift.protocol.TType.DOUBLE, (short)2);

  /**
   * Keyed by the scheme class a protocol reports; read and write look their factory up here, so
   * only protocols reporting StandardScheme or TupleScheme are handled.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DataflowStandardSchemeFactory(null));
    schemes.put(TupleScheme.class, new DataflowTupleSchemeFactory2(null));
  }

  /**
   * The Android framework looks this up under the name CREATOR when rebuilding instances from a
   * Parcel.
   */
  public static final Creator CREATOR =
            new DataflowCreator2();

  /**
   * Stays readable even when unset; a field whose bit is clear keeps whatever value it last held,
   * or 0 after clear.
   */
  public short minBatteryCharge; // optional
  public double motionPeriodSeconds; // optional

  // isset id assignments
  private static final int __MINBATTERYCHARGE_ISSET_ID = 0;
  private static final int __MOTIONPERIODSECONDS_ISSET_ID = 1;
  /**
   * Presence flags: bit 0 marks minBatteryCharge and bit 1 marks motionPeriodSeconds, so 3 means
   * both are set and 2 means only the period is set.
   */
  private byte __isset_bitfield = 0;
  private static final Dataflow$_Fields optionals[] = {Dataflow$_Fields.MIN_BATTERY_CHARGE,Dataflow$_Fields.MOTION_PERIOD_SECONDS};
  public static final Map<Dataflow$_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in declaration order; the result is made unmodifiable and registered
    // with FieldMetaData so Thrift metadata lookups can find it by class.
    Map<Dataflow$_Fields, FieldMetaData> tmpMap = new EnumMap<Dataflow$_Fields, FieldMetaData>(Dataflow$_Fields.class);
    tmpMap.put(Dataflow$_Fields.MIN_BATTERY_CHARGE, new FieldMetaData("minBatteryCharge", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(Dataflow$_Fields.MOTION_PERIOD_SECONDS, new FieldMetaData("motionPeriodSeconds", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Dataflow.class, metaDataMap);
  }

  public Dataflow() {
  }
  
  /**
   * Reads in exactly the order writeToParcel writes: the presence byte, then the charge as an int
   * narrowed back to short, then the double; changing either side alone misaligns the parcel.
   */
  public Dataflow(Parcel in){
		__isset_bitfield = in.readByte();
		minBatteryCharge = (short) in.readInt();
		motionPeriodSeconds = in.readDouble();
	}

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Dataflow(Dataflow other) {
    // Copying the whole byte carries both presence bits at once; both fields are primitives, so
    // plain assignment copies them fully.
    __isset_bitfield = other.__isset_bitfield;
    this.minBatteryCharge = other.minBatteryCharge;
    this.motionPeriodSeconds = other.motionPeriodSeconds;
  }

  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getMinBatteryChargeFieldDesc() {
    return MIN_BATTERY_CHARGE_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getMotionPeriodSecondsFieldDesc() {
    return MOTION_PERIOD_SECONDS_FIELD_DESC;
  }

  public Dataflow deepCopy() {
    return new Dataflow(this);
  }

  @Override
  public void clear() {
    // Clears both bits and zeros both values, so a cleared struct equals a freshly constructed
    // one.
    setMinBatteryChargeIsSet(false);
    this.minBatteryCharge = 0;
    setMotionPeriodSecondsIsSet(false);
    this.motionPeriodSeconds = 0.0;
  }

  public short getMinBatteryCharge() {
    return this.minBatteryCharge;
  }

  /**
   * Returns this so setters can be chained; for example, new
   * Dataflow().setMinBatteryCharge((short)20).setMotionPeriodSeconds(1.5) leaves __isset_bitfield
   * at 3.
   */
  public Dataflow setMinBatteryCharge(short minBatteryCharge) {
    this.minBatteryCharge = minBatteryCharge;
    setMinBatteryChargeIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored number stays but is ignored by equals, hashCode, compareTo and
   * toString.
   */
  public void unsetMinBatteryCharge() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID);
  }

  /** Returns true if field minBatteryCharge is set (has been assigned a value) and false otherwise */
  public boolean isSetMinBatteryCharge() {
    return EncodingUtils.testBit(__isset_bitfield, __MINBATTERYCHARGE_ISSET_ID);
  }

  public void setMinBatteryChargeIsSet(boolean value) {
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
   * A null value unsets the field. A non-null value must be a Short or a Double respectively,
   * because the casts throw ClassCastException for other boxed types such as Integer.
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
   * Returns the stored value boxed even when the field is unset, so callers must check isSet to
   * tell an absent value from 0.
   */
  public Object getFieldValue(Dataflow$_Fields field) {
    switch (field) {
    case MIN_BATTERY_CHARGE:
      return getMinBatteryCharge();

    case MOTION_PERIOD_SECONDS:
      return getMotionPeriodSeconds();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Dataflow$_Fields field) {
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

  /**
   * For each field, a difference in presence makes the structs unequal, and values are compared
   * only when both are set; two structs with a field unset on both sides but different stored
   * numbers are still equal.
   */
  public boolean equals(Dataflow that) {
    if (that == null)
      return false;

    boolean this_present_minBatteryCharge = true && this.isSetMinBatteryCharge();
    boolean that_present_minBatteryCharge = true && that.isSetMinBatteryCharge();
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
      if (this.motionPeriodSeconds != that.motionPeriodSeconds)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Holds each presence flag, followed by the value only when it is set, so hashing agrees with
    // equals: an unset field adds just false whatever number it stores.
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
    // Instances of different runtime classes are ordered by class name rather than by field
    // values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because Boolean false precedes true. Values decide only when both
    // sides are set, checking minBatteryCharge before motionPeriodSeconds.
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
    lastComparison = Boolean.valueOf(isSetMotionPeriodSeconds()).compareTo(other.isSetMotionPeriodSeconds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMotionPeriodSeconds()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.motionPeriodSeconds, other.motionPeriodSeconds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public Dataflow$_Fields fieldForId(int fieldId) {
    return Dataflow$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Decoding is delegated to the scheme selected by the protocol's getScheme result through the
    // schemes map.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, separated by commas; with just the period set to 2.5 the result
    // is Dataflow(motionPeriodSeconds:2.5).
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
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is no required value to check.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the struct in Thrift compact encoding on the object stream, and
      // a TException is rethrown as IOException to fit writeObject's signature.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Decodes with the same compact protocol writeObject uses, so the two must stay paired.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The charge is widened to int because Parcel has no short writer; the Parcel constructor
		// narrows it back.
		dest.writeByte(__isset_bitfield);
		dest.writeInt(new Short(minBatteryCharge).intValue());
		dest.writeDouble(motionPeriodSeconds);
	}
}
