/*
 * Thrift struct holding one required list of PlaceFeature enum values, with Android Parcel and
 * Java serialization support. Thrift read and write dispatch through the scheme-factory map built
 * in the static block, keyed by the protocol's scheme class. The list counts as set when non-null,
 * and equality, hashing, ordering, validation and the generic field accessors all turn on that
 * null check. Copies build a new list but share the enum elements.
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

import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Features
  implements Parcelable, Serializable, Cloneable, Comparable, org.apache.thrift.TBase
{
  /**
   * Maps a scheme class to the factory used by read and write; a scheme that is not a key makes
   * the lookup return null and the call throw NullPointerException.
   */
  private static final Map SCHEME_FACTORIES;
  static final org.apache.thrift.protocol.TField FEATURES_FIELD_DESC;
  static final org.apache.thrift.protocol.TStruct STRUCT_DESC;
  public static final Parcelable.Creator CREATOR;
  /**
   * Null means unset; an empty list counts as set.
   */
  public List features;
  public static final Map META_DATA_MAP;

  public Features()
  {
  }

  public Features(List features)
  {
    this();
    this.features = features;
  }

  public Features(Parcel parcel)
  {
    // A fresh list is always created before reading, so an instance built from a Parcel is always
    // set.
    this.features = new ArrayList();
    parcel.readList(this.features, Features.class.getClassLoader());
  }

  public Features(Features other)
  {
    // When the source is unset the copy stays unset; otherwise each element is cast to
    // PlaceFeature, so any other element type throws ClassCastException.
    if (other.isSetFeatures())
    {
      ArrayList list = new ArrayList(other.features.size());
      Iterator iterator = other.features.iterator();
      while (iterator.hasNext())
        list.add((PlaceFeature)iterator.next());
      this.features = list;
    }
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol protocol)
    throws org.apache.thrift.TException
  {
    ((org.apache.thrift.scheme.SchemeFactory)SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().write(protocol, this);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeList(this.features);
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol protocol)
    throws org.apache.thrift.TException
  {
    ((org.apache.thrift.scheme.SchemeFactory)SCHEME_FACTORIES.get(protocol.getScheme())).getScheme().read(protocol, this);
  }

  public Features copy()
  {
    return new Features(this);
  }

  @Override
  public void clear()
  {
    this.features = null;
  }

  public List getFeatures()
  {
    return this.features;
  }

  public Features setFeatures(List features)
  {
    this.features = features;
    return this;
  }

  public void unsetFeatures()
  {
    this.features = null;
  }

  public boolean isSetFeatures()
  {
    return this.features != null;
  }

  public void setIsSet(boolean value)
  {
    if (!value)
      this.features = null;
  }

  public Object getValue(FeaturesField field)
  {
    switch (field)
    {
    // Any constant other than FEATURES lands here and throws.
    default:
      throw new IllegalStateException();
    case FEATURES:
    }
    return getFeatures();
  }

  public void setValue(FeaturesField field, Object value)
  {
    switch (field)
    {
    default:
      // Other fields are ignored silently, unlike getValue, which throws.
      return;
    case FEATURES:
    }
    // A null value unsets the field.
    if (value == null)
    {
      unsetFeatures();
      return;
    }
    setFeatures((List)value);
  }

  public boolean isSet(FeaturesField field)
  {
    // Checked first because switching on a null enum would throw NullPointerException instead.
    if (field == null)
      throw new IllegalArgumentException();
    switch (field)
    {
    default:
      throw new IllegalStateException();
    case FEATURES:
    }
    return isSetFeatures();
  }

  @Override
  public boolean equals(Object other)
  {
    if ((other == null) || (!(other instanceof Features)))
      return false;
    return equalsStruct((Features)other);
  }

  public boolean equalsStruct(Features other)
  {
    if (other == null)
      return false;
    boolean thisSet = isSetFeatures();
    boolean otherSet = other.isSetFeatures();
    // Two unset structs are equal; if only one is set they differ; if both are set the lists are
    // compared with List.equals.
    if ((thisSet) || (otherSet))
    {
      if (!((thisSet) && (otherSet)))
        return false;
      if (!this.features.equals(other.features))
        return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Hashes the list [flag] or [flag, features], so an unset struct ([false]) and one with an
    // empty list ([true, []]) hash differently.
    ArrayList list = new ArrayList();
    boolean set = isSetFeatures();
    list.add(Boolean.valueOf(set));
    if (set)
      list.add(this.features);
    return list.hashCode();
  }

  @Override
  public int compareTo(Object other)
  {
    // The cast throws ClassCastException for any argument that is not a Features.
    return compareStruct((Features)other);
  }

  public int compareStruct(Features other)
  {
    // Different runtime classes order by class name; within one class the set flags compare with
    // false before true, so an unset struct sorts first, then the lists compare element by element
    // through TBaseHelper.
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int result = Boolean.valueOf(isSetFeatures()).compareTo(Boolean.valueOf(other.isSetFeatures()));
    if (result != 0)
      return result;
    if (isSetFeatures())
    {
      int listResult = org.apache.thrift.TBaseHelper.compareTo(this.features, other.features);
      if (listResult != 0)
        return listResult;
    }
    return 0;
  }

  public FeaturesField fieldById(int fieldId)
  {
    return FeaturesField.fromThriftId(fieldId);
  }

  @Override
  public org.apache.thrift.TFieldIdEnum fieldForId(int fieldId)
  {
    return fieldById(fieldId);
  }

  @Override
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field)
  {
    return getValue((FeaturesField)field);
  }

  @Override
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value)
  {
    setValue((FeaturesField)field, value);
  }

  @Override
  public boolean isSet(org.apache.thrift.TFieldIdEnum field)
  {
    return isSet((FeaturesField)field);
  }

  @Override
  public org.apache.thrift.TBase deepCopy()
  {
    return copy();
  }

  public void addToFeatures(PlaceFeature feature)
  {
    // Creates the list on first add, so adding to an unset struct makes it set.
    if (this.features == null)
      this.features = new ArrayList();
    this.features.add(feature);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public int featuresSize()
  {
    if (this.features == null)
      return 0;
    return this.features.size();
  }

  public Iterator featuresIterator()
  {
    // Returns null rather than an empty iterator when unset, while featuresSize returns 0.
    if (this.features == null)
      return null;
    return this.features.iterator();
  }

  public void validate()
    throws org.apache.thrift.TException
  {
    // The field is required, so an unset list fails validation; an empty list passes.
    if (this.features == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'features' was not present! Struct: " + toString());
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("Features(");
    builder.append("features:");
    if (this.features == null)
      builder.append("null");
    else
      builder.append(this.features);
    builder.append(")");
    return builder.toString();
  }

  static
  {
    SCHEME_FACTORIES = new HashMap();
    SCHEME_FACTORIES.put(StandardScheme.class, new FeatureListStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new FeatureListTupleSchemeFactory());
    STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Features");
    // Type 15 is Thrift's LIST type and 1 is the field id written on the wire.
    FEATURES_FIELD_DESC = new org.apache.thrift.protocol.TField("features", (byte)15, (short)1);
    CREATOR = new FeatureListCreator();
    EnumMap metaDataMap = new EnumMap(FeaturesField.class);
    // Requirement 1 marks the field required, and element type 16 is Thrift's ENUM type.
    metaDataMap.put(FeaturesField.FEATURES, new org.apache.thrift.meta_data.FieldMetaData("features", (byte)1, new org.apache.thrift.meta_data.ListMetaData((byte)15, new org.apache.thrift.meta_data.EnumMetaData((byte)16, PlaceFeature.class))));
    // Wrapped unmodifiable before being registered under Features.class.
    META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Features.class, META_DATA_MAP);
  }
}
