/*
 * Checks the Thrift configuration structs of both versions, plus LocationRequest2, by round trip.
 * filled creates an instance by reflection and walks its field metadata, and value derives a value
 * for each field from its type and id, recursing into nested structs and lists. travelsWhole
 * serialises the struct with the binary and then the tuple protocol into fresh instances, and
 * finally through a Parcel via the class's CREATOR. Each copy must equal the original. A second
 * test checks the defaults of a new Config in each version.
 */
package com.dalnelin.engine.configuration.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TSerializer;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocationRequest2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The engine's Thrift configuration, in both versions, and the location request: every struct
 * travels whole through the binary and tuple protocols and through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /** Gives every field of the struct, and of the structs it holds, a value of its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends TBase> T filled(Class<T> type) throws Exception {
        // This needs a public no-argument constructor on every struct class.
        T struct = type.newInstance();
        for (Map.Entry<? extends TFieldIdEnum, FieldMetaData> field : FieldMetaData.getStructMetaDataMap(type).entrySet()) {
            // The field's own id is passed down so that fields of the same type get different
            // values.
            struct.setFieldValue(field.getKey(), value(field.getValue().valueMetaData, field.getKey().getThriftFieldId()));
        }
        return struct;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(FieldValueMetaData meta, short id) throws Exception {
        switch (meta.type) {
            // Values follow from the id. For id 3, a string is "text 3", an i16 is 103, an i32 is
            // 1003 and a double is 3.5.
            case TType.STRING: return "text " + id;
            case TType.BOOL: return true;
            case TType.I16: return (short) (id + 100);
            case TType.I32: return id + 1000;
            case TType.I64: return id + 100000L;
            case TType.DOUBLE: return id + 0.5;
            // Takes the second enum constant, so every enum used needs at least two constants.
            case TType.ENUM: return ((EnumMetaData) meta).enumClass.getEnumConstants()[1];
            // Nested structs are filled the same way, so a struct field is never left empty.
            case TType.STRUCT: return filled((Class) ((StructMetaData) meta).structClass);
            case TType.LIST:
                List<Object> list = new ArrayList<>();
                list.add(value(((ListMetaData) meta).elemMetaData, id));
                // The two elements come from ids id and id+1, so they differ. For id 9 the list is
                // ["text 9", "text 10"].
                list.add(value(((ListMetaData) meta).elemMetaData, (short) (id + 1)));
                return list;
            // A field of any other type, such as a set or a map, stops the test here and names the
            // type.
            default: throw new AssertionError("no value for type " + meta.type);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void travelsWhole(TBase struct) throws Exception {
        Class<? extends TBase> type = struct.getClass();
        for (org.apache.thrift.protocol.TProtocolFactory protocol : new org.apache.thrift.protocol.TProtocolFactory[]{
                new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()}) {
            // Each protocol gets a fresh instance, so a value left over from the binary pass
            // cannot hide a loss in the tuple pass.
            TBase copy = type.newInstance();
            new TDeserializer(protocol).deserialize(copy, new TSerializer(protocol).serialize(struct));
            // The comparison relies on the struct's equals covering every field.
            assertEquals(type.getName() + " through " + protocol.getClass().getName(), struct, copy);
        }
        Parcel parcel = Parcel.obtain();
        ((Parcelable) struct).writeToParcel(parcel, 0);
        // The parcel is rewound to its start; otherwise createFromParcel would read from the end
        // of what was written.
        parcel.setDataPosition(0);
        // The public static CREATOR field is read reflectively, so every struct class must declare
        // one.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
        assertEquals(type.getName() + " through a Parcel", struct, creator.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyStructOfBothVersionsTravelsWhole() throws Exception {
        for (String version : new String[]{"v2_14_0", "v2_16_0"}) {
            for (String struct : new String[]{"Config", "Telemetry", "Dataflow", "PlaceAttachment", "LocationVisits",
                    "LocationPolling", "GarageRelease", "UserInfo", "Circumstance"}) {
                // The class name is built from this test's package, the version and the struct
                // name.
                travelsWhole(filled((Class<? extends TBase>) Class.forName(getClass().getPackage().getName() + "." + version + "." + struct)));
            }
        }
        LocationRequest2 request = filled(LocationRequest2.class);
        // The altitude is marked unset before the round trip, so the comparison covers a request
        // without it.
        request.setAltitudeIsSet(false);
        travelsWhole(request);
    }

    @Test
    public void aNewConfigChecksDailyAtItsVersionsServer() {
        // 1440 minutes is 24 hours, so a new Config checks daily in both versions.
        assertEquals(1440, new com.dalnelin.engine.configuration.android.v2_14_0.Config().getConfigCheckPeriodMinutes());
        assertEquals("https://api.example/engine/configuration/", new com.dalnelin.engine.configuration.android.v2_14_0.Config().getConfigServerBaseUrl());
        assertEquals(1440, new com.dalnelin.engine.configuration.android.v2_16_0.Config().getConfigCheckPeriodMinutes());
        assertEquals("https://config.example/engine/configuration/", new com.dalnelin.engine.configuration.android.v2_16_0.Config().getConfigServerBaseUrl());
        // The period is a default, not a choice: only the URL counts as set.
        assertFalse(new com.dalnelin.engine.configuration.android.v2_16_0.Config().isSetConfigCheckPeriodMinutes());
        assertTrue(new com.dalnelin.engine.configuration.android.v2_16_0.Config().isSetConfigServerBaseUrl());
    }
}
