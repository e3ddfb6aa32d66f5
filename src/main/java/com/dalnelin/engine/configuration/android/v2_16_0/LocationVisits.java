/*
 * Holds four optional numeric values, three doubles and one short, plus a byte of presence bits
 * that records which of them have been assigned. Setters store a value and turn its bit on, and
 * unset methods clear only the bit, so equals, hashCode, compareTo and toString consider a value
 * only while its bit is on. Thrift read and write pick a scheme from SCHEME_FACTORIES by the
 * protocol's scheme class, and Java serialization goes through the same read and write over a
 * compact protocol. The Android Parcel path copies the bit byte and all four raw values in one
 * fixed order, and LocationVisits$_Fields supplies the field ids and names used by the generic
 * accessors.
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
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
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

import unnamed.LocationVisitsCreator2;
import unnamed.LocationVisitsStandardSchemeFactory2;
import unnamed.LocationVisitsTupleSchemeFactory2;

/**
 * Comparable is implemented raw, so the Object overload of compareTo casts its argument and throws
 * ClassCastException for anything that is not a LocationVisits.
 */
public class LocationVisits implements Parcelable, Serializable, Cloneable, Comparable, TBase {
    private static final TStruct STRUCT_DESC = new TStruct("LocationVisits");

    /**
     * Each descriptor pairs a wire name and type with the same id as the matching
     * LocationVisits$_Fields constant; ingressWindowSeconds is declared I16 to match its short
     * field, and the other three are DOUBLE.
     */
    private static final TField MAX_INGRESS_RADIUS_METERS_FIELD_DESC = new TField("maxIngressRadiusMeters",TType.DOUBLE, (short)1);
    private static final TField MIN_EGRESS_RADIUS_METERS_FIELD_DESC = new TField("minEgressRadiusMeters",TType.DOUBLE, (short)2);
    private static final TField MAX_EGRESS_RADIUS_METERS_FIELD_DESC = new TField("maxEgressRadiusMeters",TType.DOUBLE, (short)3);
    private static final TField INGRESS_WINDOW_SECONDS_FIELD_DESC = new TField("ingressWindowSeconds",TType.I16, (short)4);

    /**
     * Android looks up a public static field named CREATOR on a Parcelable class to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR =  new LocationVisitsCreator2();

    /**
     * The value fields are public, but assigning one directly leaves issetBitfield untouched, so
     * the new value stays invisible to isSet, equals, hashCode, compareTo and toString until the
     * matching IsSet method turns its bit on.
     */
    public double maxIngressRadiusMeters;

    public double minEgressRadiusMeters;

    public double maxEgressRadiusMeters;

    /**
     * Held as a 16-bit short, so it ranges from -32768 to 32767.
     */
    public short ingressWindowSeconds;

    // one bit per optional field, set once the field has been assigned
    private byte issetBitfield = 0;

    // isset id assignments
    private static final int __MAXINGRESSRADIUSMETERS_ISSET_ID = 0;
    /**
     * Bit positions inside issetBitfield; with ids 0 to 3, only the low four bits of the byte are
     * used. Setting maxIngressRadiusMeters (bit 0) and ingressWindowSeconds (bit 3) gives 0b1001,
     * which is 9.
     */
    private static final int __MINEGRESSRADIUSMETERS_ISSET_ID = 1;
    private static final int __MAXEGRESSRADIUSMETERS_ISSET_ID = 2;
    private static final int __INGRESSWINDOWSECONDS_ISSET_ID = 3;

    /**
     * Leaves every bit clear and every value zero, so no field counts as present.
     */
    public LocationVisits() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the bit byte, three doubles, then an int
     * narrowed back to short. Reordering either side would shift every later value. Because
     * writeToParcel widens a short, the narrowing cast loses nothing on a round trip.
     */
    public LocationVisits(Parcel in) {
        this.issetBitfield = in.readByte();
        this.maxIngressRadiusMeters = in.readDouble();
        this.minEgressRadiusMeters = in.readDouble();
        this.maxEgressRadiusMeters = in.readDouble();
        this.ingressWindowSeconds = (short)in.readInt();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public LocationVisits(LocationVisits other) {
        // Every field is a primitive, so copying them one by one, presence byte included, yields
        // an independent copy that later changes to other do not affect.
        this.issetBitfield = other.issetBitfield;
        this.maxIngressRadiusMeters = other.maxIngressRadiusMeters;
        this.minEgressRadiusMeters = other.minEgressRadiusMeters;
        this.maxEgressRadiusMeters = other.maxEgressRadiusMeters;
        this.ingressWindowSeconds = other.ingressWindowSeconds;
    }

    /**
     * Each of these static accessors returns the shared descriptor constant declared above.
     */
    public static TStruct getStructDesc() {
        return STRUCT_DESC;
    }

    public static TField getMaxIngressRadiusMetersFieldDesc() {
        return MAX_INGRESS_RADIUS_METERS_FIELD_DESC;
    }

    public static TField getMinEgressRadiusMetersFieldDesc() {
        return MIN_EGRESS_RADIUS_METERS_FIELD_DESC;
    }

    public static TField getMaxEgressRadiusMetersFieldDesc() {
        return MAX_EGRESS_RADIUS_METERS_FIELD_DESC;
    }

    public static TField getIngressWindowSecondsFieldDesc() {
        return INGRESS_WINDOW_SECONDS_FIELD_DESC;
    }

    /**
     * Java serialization hook. The object is rebuilt from Thrift compact-encoded bytes read off
     * the stream, and a TException is wrapped in IOException because this hook may only throw
     * IOException or ClassNotFoundException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
        // java serialization doesn't call the default constructor, so reset the isset bits here
        issetBitfield = 0;
        // Decoding goes through read(), so the scheme used is the one registered for
        // TCompactProtocol's scheme class; writeObject must use the same protocol for the bytes to
        // read back.
        read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
      try {
        // Uses the same compact protocol as readObject, so a stream written here decodes there.
        write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException te) {
        throw new IOException(te);
      }
    }

    public double getMaxIngressRadiusMeters() {
        return this.maxIngressRadiusMeters;
    }

    /**
     * Stores the value and sets its bit, returning this so calls can be chained, e.g. new
     * LocationVisits().setMaxIngressRadiusMeters(50.0).setIngressWindowSeconds((short)30).
     */
    public LocationVisits setMaxIngressRadiusMeters(double maxIngressRadiusMeters) {
        this.maxIngressRadiusMeters = maxIngressRadiusMeters;
        setMaxIngressRadiusMetersIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the old value stays in the field and the getter still returns
     * it.
     */
    public void unsetMaxIngressRadiusMeters() {
        issetBitfield = EncodingUtils.clearBit(issetBitfield, __MAXINGRESSRADIUSMETERS_ISSET_ID);
    }

    /** Returns true if field maxIngressRadiusMeters is set (has been assigned a value) and false otherwise */
    public boolean isSetMaxIngressRadiusMeters() {
        return EncodingUtils.testBit(issetBitfield, __MAXINGRESSRADIUSMETERS_ISSET_ID);
    }

    public void setMaxIngressRadiusMetersIsSet(boolean value) {
        // EncodingUtils.setBit returns a new byte with the one bit set or cleared, so the result
        // must be stored back into issetBitfield.
        issetBitfield = EncodingUtils.setBit(issetBitfield, __MAXINGRESSRADIUSMETERS_ISSET_ID, value);
    }

    /**
     * Like every getter here, returns the raw field whether or not its bit is set, so an unset
     * field reads as its last stored value, or 0.0 on a fresh object.
     */
    public double getMinEgressRadiusMeters() {
        return this.minEgressRadiusMeters;
    }

    public LocationVisits setMinEgressRadiusMeters(double minEgressRadiusMeters) {
        this.minEgressRadiusMeters = minEgressRadiusMeters;
        setMinEgressRadiusMetersIsSet(true);
        return this;
    }

    public void unsetMinEgressRadiusMeters() {
        issetBitfield = EncodingUtils.clearBit(issetBitfield, __MINEGRESSRADIUSMETERS_ISSET_ID);
    }

    /** Returns true if field minEgressRadiusMeters is set (has been assigned a value) and false otherwise */
    public boolean isSetMinEgressRadiusMeters() {
        return EncodingUtils.testBit(issetBitfield, __MINEGRESSRADIUSMETERS_ISSET_ID);
    }

    public void setMinEgressRadiusMetersIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, __MINEGRESSRADIUSMETERS_ISSET_ID, value);
    }

    public double getMaxEgressRadiusMeters() {
        return this.maxEgressRadiusMeters;
    }

    public LocationVisits setMaxEgressRadiusMeters(double maxEgressRadiusMeters) {
        this.maxEgressRadiusMeters = maxEgressRadiusMeters;
        setMaxEgressRadiusMetersIsSet(true);
        return this;
    }

    public void unsetMaxEgressRadiusMeters() {
        issetBitfield = EncodingUtils.clearBit(issetBitfield, __MAXEGRESSRADIUSMETERS_ISSET_ID);
    }

    /** Returns true if field maxEgressRadiusMeters is set (has been assigned a value) and false otherwise */
    public boolean isSetMaxEgressRadiusMeters() {
        return EncodingUtils.testBit(issetBitfield, __MAXEGRESSRADIUSMETERS_ISSET_ID);
    }

    public void setMaxEgressRadiusMetersIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, __MAXEGRESSRADIUSMETERS_ISSET_ID, value);
    }

    public short getIngressWindowSeconds() {
        return this.ingressWindowSeconds;
    }

    /**
     * The parameter is a short, so an int literal needs a cast, as in
     * setIngressWindowSeconds((short)30).
     */
    public LocationVisits setIngressWindowSeconds(short ingressWindowSeconds) {
        this.ingressWindowSeconds = ingressWindowSeconds;
        setIngressWindowSecondsIsSet(true);
        return this;
    }

    public void unsetIngressWindowSeconds() {
        issetBitfield = EncodingUtils.clearBit(issetBitfield, __INGRESSWINDOWSECONDS_ISSET_ID);
    }

    /** Returns true if field ingressWindowSeconds is set (has been assigned a value) and false otherwise */
    public boolean isSetIngressWindowSeconds() {
        return EncodingUtils.testBit(issetBitfield, __INGRESSWINDOWSECONDS_ISSET_ID);
    }

    public void setIngressWindowSecondsIsSet(boolean value) {
        issetBitfield = EncodingUtils.setBit(issetBitfield, __INGRESSWINDOWSECONDS_ISSET_ID, value);
    }

    /**
     * A null value unsets the field; any other value is unboxed by cast, so the wrong wrapper,
     * such as an Integer for INGRESS_WINDOW_SECONDS or a Float for a radius, throws
     * ClassCastException. A null field makes the switch throw NullPointerException.
     */
    public void setFieldValue(LocationVisits$_Fields field, Object value) {
        switch (field) {
        case MAX_INGRESS_RADIUS_METERS:
            if (value == null) {
                unsetMaxIngressRadiusMeters();
            } else {
                setMaxIngressRadiusMeters((Double)value);
            }
            break;

        case MIN_EGRESS_RADIUS_METERS:
            if (value == null) {
                unsetMinEgressRadiusMeters();
            } else {
                setMinEgressRadiusMeters((Double)value);
            }
            break;

        case MAX_EGRESS_RADIUS_METERS:
            if (value == null) {
                unsetMaxEgressRadiusMeters();
            } else {
                setMaxEgressRadiusMeters((Double)value);
            }
            break;

        case INGRESS_WINDOW_SECONDS:
            if (value == null) {
                unsetIngressWindowSeconds();
            } else {
                setIngressWindowSeconds((Short)value);
            }
            break;

        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        // The cast means an id enum of another struct throws ClassCastException.
        setFieldValue((LocationVisits$_Fields)field, value);
    }

    /**
     * Boxes the raw value even when the field is unset, so an unset radius comes back as its
     * stored number rather than null.
     */
    public Object getFieldValue(LocationVisits$_Fields field) {
        switch (field) {
        case MAX_INGRESS_RADIUS_METERS:
            return Double.valueOf(getMaxIngressRadiusMeters());

        case MIN_EGRESS_RADIUS_METERS:
            return Double.valueOf(getMinEgressRadiusMeters());

        case MAX_EGRESS_RADIUS_METERS:
            return Double.valueOf(getMaxEgressRadiusMeters());

        case INGRESS_WINDOW_SECONDS:
            return Short.valueOf(getIngressWindowSeconds());

        }
        // Reached only for a constant with no case above; every constant in LocationVisits$_Fields
        // has one.
        throw new IllegalStateException();
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return getFieldValue((LocationVisits$_Fields)field);
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(LocationVisits$_Fields field) {
        // Unlike setFieldValue and getFieldValue, a null field is rejected with
        // IllegalArgumentException before the switch runs.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case MAX_INGRESS_RADIUS_METERS:
            return isSetMaxIngressRadiusMeters();
        case MIN_EGRESS_RADIUS_METERS:
            return isSetMinEgressRadiusMeters();
        case MAX_EGRESS_RADIUS_METERS:
            return isSetMaxEgressRadiusMeters();
        case INGRESS_WINDOW_SECONDS:
            return isSetIngressWindowSeconds();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return isSet((LocationVisits$_Fields)field);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Any other type, and null above, gives false; a LocationVisits goes to the typed
        // overload.
        if (that instanceof LocationVisits)
            return this.equals((LocationVisits)that);
        return false;
    }

    /**
     * For each field: if neither side has it set, the raw values are ignored; if only one side
     * does, the objects differ; if both do, the values must match. So two objects whose
     * maxIngressRadiusMeters hold different numbers but are unset on both are equal.
     */
    public boolean equals(LocationVisits that) {
        if (that == null)
            return false;

        boolean this_present_maxIngressRadiusMeters = true && this.isSetMaxIngressRadiusMeters();
        boolean that_present_maxIngressRadiusMeters = true && that.isSetMaxIngressRadiusMeters();
        if (this_present_maxIngressRadiusMeters || that_present_maxIngressRadiusMeters) {
            if (!(this_present_maxIngressRadiusMeters && that_present_maxIngressRadiusMeters))
                return false;
            // Primitive != on doubles treats NaN as unequal to itself and 0.0 as equal to -0.0.
            if (this.maxIngressRadiusMeters != that.maxIngressRadiusMeters)
                return false;
        }

        boolean this_present_minEgressRadiusMeters = true && this.isSetMinEgressRadiusMeters();
        boolean that_present_minEgressRadiusMeters = true && that.isSetMinEgressRadiusMeters();
        if (this_present_minEgressRadiusMeters || that_present_minEgressRadiusMeters) {
            if (!(this_present_minEgressRadiusMeters && that_present_minEgressRadiusMeters))
                return false;
            if (this.minEgressRadiusMeters != that.minEgressRadiusMeters)
                return false;
        }

        boolean this_present_maxEgressRadiusMeters = true && this.isSetMaxEgressRadiusMeters();
        boolean that_present_maxEgressRadiusMeters = true && that.isSetMaxEgressRadiusMeters();
        if (this_present_maxEgressRadiusMeters || that_present_maxEgressRadiusMeters) {
            if (!(this_present_maxEgressRadiusMeters && that_present_maxEgressRadiusMeters))
                return false;
            if (this.maxEgressRadiusMeters != that.maxEgressRadiusMeters)
                return false;
        }

        boolean this_present_ingressWindowSeconds = true && this.isSetIngressWindowSeconds();
        boolean that_present_ingressWindowSeconds = true && that.isSetIngressWindowSeconds();
        if (this_present_ingressWindowSeconds || that_present_ingressWindowSeconds) {
            if (!(this_present_ingressWindowSeconds && that_present_ingressWindowSeconds))
                return false;
            if (this.ingressWindowSeconds != that.ingressWindowSeconds)
                return false;
        }

        return true;
    }

    /**
     * Builds a list of each presence flag followed, only when set, by the boxed value, then hashes
     * the list, so as in equals an unset value does not change the hash. With only
     * ingressWindowSeconds set to 30 the list is [false, false, false, true, (short)30].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_maxIngressRadiusMeters = true && (isSetMaxIngressRadiusMeters());
        list.add(present_maxIngressRadiusMeters);
        if (present_maxIngressRadiusMeters)
            list.add(maxIngressRadiusMeters);

        boolean present_minEgressRadiusMeters = true && (isSetMinEgressRadiusMeters());
        list.add(present_minEgressRadiusMeters);
        if (present_minEgressRadiusMeters)
            list.add(minEgressRadiusMeters);

        boolean present_maxEgressRadiusMeters = true && (isSetMaxEgressRadiusMeters());
        list.add(present_maxEgressRadiusMeters);
        if (present_maxEgressRadiusMeters)
            list.add(maxEgressRadiusMeters);

        boolean present_ingressWindowSeconds = true && (isSetIngressWindowSeconds());
        list.add(present_ingressWindowSeconds);
        if (present_ingressWindowSeconds)
            list.add(ingressWindowSeconds);

        return list.hashCode();
    }

    /**
     * Compares field by field in id order: presence first, where unset sorts before set because
     * Boolean false is below true, then the values when both are set; the first nonzero result
     * wins. If the maxIngressRadiusMeters checks tie and only this object has
     * minEgressRadiusMeters, the result is positive. A null other throws NullPointerException at
     * getClass.
     */
    public int compareTo(LocationVisits other) {
        // Objects of differing runtime classes, such as a subclass, are ordered by class name
        // instead of by field.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        LocationVisits typedOther = other;

        lastComparison = Boolean.valueOf(isSetMaxIngressRadiusMeters()).compareTo(typedOther.isSetMaxIngressRadiusMeters());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMaxIngressRadiusMeters()) {
            lastComparison = TBaseHelper.compareTo(this.maxIngressRadiusMeters, typedOther.maxIngressRadiusMeters);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMinEgressRadiusMeters()).compareTo(typedOther.isSetMinEgressRadiusMeters());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMinEgressRadiusMeters()) {
            lastComparison = TBaseHelper.compareTo(this.minEgressRadiusMeters, typedOther.minEgressRadiusMeters);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMaxEgressRadiusMeters()).compareTo(typedOther.isSetMaxEgressRadiusMeters());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMaxEgressRadiusMeters()) {
            lastComparison = TBaseHelper.compareTo(this.maxEgressRadiusMeters, typedOther.maxEgressRadiusMeters);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIngressWindowSeconds()).compareTo(typedOther.isSetIngressWindowSeconds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIngressWindowSeconds()) {
            lastComparison = TBaseHelper.compareTo(this.ingressWindowSeconds, typedOther.ingressWindowSeconds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException for non-LocationVisits arguments.
        return compareTo((LocationVisits)other);
    }

    @Override
    public LocationVisits$_Fields fieldForId(int fieldId) {
        // Returns null for any id other than 1 to 4.
        return LocationVisits$_Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The factory is looked up by the protocol's scheme class; only StandardScheme and
        // TupleScheme are registered, so any other scheme gets null from the map and the call
        // throws NullPointerException.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Same dispatch as read, so both directions use the scheme that matches the protocol.
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists only set fields, using first to decide whether a separator is needed. With
        // minEgressRadiusMeters 5.0 and ingressWindowSeconds 30 set, the output is
        // LocationVisits(minEgressRadiusMeters:5.0, ingressWindowSeconds:30); with none set, it is
        // LocationVisits().
        StringBuilder sb = new StringBuilder("LocationVisits(");
        boolean first = true;

        if (isSetMaxIngressRadiusMeters()) {
            sb.append("maxIngressRadiusMeters:");
            sb.append(this.maxIngressRadiusMeters);
            first = false;
        }
        if (isSetMinEgressRadiusMeters()) {
            if (!first) sb.append(", ");
            sb.append("minEgressRadiusMeters:");
            sb.append(this.minEgressRadiusMeters);
            first = false;
        }
        if (isSetMaxEgressRadiusMeters()) {
            if (!first) sb.append(", ");
            sb.append("maxEgressRadiusMeters:");
            sb.append(this.maxEgressRadiusMeters);
            first = false;
        }
        if (isSetIngressWindowSeconds()) {
            if (!first) sb.append(", ");
            sb.append("ingressWindowSeconds:");
            sb.append(this.ingressWindowSeconds);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * All four fields are OPTIONAL in metaDataMap, so there is nothing to check and the empty body
     * never throws.
     */
    public void validate() throws TException {
        // check for required fields
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int _flags) {
        // Writes the presence byte first and then every raw value whether or not its bit is set;
        // the Parcel constructor depends on this exact order. The flags argument is not used.
        dest.writeByte(this.issetBitfield);
        dest.writeDouble(this.maxIngressRadiusMeters);
        dest.writeDouble(this.minEgressRadiusMeters);
        dest.writeDouble(this.maxEgressRadiusMeters);
        // The short is widened to int because the Parcel constructor reads an int and narrows it
        // back.
        dest.writeInt(new Short(this.ingressWindowSeconds).intValue());
    }

    /**
     * Maps a protocol's scheme class to the factory that builds the matching reader and writer;
     * read and write dispatch through it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new LocationVisitsStandardSchemeFactory2(null));
        SCHEME_FACTORIES.put(TupleScheme.class, new LocationVisitsTupleSchemeFactory2(null));
    }

    @Override
    public LocationVisits deepCopy() {
        // Goes through the copy constructor, which copies all primitives and the presence byte.
        return new LocationVisits(this);
    }

    @Override
    public void clear() {
        // Turns off each bit and zeroes each value, leaving the same state as the default
        // constructor.
        setMaxIngressRadiusMetersIsSet(false);
        this.maxIngressRadiusMeters = 0.0;
        setMinEgressRadiusMetersIsSet(false);
        this.minEgressRadiusMeters = 0.0;
        setMaxEgressRadiusMetersIsSet(false);
        this.maxEgressRadiusMeters = 0.0;
        setIngressWindowSecondsIsSet(false);
        this.ingressWindowSeconds = 0;
    }

    /**
     * Unmodifiable per-field metadata keyed by enum constant, filled in the static block below.
     */
    public static final Map<LocationVisits$_Fields, FieldMetaData> metaDataMap;
    /**
     * The four constants in ascending thrift id order, 1 to 4.
     */
    private static final LocationVisits$_Fields[] FIELDS_IN_ORDER = new LocationVisits$_Fields[]{
        LocationVisits$_Fields.MAX_INGRESS_RADIUS_METERS,
        LocationVisits$_Fields.MIN_EGRESS_RADIUS_METERS,
        LocationVisits$_Fields.MAX_EGRESS_RADIUS_METERS,
        LocationVisits$_Fields.INGRESS_WINDOW_SECONDS
    };
    static {
        // EnumMap iterates in constant declaration order, which here matches id order 1 to 4.
        Map<LocationVisits$_Fields, FieldMetaData> tmpMap = new EnumMap<LocationVisits$_Fields, FieldMetaData>(LocationVisits$_Fields.class);
        tmpMap.put(LocationVisits$_Fields.MAX_INGRESS_RADIUS_METERS, new FieldMetaData("maxIngressRadiusMeters", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(LocationVisits$_Fields.MIN_EGRESS_RADIUS_METERS, new FieldMetaData("minEgressRadiusMeters", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(LocationVisits$_Fields.MAX_EGRESS_RADIUS_METERS, new FieldMetaData("maxEgressRadiusMeters", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.DOUBLE)));
        tmpMap.put(LocationVisits$_Fields.INGRESS_WINDOW_SECONDS, new FieldMetaData("ingressWindowSeconds", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.I16)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under LocationVisits.class once, when the class initializes, so
        // FieldMetaData lookups by struct class can find it.
        FieldMetaData.addStructMetaDataMap(LocationVisits.class, metaDataMap);
    }

}
