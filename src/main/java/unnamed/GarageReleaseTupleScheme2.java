/*
 * Serializes GarageRelease in Thrift's tuple encoding: a two-bit mask saying which of id and
 * circumstances are present, then the id string, then the list. Unlike the standard scheme, the
 * list carries only an I32 count before its elements and no element type, so the reader rebuilds
 * the header itself and assumes STRUCT elements.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_16_0.GarageRelease;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class GarageReleaseTupleScheme2 extends TupleScheme {
  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase struct)
          throws org.apache.thrift.TException {
    writeTuple(prot, (GarageRelease) struct);
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase struct)
          throws org.apache.thrift.TException {
    readTuple(prot, (GarageRelease) struct);
  }

  public void writeTuple(org.apache.thrift.protocol.TProtocol prot, GarageRelease struct)
          throws org.apache.thrift.TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetId()) {
      optionals.set(0);
    }
    if (struct.isSetCircumstances()) {
      optionals.set(1);
    }
    // Bit 0 is id and bit 1 is circumstances. For example, a struct with only circumstances,
    // holding two entries, writes a mask with bit 1 on, then the count 2, then two Circumstance
    // records.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetId()) {
      oprot.writeString(struct.id);
    }
    if (struct.isSetCircumstances()) {
      {
        oprot.writeI32(struct.circumstances.size());
        for (Circumstance nextCircumstance : struct.circumstances) {
          nextCircumstance.write(oprot);
        }
      }
    }
  }

  public void readTuple(org.apache.thrift.protocol.TProtocol prot, GarageRelease struct)
          throws org.apache.thrift.TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.id = iprot.readString();
      struct.setIdIsSet(true);
    }
    if (incoming.get(1)) {
      {
        // The count read here is the one writeTuple wrote, and elements are read back in the order
        // they were written.
        TList _list22 = new TList(TType.STRUCT, iprot.readI32());
        struct.circumstances = new ArrayList<Circumstance>(_list22.size);
        for (int i = 0; i < _list22.size; i++) {
          Circumstance _elem23 = new Circumstance();
          _elem23.read(iprot);
          struct.circumstances.add(_elem23);
        }
      }
      struct.setCircumstancesIsSet(true);
    }
  }
}
