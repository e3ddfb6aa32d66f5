/*
 * PlaceAttachment holds two optional strings, a tile server base URL and a model URL, and carries
 * them through three encodings: Thrift standard and tuple schemes, Java serialization (which
 * writes Thrift compact bytes) and Android Parcel. A field counts as set exactly when it is
 * non-null, and isSet, equals, hashCode, compareTo, toString and both schemes all rely on that
 * null test rather than a separate flag. Thrift read and write choose a scheme by looking up the
 * protocol's scheme class in SCHEME_FACTORIES. The Parcel path writes both strings in a fixed
 * order that the Parcel constructor must read back in the same order.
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
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Equality, hashing and ordering depend only on which of the two strings are set and on their
 * values.
 */
public class PlaceAttachment implements Parcelable, java.io.Serializable, Cloneable, Comparable<PlaceAttachment>, TBase<PlaceAttachment, PlaceAttachment$_Fields> {

	/**
	 * Both fields start null, so a new instance reports neither field as set.
	 */
	public PlaceAttachment() {
		
	}
	
	/**
	 * Copies the references of set fields; an unset field stays null in the copy either way. A
	 * null argument throws NullPointerException at the first isSet call.
	 */
	public PlaceAttachment(PlaceAttachment other) {
		if (other.isSetTileServerBaseUrl()) {
			this.tileServerBaseUrl = other.tileServerBaseUrl;
		}
		if (other.isSetPlaceAttachmentModelUrl()) {
			this.placeAttachmentModelUrl = other.placeAttachmentModelUrl;
		}
	}
	
	/**
	 * Delegates to the copy constructor.
	 */
	public PlaceAttachment deepCopy() {
		return new PlaceAttachment(this);
	}

	/**
	 * Leaves both fields unset, the same state as a freshly constructed instance.
	 */
	@Override
	public void clear() {
		this.tileServerBaseUrl = null;
		this.placeAttachmentModelUrl = null;
	}
	
	// --------------------------------------------------------------------------
	//  Attributes
	// --------------------------------------------------------------------------
	/**
	 * (String) - Base URL of the tile server.
	 */
	public String tileServerBaseUrl; // optional

	/**
	 * (String) - URL of the model attached to this place.
	 */
	public String placeAttachmentModelUrl; // optional
	
	// --------------------------------------------------------------------------
	//  Thrift
	// --------------------------------------------------------------------------
	/**
	 * Thrift stuff
	 */
	private static final TStruct STRUCT_DESC = new TStruct("PlaceAttachment");

	public static TStruct getStructDesc() { return STRUCT_DESC; }
	
	/**
	 * Ids 1 and 2 here must match the $_Fields constants and the case labels in the standard
	 * scheme's read, or fields land in the wrong slot or are skipped.
	 */
	private static final TField TILE_SERVER_BASE_URL_FIELD_DESC = new TField("tileServerBaseUrl", TType.STRING, (short) 1);
	private static final TField PLACE_ATTACHMENT_MODEL_URL_FIELD_DESC = new TField("placeAttachmentModelUrl", TType.STRING, (short) 2);

	public static TField getTileServerBaseUrlFieldDesc() { return TILE_SERVER_BASE_URL_FIELD_DESC; }
	
	public static TField getPlaceAttachmentModelUrlFieldDesc() { return PLACE_ATTACHMENT_MODEL_URL_FIELD_DESC; }
	
	// --------------------------------------------------------------------------
	//  Setups
	// --------------------------------------------------------------------------
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		// Only these two scheme classes are registered; read and write look up
		// protocol.getScheme() in this map.
		SCHEME_FACTORIES.put(StandardScheme.class, new PlaceAttachmentStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new PlaceAttachmentTupleSchemeFactory());
	}

	// fields marked optional in the schema
	private static final PlaceAttachment$_Fields[] OPTIONALS = {
			PlaceAttachment$_Fields.TILE_SERVER_BASE_URL,
			PlaceAttachment$_Fields.PLACE_ATTACHMENT_MODEL_URL };

	public static final Map<PlaceAttachment$_Fields, FieldMetaData> metaDataMap;
	
	static {
		// EnumMap keyed by the field enum keeps entries in declaration order.
		Map<PlaceAttachment$_Fields, FieldMetaData> tmpMap = new EnumMap<PlaceAttachment$_Fields, FieldMetaData>(PlaceAttachment$_Fields.class);

		tmpMap.put(PlaceAttachment$_Fields.TILE_SERVER_BASE_URL, new FieldMetaData("tileServerBaseUrl", TFieldRequirementType.OPTIONAL,
				new FieldValueMetaData(TType.STRING)));

		tmpMap.put(PlaceAttachment$_Fields.PLACE_ATTACHMENT_MODEL_URL, new FieldMetaData("placeAttachmentModelUrl", TFieldRequirementType.OPTIONAL,
				new FieldValueMetaData(TType.STRING)));
				
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Registers the metadata under this class so generic Thrift code can find it by class.
		FieldMetaData.addStructMetaDataMap(PlaceAttachment.class, metaDataMap);
	}
	
	// --------------------------------------------------------------------------
	//  Java stuff
	// --------------------------------------------------------------------------

	@Override
	public int describeContents() {
		// The parcel holds only two strings and no file descriptors, so no special content flags
		// are reported.
		return 0;
	}

	/**
	 * Orders by class name first, then field by field in id order: set-ness before value, with
	 * unset sorting before set because false compares below true. Example: this has no tile URL
	 * and other has "x"; false.compareTo(true) gives -1, so this sorts first and the model URL is
	 * never compared.
	 */
	@Override
	public int compareTo(PlaceAttachment other) {
		int lastComparison = 0;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		lastComparison = Boolean.valueOf(isSetTileServerBaseUrl()).compareTo(other.isSetTileServerBaseUrl());
		if (lastComparison == 0) {
			if (isSetTileServerBaseUrl()) {
				lastComparison = TBaseHelper.compareTo(this.tileServerBaseUrl, other.tileServerBaseUrl);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
			
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetPlaceAttachmentModelUrl()).compareTo(other.isSetPlaceAttachmentModelUrl());
		if (lastComparison == 0) {
			if (isSetPlaceAttachmentModelUrl()) {
				lastComparison = TBaseHelper.compareTo(this.placeAttachmentModelUrl, other.placeAttachmentModelUrl);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
			
		} else {
			return lastComparison;
		}
		
		return 0;
	}
	
	/**
	 * Returns null for any id other than 1 or 2.
	 */
	@Override
	public PlaceAttachment$_Fields fieldForId(int fieldId) {
		return PlaceAttachment$_Fields.findByThriftId(fieldId);
	}
	
	/**
	 * Java serialization writes the compact Thrift encoding of the fields; a TException is
	 * rethrown wrapped in IOException.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}
	
	/**
	 * Must use the same protocol as writeObject; read fills whichever fields appear in the stream.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * A null field throws IllegalArgumentException; the default branch cannot be reached with the
	 * two current constants.
	 */
	@Override
	public boolean isSet(PlaceAttachment$_Fields field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case TILE_SERVER_BASE_URL:
			return isSetTileServerBaseUrl();
		case PLACE_ATTACHMENT_MODEL_URL:
			return isSetPlaceAttachmentModelUrl();
			
		default:
			throw new IllegalStateException();
		}
	}

	@Override
	public void read(TProtocol protocol) throws TException {
		// The scheme reads fields directly into this instance.
		SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
	}

	/**
	 * Passing null makes the field unset; returns this so calls can be chained.
	 */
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
	 * Only false has an effect, clearing the field; true does nothing because being set is simply
	 * being non-null.
	 */
	public void setTileServerBaseUrlIsSet(boolean value) {
		if (!value) {
			this.tileServerBaseUrl = null;
		}
	}
	
	/**
	 * The parameter holds the model URL despite its name; null leaves the field unset.
	 */
	public PlaceAttachment setPlaceAttachmentModelUrl(String version) {
		this.placeAttachmentModelUrl = version;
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
	 * A null value unsets the field; a non-String value throws ClassCastException.
	 */
	@Override
	public void setFieldValue(PlaceAttachment$_Fields field, Object value) {
		switch (field) {
		case TILE_SERVER_BASE_URL:
			if (value == null) {
				unsetTileServerBaseUrl();
			} else {
				setTileServerBaseUrl((String) value);
			}
			break;
		
		case PLACE_ATTACHMENT_MODEL_URL:
			if (value == null) {
				unsetPlaceAttachmentModelUrl();
			} else {
				setPlaceAttachmentModelUrl((String) value);
			}
			break;
		}
	}

	/**
	 * Returns null for an unset field, since the getters return the raw field.
	 */
	@Override
	public Object getFieldValue(PlaceAttachment$_Fields field) {
		switch (field) {
		case TILE_SERVER_BASE_URL:
			return getTileServerBaseUrl();
			
		case PLACE_ATTACHMENT_MODEL_URL:
			return getPlaceAttachmentModelUrl();
			
		}
		throw new IllegalStateException();
	}

	public String getTileServerBaseUrl() {
		return this.tileServerBaseUrl;
	}
	
	public String getPlaceAttachmentModelUrl() {
		return this.placeAttachmentModelUrl;
	}
	
	/**
	 * Both fields are optional, so there is nothing to check; the standard scheme calls this after
	 * reading and before writing.
	 */
	public void validate() throws TException {
	}

	@Override
	public void write(TProtocol protocol) throws TException {
		SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
	}

	/**
	 * Dispatches to the typed overload, which compares field by field.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		
		if (that instanceof PlaceAttachment) {
			return this.equals((PlaceAttachment) that);
		}
		
		return false;
	}
	
	/**
	 * Each field adds its presence flag, then its value only when set. Example: tile "a" with
	 * model unset gives the list [true, "a", false], whose List.hashCode is the result.
	 */
	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();

		boolean present_tileServerBaseUrl = true && (isSetTileServerBaseUrl());
		list.add(present_tileServerBaseUrl);
		if (present_tileServerBaseUrl) {
			list.add(tileServerBaseUrl);
		}
		
		boolean present_placeAttachmentModelUrl = true && (isSetPlaceAttachmentModelUrl());
		list.add(present_placeAttachmentModelUrl);
		if (present_placeAttachmentModelUrl) {
			list.add(placeAttachmentModelUrl);
		}

		return list.hashCode();
	}
	
	/**
	 * Two unset fields count as equal; a field set on only one side makes the objects unequal.
	 */
	public boolean equals(PlaceAttachment that) {
		if (that == null) {
			return false;
		}
		
		// string tileServerBaseUrl
		boolean this_present_tileServerBaseUrl = true && this.isSetTileServerBaseUrl();
		boolean that_present_tileServerBaseUrl = true && that.isSetTileServerBaseUrl();
		
		if (this_present_tileServerBaseUrl || that_present_tileServerBaseUrl) {
			if (!(this_present_tileServerBaseUrl && that_present_tileServerBaseUrl)) {
				return false;
			}
			
			// Reaching this line means both sides are set, so neither string is null.
			if (!this.tileServerBaseUrl.equals(that.tileServerBaseUrl)) {
				return false;
			}
		}
		
		// string placeAttachmentModelUrl
		boolean this_present_placeAttachmentModelUrl = true && this.isSetPlaceAttachmentModelUrl();
		boolean that_present_placeAttachmentModelUrl = true && that.isSetPlaceAttachmentModelUrl();
		
		if (this_present_placeAttachmentModelUrl || that_present_placeAttachmentModelUrl) {
			if (!(this_present_placeAttachmentModelUrl && that_present_placeAttachmentModelUrl)) {
				return false;
			}
			
			if (!this.placeAttachmentModelUrl.equals(that.placeAttachmentModelUrl)) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Unset fields are left out entirely. Example: only the model set to "m" gives
	 * PlaceAttachment(placeAttachmentModelUrl:m).
	 */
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
			// first is true until a field has been printed, so the separator goes only between
			// entries.
			if (!first) sb.append(", ");
			sb.append("placeAttachmentModelUrl:");
			if (this.placeAttachmentModelUrl == null) {
				sb.append("null");
			} else {
				sb.append(this.placeAttachmentModelUrl);
			}
			first = false;
		}
		
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * Hands out a new scheme object on each call.
	 */
	private static class PlaceAttachmentStandardSchemeFactory implements SchemeFactory {

		@Override
		public PlaceAttachmentStandardScheme getScheme() {
			return new PlaceAttachmentStandardScheme();
		}
	}
	
	private static class PlaceAttachmentStandardScheme extends StandardScheme<PlaceAttachment> {

		/**
		 * Reads field headers until STOP. An unknown id, or a known id with a non-string type, is
		 * skipped, so such input does not fail. Fields absent from the input keep whatever value
		 * the instance already had.
		 */
		@Override
		public void read(TProtocol iprot, PlaceAttachment struct) throws TException {
			TField field;
			iprot.readStructBegin();
			
			while (true) {
				field = iprot.readFieldBegin();
				if (field.type == TType.STOP) {
					break;
				}

				switch (field.id) {
				case 1: // TILE_SERVER_BASE_URL
					if (field.type == TType.STRING) {
						struct.tileServerBaseUrl = iprot.readString();
						// Has no effect; the assignment above already makes the field set.
						struct.setTileServerBaseUrlIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				case 2: // PLACE_ATTACHMENT_MODEL_URL
					if (field.type == TType.STRING) {
						struct.placeAttachmentModelUrl = iprot.readString();
						struct.setPlaceAttachmentModelUrlIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, field.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, field.type);
					break;
				}

				// Closes each field before the next header is read, as the protocol requires.
				iprot.readFieldEnd();
			}
			
			iprot.readStructEnd();
			struct.validate();
		}

		@Override
		public void write(TProtocol oprot, PlaceAttachment struct) throws TException {
			// Runs before any bytes are written.
			struct.validate();
			oprot.writeStructBegin(STRUCT_DESC);
			
			// Unset fields are not written at all, so the reader leaves them untouched.
			if (struct.tileServerBaseUrl != null) {
				if (struct.isSetTileServerBaseUrl()) {
					oprot.writeFieldBegin(TILE_SERVER_BASE_URL_FIELD_DESC);
					oprot.writeString(struct.tileServerBaseUrl);
					oprot.writeFieldEnd();
				}
			}
			
			if (struct.placeAttachmentModelUrl != null) {
				if (struct.isSetPlaceAttachmentModelUrl()) {
					oprot.writeFieldBegin(PLACE_ATTACHMENT_MODEL_URL_FIELD_DESC);
					oprot.writeString(struct.placeAttachmentModelUrl);
					oprot.writeFieldEnd();
				}
			}
			
			// The stop marker is what ends the read loop on the other side.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
	
	private static class PlaceAttachmentTupleSchemeFactory implements SchemeFactory {

		@Override
		public PlaceAttachmentTupleScheme getScheme() {
			return new PlaceAttachmentTupleScheme();
		}
	}

	/**
	 * Writes no field headers: a two-bit set says which fields follow, then their values in id
	 * order. Both ends must agree on bit positions and value order. Example: with only the model
	 * set, bit 1 is written, followed by just the model string.
	 */
	private static class PlaceAttachmentTupleScheme extends TupleScheme<PlaceAttachment> {
		@Override
		public void write(TProtocol prot, PlaceAttachment struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetTileServerBaseUrl()) {
				optionals.set(0);
			}
			if (struct.isSetPlaceAttachmentModelUrl()) {
				optionals.set(1);
			}
			oprot.writeBitSet(optionals, 2);
			if (struct.isSetTileServerBaseUrl()) {
				oprot.writeString(struct.tileServerBaseUrl);
			}
			if (struct.isSetPlaceAttachmentModelUrl()) {
				oprot.writeString(struct.placeAttachmentModelUrl);
			}
		}

		@Override
		public void read(TProtocol prot, PlaceAttachment struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The width of 2 must match the width used by write.
			BitSet incoming = iprot.readBitSet(2);
			if (incoming.get(0)) {
				struct.tileServerBaseUrl = iprot.readString();
				struct.setTileServerBaseUrlIsSet(true);
			}
			if (incoming.get(1)) {
				struct.placeAttachmentModelUrl = iprot.readString();
				struct.setPlaceAttachmentModelUrlIsSet(true);
			}
		}
	}
	
	// --------------------------------------------------------------------------
	//  Parcelable stuff
	// --------------------------------------------------------------------------
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeString accepts null and readString returns it, so unset fields survive the
		// round trip as unset.
		dest.writeString(tileServerBaseUrl);
		dest.writeString(placeAttachmentModelUrl);
	}
	
	/**
	 * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public PlaceAttachment createFromParcel(Parcel source) {
			return new PlaceAttachment(source);
		}
		
		@Override
		public PlaceAttachment[] newArray(int size) {
			return new PlaceAttachment[size];
		}
	};
	
	/**
	 * Reads in the same order writeToParcel wrote; swapping the two lines would swap the URLs.
	 */
	public PlaceAttachment(Parcel parcel) {
		tileServerBaseUrl = parcel.readString();
		placeAttachmentModelUrl = parcel.readString();
	}

}
