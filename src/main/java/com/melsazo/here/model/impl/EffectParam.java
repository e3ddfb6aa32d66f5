/*
 * Holds one named effect parameter with Gson field names, plus a hand-written JsonDeserializer
 * that fills it key by key. The deserializer requires a value and turns a JSON boolean into 1 or
 * 0, so mValue is numeric after parsing. Absent optional keys leave their fields null, except the
 * target, which stays both.
 */
package com.melsazo.here.model.impl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public class EffectParam {
	@SerializedName("targetIdentifier")
	@Expose
	TargetIdentifier mTargetIdentifier = TargetIdentifier.both;
	@SerializedName("name")
	@Expose
	String mName;
	@SerializedName("value")
	@Expose
	Number mValue;
	@SerializedName("editable")
	@Expose
	Boolean mEditable;
	@SerializedName("visible")
	@Expose
	Boolean mVisible;
	@SerializedName("type")
	@Expose
	String mType;
	@SerializedName("valueRange")
	@Expose
	ValueRange mValueRange;

	public EffectParam() {
	}

	/**
	 * Field-by-field copy; mValueRange is assigned directly, so the copy and the original share
	 * one ValueRange object.
	 */
	public EffectParam(EffectParam other) {
		mName = other.mName;
		mValue  = other.mValue;
		mEditable = other.mEditable;
		mVisible = other.mVisible;
		mType = other.mType;
		mValueRange = other.mValueRange;
		mTargetIdentifier = other.mTargetIdentifier;
	}

	public String getName() {
		return mName;
	}

	public Number getValue() {
		return mValue;
	}

	public void setValue(Number value) {
		mValue = value;
	}

	public boolean isEditable() {
		// A missing flag reads as false.
		return mEditable != null && mEditable;
	}

	public boolean isVisible() {
		return mVisible != null && mVisible;
	}

	public String getType() {
		return mType;
	}

	public ValueRange getValueRange() {
		return mValueRange;
	}

	public TargetIdentifier getTargetIdentifier() {
		return mTargetIdentifier;
	}

	public static class EffectParamAdapter implements JsonDeserializer<EffectParam> {
		@Override
		public EffectParam deserialize (
			JsonElement json, Type typeOfT,
			JsonDeserializationContext context)
		throws
		JsonParseException
		{
			JsonObject params = json.getAsJsonObject();
			EffectParam p = new EffectParam();

			if (params.has("name")) p.mName = params.get("name").getAsString();

			if (params.has("value")) {
				// value must be a JSON primitive, since getAsJsonPrimitive throws for an object or
				// array.
				JsonElement value = params.get("value");
				// Boolean values are mapped to a number using true == 1, and false == 0.
				if (value.getAsJsonPrimitive().isBoolean()) {
					p.mValue  = value.getAsBoolean() ? 1 : 0;
				}
				else {
					p.mValue  = value.getAsNumber();
				}
			}
			else {
				// A missing value aborts this parameter; the exception propagates out of
				// deserialize.
				throw new RuntimeException("EffectParam does not have an associated value");
			}

			if (params.has("editable")) p.mEditable = params.get("editable").getAsBoolean();

			if (params.has("visible")) p.mVisible = params.get("visible").getAsBoolean();

			if (params.has("type")) p.mType = params.get("type").getAsString();

			if (params.has("valueRange")) {
				// Nested objects go through the context, so any adapter registered for ValueRange
				// or TargetIdentifier applies to them.
				p.mValueRange = context.deserialize(params.get("valueRange"), ValueRange.class);
			}

			// Without this key the default target of both is kept.
			if (params.has("targetIdentifier")) {
				p.mTargetIdentifier =
					context.deserialize(params.get("targetIdentifier"), TargetIdentifier.class);
			}
			return p;
		}
	}
}
