/*
 * Reads and writes a Circumstance as a Thrift struct. Reading loops over incoming fields until the
 * STOP marker. A field is stored only when both its id and its wire type match, anything else is
 * skipped, and the struct is validated at the end. Writing validates first, then emits each of the
 * four fields only when it is non-null and marked set, then writes STOP. The generic read and
 * write overrides cast the struct and delegate.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_14_0.Initiator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

public class CircumstanceStandardScheme extends StandardScheme {
    public void readCircumstance(TProtocol protocol, Circumstance param) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField fieldBegin = protocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which writeFieldStop produces at the end of a
            // struct.
            if (fieldBegin.type == 0) {
                protocol.readStructEnd();
                param.validate();
                return;
            }
            // Ids 1 to 4 hold id, expression, initiator and actionId. A field whose wire type does
            // not match is skipped, so the field stays unset instead of failing the read.
            switch (fieldBegin.id) {
                case 1:
                    if (fieldBegin.type == 11) {
                        param.id = protocol.readString();
                        param.setIdIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 2:
                    if (fieldBegin.type == 11) {
                        param.expression = protocol.readString();
                        param.setExpressionIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 3:
                    if (fieldBegin.type == 8) {
                        // The initiator travels as an i32 and is mapped back through findByValue,
                        // and the field is marked set whatever that returns.
                        param.initiator = Initiator.findByValue(protocol.readI32());
                        param.setInitiatorIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 4:
                    if (fieldBegin.type == 11) {
                        param.actionId = protocol.readString();
                        param.setActionIdIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                default:
                    // Unknown field ids are skipped, so data carrying extra fields still reads.
                    TProtocolUtil.skip(protocol, fieldBegin.type);
                    break;
            }
            // Called for every field, including skipped ones, to keep the protocol's field framing
            // balanced.
            protocol.readFieldEnd();
        }
    }

    public void writeCircumstance(TProtocol protocol, Circumstance param) throws TException {
        // Validation runs before anything is written, so if it throws, no part of the struct is
        // emitted.
        param.validate();
        protocol.writeStructBegin(Circumstance.getStructDesc());
        // A null or unset field is left out of the output, and reading that output leaves it
        // unset.
        if (param.id != null && param.isSetId()) {
            protocol.writeFieldBegin(Circumstance.getIdFieldDesc());
            protocol.writeString(param.id);
            protocol.writeFieldEnd();
        }
        if (param.expression != null && param.isSetExpression()) {
            protocol.writeFieldBegin(Circumstance.getExpressionFieldDesc());
            protocol.writeString(param.expression);
            protocol.writeFieldEnd();
        }
        if (param.initiator != null && param.isSetInitiator()) {
            protocol.writeFieldBegin(Circumstance.getInitiatorFieldDesc());
            protocol.writeI32(param.initiator.getValue());
            protocol.writeFieldEnd();
        }
        if (param.actionId != null && param.isSetActionId()) {
            protocol.writeFieldBegin(Circumstance.getActionIdFieldDesc());
            protocol.writeString(param.actionId);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(TProtocol protocol, TBase struct) throws TException {
        // Any struct other than a Circumstance fails this cast with a ClassCastException.
        readCircumstance(protocol, (Circumstance) struct);
    }

    @Override
    public void write(TProtocol protocol, TBase struct) throws TException {
        writeCircumstance(protocol, (Circumstance) struct);
    }
}
