/*
 * Encodes Features compactly as a count followed by that many PlaceFeature codes. There are no
 * field tags or presence bits, so the reader and writer must use exactly this layout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class FeatureListTupleScheme extends TupleScheme<Features>
{
    public void writeTuple(TProtocol prot, Features struct)
            throws org.apache.thrift.TException
    {
        TTupleProtocol oprot = (TTupleProtocol)prot;

        // Reads the size without a null check, so features must be set before writing.
        oprot.writeI32(struct.features.size());
        for (PlaceFeature feature : (List<PlaceFeature>) struct.features)
        {
            oprot.writeI32(feature.getValue());
        }
    }

    public void readTuple(TProtocol prot, Features struct)
            throws org.apache.thrift.TException
    {
        TTupleProtocol iprot = (TTupleProtocol)prot;

        // The TList only holds the count read from the stream. Its element type 8 is never
        // compared against anything.
        TList list = new TList((byte)8, iprot.readI32());
        struct.features = new ArrayList<PlaceFeature>(list.size);
        for (int i = 0; i < list.size; i++)
        {
            PlaceFeature element = PlaceFeature.findByValue(iprot.readI32());
            struct.features.add(element);
        }

        struct.setIsSet(true);
    }

    @Override
    public void read(TProtocol prot, Features struct)
            throws org.apache.thrift.TException
    {
        readTuple(prot, struct);
    }

    @Override
    public void write(TProtocol prot, Features struct)
            throws org.apache.thrift.TException
    {
        writeTuple(prot, struct);
    }
}
