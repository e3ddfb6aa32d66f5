/*
 * Lists the field ids of a Thrift struct, each pairing the numeric id used on the wire with the
 * field's name. findByThriftId looks up by id through a switch, and findByName uses a map built
 * once when the enum loads. The OrThrow variant turns a missing id into an exception.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum LocationQueryField
        implements TFieldIdEnum
{
    PLACE_CONFIDENCE_THRESHOLD((short) 1, "placeConfidenceThreshold"),

    SELECT((short) 2, "select"),

    EVAL_LIMIT((short) 3, "evalLimit"),

    RESPONSE_LIMIT((short) 4, "responseLimit"),

    TIME((short) 5, "time"),

    LATITUDE((short) 6, "latitude"),

    LONGITUDE((short) 7, "longitude"),

    LL_ACCURACY((short) 8, "llAccuracy"),

    ALTITUDE((short) 9, "altitude"),

    ALT_ACCURACY((short) 10, "altAccuracy"),

    MPS((short) 11, "mps"),

    BEARING((short) 12, "bearing"),

    DEVICE_ORIENTATION((short) 13, "deviceOrientation"),

    SSID((short) 14, "ssid"),

    BSSID((short) 15, "bssid");


    /**
     * Filled once in the static block below and never changed afterward. The keys are the field
     * names given with the constants.
     */
    private static final Map< String, LocationQueryField > BY_NAME;


    static {
        BY_NAME = new HashMap< String, LocationQueryField >();
        Iterator< LocationQueryField > iterator = EnumSet.allOf(LocationQueryField.class).iterator();

        while (iterator.hasNext()) {

            LocationQueryField _Fields = iterator.next();
            BY_NAME.put(_Fields.getFieldName(), _Fields);
        }

    }


    /**
     * The id this field carries on the wire. It must match the case that returns this constant in
     * findByThriftId.
     */
    private final short _thriftId;
    private final String _fieldName;


    private LocationQueryField( short _thriftId, String _fieldName)
    {
        this._thriftId = _thriftId;
        this._fieldName = _fieldName;
    }

    public short getThriftFieldId()
    {
        return _thriftId;
    }


    public String getFieldName()
    {
        return _fieldName;
    }


    /**
     * Ids outside 1 to 15 return null. For example, 0 and 16 both give null.
     */
    public static LocationQueryField findByThriftId(int thriftId)
    {
        switch (thriftId)
        {
            case 1:
                return PLACE_CONFIDENCE_THRESHOLD;
            case 2:
                return SELECT;
            case 3:
                return EVAL_LIMIT;
            case 4:
                return RESPONSE_LIMIT;
            case 5:
                return TIME;
            case 6:
                return LATITUDE;
            case 7:
                return LONGITUDE;
            case 8:
                return LL_ACCURACY;
            case 9:
                return ALTITUDE;
            case 10:
                return ALT_ACCURACY;
            case 11:
                return MPS;
            case 12:
                return BEARING;
            case 13:
                return DEVICE_ORIENTATION;
            case 14:
                return SSID;
            case 15:
                return BSSID;
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive field name, such as "llAccuracy". An unknown or null name
     * returns null.
     */
    public static LocationQueryField findByName(String name)
    {
        return BY_NAME.get(name);
    }


    /**
     * For callers that must not get null back. For example, id 16 throws IllegalArgumentException
     * with "Field 16 doesn't exist!".
     */
    public static LocationQueryField findByThriftIdOrThrow(int id)
    {
        LocationQueryField fields = findByThriftId(id);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + id + " doesn't exist!");
        }
        return fields;
    }
}
