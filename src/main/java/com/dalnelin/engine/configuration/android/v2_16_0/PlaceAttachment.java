/*
 * Holds two optional string settings, a tile server base URL and a place attachment model URL, and
 * carries them across three serialization paths: Thrift protocols, Java serialization and Android
 * Parcels. Thrift read and write pick a scheme object from SCHEME_FACTORIES by the protocol's
 * scheme class, and Java serialization reuses that path through a compact protocol wrapped around
 * the object stream. Parcels carry the two strings by position, so the Parcel constructor must
 * read them in the order writeToParcel writes them. A field counts as set exactly when it is
 * non-null, and equality, hashing, ordering and toString all rest on that null test.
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

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import unnamed.PlaceAttachmentCreator2;
import unnamed.PlaceAttachmentStandardSchemeFactory2;
import unnamed.PlaceAttachmentTupleSchemeFactory2;

public class PlaceAttachment implements org.apache.thrift.TBase<PlaceAttachment, PlaceAttachment$_Fields>, java.io.Serializable, Cloneable, Comparable<PlaceAttachment>, Parcelable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PlaceAttachment");

  /**
   * Field ids 1 and 2 here must stay in step with the ids in PlaceAttachment$_Fields, since
   * findByThriftId maps wire ids back to constants by those same numbers.
   */
  private static final org.apache.thrift.protocol.TField TILE_SERVER_BASE_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("tileServerBaseUrl", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField PLACE_ATTACHMENT_MODEL_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("placeAttachmentModelUrl", org.apache.thrift.protocol.TType.STRING, (short)2);

  /**
   * Keyed by the class that a protocol reports from getScheme; if a protocol reports a scheme
   * class with no entry here, get returns null and read or write ends in a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new PlaceAttachmentStandardSchemeFactory2(null));
    SCHEME_FACTORIES.put(TupleScheme.class, new PlaceAttachmentTupleSchemeFactory2(null));
  }
  
  /**
   * Android's Parcelable contract requires this static CREATOR field to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<PlaceAttachment> CREATOR = new PlaceAttachmentCreator2();

  // fields that may be left unset
  private static final PlaceAttachment$_Fields[] OPTIONALS = {PlaceAttachment$_Fields.TILE_SERVER_BASE_URL, PlaceAttachment$_Fields.PLACE_ATTACHMENT_MODEL_URL};

  /**
   * Neither field has a separate isset flag; null alone marks a field as unset.
   */
  public String tileServerBaseUrl; // optional
  public String placeAttachmentModelUrl; // optional

  /**
   * Registered with Thrift's FieldMetaData under this class, so generic Thrift code can look up
   * each field's name, OPTIONAL requirement and STRING type; the map is unmodifiable after the
   * static block.
   */
  public static final Map<PlaceAttachment$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<PlaceAttachment$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<PlaceAttachment$_Fields, org.apache.thrift.meta_data.FieldMetaData>(PlaceAttachment$_Fields.class);
    tmpMap.put(PlaceAttachment$_Fields.TILE_SERVER_BASE_URL, new org.apache.thrift.meta_data.FieldMetaData("tileServerBaseUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(PlaceAttachment$_Fields.PLACE_ATTACHMENT_MODEL_URL, new org.apache.thrift.meta_data.FieldMetaData("placeAttachmentModelUrl", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PlaceAttachment.class, metaDataMap);
  }

  public PlaceAttachment() {
  }

  /**
   * Reads in the same order as writeToParcel; swapping the two reads would put each URL into the
   * other field.
   */
  public PlaceAttachment(Parcel in) {
    this.tileServerBaseUrl = in.readString();
    
    this.placeAttachmentModelUrl = in.readString();
  }
  
  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PlaceAttachment(PlaceAttachment other) {
    // Copies only set fields, so unset ones stay null as in a fresh instance; because Strings are
    // immutable, sharing the reference is enough for a deep copy.
    if (other.isSetTileServerBaseUrl()) {
      this.tileServerBaseUrl = other.tileServerBaseUrl;
    }
    if (other.isSetPlaceAttachmentModelUrl()) {
      this.placeAttachmentModelUrl = other.placeAttachmentModelUrl;
    }
  }

  /** Struct descriptor, used by the scheme classes. */
  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /** Field descriptor of tileServerBaseUrl, used by the scheme classes. */
  public static org.apache.thrift.protocol.TField getTileServerBaseUrlFieldDesc() {
    return TILE_SERVER_BASE_URL_FIELD_DESC;
  }

  /** Field descriptor of placeAttachmentModelUrl, used by the scheme classes. */
  public static org.apache.thrift.protocol.TField getPlaceAttachmentModelUrlFieldDesc() {
    return PLACE_ATTACHMENT_MODEL_URL_FIELD_DESC;
  }

  public PlaceAttachment deepCopy() {
    return new PlaceAttachment(this);
  }

  @Override
  public void clear() {
    this.tileServerBaseUrl = null;
    this.placeAttachmentModelUrl = null;
  }

  public String getTileServerBaseUrl() {
    return this.tileServerBaseUrl;
  }

  public PlaceAttachment setTileServerBaseUrl(String tileServerBaseUrl) {
    this.tileServerBaseUrl = tileServerBaseUrl;
    return this;
  }

  public void unsetTileServerBaseUrl() {
    this.tileServerBaseUrl = null;
  }

  /** Returns true if field tileServerBaseUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetTileServerBaseUrl() {
    return this.tileServerBaseUrl != null;
  }

  /**
   * Passing true does nothing, because a field only becomes set by receiving a non-null value;
   * only false changes state, by clearing the value.
   */
  public void setTileServerBaseUrlIsSet(boolean value) {
    if (!value) {
      this.tileServerBaseUrl = null;
    }
  }

  public String getPlaceAttachmentModelUrl() {
    return this.placeAttachmentModelUrl;
  }

  public PlaceAttachment setPlaceAttachmentModelUrl(String placeAttachmentModelUrl) {
    this.placeAttachmentModelUrl = placeAttachmentModelUrl;
    return this;
  }

  public void unsetPlaceAttachmentModelUrl() {
    this.placeAttachmentModelUrl = null;
  }

  /** Returns true if field placeAttachmentModelUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaceAttachmentModelUrl() {
    return this.placeAttachmentModelUrl != null;
  }

  public void setPlaceAttachmentModelUrlIsSet(boolean value) {
    if (!value) {
      this.placeAttachmentModelUrl = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so a non-String value throws
   * ClassCastException.
   */
  public void setFieldValue(PlaceAttachment$_Fields field, Object value) {
    switch (field) {
    case TILE_SERVER_BASE_URL:
      if (value == null) {
        unsetTileServerBaseUrl();
      } else {
        setTileServerBaseUrl((String)value);
      }
      break;

    case PLACE_ATTACHMENT_MODEL_URL:
      if (value == null) {
        unsetPlaceAttachmentModelUrl();
      } else {
        setPlaceAttachmentModelUrl((String)value);
      }
      break;

    }
  }

  public Object getFieldValue(PlaceAttachment$_Fields field) {
    switch (field) {
    case TILE_SERVER_BASE_URL:
      return getTileServerBaseUrl();

    case PLACE_ATTACHMENT_MODEL_URL:
      return getPlaceAttachmentModelUrl();

    }
    // Both enum constants return from the switch, so this throw is reached only if a constant is
    // added to PlaceAttachment$_Fields without a matching case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(PlaceAttachment$_Fields field) {
    // Rejects null with IllegalArgumentException before the switch, which would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TILE_SERVER_BASE_URL:
      return isSetTileServerBaseUrl();
    case PLACE_ATTACHMENT_MODEL_URL:
      return isSetPlaceAttachmentModelUrl();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PlaceAttachment)
      return this.equals((PlaceAttachment)that);
    return false;
  }

  public boolean equals(PlaceAttachment that) {
    if (that == null)
      return false;

    // Two unset fields count as equal, while one set and one unset field do not; for example,
    // ("a", null) against ("a", "b") passes the first field and returns false at the second.
    boolean this_present_tileServerBaseUrl = true && this.isSetTileServerBaseUrl();
    boolean that_present_tileServerBaseUrl = true && that.isSetTileServerBaseUrl();
    if (this_present_tileServerBaseUrl || that_present_tileServerBaseUrl) {
      if (!(this_present_tileServerBaseUrl && that_present_tileServerBaseUrl))
        return false;
      if (!this.tileServerBaseUrl.equals(that.tileServerBaseUrl))
        return false;
    }

    boolean this_present_placeAttachmentModelUrl = true && this.isSetPlaceAttachmentModelUrl();
    boolean that_present_placeAttachmentModelUrl = true && that.isSetPlaceAttachmentModelUrl();
    if (this_present_placeAttachmentModelUrl || that_present_placeAttachmentModelUrl) {
      if (!(this_present_placeAttachmentModelUrl && that_present_placeAttachmentModelUrl))
        return false;
      if (!this.placeAttachmentModelUrl.equals(that.placeAttachmentModelUrl))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and, only when set, its value, so instances that are equal
    // under equals produce the same list and hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_tileServerBaseUrl = true && (isSetTileServerBaseUrl());
    list.add(present_tileServerBaseUrl);
    if (present_tileServerBaseUrl)
      list.add(tileServerBaseUrl);

    boolean present_placeAttachmentModelUrl = true && (isSetPlaceAttachmentModelUrl());
    list.add(present_placeAttachmentModelUrl);
    if (present_placeAttachmentModelUrl)
      list.add(placeAttachmentModelUrl);

    return list.hashCode();
  }

  @Override
  public int compareTo(PlaceAttachment other) {
    // Compares class names first, so mixed subclasses order by name; other must be non-null, since
    // other.getClass() is called on it.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field sorts before a set one: Boolean.FALSE.compareTo(true) gives -1, so an
    // instance without a tile URL comes before one that has it, and values are compared only when
    // both are set.
    lastComparison = Boolean.valueOf(isSetTileServerBaseUrl()).compareTo(other.isSetTileServerBaseUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTileServerBaseUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.tileServerBaseUrl, other.tileServerBaseUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaceAttachmentModelUrl()).compareTo(other.isSetPlaceAttachmentModelUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaceAttachmentModelUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.placeAttachmentModelUrl, other.placeAttachmentModelUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public PlaceAttachment$_Fields fieldForId(int fieldId) {
    // Returns null for any id other than 1 or 2, rather than throwing.
    return PlaceAttachment$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme object chosen here does the field-by-field decoding into this instance.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PlaceAttachment(");
    boolean first = true;

    if (isSetTileServerBaseUrl()) {
      sb.append("tileServerBaseUrl:");
      if (this.tileServerBaseUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.tileServerBaseUrl);
      }
      first = false;
    }
    if (isSetPlaceAttachmentModelUrl()) {
      // The separator is added only when tileServerBaseUrl was printed; unset fields are left out,
      // so an instance with neither field set prints "PlaceAttachment()".
      if (!first) sb.append(", ");
      sb.append("placeAttachmentModelUrl:");
      if (this.placeAttachmentModelUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.placeAttachmentModelUrl);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both fields are optional, so there is nothing to check.
   */
  public void validate() throws org.apache.thrift.TException {
    // no required fields
  }

  /**
   * Java serialization is routed through Thrift's compact protocol, and readObject must read with
   * the same protocol; a TException is wrapped in IOException to fit the serialization signature.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  @Override
  public int describeContents() {
    // Zero declares that the Parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel.writeString accepts null, and readString returns it, so an unset field stays unset
    // after a Parcel round trip.
    dest.writeString(this.tileServerBaseUrl);
    dest.writeString(this.placeAttachmentModelUrl);
  }

}
