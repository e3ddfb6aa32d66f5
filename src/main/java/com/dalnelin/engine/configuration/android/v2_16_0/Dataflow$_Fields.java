/*
 * Maps each field of the Dataflow struct to its numeric Thrift id and wire name, and resolves a
 * field from either: ids through a fixed switch, names through a map filled once when the enum
 * initializes.
 */
package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Dataflow$_Fields implements TFieldIdEnum{
	
	   MIN_BATTERY_CHARGE((short)1, "minBatteryCharge"),
	   MOTION_PERIOD_SECONDS((short)2, "motionPeriodSeconds");
	   /**
	    * Keyed by wire name; the static block below fills it with every constant from
	    * EnumSet.allOf before any lookup can run.
	    */
	   private static final Map byName = new HashMap();
	   static {
	      Iterator iterator = EnumSet.allOf(Dataflow$_Fields.class).iterator();

	      while(iterator.hasNext()) {
	         Dataflow$_Fields field = (Dataflow$_Fields)iterator.next();
	         byName.put(field.getFieldName(), field);
	      }

	   }
	   private final short thriftId;
	   private final String fieldName;

	   private Dataflow$_Fields(short thriftId, String fieldName) {
	      this.thriftId = thriftId;
	      this.fieldName = fieldName;
	   }

	   /**
	    * Any id other than 1 or 2 yields null, so a reader can skip fields it does not know; for
	    * example, 3 returns null.
	    */
	   public static Dataflow$_Fields findByThriftId(int fieldId) {
	      switch(fieldId) {
	      case 1:
	         return MIN_BATTERY_CHARGE;
	      case 2:
	         return MOTION_PERIOD_SECONDS;
	      default:
	         return null;
	      }
	   }

	   /**
	    * Same lookup, but an unknown id such as 7 raises IllegalArgumentException instead of
	    * returning null.
	    */
	   public static Dataflow$_Fields findByThriftIdOrThrow(int fieldId) {
	      Dataflow$_Fields field = findByThriftId(fieldId);
	      if(field == null) {
	         throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
	      } else {
	         return field;
	      }
	   }

	   /**
	    * Needs the exact wire name, such as "motionPeriodSeconds"; any other string returns null.
	    */
	   public static Dataflow$_Fields findByName(String name) {
	      return (Dataflow$_Fields)byName.get(name);
	   }

	   public short getThriftFieldId() {
	      return this.thriftId;
	   }

	   public String getFieldName() {
	      return this.fieldName;
	   }
	
	
}
