/*
 * Writes and reads Dataflow in Thrift's compact tuple form: a 2-bit presence mask, then the values
 * of the set fields with no ids or types. The reader depends on the writer's order, so both sides
 * must keep bit 0 for the battery minimum and bit 1 for the motion period.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Dataflow;

import java.util.BitSet;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DataflowTupleScheme extends TupleScheme {

  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase struct)
      throws org.apache.thrift.TException {
    writeTuple(prot, (Dataflow) struct);
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, org.apache.thrift.TBase struct)
      throws org.apache.thrift.TException {
    readTuple(prot, (Dataflow) struct);
  }

  public void writeTuple(org.apache.thrift.protocol.TProtocol prot, Dataflow struct) throws org.apache.thrift.TException {
    // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetMinBatteryCharge()) {
      optionals.set(0);
    }
    if (struct.isSetMotionPeriodSeconds()) {
      optionals.set(1);
    }
    // For example, with only the motion period set, the mask has bit 1 alone and a single double
    // follows it.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetMinBatteryCharge()) {
      oprot.writeI16(struct.minBatteryCharge);
    }
    if (struct.isSetMotionPeriodSeconds()) {
      oprot.writeDouble(struct.motionPeriodSeconds);
    }
  }

  public void readTuple(org.apache.thrift.protocol.TProtocol prot, Dataflow struct) throws org.apache.thrift.TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Each value is read only if its bit is on, in the same order it was written.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.minBatteryCharge = iprot.readI16();
      struct.setMinBatteryChargeIsSet(true);
    }
    if (incoming.get(1)) {
      struct.motionPeriodSeconds = iprot.readDouble();
      struct.setMotionPeriodSecondsIsSet(true);
    }
  }
}
