/*
 * Holds an event result as a Thrift struct with a required sourceId and an optional name and list
 * of Category. It can also be sent through Android Parcels and Java serialization. A field counts
 * as set only when it is non-null, so the unset methods, clear and setXIsSet(false) just null the
 * field. Thrift read and write choose the standard or tuple codec from SCHEME_FACTORIES by the
 * protocol's scheme class. Generic Thrift access through getFieldValue, setFieldValue and isSet
 * casts the id to CurrentEventResponseField and switches on it.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class CurrentEventResponse
        implements Parcelable, Serializable, Cloneable, Comparable, TBase {
    static final TStruct STRUCT_DESC;
    static final TField SOURCE_ID_FIELD_DESC;
    static final TField NAME_FIELD_DESC;
    static final TField CATEGORIES_FIELD_DESC;
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES;
    public static final Parcelable.Creator CREATOR;
    // Fields that may be left unset.
    private static final CurrentEventResponseField[] OPTIONALS;
    public static final Map<CurrentEventResponseField, FieldMetaData> metaDataMap;

    static {
        STRUCT_DESC = new TStruct("CurrentEventResponse");
        // Type 11 is Thrift string and 15 is list. The short is the field id, which must match
        // CurrentEventResponseField and the metadata below.
        SOURCE_ID_FIELD_DESC = new TField("sourceId", (byte) 11, (short) 1);
        NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
        CATEGORIES_FIELD_DESC = new TField("categories", (byte) 15, (short) 3);

        // Keyed by scheme class so that read and write can find the codec for whichever scheme the
        // protocol reports.
        SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        SCHEME_FACTORIES.put(StandardScheme.class, new CurrentEventResponseStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new CurrentEventResponseTupleSchemeFactory());
        CREATOR = new CurrentEventResponseCreator();
        OPTIONALS = new CurrentEventResponseField[]{CurrentEventResponseField.NAME, CurrentEventResponseField.CATEGORIES};

        Map<CurrentEventResponseField, FieldMetaData> tmpMap
                = new EnumMap<CurrentEventResponseField, FieldMetaData>(CurrentEventResponseField.class);
        // Requirement byte 1 marks sourceId as required and 2 marks name and categories as
        // optional. This matches validate, which checks only sourceId.
        tmpMap.put(CurrentEventResponseField.SOURCE_ID,
                new FieldMetaData("sourceId", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CurrentEventResponseField.NAME,
                new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CurrentEventResponseField.CATEGORIES,
                new FieldMetaData("categories", (byte) 2,
                        new ListMetaData((byte) 15, new StructMetaData((byte) 12, Category.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this layout with Thrift so generic tools can look up the struct's fields by
        // class.
        FieldMetaData.addStructMetaDataMap(CurrentEventResponse.class, metaDataMap);
    }

    public String sourceId;
    public String name;
    public List<Category> categories;

    public CurrentEventResponse() {
    }

    /**
     * Sets only the required field. Name and categories stay unset.
     */
    public CurrentEventResponse(String sourceId) {
        this();
        this.sourceId = sourceId;
    }

    /**
     * other must not be null. The strings are shared, while categories gets a new list holding new
     * Category objects built by Category's copy constructor, so adding or removing entries in the
     * copy leaves other's list unchanged.
     */
    public CurrentEventResponse(CurrentEventResponse other) {
        if (other.isSetSourceId()) {
            this.sourceId = other.sourceId;
        }
        if (other.isSetName()) {
            this.name = other.name;
        }
        if (other.isSetCategories()) {
            List<Category> copiedCategories
                    = new ArrayList<Category>(other.categories.size());
            for (Category otherElement : other.categories) {
                copiedCategories.add(new Category(otherElement));
            }
            this.categories = copiedCategories;
        }
    }

    /**
     * Reads in the same order writeToParcel writes: sourceId, name, categories. Unset categories
     * stay unset.
     */
    public CurrentEventResponse(Parcel parcel) {
        sourceId = parcel.readString();
        name = parcel.readString();
        categories = parcel.createTypedArrayList(Category.CREATOR);
    }

    public CurrentEventResponse copy() {
        return new CurrentEventResponse(this);
    }

    @Override
    public void clear() {
        this.sourceId = null;
        this.name = null;
        this.categories = null;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public CurrentEventResponse setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public void unsetSourceId() {
        this.sourceId = null;
    }

    public boolean isSetSourceId() {
        return this.sourceId != null;
    }

    /**
     * Passing true does nothing, because being set just means being non-null. Only false clears
     * the field. The name and categories versions behave the same way.
     */
    public void setSourceIdIsSet(boolean value) {
        if (!value) {
            this.sourceId = null;
        }
    }

    public String getName() {
        return this.name;
    }

    public CurrentEventResponse setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public int categoriesSize() {
        return this.categories == null ? 0 : this.categories.size();
    }

    /**
     * Returns null rather than an empty iterator when categories is unset, so callers must check
     * for null.
     */
    public Iterator getCategoriesIterator() {
        return this.categories == null ? null : this.categories.iterator();
    }

    /**
     * Creates the list on the first add, which also makes categories count as set.
     */
    public void addCategory(Category e) {
        if (this.categories == null) {
            this.categories = new ArrayList<Category>();
        }
        this.categories.add(e);
    }

    public List getCategories() {
        return this.categories;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up here.
     */
    public CurrentEventResponse setCategories(List list) {
        this.categories = list;
        return this;
    }

    public void unsetCategories() {
        this.categories = null;
    }

    public boolean isSetCategories() {
        return this.categories != null;
    }

    public void setCategoriesIsSet(boolean value) {
        if (!value) {
            this.categories = null;
        }
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return fieldValueOf((CurrentEventResponseField) field);
    }

    /**
     * A null value unsets the field. Any other value is cast to the field's type, so a wrong type
     * throws ClassCastException.
     */
    public void setFieldValue(CurrentEventResponseField field, Object value) {
        switch (field) {
            case SOURCE_ID:
                if (value == null) {
                    unsetSourceId();
                } else {
                    setSourceId((String) value);
                }
                break;

            case NAME:
                if (value == null) {
                    unsetName();
                } else {
                    setName((String) value);
                }
                break;

            case CATEGORIES:
                if (value == null) {
                    unsetCategories();
                } else {
                    setCategories((List) value);
                }
                break;

        }
    }

    public Object fieldValueOf(CurrentEventResponseField field) {
        switch (field) {
            case SOURCE_ID:
                return getSourceId();

            case NAME:
                return getName();

            case CATEGORIES:
                return getCategories();

        }
        throw new IllegalStateException();
    }

    public boolean isFieldSet(CurrentEventResponseField field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case SOURCE_ID:
                return isSetSourceId();
            case NAME:
                return isSetName();
            case CATEGORIES:
                return isSetCategories();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        return other instanceof CurrentEventResponse && isEqualTo((CurrentEventResponse) other);
    }

    /**
     * For each field, both sides must agree on whether it is present, and when both are set the
     * values must be equal. Two unset fields count as equal. Categories are compared with
     * List.equals, which calls Category.equals on each element.
     */
    public boolean isEqualTo(CurrentEventResponse other) {
        if (other == null) {
            return false;
        }
        boolean this_present_sourceId = isSetSourceId();
        boolean that_present_sourceId = other.isSetSourceId();
        if (this_present_sourceId || that_present_sourceId) {
            if (!this_present_sourceId || !that_present_sourceId) {
                return false;
            }
            if (!this.sourceId.equals(other.sourceId)) {
                return false;
            }
        }
        boolean this_present_name = isSetName();
        boolean that_present_name = other.isSetName();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name) {
                return false;
            }
            if (!this.name.equals(other.name)) {
                return false;
            }
        }
        boolean this_present_categories = isSetCategories();
        boolean that_present_categories = other.isSetCategories();
        if (this_present_categories || that_present_categories) {
            if (!this_present_categories || !that_present_categories) {
                return false;
            }
            if (!this.categories.equals(other.categories)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds a presence flag before each value to stay consistent with isEqualTo. For example,
        // with only sourceId "a" set, the list is [true, "a", false, false], and its List.hashCode
        // is the result.
        List<Object> list = new ArrayList<Object>();

        boolean present_sourceId = isSetSourceId();
        list.add(present_sourceId);
        if (present_sourceId) {
            list.add(sourceId);
        }

        boolean present_name = isSetName();
        list.add(present_name);
        if (present_name) {
            list.add(name);
        }

        boolean present_categories = isSetCategories();
        list.add(present_categories);
        if (present_categories) {
            list.add(categories);
        }

        return list.hashCode();
    }

    /**
     * When the classes differ, they are ordered by class name. Otherwise fields are compared in id
     * order: an unset field sorts before a set one because false is less than true, and set values
     * are compared through TBaseHelper. The first nonzero result wins, so sourceId "a" against "b"
     * returns a negative number before name is examined.
     */
    public int compareTo(CurrentEventResponse other) {
        int lastComparison;
        if (!(getClass().equals(other.getClass()))) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isSetSourceId()).compareTo(other.isSetSourceId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceId()) {
            lastComparison = TBaseHelper.compareTo(this.sourceId, other.sourceId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetName()).compareTo(other.isSetName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetName()) {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCategories()).compareTo(other.isSetCategories());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCategories()) {
            lastComparison = TBaseHelper.compareTo(this.categories, other.categories);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public CurrentEventResponseField fieldById(int id) {
        return CurrentEventResponseField.findByThriftId(id);
    }

    /**
     * Only the standard and tuple scheme classes are registered. The protocol's getScheme result
     * decides which codec is used.
     */
    @Override
    public void read(TProtocol protocol)
            throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol)
            throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        // sourceId is always printed, as "null" when missing, and the other fields appear only
        // when set. For example, sourceId "s" with only name "n" gives
        // CurrentEventResponse(sourceId:s, name:n).
        StringBuilder builder = new StringBuilder("CurrentEventResponse(");
        builder.append("sourceId:");
        if (this.sourceId == null) {
            builder.append("null");
        } else {
            builder.append(this.sourceId);
        }
        if (isSetName()) {
            builder.append(", ");
            builder.append("name:");
            if (this.name == null) {
                builder.append("null");
            } else {
                builder.append(this.name);
            }
        }
        if (isSetCategories()) {
            builder.append(", ");
            builder.append("categories:");
            if (this.categories == null) {
                builder.append("null");
            } else {
                builder.append(this.categories);
            }
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Only the required sourceId is checked, so a missing name or categories list passes.
     */
    public void validate()
            throws TException {
        if (this.sourceId == null) {
            throw new TProtocolException("Required field 'sourceId' was not present! Struct: " + toString());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must stay in step with the Parcel constructor, which reads the values back in
        // sequence.
        parcel.writeString(sourceId);
        parcel.writeString(name);
        parcel.writeTypedList(categories);
    }

    @Override
    public TBase deepCopy() {
        return copy();
    }

    /**
     * Any argument that is not a CurrentEventResponse throws ClassCastException.
     */
    @Override
    public int compareTo(Object object) {
        return compareTo((CurrentEventResponse) object);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        setFieldValue((CurrentEventResponseField) field, value);
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return isFieldSet((CurrentEventResponseField) field);
    }

    @Override
    public TFieldIdEnum fieldForId(int id) {
        return fieldById(id);
    }
}
