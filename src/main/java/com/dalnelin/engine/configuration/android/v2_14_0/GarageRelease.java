/*
 * Holds a release made of an optional string id and an optional list of Circumstance values, and
 * encodes it for Thrift, Java serialization and Android Parcels. Unset means null for both fields.
 * Thrift read and write pick one of two nested schemes by the protocol's scheme class. The
 * standard scheme writes tagged fields ended by a stop marker. The tuple scheme writes a two-bit
 * presence mask followed by the present values. Both schemes encode the list elements by calling
 * each Circumstance's own read or write on the same protocol. The Parcel path writes the id and
 * then the list through Circumstance's Parcelable support.
 */
package com.dalnelin.engine.configuration.android.v2_14_0;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * A release of circumstances the engine is to watch, by id. Every field is optional.
 */
public class GarageRelease implements org.apache.thrift.TBase<GarageRelease, GarageRelease$_Fields>, java.io.Serializable, Cloneable, Comparable<GarageRelease>, Parcelable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("GarageRelease");

  /**
   * Field ids 1 and 2 must agree with GarageRelease$_Fields and with the case labels in the
   * standard scheme's read loop.
   */
  private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField CIRCUMSTANCES_FIELD_DESC = new org.apache.thrift.protocol.TField("circumstances", org.apache.thrift.protocol.TType.LIST, (short)2);

  /**
   * Both factories return a new nested scheme on every call. A protocol reporting any other scheme
   * class finds no entry, and read or write then fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new SchemeFactory() {
      public IScheme getScheme() {
        return new GarageReleaseStandardScheme();
      }
    });
    SCHEME_FACTORIES.put(TupleScheme.class, new SchemeFactory() {
      public IScheme getScheme() {
        return new GarageReleaseTupleScheme();
      }
    });
  }

  /**
   * Rebuilds instances through the Parcel constructor; newArray only allocates the array.
   */
  public static final Parcelable.Creator<GarageRelease> CREATOR = new Parcelable.Creator<GarageRelease>() {
    public GarageRelease createFromParcel(Parcel in) {
      return new GarageRelease(in);
    }

    public GarageRelease[] newArray(int size) {
      return new GarageRelease[size];
    }
  };

  public String id; // optional
  /**
   * Held by reference: setCircumstances stores the caller's list and getCircumstances returns it,
   * so changes made through either reference show up here.
   */
  public List<Circumstance> circumstances; // optional

  public static final Map<GarageRelease$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<GarageRelease$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<GarageRelease$_Fields, org.apache.thrift.meta_data.FieldMetaData>(GarageRelease$_Fields.class);
    tmpMap.put(GarageRelease$_Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The list is described as a list of Circumstance structs, so metadata lookups can reach the
    // element type.
    tmpMap.put(GarageRelease$_Fields.CIRCUMSTANCES, new org.apache.thrift.meta_data.FieldMetaData("circumstances", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, Circumstance.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(GarageRelease.class, metaDataMap);
  }

  public GarageRelease() {
  }

  /**
   * Reads in the order writeToParcel writes.
   */
  public GarageRelease(Parcel in) {
    this.id = in.readString();
    // createTypedArrayList reads the count written by writeTypedList and rebuilds each element
    // with Circumstance.CREATOR; a list written as null comes back as null.
    this.circumstances = in.createTypedArrayList(Circumstance.CREATOR);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public GarageRelease(GarageRelease other) {
    this.id = other.id;
    // Copies the list and each element, so the copy can be changed without touching other; a null
    // list stays null. Example: a two-element list yields a new ArrayList holding two new
    // Circumstance objects.
    if (other.circumstances != null) {
      this.circumstances = new ArrayList<Circumstance>(other.circumstances.size());
      for (Circumstance element : other.circumstances) {
        this.circumstances.add(new Circumstance(element));
      }
    }
  }

  /** Struct descriptor, used by the scheme classes. */
  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getIdFieldDesc() {
    return ID_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getCircumstancesFieldDesc() {
    return CIRCUMSTANCES_FIELD_DESC;
  }

  public GarageRelease deepCopy() {
    return new GarageRelease(this);
  }

  @Override
  public void clear() {
    this.id = null;
    this.circumstances = null;
  }

  public String getId() {
    return this.id;
  }

  public GarageRelease setId(String id) {
    this.id = id;
    return this;
  }

  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Only false has an effect; a field counts as set exactly when it is non-null, so true changes
   * nothing.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public List<Circumstance> getCircumstances() {
    return this.circumstances;
  }

  public GarageRelease setCircumstances(List<Circumstance> circumstances) {
    this.circumstances = circumstances;
    return this;
  }

  public boolean isSetCircumstances() {
    return this.circumstances != null;
  }

  public void setCircumstancesIsSet(boolean value) {
    if (!value) {
      this.circumstances = null;
    }
  }

  /**
   * A null value unsets the field.
   */
  public void setFieldValue(GarageRelease$_Fields field, Object value) {
    switch (field) {
    case ID:
      setId((String)value);
      break;
    case CIRCUMSTANCES:
      // Unchecked cast: only List is checked at run time, so a list of another element type is
      // accepted here and fails later, when an element is used as a Circumstance.
      setCircumstances((List<Circumstance>)value);
      break;
    }
  }

  public Object getFieldValue(GarageRelease$_Fields field) {
    switch (field) {
    case ID:
      return getId();
    case CIRCUMSTANCES:
      return getCircumstances();
    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(GarageRelease$_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // Null is rejected before the lookup; any other field is set exactly when its value is
    // non-null.
    return getFieldValue(field) != null;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof GarageRelease && compareTo((GarageRelease) that) == 0;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();
    for (GarageRelease$_Fields field : GarageRelease$_Fields.values()) {
      // The list's hashCode folds in each element's hashCode, so a change to any circumstance
      // changes this hash. Example: id "r1" with no circumstances gives [true, "r1", false].
      Object value = getFieldValue(field);
      list.add(value != null);
      if (value != null)
        list.add(value);
    }
    return list.hashCode();
  }

  /**
   * Field by field in id order: an unset field sorts before a set one, set fields by value.
   */
  @Override
  public int compareTo(GarageRelease other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    for (GarageRelease$_Fields field : GarageRelease$_Fields.values()) {
      lastComparison = Boolean.valueOf(isSet(field)).compareTo(other.isSet(field));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSet(field)) {
        // Values are passed as Object, so TBaseHelper's general comparison handles both the string
        // and the list.
        lastComparison = org.apache.thrift.TBaseHelper.compareTo(getFieldValue(field), other.getFieldValue(field));
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
    }
    return 0;
  }

  public GarageRelease$_Fields fieldForId(int fieldId) {
    return GarageRelease$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Fills this instance in place. Neither scheme clears fields that are absent from the stream,
    // so reading into a used instance keeps their earlier values.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear, and the list prints through its own toString, e.g.
    // GarageRelease(id:r1, circumstances:[Circumstance(id:c1)]).
    StringBuilder sb = new StringBuilder("GarageRelease(");
    boolean first = true;
    for (GarageRelease$_Fields field : GarageRelease$_Fields.values()) {
      if (isSet(field)) {
        if (!first) sb.append(", ");
        sb.append(field.getFieldName()).append(':').append(getFieldValue(field));
        first = false;
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Nothing to check: both fields are optional.
   */
  public void validate() throws org.apache.thrift.TException {
    // no required fields
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports the standard scheme, so Java serialization goes through
      // GarageReleaseStandardScheme. Thrift failures are rethrown as IOException.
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
    // 0 because no file descriptors are written.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the Parcel constructor. writeTypedList calls each element's
    // writeToParcel and writes a null list as a marker that the reader turns back into null.
    dest.writeString(this.id);
    dest.writeTypedList(this.circumstances);
  }


  /**
   * Tagged-field form: each value carries its id and wire type, so fields can arrive in any order
   * and unknown ones can be skipped.
   */
  private static class GarageReleaseStandardScheme extends StandardScheme {
    public void readStruct(org.apache.thrift.protocol.TProtocol iprot, GarageRelease struct) throws org.apache.thrift.TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        // The loop ends only at a STOP header.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
          break;
        }
        // Unknown ids are skipped, so a stream carrying extra fields still reads.
        switch (schemeField.id) {
          case 1:
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // Assigned directly and then flagged; for this nullable field the flag call changes
              // nothing.
              struct.id = iprot.readString();
              struct.setIdIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            // A wrong wire type skips the whole list instead of failing the read.
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              TList list = iprot.readListBegin();
              // Presized to the count from the stream; a negative count makes the ArrayList
              // constructor throw. Each element reads itself through the same protocol.
              struct.circumstances = new ArrayList<Circumstance>(list.size);
              for (int i = 0; i < list.size; i++) {
                Circumstance circumstance = new Circumstance();
                circumstance.read(iprot);
                struct.circumstances.add(circumstance);
              }
              iprot.readListEnd();
              // The flag is set even for an empty list (count 0).
              struct.setCircumstancesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after STOP, so required-field checks see the complete struct.
      struct.validate();
    }

    public void writeStruct(org.apache.thrift.protocol.TProtocol oprot, GarageRelease struct) throws org.apache.thrift.TException {
      // Runs before anything is written, so a struct that fails validation produces no output
      // here.
      struct.validate();

      oprot.writeStructBegin(GarageRelease.getStructDesc());
      // A field is written only when it is both non-null and flagged as set; otherwise it is
      // omitted.
      if (struct.id != null) {
        if (struct.isSetId()) {
          oprot.writeFieldBegin(GarageRelease.getIdFieldDesc());
          oprot.writeString(struct.id);
          oprot.writeFieldEnd();
        }
      }
      if (struct.circumstances != null) {
        if (struct.isSetCircumstances()) {
          oprot.writeFieldBegin(GarageRelease.getCircumstancesFieldDesc());
          // The list header holds element type and count, e.g. three circumstances give
          // TList(STRUCT, 3).
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.circumstances.size()));
          for (Circumstance nextCircumstance : struct.circumstances) {
            nextCircumstance.write(oprot);
          }
          oprot.writeListEnd();
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field list; the read loop relies on it to terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase struct)
            throws org.apache.thrift.TException {
      readStruct(iprot, (GarageRelease) struct);
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase struct)
            throws org.apache.thrift.TException {
      writeStruct(oprot, (GarageRelease) struct);
    }
  }

  /**
   * Positional form: values carry no ids or types, only a leading presence mask, so writer and
   * reader must agree on the field set and its order.
   */
  private static class GarageReleaseTupleScheme extends TupleScheme {
    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase struct)
            throws org.apache.thrift.TException {
      writeTuple(prot, (GarageRelease) struct);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase struct)
            throws org.apache.thrift.TException {
      readTuple(prot, (GarageRelease) struct);
    }

    public void writeTuple(org.apache.thrift.protocol.TProtocol prot, GarageRelease struct)
            throws org.apache.thrift.TException {
      // Throws ClassCastException for any protocol that is not a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Example: id set and circumstances unset give the bits {0}, and then only the id string
      // follows.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetCircumstances()) {
        optionals.set(1);
      }
      // Bit 0 marks id and bit 1 marks circumstances; the values below must follow the same order.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetId()) {
        oprot.writeString(struct.id);
      }
      // Only the element count is written, with no element type. circumstances must be non-null
      // whenever its flag is set.
      if (struct.isSetCircumstances()) {
        {
          oprot.writeI32(struct.circumstances.size());
          for (Circumstance nextCircumstance : struct.circumstances) {
            // Circumstance.write runs on this same tuple protocol, so each element is also written
            // in tuple form.
            nextCircumstance.write(oprot);
          }
        }
      }
    }

    public void readTuple(org.apache.thrift.protocol.TProtocol prot, GarageRelease struct)
            throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width 2 must match writeTuple. A clear bit leaves the matching field untouched instead
      // of nulling it.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.id = iprot.readString();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The element type is fixed to STRUCT here because the tuple form does not carry it; the
          // count comes straight from the stream.
          TList _list22 = new TList(TType.STRUCT, iprot.readI32());
          // A negative count from the stream makes the ArrayList constructor throw
          // IllegalArgumentException.
          struct.circumstances = new ArrayList<Circumstance>(_list22.size);
          for (int i = 0; i < _list22.size; i++) {
            Circumstance _elem23 = new Circumstance();
            _elem23.read(iprot);
            struct.circumstances.add(_elem23);
          }
        }
        // The flag is set only after every element has been read, so a failure partway through
        // leaves it unset.
        struct.setCircumstancesIsSet(true);
      }
    }
  }

}
