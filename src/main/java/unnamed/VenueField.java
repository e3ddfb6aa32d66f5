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

public enum VenueField
        implements TFieldIdEnum
{
    FACTUAL_ID((short) 1, "factualId"),

    NAME((short) 2, "name"),

    CATEGORY_IDS((short) 3, "categoryIds"),

    CHAIN_ID((short) 4, "chainId"),

    VENUE_CURRENT_EVENTS((short) 5, "venueCurrentEvents"),

    LATITUDE((short) 6, "latitude"),

    LONGITUDE((short) 7, "longitude"),

    DISTANCE((short) 8, "distance"),

    SCORE((short) 9, "score"),

    MET_THRESHOLD((short) 10, "metThreshold"),

    PARENT_ID((short) 11, "parentId");


    /**
     * Filled once in the static block below and never changed afterward. The keys are the field
     * names given with the constants.
     */
    private static final Map< String, VenueField > BY_NAME;


    static {
        BY_NAME = new HashMap< String, VenueField >();
        Iterator< VenueField > iterator = EnumSet.allOf(VenueField.class).iterator();

        while (iterator.hasNext()) {

            VenueField _Fields = iterator.next();
            BY_NAME.put(_Fields.getFieldName(), _Fields);
        }

    }


    /**
     * The id this field carries on the wire. It must match the case that returns this constant in
     * findByThriftId.
     */
    private final short _thriftId;
    private final String _fieldName;


    private VenueField( short _thriftId, String _fieldName)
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
     * Ids outside 1 to 11 return null. For example, 12 gives null.
     */
    public static VenueField findByThriftId(int thriftId)
    {
        switch (thriftId)
        {
            case 1:
                return FACTUAL_ID;
            case 2:
                return NAME;
            case 3:
                return CATEGORY_IDS;
            case 4:
                return CHAIN_ID;
            case 5:
                return VENUE_CURRENT_EVENTS;
            case 6:
                return LATITUDE;
            case 7:
                return LONGITUDE;
            case 8:
                return DISTANCE;
            case 9:
                return SCORE;
            case 10:
                return MET_THRESHOLD;
            case 11:
                return PARENT_ID;
        }
        return null;
    }


    /**
     * Matches the exact, case-sensitive field name, such as "categoryIds". An unknown or null name
     * returns null.
     */
    public static VenueField findByName(String name)
    {
        return BY_NAME.get(name);
    }


    /**
     * For callers that must not get null back. For example, id 12 throws IllegalArgumentException
     * with "Field 12 doesn't exist!".
     */
    public static VenueField findByThriftIdOrThrow(int thriftId)
    {
        VenueField fields = findByThriftId(thriftId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
        }
        return fields;
    }
}
