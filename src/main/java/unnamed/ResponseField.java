/*
 * Thrift field identifiers for the Response struct: places with id 1 and geographies with id 2,
 * looked up by numeric id or by field name.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ResponseField implements TFieldIdEnum {
    PLACES((short)1, "places"),
    GEOGRAPHIES((short)2, "geographies");

    /**
     * Filled by the static block below, which runs after the enum constants exist, so each field
     * name maps to its constant.
     */
    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (ResponseField field : EnumSet.allOf(ResponseField.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private ResponseField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    public static ResponseField findByThriftId(int fieldId) {
        // Two-step mapping: the id picks an index and the index picks the constant. Example: id 2
        // gives index 1 and GEOGRAPHIES; id 3 leaves -1 and returns null.
        byte index=-1;
        switch(fieldId) {
            case 1:
                index=0;
                break;
            case 2:
                index=1;
                break;
        }
        switch (index) {
            case 0:
                return PLACES;
            case 1:
                return GEOGRAPHIES;
            default:
                return null;
        }
    }

    public static ResponseField findByName(String name) {
        // Unknown names, and null, return null.
        return (ResponseField)BY_NAME.get(name);
    }

    public static ResponseField findByThriftIdOrThrow(int fieldId) {
        ResponseField field = findByThriftId(fieldId);
        if(field == null) {
            // Example message for id 7: "Field 7 doesn't exist!".
            throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
        } else {
            return field;
        }
    }

    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
