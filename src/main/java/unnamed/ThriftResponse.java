/*
 * Thrift struct named "Response" with a required list of PlaceResponse and an optional list of
 * Geography; a list counts as set whenever it is non-null. Thrift reads and writes go through the
 * scheme factory registered for the protocol's scheme. The same two lists can also travel through
 * an Android Parcel in a fixed order. Copy, equals, hashCode and compareTo check the set or unset
 * state first and the list contents second, so two unset lists match while an unset list and an
 * empty list do not.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ThriftResponse implements Parcelable, Serializable, Cloneable, Comparable, TBase {

    // region Thrift
    static final TStruct STRUCT_DESC = new TStruct("Response");
    /**
     * Field ids 1 and 2 match ResponseField.PLACES and GEOGRAPHIES, which fieldForId relies on.
     */
    static final TField PLACES_FIELD_DESC = new TField("places", TType.LIST, (short)1);
    static final TField GEOGRAPHIES_FIELD_DESC = new TField("geographies", TType.LIST, (short)2);

    /**
     * Keyed by scheme class. read and write look up the factory with the protocol's getScheme(),
     * and only StandardScheme and TupleScheme are registered.
     */
    private static final Map schemeFactories = new HashMap();

    static {
        schemeFactories.put(StandardScheme.class, new ResultStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new ResultTupleSchemeFactory());
    }

    public List places;
    public List geographies;

    /**
     * Geographies stays null, meaning unset.
     */
    public ThriftResponse(List places) {
        this();
        this.places = places;
    }

    public static final Creator CREATOR = new StructParcelCreator();

    // endregion

    public ThriftResponse(Parcel in) {
        // Must read in the same order writeToParcel writes: places, then geographies. A list
        // written as null comes back as null.
        places = in.createTypedArrayList(PlaceResponse.CREATOR);
        geographies = in.createTypedArrayList(Geography.CREATOR);
    }

    private static final ResponseField[] optionalFields = { ResponseField.GEOGRAPHIES };

    public static final Map metaDataMap;

    static {
        // PLACES is marked required and GEOGRAPHIES optional; the unmodifiable map is registered
        // with FieldMetaData so Thrift can look it up by this class.
        Map tmpMap = new EnumMap(ResponseField.class);
        tmpMap.put(ResponseField.PLACES, new FieldMetaData("places", TFieldRequirementType.REQUIRED,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, PlaceResponse.class))));
        tmpMap.put(ResponseField.GEOGRAPHIES, new FieldMetaData("geographies", TFieldRequirementType.OPTIONAL,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Geography.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ThriftResponse.class, metaDataMap);
    }

    public ThriftResponse() {
    }

    /**
     * Deep copy: each element is copied through the PlaceResponse or Geography copy constructor,
     * so an element of any other type throws ClassCastException. Unset lists stay null in the
     * copy.
     */
    public ThriftResponse(ThriftResponse other) {
        if(other.isSetPlaces()) {
            List placeResponses = new ArrayList(other.places.size());
            for (Object p : other.places) {
                placeResponses.add(new PlaceResponse((PlaceResponse)p));
            }

            this.places = placeResponses;
        }

        if(other.isSetGeographies()) {
            List geographies = new ArrayList(other.geographies.size());
            for(Object g : other.geographies) {
                geographies.add(new Geography((Geography)g));
            }

            this.geographies = geographies;
        }
    }

    public ThriftResponse copy() {
        return new ThriftResponse(this);
    }

    /**
     * Returns 0 for an unset list, so size alone cannot tell unset from empty.
     */
    public int getPlacesSize() {
        return this.places == null?0:this.places.size();
    }

    /**
     * Returns null, not an empty iterator, when places is unset.
     */
    public Iterator placesIterator() {
        return this.places == null?null:this.places.iterator();
    }

    public List getPlaces() {
        return this.places;
    }

    public ThriftResponse setPlaces(List places) {
        this.places = places;
        return this;
    }

    public void unsetPlaces() {
        this.places = null;
    }

    /**
     * Creates the list on first add, which also marks places as set.
     */
    public void addPlace(PlaceResponse place) {
        if (places == null) {
            this.places = new ArrayList();
        }

        places.add(place);
    }

    public boolean isSetPlaces() {
        return this.places != null;
    }

    /**
     * Passing true changes nothing; only false clears the list.
     */
    public void setPlacesIsSet(boolean value) {
        if(!value) {
            this.places = null;
        }
    }

    public int getGeographiesSize() {
        return this.geographies == null?0:this.geographies.size();
    }

    /**
     * Returns null, not an empty iterator, when geographies is unset.
     */
    public Iterator geographiesIterator() {
        return this.geographies == null?null:this.geographies.iterator();
    }

    public List getGeographies() {
        return this.geographies;
    }

    public ThriftResponse setGeographies(List geographies) {
        this.geographies = geographies;
        return this;
    }

    public void unsetGeographies() {
        this.geographies = null;
    }

    /**
     * Creates the list on first add, which also marks geographies as set.
     */
    public void addGeography(Geography geography) {
        if (geographies == null) {
            this.geographies = new ArrayList();
        }

        geographies.add(geography);
    }

    public boolean isSetGeographies() {
        return this.geographies != null;
    }

    public void setGeographiesIsSet(boolean value) {
        if(!value) {
            this.geographies = null;
        }
    }

    /**
     * A null value goes through the unset method. Any other value is cast to List, so a non-list
     * value throws ClassCastException.
     */
    public void setField(ResponseField field, Object value) {
        switch(field) {
            case PLACES:
                if(value == null) {
                    this.unsetPlaces();
                } else {
                    this.setPlaces((List)value);
                }
                break;
            case GEOGRAPHIES:
                if(value == null) {
                    this.unsetGeographies();
                } else {
                    this.setGeographies((List)value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null field makes the enum switch throw NullPointerException.
     */
    public Object getField(ResponseField field) {
        switch(field) {
            case PLACES:
                return this.getPlaces();
            case GEOGRAPHIES:
                return this.getGeographies();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getField, this rejects a null field with IllegalArgumentException.
     */
    public boolean isSetField(ResponseField field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case PLACES:
                    return this.isSetPlaces();
                case GEOGRAPHIES:
                    return this.isSetGeographies();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof ThriftResponse?this.isSameAs((ThriftResponse)that):false);
    }

    /**
     * Each list matches when both sides are unset, or both are set and equal by List.equals.
     * Example: an empty list on one side and an unset list on the other do not match.
     */
    public boolean isSameAs(ThriftResponse that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_places = this.isSetPlaces();
            boolean that_present_places = that.isSetPlaces();
            if(!this_present_places && !that_present_places || this_present_places && that_present_places && this.places.equals(that.places)) {
                boolean this_present_geographies = this.isSetGeographies();
                boolean that_present_geographies = that.isSetGeographies();
                if(!this_present_geographies && !that_present_geographies || this_present_geographies && that_present_geographies && this.geographies.equals(that.geographies)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Hashes a list of presence flags and set values, in step with isSameAs. Example: places set
     * and geographies unset hashes the list [true, places, false].
     */
    public int hashCode() {
        List list = new ArrayList();
        boolean present_places = this.isSetPlaces();
        list.add(Boolean.valueOf(present_places));
        if(present_places) {
            list.add(this.places);
        }

        boolean present_geographies = this.isSetGeographies();
        list.add(Boolean.valueOf(present_geographies));
        if(present_geographies) {
            list.add(this.geographies);
        }

        return list.hashCode();
    }

    /**
     * Casts to ThriftResponse, so any other argument type throws ClassCastException.
     */
    public int compareTo(Object other) {
        return compareToStruct((ThriftResponse) other);
    }

    /**
     * Objects of different classes are ordered by class name. Otherwise, per field, unset sorts
     * before set, and two set lists compare by TBaseHelper. Example: this has no places and other
     * has some, so false.compareTo(true) gives -1 and geographies are never compared.
     */
    public int compareToStruct(ThriftResponse other) {
        int lastComparison;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(isSetPlaces()).compareTo(Boolean.valueOf(other.isSetPlaces()));
            if (lastComparison == 0) {
                if (isSetPlaces()) {
                    lastComparison = TBaseHelper.compareTo(places, other.places);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(isSetGeographies()).compareTo(Boolean.valueOf(other.isSetGeographies()));
                if (lastComparison == 0) {
                    if (isSetGeographies()) {
                        lastComparison = TBaseHelper.compareTo(geographies, other.geographies);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
        return lastComparison;
    }

    /**
     * Delegates to the scheme matching the protocol's scheme class, which fills this object's
     * fields.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Places always appear and print as null when unset; geographies appear only when set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Response(");
        sb.append("places:");
        if (this.places == null) {
            sb.append("null");
        } else {
            sb.append(this.places);
        }

        if(this.isSetGeographies()) {
            sb.append(", ");

            sb.append("geographies:");
            if(this.geographies == null) {
                sb.append("null");
            } else {
                sb.append(this.geographies);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    // region Validation
    public void validate() throws TException {
        if (places == null) {
            throw new TProtocolException("Required field 'places' was not present! Struct: " + toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads.
        dest.writeTypedList(places);
        dest.writeTypedList(geographies);
    }


    // endregion

    // region ThriftBase method implementations
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        this.setField((ResponseField) field, value);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return this.getField((ResponseField) field);
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return this.isSetField((ResponseField) field);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Ids other than 1 and 2 return null.
        return this.fieldForId2(fieldId);
    }

    public ResponseField fieldForId2(int fieldId) {
        return ResponseField.findByThriftId(fieldId);
    }

    public TBase deepCopy() {
        return this.copy();
    }

    /**
     * Unsets both fields, leaving the object as the no-argument constructor creates it.
     */
    public void clear() {
        this.places = null;
        this.geographies = null;
    }
    // endregion

}
