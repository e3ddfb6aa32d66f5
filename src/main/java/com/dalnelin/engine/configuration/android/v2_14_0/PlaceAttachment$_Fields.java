package com.dalnelin.engine.configuration.android.v2_14_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** Fields contained within the PlaceAttachment struct */
public enum PlaceAttachment$_Fields implements TFieldIdEnum {
	/**
	 * The short IDs are the wire field IDs and must match the field descriptors and the read
	 * switch in PlaceAttachment.
	 */
	TILE_SERVER_BASE_URL((short) 1, "tileServerBaseUrl"),
	PLACE_ATTACHMENT_MODEL_URL((short) 2, "placeAttachmentModelUrl");

	/**
	 * Filled once when the class initializes, keyed by the wire name returned from getFieldName.
	 */
	private static final Map<String, PlaceAttachment$_Fields> BY_NAME = new HashMap<String, PlaceAttachment$_Fields>();

	static {
		for (PlaceAttachment$_Fields field : EnumSet.allOf(PlaceAttachment$_Fields.class)) {
			BY_NAME.put(field.getFieldName(), field);
		}
	}

	/**
	 * Find the _Fields constant that matches fieldId, or null if its not found.
	 */
	public static PlaceAttachment$_Fields findByThriftId(int fieldId) {
		// Any ID other than 1 or 2, including 0 and negative values, gives null.
		switch (fieldId) {
		case 1: // TILE_SERVER_BASE_URL
			return TILE_SERVER_BASE_URL;
		case 2: // PLACE_ATTACHMENT_MODEL_URL
			return PLACE_ATTACHMENT_MODEL_URL;
		default:
			return null;
		}
	}

	/**
	 * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
	 */
	public static PlaceAttachment$_Fields findByThriftIdOrThrow(int fieldId) {
		// Use this where an unknown ID is an error rather than a field to skip.
		PlaceAttachment$_Fields fields = findByThriftId(fieldId);
		if (fields == null) {
			throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
		}
		
		return fields;
	}

	/**
	 * Find the _Fields constant that matches name, or null if its not found.
	 */
	public static PlaceAttachment$_Fields findByName(String name) {
		return BY_NAME.get(name);
	}

	private final short thriftId;
	private final String fieldName;

	PlaceAttachment$_Fields(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}
	public short getThriftFieldId() {
		return thriftId;
	}
	public String getFieldName() {
		return fieldName;
	}
	
}
