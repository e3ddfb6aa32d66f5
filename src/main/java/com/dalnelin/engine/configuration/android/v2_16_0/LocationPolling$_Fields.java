/*
 * Names the two optional fields of the LocationPolling struct and pairs each with its Thrift field
 * id and wire name. Lookups by id go through a switch, and lookups by name go through a map that
 * is filled once when the enum class loads.
 */
package com.dalnelin.engine.configuration.android.v2_16_0;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum LocationPolling$_Fields
  implements TFieldIdEnum
{
  IN_APP_POLL_RATE_SECONDS((short)1, "inAppPollRateSeconds"),  BACKGROUND_POLL_RATE_SECONDS((short)2, "backgroundPollRateSeconds");

  /**
   * Filled by the static block below from every constant; any name not in it, including null,
   * makes findByName return null.
   */
  private static final Map<String, LocationPolling$_Fields> BY_NAME = new HashMap();
  private final short _thriftId;
  private final String _fieldName;

  public short getThriftFieldId()
  {
    return this._thriftId;
  }

  public String getFieldName() {
    return this._fieldName;
  }

  /**
   * Unknown ids such as 0 or 3 fall through the switch and return null rather than throwing;
   * callers that need a field use findByThriftIdOrThrow.
   */
  public static LocationPolling$_Fields findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return IN_APP_POLL_RATE_SECONDS;
    case 2:
      return BACKGROUND_POLL_RATE_SECONDS;
    }
    return null;
  }

  public static LocationPolling$_Fields findByThriftIdOrThrow(int fieldId)
  {
    LocationPolling$_Fields fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  public static LocationPolling$_Fields findByName(String name)
  {
    return BY_NAME.get(name);
  }

  private LocationPolling$_Fields(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  /**
   * Runs after the constants exist, so each one is keyed by its field name, e.g.
   * "inAppPollRateSeconds" maps to IN_APP_POLL_RATE_SECONDS.
   */
  static
  {
    Iterator localIterator = EnumSet.allOf(LocationPolling$_Fields.class).iterator();

    while (localIterator.hasNext())
    {
      LocationPolling$_Fields field = (LocationPolling$_Fields)localIterator.next();
      BY_NAME.put(field.getFieldName(), field);
    }
  }
}
