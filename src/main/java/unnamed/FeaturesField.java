/*
 * Thrift field-id enum for a struct with a single field, features, id 1. Lookup by id uses a
 * switch, and lookup by name uses a map filled once at class load from every constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum FeaturesField implements TFieldIdEnum {
    FEATURES((short)1, "features");

    /**
     * Keyed by the Thrift field name, for example "features" maps to FEATURES.
     */
    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        Iterator i = EnumSet.allOf(FeaturesField.class).iterator();

        while(i.hasNext()) {
            FeaturesField field = (FeaturesField)i.next();
            BY_NAME.put(field.getFieldName(), field);
        }

    }

    private FeaturesField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for any id except 1.
     */
    public static FeaturesField fromThriftId(int thriftId) {
        FeaturesField field;
        switch(thriftId) {
            case 1:
                field = FEATURES;
                break;
            default:
                field = null;
        }

        return field;
    }

    /**
     * Returns null for an unknown name.
     */
    public static FeaturesField findByName(String fieldName) {
        return (FeaturesField)BY_NAME.get(fieldName);
    }

    /**
     * Throws instead of returning null, for example on id 2: "Field 2 doesn't exist!".
     */
    public static FeaturesField findByThriftId(int thriftId) {
        FeaturesField field = fromThriftId(thriftId);
        if(field == null) {
            throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
        } else {
            return field;
        }
    }

    @Override
    public String getFieldName() {
        return this.fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return this.thriftId;
    }
}
