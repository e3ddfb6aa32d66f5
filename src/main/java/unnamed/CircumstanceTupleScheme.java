/*
 * Serializes a Circumstance struct in Thrift's tuple form. It writes a four-bit presence mask
 * first, then only the values of fields whose bits are set, in the fixed order id, expression,
 * initiator, actionId. The generic read and write overrides cast to Circumstance and delegate to
 * readFields and writeFields. Those two must agree on bit positions and field order, because no
 * field ids or types are written.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_14_0.Initiator;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class CircumstanceTupleScheme
    extends TupleScheme {
  @Override public void read(TProtocol prot, TBase struct) throws TException {
    readFields(prot, (Circumstance) struct);
  }

  @Override public void write(TProtocol prot, TBase struct) throws TException {
    writeFields(prot, (Circumstance) struct);
  }

  public void readFields(TProtocol prot, Circumstance struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // The width 4 must match the width written in writeFields. A mask with bits 0 and 2 set, for
    // example, means only an id string and an initiator integer follow.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.id = iprot.readString();
      struct.setIdIsSet(true);
    }
    if (incoming.get(1)) {
      struct.expression = iprot.readString();
      struct.setExpressionIsSet(true);
    }
    if (incoming.get(2)) {
      struct.initiator = Initiator.findByValue(iprot.readI32());
      struct.setInitiatorIsSet(true);
    }
    if (incoming.get(3)) {
      struct.actionId = iprot.readString();
      struct.setActionIdIsSet(true);
    }
  }

  public void writeFields(TProtocol prot, Circumstance struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet outgoing = new BitSet();
    if (struct.isSetId()) {
      outgoing.set(0);
    }
    if (struct.isSetExpression()) {
      outgoing.set(1);
    }
    if (struct.isSetInitiator()) {
      outgoing.set(2);
    }
    if (struct.isSetActionId()) {
      outgoing.set(3);
    }
    // The mask is written before any value so the reader knows which values follow. Each field is
    // checked twice, once for its bit and once for its value, so both passes must keep the same
    // order.
    oprot.writeBitSet(outgoing, 4);
    if (struct.isSetId()) {
      oprot.writeString(struct.id);
    }
    if (struct.isSetExpression()) {
      oprot.writeString(struct.expression);
    }
    if (struct.isSetInitiator()) {
      oprot.writeI32(struct.initiator.getValue());
    }
    if (struct.isSetActionId()) {
      oprot.writeString(struct.actionId);
    }
  }
}
