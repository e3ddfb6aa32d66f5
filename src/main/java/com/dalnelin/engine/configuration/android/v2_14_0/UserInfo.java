/*
 * Holds two optional strings, an organisation id and a user id, and moves them through Thrift
 * protocols, Android parcels and Java serialization. Thrift read and write look up a scheme by the
 * protocol's scheme class. The standard scheme writes tagged fields ending in a stop marker, while
 * the tuple scheme writes a two-bit presence mask followed only by the set values. A field counts
 * as set exactly when it is non-null, and equality, hashing, ordering and toString all walk the
 * field enum in id order on that rule. Java serialization reuses the Thrift path over the compact
 * protocol.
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
 * Who the engine runs for: the organisation and the user id it was given. Every field is optional.
 */
public class UserInfo implements org.apache.thrift.TBase<UserInfo, UserInfo$_Fields>, java.io.Serializable, Cloneable, Comparable<UserInfo>, Parcelable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("UserInfo");

  /**
   * Ids 1 and 2 are each field's identity on the wire; the standard reader matches incoming fields
   * by these ids, so renumbering breaks reading data already written with them.
   */
  private static final org.apache.thrift.protocol.TField ORG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("orgId", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField FACTUAL_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("factualUserId", org.apache.thrift.protocol.TType.STRING, (short)2);

  /**
   * Keyed by scheme class; read and write throw NullPointerException for a protocol whose scheme
   * class has no entry here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each getScheme call builds a fresh scheme object, so no scheme state is shared between reads
    // or writes.
    SCHEME_FACTORIES.put(StandardScheme.class, new SchemeFactory() {
      public IScheme getScheme() {
        return new UserInfoStandardScheme();
      }
    });
    SCHEME_FACTORIES.put(TupleScheme.class, new SchemeFactory() {
      public IScheme getScheme() {
        return new UserInfoTupleScheme();
      }
    });
  }

  public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    public UserInfo createFromParcel(Parcel in) {
      return new UserInfo(in);
    }

    public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };

  /**
   * The null value doubles as the unset flag; there is no separate isset bit for either field.
   */
  public String orgId; // optional
  public String factualUserId; // optional

  /**
   * Registered with Thrift's FieldMetaData under UserInfo.class when the class loads; the map is
   * unmodifiable, so any later put throws UnsupportedOperationException.
   */
  public static final Map<UserInfo$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<UserInfo$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<UserInfo$_Fields, org.apache.thrift.meta_data.FieldMetaData>(UserInfo$_Fields.class);
    tmpMap.put(UserInfo$_Fields.ORG_ID, new org.apache.thrift.meta_data.FieldMetaData("orgId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(UserInfo$_Fields.FACTUAL_USER_ID, new org.apache.thrift.meta_data.FieldMetaData("factualUserId", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(UserInfo.class, metaDataMap);
  }

  public UserInfo() {
  }

  /**
   * Reads in the order writeToParcel writes.
   */
  public UserInfo(Parcel in) {
    // Parcel.writeString accepts null and readString returns it, so an unset field stays unset
    // after the round trip.
    this.orgId = in.readString();
    this.factualUserId = in.readString();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public UserInfo(UserInfo other) {
    this.orgId = other.orgId;
    this.factualUserId = other.factualUserId;
  }

  /** Struct descriptor, used by the scheme classes. */
  public static org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  public static org.apache.thrift.protocol.TField getOrgIdFieldDesc() {
    return ORG_ID_FIELD_DESC;
  }

  public static org.apache.thrift.protocol.TField getFactualUserIdFieldDesc() {
    return FACTUAL_USER_ID_FIELD_DESC;
  }

  public UserInfo deepCopy() {
    return new UserInfo(this);
  }

  @Override
  public void clear() {
    // After this every isSet check is false and toString yields UserInfo().
    this.orgId = null;
    this.factualUserId = null;
  }

  public String getOrgId() {
    return this.orgId;
  }

  public UserInfo setOrgId(String orgId) {
    this.orgId = orgId;
    return this;
  }

  public boolean isSetOrgId() {
    return this.orgId != null;
  }

  /**
   * Passing true has no effect, because only a non-null assignment sets the field; the schemes'
   * calls with true after reading change nothing.
   */
  public void setOrgIdIsSet(boolean value) {
    if (!value) {
      this.orgId = null;
    }
  }

  public String getFactualUserId() {
    return this.factualUserId;
  }

  public UserInfo setFactualUserId(String factualUserId) {
    this.factualUserId = factualUserId;
    return this;
  }

  public boolean isSetFactualUserId() {
    return this.factualUserId != null;
  }

  public void setFactualUserIdIsSet(boolean value) {
    if (!value) {
      this.factualUserId = null;
    }
  }

  /**
   * A null value unsets the field.
   */
  public void setFieldValue(UserInfo$_Fields field, Object value) {
    // A null field throws NullPointerException at the switch; a value that is not a String throws
    // ClassCastException at the cast.
    switch (field) {
    case ORG_ID:
      setOrgId((String)value);
      break;
    case FACTUAL_USER_ID:
      setFactualUserId((String)value);
      break;
    }
  }

  public Object getFieldValue(UserInfo$_Fields field) {
    switch (field) {
    case ORG_ID:
      return getOrgId();
    case FACTUAL_USER_ID:
      return getFactualUserId();
    }
    // Reached only if the enum gains a constant with no case above; a null field has already
    // thrown at the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(UserInfo$_Fields field) {
    // Checked first so a null field fails with IllegalArgumentException rather than the switch's
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    return getFieldValue(field) != null;
  }

  @Override
  public boolean equals(Object that) {
    // Equality comes from compareTo, so it agrees with the ordering: both fields must be set in
    // both or neither, with equal values where set.
    return that instanceof UserInfo && compareTo((UserInfo) that) == 0;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag and then its value when set; orgId "a" with no user id gives
    // [true, "a", false], so presence still affects the hash, consistent with equals.
    List<Object> list = new ArrayList<Object>();
    for (UserInfo$_Fields field : UserInfo$_Fields.values()) {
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
  public int compareTo(UserInfo other) {
    // Instances of different runtime classes, such as a subclass, order by class name instead of
    // by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    for (UserInfo$_Fields field : UserInfo$_Fields.values()) {
      // Boolean ordering puts false before true: with orgId null here and "x" in other this yields
      // -1, so this instance sorts first.
      lastComparison = Boolean.valueOf(isSet(field)).compareTo(other.isSet(field));
      if (lastComparison != 0) {
        return lastComparison;
      }
      if (isSet(field)) {
        lastComparison = org.apache.thrift.TBaseHelper.compareTo(getFieldValue(field), other.getFieldValue(field));
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
    }
    return 0;
  }

  public UserInfo$_Fields fieldForId(int fieldId) {
    return UserInfo$_Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol's getScheme() picks the scheme, which fills this instance in place; fields
    // absent from the input keep their current values.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, comma-separated in id order; orgId "o1" with no user id prints
    // UserInfo(orgId:o1).
    StringBuilder sb = new StringBuilder("UserInfo(");
    boolean first = true;
    for (UserInfo$_Fields field : UserInfo$_Fields.values()) {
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
   * The standard scheme calls this after reading and before writing; with no required fields it
   * never throws.
   */
  public void validate() throws org.apache.thrift.TException {
    // no required fields
  }

  /**
   * Java serialization goes through Thrift's compact protocol on the object stream; any TException
   * surfaces wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must mirror writeObject's compact protocol exactly, filling the instance that Java
   * serialization has created.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order defines the parcel layout; swapping it on one side only silently swaps the two
    // ids.
    dest.writeString(this.orgId);
    dest.writeString(this.factualUserId);
  }


  /**
   * Each value travels with its id and type, so a reader can skip fields it does not know.
   */
  private static class UserInfoStandardScheme extends StandardScheme {
      public void readUserInfo(TProtocol protocol, UserInfo param) throws TException {
          protocol.readStructBegin();
          while (true) {
              TField fieldBegin = protocol.readFieldBegin();
              // A field header of type 0 is the stop marker that writeFieldStop emits; it ends the
              // struct, after which validate runs.
              if (fieldBegin.type == 0) {
                  protocol.readStructEnd();
                  param.validate();
                  return;
              }
              // A known id with an unexpected wire type, or an unknown id, is skipped with
              // TProtocolUtil.skip so the stream stays aligned for the next header.
              switch (fieldBegin.id) {
                  case 1:
                      if (fieldBegin.type == 11) {
                          param.orgId = protocol.readString();
                          param.setOrgIdIsSet(true);
                          break;
                      } else {
                          TProtocolUtil.skip(protocol, fieldBegin.type);
                          break;
                      }
                  case 2:
                      if (fieldBegin.type == 11) {
                          param.factualUserId = protocol.readString();
                          param.setFactualUserIdIsSet(true);
                          break;
                      } else {
                          TProtocolUtil.skip(protocol, fieldBegin.type);
                          break;
                      }
                  default:
                      TProtocolUtil.skip(protocol, fieldBegin.type);
                      break;
              }
              protocol.readFieldEnd();
          }
      }

      public void writeUserInfo(TProtocol protocol, UserInfo param) throws TException {
          param.validate();
          protocol.writeStructBegin(UserInfo.getStructDesc());
          // Unset fields are omitted entirely, so a reader sees no header for them and leaves its
          // own field untouched.
          if (param.orgId != null && param.isSetOrgId()) {
              protocol.writeFieldBegin(UserInfo.getOrgIdFieldDesc());
              protocol.writeString(param.orgId);
              protocol.writeFieldEnd();
          }
          if (param.factualUserId != null && param.isSetFactualUserId()) {
              protocol.writeFieldBegin(UserInfo.getFactualUserIdFieldDesc());
              protocol.writeString(param.factualUserId);
              protocol.writeFieldEnd();
          }
          // The stop marker must follow the last field, or the standard reader would keep reading
          // headers past this struct.
          protocol.writeFieldStop();
          protocol.writeStructEnd();
      }

      @Override
      public void read(TProtocol protocol, TBase struct) throws TException {
          readUserInfo(protocol, (UserInfo) struct);
      }

      @Override
      public void write(TProtocol protocol, TBase struct) throws TException {
          writeUserInfo(protocol, (UserInfo) struct);
      }
  }

  /**
   * No ids or types travel here, so writer and reader must agree on field order and the two-bit
   * mask width.
   */
  private static class UserInfoTupleScheme extends TupleScheme {
      public void writeUserInfo(TProtocol protocol, UserInfo param) throws TException {
          TTupleProtocol oprot = (TTupleProtocol) protocol;
          BitSet optionals = new BitSet();
          if (param.isSetOrgId()) {
              optionals.set(0);
          }
          if (param.isSetFactualUserId()) {
              optionals.set(1);
          }
          // Bit 0 is orgId and bit 1 is factualUserId; with only the user id set just bit 1 is on,
          // and the one string that follows is the user id.
          oprot.writeBitSet(optionals, 2);
          if (param.isSetOrgId()) {
              oprot.writeString(param.orgId);
          }
          if (!param.isSetFactualUserId()) {
              return;
          }
          oprot.writeString(param.factualUserId);
      }

      public void readUserInfo(TProtocol protocol, UserInfo param) throws TException {
          TTupleProtocol iprot = (TTupleProtocol) protocol;
          // Values follow in id order only for set bits, so bits 0 and 1 both set means two
          // strings, orgId first.
          BitSet incoming = iprot.readBitSet(2);
          if (incoming.get(0)) {
              param.orgId = iprot.readString();
              param.setOrgIdIsSet(true);
          }
          if (!incoming.get(1)) {
              return;
          }
          param.factualUserId = iprot.readString();
          param.setFactualUserIdIsSet(true);
      }

      @Override
      public void write(TProtocol protocol, TBase struct) throws TException {
          writeUserInfo(protocol, (UserInfo) struct);
      }

      @Override
      public void read(TProtocol protocol, TBase struct) throws TException {
          readUserInfo(protocol, (UserInfo) struct);
      }
  }

}
