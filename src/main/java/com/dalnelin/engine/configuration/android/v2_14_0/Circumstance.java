/*
 * Holds one circumstance made of three optional strings and an optional Initiator, and moves it
 * between Thrift protocols, Java serialization and Android Parcels. Unset means null for every
 * field, so each isSet check is a null test. Thrift reads and writes go to a scheme picked by the
 * protocol's scheme class. Java serialization reuses that path over the compact protocol. The
 * Parcel path writes the fields directly in a fixed order that the Parcel constructor must mirror.
 * equals, hashCode, compareTo and toString all walk the fields in the enum's id order.
 */
package com.dalnelin.engine.configuration.android.v2_14_0;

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

import unnamed.CircumstanceCreator;
import unnamed.CircumstanceStandardScheme;
import unnamed.CircumstanceTupleSchemeFactory;

/**
 * A circumstance the engine watches for: an expression over places, what initiates it, and the
 * action to run when it occurs. Every field is optional.
 */
public class Circumstance implements org.apache.thrift.TBase<Circumstance, Circumstance$_Fields>, java.io.Serializable, Cloneable, Comparable<Circumstance>, Parcelable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Circumstance");

  /**
   * Each descriptor pairs a field name with its wire type and id; the ids must agree with
   * Circumstance$_Fields.
   */
  private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField EXPRESSION_FIELD_DESC = new org.apache.thrift.protocol.TField("expression", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField INITIATOR_FIELD_DESC = new org.apache.thrift.protocol.TField("initiator", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField ACTION_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("actionId", org.apache.thrift.protocol.TType.STRING, (short)4);

  /**
   * Only StandardScheme and TupleScheme are registered, so read and write get null back for a
   * protocol reporting any other scheme class and then fail with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Builds a new standard scheme on each call, so no scheme instance is shared between reads or
    // writes.
    SCHEME_FACTORIES.put(StandardScheme.class, new SchemeFactory() {
      public IScheme getScheme() {
        return new CircumstanceStandardScheme();
      }
    });
    SCHEME_FACTORIES.put(TupleScheme.class, new CircumstanceTupleSchemeFactory(null));
  }

  /**
   * Android uses this to rebuild instances from a Parcel, including the elements of a
   * GarageRelease's circumstance list.
   */
  public static final Parcelable.Creator<Circumstance> CREATOR = new CircumstanceCreator();

  /**
   * Public and nullable; the Parcel code reads and writes these fields directly, bypassing the
   * setters.
   */
  public String id; // optional
  public String expression; // optional
  public Initiator initiator; // optional
  public String actionId; // optional

  /**
   * Made unmodifiable and registered with Thrift's FieldMetaData so the library can look up this
   * class's field metadata by class.
   */
  public static final Map<Circumstance$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<Circumstance$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<Circumstance$_Fields, org.apache.thrift.meta_data.FieldMetaData>(Circumstance$_Fields.class);
    tmpMap.put(Circumstance$_Fields.ID, new org.apache.thrift.meta_data.FieldMetaData("id", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(Circumstance$_Fields.EXPRESSION, new org.apache.thrift.meta_data.FieldMetaData("expression", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(Circumstance$_Fields.INITIATOR, new org.apache.thrift.meta_data.FieldMetaData("initiator", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, Initiator.class)));
    tmpMap.put(Circumstance$_Fields.ACTION_ID, new org.apache.thrift.meta_data.FieldMetaData("actionId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Circumstance.class, metaDataMap);
  }

  public Circumstance() {
  }

  /**
   * Reads in the order writeToParcel writes; the initiator travels as its value, -1 for none.
   */
  public Circumstance(Parcel in) {
    this.id = in.readString();
    this.expression = in.readString();
    // Example: DEPARTING arrives as 1 and maps back to DEPARTING; -1 gives null, and so does any
    // value with no constant, because findByValue returns null for it.
    int initiatorValue = in.readInt();
    this.initiator = initiatorValue == -1 ? null : Initiator.findByValue(initiatorValue);
    this.actionId = in.readString();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Circumstance(Circumstance other) {
    // Reference copies are enough because String is immutable and Initiator constants are shared,
    // so the copy holds no mutable state in common with other.
    this.id = other.id;
    this.expression = other.expression;
    this.initiator = other.initiator;
    this.actionId = other.actionId;
  }

  /** Struct descriptor, used by the scheme classes. */
  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getIdFieldDesc() {
    return ID_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getExpressionFieldDesc() {
    return EXPRESSION_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getInitiatorFieldDesc() {
    return INITIATOR_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getActionIdFieldDesc() {
    return ACTION_ID_FIELD_DESC;
  }

  public Circumstance deepCopy() {
    return new Circumstance(this);
  }

  @Override
  public void clear() {
    this.id = null;
    this.expression = null;
    this.initiator = null;
    this.actionId = null;
  }

  public String getId() {
    return this.id;
  }

  public Circumstance setId(String id) {
    this.id = id;
    return this;
  }

  public boolean isSetId() {
    return this.id != null;
  }

  /**
   * Only false has an effect; true leaves the field as it is, because a field counts as set
   * exactly when it is non-null.
   */
  public void setIdIsSet(boolean value) {
    if (!value) {
      this.id = null;
    }
  }

  public String getExpression() {
    return this.expression;
  }

  public Circumstance setExpression(String expression) {
    this.expression = expression;
    return this;
  }

  public boolean isSetExpression() {
    return this.expression != null;
  }

  public void setExpressionIsSet(boolean value) {
    if (!value) {
      this.expression = null;
    }
  }

  public Initiator getInitiator() {
    return this.initiator;
  }

  public Circumstance setInitiator(Initiator initiator) {
    this.initiator = initiator;
    return this;
  }

  public boolean isSetInitiator() {
    return this.initiator != null;
  }

  public void setInitiatorIsSet(boolean value) {
    if (!value) {
      this.initiator = null;
    }
  }

  public String getActionId() {
    return this.actionId;
  }

  public Circumstance setActionId(String actionId) {
    this.actionId = actionId;
    return this;
  }

  public boolean isSetActionId() {
    return this.actionId != null;
  }

  public void setActionIdIsSet(boolean value) {
    if (!value) {
      this.actionId = null;
    }
  }

  /**
   * A null value unsets the field.
   */
  public void setFieldValue(Circumstance$_Fields field, Object value) {
    // A value of the wrong type throws ClassCastException from its cast, and a null field throws
    // NullPointerException at the switch.
    switch (field) {
    case ID:
      setId((String)value);
      break;
    case EXPRESSION:
      setExpression((String)value);
      break;
    case INITIATOR:
      setInitiator((Initiator)value);
      break;
    case ACTION_ID:
      setActionId((String)value);
      break;
    }
  }

  public Object getFieldValue(Circumstance$_Fields field) {
    switch (field) {
    case ID:
      return getId();
    case EXPRESSION:
      return getExpression();
    case INITIATOR:
      return getInitiator();
    case ACTION_ID:
      return getActionId();
    }
    // Reached only if a field constant had no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(Circumstance$_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // Null is rejected before the lookup; any other field counts as set exactly when its value is
    // non-null.
    return getFieldValue(field) != null;
  }

  @Override
  public boolean equals(Object that) {
    // Defined through compareTo, so two instances are equal exactly when each field is unset in
    // both or set to equal values in both.
    return that instanceof Circumstance && compareTo((Circumstance) that) == 0;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();
    for (Circumstance$_Fields field : Circumstance$_Fields.values()) {
      // The initiator contributes its int value instead of the enum constant, whose hashCode is
      // identity-based, so the hash depends only on field contents. Example: with only id "a" set,
      // the list is [true, "a", false, false, false].
      Object value = field == Circumstance$_Fields.INITIATOR && initiator != null ? initiator.getValue() : getFieldValue(field);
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
  public int compareTo(Circumstance other) {
    // Classes differ only for a subclass; then the ordering falls back to class names.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    for (Circumstance$_Fields field : Circumstance$_Fields.values()) {
      // Boolean false sorts before true, so with id unset here and set in other the result is
      // negative before any value is compared.
      lastComparison = Boolean.valueOf(isSet(field)).compareTo(other.isSet(field));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSet(field)) {
        // Strings compare lexicographically and Initiator by declaration order, so ARRIVING sorts
        // before DEPARTING.
        lastComparison = org.apache.thrift.TBaseHelper.compareTo((Comparable) getFieldValue(field), (Comparable) other.getFieldValue(field));
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
    }
    return 0;
  }

  public Circumstance$_Fields fieldForId(int fieldId) {
    return Circumstance$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme from the matching factory fills this instance in place.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields appear. Example: id "c1" and initiator DEPARTING print as
    // Circumstance(id:c1, initiator:DEPARTING).
    StringBuilder sb = new StringBuilder("Circumstance(");
    boolean first = true;
    for (Circumstance$_Fields field : Circumstance$_Fields.values()) {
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
   * Nothing to check: every field is optional, so any mix of nulls is valid.
   */
  public void validate() throws org.apache.thrift.TException {
    // no required fields
  }

  /**
   * Java serialization writes the Thrift compact encoding into the object stream. Thrift failures
   * are rethrown as IOException, the checked type this method may throw.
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
      // Must mirror the compact-protocol encoding used by writeObject.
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
    // The order id, expression, initiator, actionId must match the Parcel constructor exactly;
    // changing one side alone shifts every later field.
    dest.writeString(this.id);
    dest.writeString(this.expression);
    dest.writeInt(this.initiator == null ? -1 : this.initiator.getValue());
    dest.writeString(this.actionId);
  }

}
