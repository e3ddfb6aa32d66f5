/*
 * Reads and writes a UserInfo struct in Thrift's tuple encoding: a 2-bit set telling which strings
 * are present, then just those strings in id order. Reader and writer must use the same bit order
 * and width.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.UserInfo;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class UserInfoTupleScheme2 extends TupleScheme {
    public void writeUserInfo(TProtocol protocol, UserInfo param) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) protocol;
        BitSet optionals = new BitSet();
        if (param.isSetOrgId()) {
            optionals.set(0);
        }
        if (param.isSetFactualUserId()) {
            optionals.set(1);
        }
        // Example: with only orgId set, bit 0 goes out, then one string; with neither set, two
        // clear bits go out and nothing after.
        oprot.writeBitSet(optionals, 2);
        if (param.isSetOrgId()) {
            oprot.writeString(param.orgId);
        }
        // With factualUserId unset the output ends after orgId.
        if (!param.isSetFactualUserId()) {
            return;
        }
        oprot.writeString(param.factualUserId);
    }

    public void readUserInfo(TProtocol protocol, UserInfo param) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) protocol;
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            param.orgId = iprot.readString();
            param.setOrgIdIsSet(true);
        }
        // A clear bit 1 means no second string follows.
        if (!incoming.get(1)) {
            return;
        }
        param.factualUserId = iprot.readString();
        param.setFactualUserIdIsSet(true);
    }

    @Override
    public void write(TProtocol protocol, TBase struct) throws TException {
        writeUserInfo(protocol, (UserInfo) struct);
    }

    @Override
    public void read(TProtocol protocol, TBase struct) throws TException {
        readUserInfo(protocol, (UserInfo) struct);
    }
}
