/*
 * Reads and writes Features with Thrift's field-tagged standard encoding. Field 1 is a list of
 * PlaceFeature values sent as 32-bit ints. Reading skips unknown ids and field 1 when it arrives
 * with the wrong type, then validates. Writing validates first, omits the field when the list is
 * null, and always ends with a stop marker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class FeatureListStandardScheme extends StandardScheme<Features>
{
    public void readStruct(TProtocol iprot, Features struct)
            throws TException
    {
        iprot.readStructBegin();
        while (true)
        {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the struct.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id)
            {
                case 1:
                    // 15 is the list type. Field 1 arriving with any other type is skipped instead
                    // of failing the read.
                    if (schemeField.type == 15)
                    {
                        TList list = iprot.readListBegin();
                        struct.features = new ArrayList<PlaceFeature>(list.size);
                        for (int i = 0; i < list.size; i++)
                        {
                            // Each element arrives as an i32 code and is converted back to a
                            // PlaceFeature by findByValue.
                            PlaceFeature element = PlaceFeature.findByValue(iprot.readI32());
                            struct.features.add(element);
                        }
                        iprot.readListEnd();
                        struct.setIsSet(true);
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Validation runs only after the struct end has been read, so the whole struct is consumed
        // even if it then fails.
        struct.validate();
    }


    public void writeStruct(TProtocol oprot, Features struct)
            throws TException
    {
        struct.validate();

        oprot.writeStructBegin(Features.STRUCT_DESC);
        if (struct.features != null)
        {
            oprot.writeFieldBegin(Features.FEATURES_FIELD_DESC);
            // Element type 8 is i32, which matches the readI32 calls on the read side.
            oprot.writeListBegin(new TList((byte) 8, struct.features.size()));
            for (PlaceFeature feature : (List<PlaceFeature>) struct.features)
            {
                oprot.writeI32(feature.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }


    @Override
    public void read(TProtocol iprot, Features struct)
            throws TException
    {
        readStruct(iprot, struct);
    }


    @Override
    public void write(TProtocol oprot, Features struct)
            throws TException
    {
        writeStruct(oprot, struct);
    }
}
