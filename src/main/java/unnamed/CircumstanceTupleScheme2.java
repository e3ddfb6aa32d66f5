/*
 * Encodes and decodes a Circumstance struct in Thrift's compact tuple form, which writes no field
 * ids or types. writeFields first emits a 4-bit presence mask for the optional fields, then the
 * values of only the present fields, in mask order. readFields reads the mask and then exactly
 * those values in the same order, so both sides must agree on that order.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_16_0.Initiator;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class CircumstanceTupleScheme2 extends TupleScheme {

    @Override
    public void write(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        writeFields(prot, (Circumstance) struct);
    }

    @Override
    public void read(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        readFields(prot, (Circumstance) struct);
    }

    public void writeFields(TProtocol prot, Circumstance struct) throws TException {
        // The cast requires a TTupleProtocol; any other protocol raises ClassCastException.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetId())
            optionals.set(0);
        if (struct.isSetExpression())
            optionals.set(1);
        if (struct.isSetInitiator())
            optionals.set(2);
        if (struct.isSetActionId())
            optionals.set(3);
        // Example: if only id and actionId are set, bits 0 and 3 are set and two strings follow
        // the mask.
        oprot.writeBitSet(optionals, 4);
        if (struct.isSetId())
            oprot.writeString(struct.id);
        if (struct.isSetExpression())
            oprot.writeString(struct.expression);
        if (struct.isSetInitiator())
            oprot.writeI32(struct.initiator.getValue());
        if (struct.isSetActionId())
            oprot.writeString(struct.actionId);
    }

    public void readFields(TProtocol prot, Circumstance struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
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
            // The enum travels as its int value from getValue and is turned back into a constant
            // here.
            struct.initiator = Initiator.findByValue(iprot
                    .readI32());
            struct.setInitiatorIsSet(true);
        }
        if (incoming.get(3)) {
            struct.actionId = iprot.readString();
            struct.setActionIdIsSet(true);
        }
    }
}
