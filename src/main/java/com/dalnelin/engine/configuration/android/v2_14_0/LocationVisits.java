/*
 * Holds four optional numeric settings, three double radii and one short window length, and tracks
 * whether each one is present with one bit per field in a single byte. The typed setters store a
 * value and set its bit, the unset methods clear only the bit, and equals, hashCode, compareTo and
 * toString look only at fields whose bit is set. Thrift reading and writing go through a scheme
 * factory looked up by the protocol's scheme class. Java serialization routes through the Thrift
 * compact protocol, and Android parcelling writes the bit byte and then the four values in a fixed
 * order that the Parcel constructor reads back in the same order.
 */
package com.dalnelin.engine.configuration.android.v2_14_0;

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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

import unnamed.LocationVisitsCreator;
import unnamed.LocationVisitsStandardSchemeFactory;
import unnamed.LocationVisitsTupleSchemeFactory;

public class LocationVisits implements Parcelable, Serializable, Cloneable, Comparable<LocationVisits>, TBase<LocationVisits, LocationVisits$_Fields> {

    private static final TStruct STRUCT_DESC = new TStruct("LocationVisits");

    /**
     * Carries name, type code 4 (Thrift's double) and field id 1; the id must stay equal to the
     * matching LocationVisits$_Fields constant and the entry in metaDataMap.
     */
    private static final TField MAX_INGRESS_RADIUS_METERS_FIELD_DESC = new TField("maxIngressRadiusMeters", (byte) 4, (short) 1);

    private static final TField MIN_EGRESS_RADIUS_METERS_FIELD_DESC = new TField("minEgressRadiusMeters", (byte) 4, (short) 2);

    private static final TField MAX_EGRESS_RADIUS_METERS_FIELD_DESC = new TField("maxEgressRadiusMeters", (byte) 4, (short) 3);

    /**
     * Type code 6 is Thrift's 16-bit integer, matching the short field it describes.
     */
    private static final TField INGRESS_WINDOW_SECONDS_FIELD_DESC = new TField("ingressWindowSeconds", (byte) 6, (short) 4);

    /**
     * Raw map from a scheme class (StandardScheme or TupleScheme) to its factory; read and write
     * index it with the protocol's getScheme(), so a protocol reporting any other class gets null
     * and fails with a NullPointerException.
     */
    private static final Map SCHEME_FACTORIES = new HashMap();

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<LocationVisits> CREATOR = new LocationVisitsCreator();

    /**
     * The value fields are public, so assigning one directly leaves its isset bit untouched; such
     * a value is then ignored by equals, hashCode, compareTo and toString until the bit is set.
     */
    public double maxIngressRadiusMeters;

    public double minEgressRadiusMeters;

    public double maxEgressRadiusMeters;

    public short ingressWindowSeconds;

    private static final LocationVisits$_Fields[] ALL_FIELDS;

    /**
     * Unmodifiable after the static block and also registered with FieldMetaData under this class,
     * so it is shared by anything that looks the struct up there.
     */
    public static final Map metaDataMap;

    /**
     * Bits 0 to 3 follow the *_ISSET_ID constants; for example, after setMaxEgressRadiusMeters and
     * setIngressWindowSeconds only bits 2 and 3 are set, giving the value 12. A new object starts
     * at 0, so all fields read as unset even though each holds zero.
     */
    private byte issetBitfield = 0;

    @Override
    public LocationVisits$_Fields fieldForId(int fieldId) {
        // Returns null for an id outside 1 to 4, such as 5.
        return LocationVisits$_Fields.findByThriftId(fieldId);
    }

    // isset id assignments
    private static final int MAX_INGRESS_RADIUS_METERS_ISSET_ID = 0;

    /**
     * Each id is a bit index into issetBitfield; four ids fit in the single byte.
     */
    private static final int MIN_EGRESS_RADIUS_METERS_ISSET_ID = 1;

    private static final int MAX_EGRESS_RADIUS_METERS_ISSET_ID = 2;

    private static final int INGRESS_WINDOW_SECONDS_ISSET_ID = 3;

    /**
     * Leaves every isset bit clear, so no field counts as present.
     */
    public LocationVisits() {
    }

    static {
        // Both schemes are registered while the class loads, before any read or write call can
        // look them up.
        SCHEME_FACTORIES.put(StandardScheme.class, new LocationVisitsStandardSchemeFactory(null));
        SCHEME_FACTORIES.put(TupleScheme.class, new LocationVisitsTupleSchemeFactory(null));
        ALL_FIELDS = new LocationVisits$_Fields[] { LocationVisits$_Fields.MAX_INGRESS_RADIUS_METERS,
                LocationVisits$_Fields.MIN_EGRESS_RADIUS_METERS, LocationVisits$_Fields.MAX_EGRESS_RADIUS_METERS,
                LocationVisits$_Fields.INGRESS_WINDOW_SECONDS };
        // An EnumMap keeps entries in the enum's declaration order, which is field id order.
        Map tmpMap = new EnumMap(LocationVisits$_Fields.class);

        tmpMap.put(LocationVisits$_Fields.MAX_INGRESS_RADIUS_METERS, new FieldMetaData("maxIngressRadiusMeters",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData((byte) 4)));
        tmpMap.put(LocationVisits$_Fields.MIN_EGRESS_RADIUS_METERS, new FieldMetaData("minEgressRadiusMeters",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData((byte) 4)));
        tmpMap.put(LocationVisits$_Fields.MAX_EGRESS_RADIUS_METERS, new FieldMetaData("maxEgressRadiusMeters",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData((byte) 4)));
        tmpMap.put(LocationVisits$_Fields.INGRESS_WINDOW_SECONDS, new FieldMetaData("ingressWindowSeconds",
                TFieldRequirementType.OPTIONAL, new FieldValueMetaData((byte) 6)));
        // Wrapped so callers cannot add or replace entries after the class is loaded.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(LocationVisits.class, metaDataMap);
    }

    /**
     * Constructs the object from a parcel written by writeToParcel.
     */
    public LocationVisits(Parcel in) {
        // Must read in exactly the order writeToParcel writes: the bit byte, three doubles, then
        // an int; reordering either side breaks the round trip.
        issetBitfield = in.readByte();
        this.maxIngressRadiusMeters = in.readDouble();
        this.minEgressRadiusMeters = in.readDouble();
        this.maxEgressRadiusMeters = in.readDouble();
        // The short was widened to an int when written, so narrowing it back restores the original
        // value, for example 60 stays 60.
        this.ingressWindowSeconds = new Integer(in.readInt()).shortValue();
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public LocationVisits(LocationVisits other) {
        // Copying the bit byte keeps presence identical; every field is a primitive, so copying
        // the values gives a fully independent object.
        this.issetBitfield = other.issetBitfield;
        this.maxIngressRadiusMeters = other.maxIngressRadiusMeters;
        this.minEgressRadiusMeters = other.minEgressRadiusMeters;
        this.maxEgressRadiusMeters = other.maxEgressRadiusMeters;
        this.ingressWindowSeconds = other.ingressWindowSeconds;
    }

    public static TStruct getStructDesc() {
        return LocationVisits.STRUCT_DESC;
    }

    public static TField getMaxIngressRadiusMetersFieldDesc() {
        return LocationVisits.MAX_INGRESS_RADIUS_METERS_FIELD_DESC;
    }

    public static TField getMinEgressRadiusMetersFieldDesc() {
        return LocationVisits.MIN_EGRESS_RADIUS_METERS_FIELD_DESC;
    }

    public static TField getMaxEgressRadiusMetersFieldDesc() {
        return LocationVisits.MAX_EGRESS_RADIUS_METERS_FIELD_DESC;
    }

    public static TField getIngressWindowSecondsFieldDesc() {
        return LocationVisits.INGRESS_WINDOW_SECONDS_FIELD_DESC;
    }

    /**
     * ObjectInputStream calls this instead of a constructor, then the fields are filled by the
     * compact-protocol read below.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // java serialization doesn't call the default constructor, so the isset bits are reset here
            this.issetBitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            // Wrapping the TException keeps within the IOException that readObject is declared to
            // throw.
            throw new IOException(te);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // The object stream is used as a plain byte transport, so the serialized form is the
            // compact-protocol encoding rather than Java field serialization.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Resets both bits and values to zero, so a cleared object equals a newly constructed one.
     */
    public void clear() {
        this.setMaxIngressRadiusMetersIsSet(false);
        this.maxIngressRadiusMeters = 0.0D;
        this.setMinEgressRadiusMetersIsSet(false);
        this.minEgressRadiusMeters = 0.0D;
        this.setMaxEgressRadiusMetersIsSet(false);
        this.maxEgressRadiusMeters = 0.0D;
        this.setIngressWindowSecondsIsSet(false);
        this.ingressWindowSeconds = 0;
    }

    /**
     * Orders by class name first, then field by field in id order: an unset field sorts before a
     * set one, and values are compared only when both sides have the field set. For example, if
     * this has maxIngressRadiusMeters set and other does not, Boolean true compared with false
     * gives 1 and this sorts after other.
     */
    @Override
    public int compareTo(LocationVisits other) {
        int lastComparison = 0;
        // A null other throws NullPointerException here from other.getClass().
        if (!this.getClass().equals(other.getClass()))
            return this.getClass().getName().compareTo(other.getClass().getName());
        else {
            lastComparison = Boolean.valueOf(this.isSetMaxIngressRadiusMeters()).compareTo(other.isSetMaxIngressRadiusMeters());
            if (lastComparison == 0) {
                if (this.isSetMaxIngressRadiusMeters()) {
                    lastComparison = TBaseHelper.compareTo(this.maxIngressRadiusMeters, other.maxIngressRadiusMeters);
                    if (lastComparison != 0)
                        return lastComparison;
                }
            } else
                return lastComparison;
            lastComparison = Boolean.valueOf(this.isSetMinEgressRadiusMeters()).compareTo(other.isSetMinEgressRadiusMeters());
            if (lastComparison == 0) {
                if (this.isSetMinEgressRadiusMeters()) {
                    lastComparison = TBaseHelper.compareTo(this.minEgressRadiusMeters, other.minEgressRadiusMeters);
                    if (lastComparison != 0)
                        return lastComparison;
                }
            } else
                return lastComparison;
            lastComparison = Boolean.valueOf(this.isSetMaxEgressRadiusMeters()).compareTo(other.isSetMaxEgressRadiusMeters());
            if (lastComparison == 0) {
                if (this.isSetMaxEgressRadiusMeters()) {
                    lastComparison = TBaseHelper.compareTo(this.maxEgressRadiusMeters, other.maxEgressRadiusMeters);
                    if (lastComparison != 0)
                        return lastComparison;
                }
            } else
                return lastComparison;
            lastComparison = Boolean.valueOf(this.isSetIngressWindowSeconds()).compareTo(other.isSetIngressWindowSeconds());
            if (lastComparison == 0) {
                if (this.isSetIngressWindowSeconds()) {
                    lastComparison = TBaseHelper.compareTo(this.ingressWindowSeconds, other.ingressWindowSeconds);
                    if (lastComparison != 0)
                        return lastComparison;
                }
            } else
                return lastComparison;
        }
        // Reached only when all four fields match in presence and, where set, in value, so the
        // result is 0.
        return lastComparison;
    }

    @Override
    public LocationVisits deepCopy() {
        return new LocationVisits(this);
    }

    /**
     * A field counts as equal when it is unset on both sides, whatever value it stores; set on
     * only one side returns false. Doubles compare with primitive !=, so 0.0 and -0.0 count as
     * equal.
     */
    public boolean equals(LocationVisits other) {
        if (other != null) {
            boolean this_present_maxIngressRadiusMeters = true && this.isSetMaxIngressRadiusMeters();
            boolean other_present_maxIngressRadiusMeters = true && other.isSetMaxIngressRadiusMeters();
            if (this_present_maxIngressRadiusMeters || other_present_maxIngressRadiusMeters) {
                if (!(this_present_maxIngressRadiusMeters && other_present_maxIngressRadiusMeters))
                    return false;
                if (this.maxIngressRadiusMeters != other.maxIngressRadiusMeters)
                    return false;
            }
            boolean this_present_minEgressRadiusMeters = true && this.isSetMinEgressRadiusMeters();
            boolean other_present_minEgressRadiusMeters = true && other.isSetMinEgressRadiusMeters();
            if (this_present_minEgressRadiusMeters || other_present_minEgressRadiusMeters) {
                if (!(this_present_minEgressRadiusMeters && other_present_minEgressRadiusMeters))
                    return false;
                if (this.minEgressRadiusMeters != other.minEgressRadiusMeters)
                    return false;
            }
            boolean this_present_maxEgressRadiusMeters = true && this.isSetMaxEgressRadiusMeters();
            boolean other_present_maxEgressRadiusMeters = true && other.isSetMaxEgressRadiusMeters();
            if (this_present_maxEgressRadiusMeters || other_present_maxEgressRadiusMeters) {
                if (!(this_present_maxEgressRadiusMeters && other_present_maxEgressRadiusMeters))
                    return false;
                if (this.maxEgressRadiusMeters != other.maxEgressRadiusMeters)
                    return false;
            }
            boolean this_present_ingressWindowSeconds = true && this.isSetIngressWindowSeconds();
            boolean other_present_ingressWindowSeconds = true && other.isSetIngressWindowSeconds();
            if (this_present_ingressWindowSeconds || other_present_ingressWindowSeconds) {
                if (!(this_present_ingressWindowSeconds && other_present_ingressWindowSeconds))
                    return false;
                if (this.ingressWindowSeconds != other.ingressWindowSeconds)
                    return false;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object other) {
        // Any object that is not a LocationVisits, including null, is unequal.
        if (other == null)
            return false;
        if (other instanceof LocationVisits)
            return this.equals((LocationVisits) other);
        return false;
    }

    /**
     * Returns the boxed stored value whether or not its isset bit is set, so an unset field still
     * yields 0.0, 0 or whatever value it last held. A null field throws NullPointerException from
     * the enum switch.
     */
    public Object getFieldValue(LocationVisits$_Fields field) {
        switch (field) {
        case MAX_INGRESS_RADIUS_METERS:
            return Double.valueOf(this.getMaxIngressRadiusMeters());

        case MIN_EGRESS_RADIUS_METERS:
            return Double.valueOf(this.getMinEgressRadiusMeters());

        case MAX_EGRESS_RADIUS_METERS:
            return Double.valueOf(this.getMaxEgressRadiusMeters());

        case INGRESS_WINDOW_SECONDS:
            return Short.valueOf(this.getIngressWindowSeconds());

        }
        // Only reachable if the enum gains a constant that this switch does not handle.
        throw new IllegalStateException();
    }

    public short getIngressWindowSeconds() {
        return this.ingressWindowSeconds;
    }

    public double getMaxEgressRadiusMeters() {
        return this.maxEgressRadiusMeters;
    }

    public double getMaxIngressRadiusMeters() {
        return this.maxIngressRadiusMeters;
    }

    public double getMinEgressRadiusMeters() {
        return this.minEgressRadiusMeters;
    }

    /**
     * Builds a list with a presence flag for each field followed by its value only when set, so
     * unset values do not affect the hash, in line with equals. For example, with only
     * ingressWindowSeconds set to 30 the list is [false, false, false, true, 30].
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();
        boolean present_maxIngressRadiusMeters = true && (this.isSetMaxIngressRadiusMeters());
        list.add(present_maxIngressRadiusMeters);
        if (present_maxIngressRadiusMeters)
            list.add(Double.valueOf(this.maxIngressRadiusMeters));
        boolean present_minEgressRadiusMeters = true && (this.isSetMinEgressRadiusMeters());
        list.add(present_minEgressRadiusMeters);
        if (present_minEgressRadiusMeters)
            list.add(Double.valueOf(this.minEgressRadiusMeters));
        boolean present_maxEgressRadiusMeters = true && (this.isSetMaxEgressRadiusMeters());
        list.add(present_maxEgressRadiusMeters);
        if (present_maxEgressRadiusMeters)
            list.add(Double.valueOf(this.maxEgressRadiusMeters));
        boolean present_ingressWindowSeconds = true && (this.isSetIngressWindowSeconds());
        list.add(present_ingressWindowSeconds);
        if (present_ingressWindowSeconds)
            list.add(Short.valueOf(this.ingressWindowSeconds));
        return list.hashCode();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(LocationVisits$_Fields field) {
        // A null field is rejected here with IllegalArgumentException, unlike getFieldValue, which
        // fails on the switch.
        if (field == null)
            throw new IllegalArgumentException();

        switch (field) {
        case MAX_INGRESS_RADIUS_METERS:
            return this.isSetMaxIngressRadiusMeters();

        case MIN_EGRESS_RADIUS_METERS:
            return this.isSetMinEgressRadiusMeters();

        case MAX_EGRESS_RADIUS_METERS:
            return this.isSetMaxEgressRadiusMeters();

        case INGRESS_WINDOW_SECONDS:
            return this.isSetIngressWindowSeconds();

        }
        throw new IllegalStateException();
    }

    public boolean isSetIngressWindowSeconds() {
        // Tests bit 3 of issetBitfield.
        return EncodingUtils.testBit(this.issetBitfield, LocationVisits.INGRESS_WINDOW_SECONDS_ISSET_ID);
    }

    public boolean isSetMaxEgressRadiusMeters() {
        return EncodingUtils.testBit(this.issetBitfield, LocationVisits.MAX_EGRESS_RADIUS_METERS_ISSET_ID);
    }

    public boolean isSetMaxIngressRadiusMeters() {
        return EncodingUtils.testBit(this.issetBitfield, LocationVisits.MAX_INGRESS_RADIUS_METERS_ISSET_ID);
    }

    public boolean isSetMinEgressRadiusMeters() {
        return EncodingUtils.testBit(this.issetBitfield, LocationVisits.MIN_EGRESS_RADIUS_METERS_ISSET_ID);
    }

    /**
     * Fills this instance in place through the scheme registered for the protocol's scheme class.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * A null value clears only the isset bit and leaves the stored number in place. A value of the
     * wrong boxed type throws ClassCastException; INGRESS_WINDOW_SECONDS needs a Short, not an
     * Integer.
     */
    public void setFieldValue(LocationVisits$_Fields field, Object value) {
        switch (field) {
        case MAX_INGRESS_RADIUS_METERS:
            if (value == null)
                this.unsetMaxIngressRadiusMeters();
            else
                this.setMaxIngressRadiusMeters(((Double) value).doubleValue());
            break;

        case MIN_EGRESS_RADIUS_METERS:
            if (value == null)
                this.unsetMinEgressRadiusMeters();
            else
                this.setMinEgressRadiusMeters(((Double) value).doubleValue());
            break;

        case MAX_EGRESS_RADIUS_METERS:
            if (value == null)
                this.unsetMaxEgressRadiusMeters();
            else
                this.setMaxEgressRadiusMeters(((Double) value).doubleValue());
            break;

        case INGRESS_WINDOW_SECONDS:
            if (value == null)
                this.unsetIngressWindowSeconds();
            else
                this.setIngressWindowSeconds(((Short) value).shortValue());
            break;

        }
    }

    /**
     * Stores the value and then sets its bit; returning this allows chaining such as new
     * LocationVisits().setMaxIngressRadiusMeters(50.0).setIngressWindowSeconds((short) 60).
     */
    public LocationVisits setIngressWindowSeconds(short ingressWindowSeconds) {
        this.ingressWindowSeconds = ingressWindowSeconds;
        this.setIngressWindowSecondsIsSet(true);
        return this;
    }

    /**
     * Passing false has the same effect as unsetIngressWindowSeconds.
     */
    public void setIngressWindowSecondsIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, LocationVisits.INGRESS_WINDOW_SECONDS_ISSET_ID, value);
    }

    public LocationVisits setMaxEgressRadiusMeters(double maxEgressRadiusMeters) {
        this.maxEgressRadiusMeters = maxEgressRadiusMeters;
        this.setMaxEgressRadiusMetersIsSet(true);
        return this;
    }

    public void setMaxEgressRadiusMetersIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, LocationVisits.MAX_EGRESS_RADIUS_METERS_ISSET_ID, value);
    }

    public LocationVisits setMaxIngressRadiusMeters(double maxIngressRadiusMeters) {
        this.maxIngressRadiusMeters = maxIngressRadiusMeters;
        this.setMaxIngressRadiusMetersIsSet(true);
        return this;
    }

    public void setMaxIngressRadiusMetersIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, LocationVisits.MAX_INGRESS_RADIUS_METERS_ISSET_ID, value);
    }

    public LocationVisits setMinEgressRadiusMeters(double minEgressRadiusMeters) {
        this.minEgressRadiusMeters = minEgressRadiusMeters;
        this.setMinEgressRadiusMetersIsSet(true);
        return this;
    }

    public void setMinEgressRadiusMetersIsSet(boolean value) {
        this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, LocationVisits.MIN_EGRESS_RADIUS_METERS_ISSET_ID, value);
    }

    /**
     * Lists only set fields, and the first flag decides whether a separator is needed. With only
     * minEgressRadiusMeters 20.0 and ingressWindowSeconds 60 set the result is
     * "LocationVisits(minEgressRadiusMeters:20.0, ingressWindowSeconds:60)", and with none set it
     * is "LocationVisits()".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LocationVisits(");
        boolean first = true;

        if (this.isSetMaxIngressRadiusMeters()) {
            sb.append("maxIngressRadiusMeters:");
            sb.append(this.maxIngressRadiusMeters);
            first = false;
        }
        if (this.isSetMinEgressRadiusMeters()) {
            if (!first)
                sb.append(", ");
            sb.append("minEgressRadiusMeters:");
            sb.append(this.minEgressRadiusMeters);
            first = false;
        }
        if (this.isSetMaxEgressRadiusMeters()) {
            if (!first)
                sb.append(", ");
            sb.append("maxEgressRadiusMeters:");
            sb.append(this.maxEgressRadiusMeters);
            first = false;
        }
        if (this.isSetIngressWindowSeconds()) {
            if (!first)
                sb.append(", ");
            sb.append("ingressWindowSeconds:");
            sb.append(this.ingressWindowSeconds);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Clears only the bit; the getter still returns the old value, and it becomes visible again if
     * the bit is set through setIngressWindowSecondsIsSet(true).
     */
    public void unsetIngressWindowSeconds() {
        this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, LocationVisits.INGRESS_WINDOW_SECONDS_ISSET_ID);
    }

    public void unsetMaxEgressRadiusMeters() {
        this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, LocationVisits.MAX_EGRESS_RADIUS_METERS_ISSET_ID);
    }

    public void unsetMaxIngressRadiusMeters() {
        this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, LocationVisits.MAX_INGRESS_RADIUS_METERS_ISSET_ID);
    }

    public void unsetMinEgressRadiusMeters() {
        this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, LocationVisits.MIN_EGRESS_RADIUS_METERS_ISSET_ID);
    }

    /**
     * Accepts any state, including one with no field set.
     */
    public void validate() throws TException {
    }

    /**
     * Serializes through the scheme registered for the protocol's scheme class, with the same
     * lookup as read.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bit byte goes first so presence survives the parcel; the values of unset fields are
        // written too and come back unchanged.
        dest.writeByte(issetBitfield);
        dest.writeDouble(maxIngressRadiusMeters);
        dest.writeDouble(minEgressRadiusMeters);
        dest.writeDouble(maxEgressRadiusMeters);
        // Android Parcel has no short writer here, so the value is widened to an int and narrowed
        // again by the Parcel constructor.
        dest.writeInt((new Short(ingressWindowSeconds)).intValue());
    }
}
