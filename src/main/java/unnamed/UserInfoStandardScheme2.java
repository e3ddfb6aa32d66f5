/*
 * Reads and writes a UserInfo struct, two string fields with ids 1 and 2, in Thrift's field-tagged
 * standard encoding. Reading loops over the fields and stores a string only when its type code is
 * 11. It then sets that field's flag, skips any other field, and validates after the stop marker.
 * Writing validates, emits each string that is non-null and flagged set, then writes the stop
 * marker, while read and write cast the generic struct and delegate.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.UserInfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class UserInfoStandardScheme2 extends StandardScheme {
    public void readUserInfo(TProtocol protocol, UserInfo param) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField fieldBegin = protocol.readFieldBegin();
            // Type code 0 is the stop field; only then is the struct complete and checked.
            if (fieldBegin.type == 0) {
                protocol.readStructEnd();
                param.validate();
                return;
            }
            switch (fieldBegin.id) {
                case 1:
                    // A field with id 1 but a non-string type is skipped, so orgId stays as it
                    // was.
                    if (fieldBegin.type == 11) {
                        param.orgId = protocol.readString();
                        param.setOrgIdIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 2:
                    if (fieldBegin.type == 11) {
                        param.factualUserId = protocol.readString();
                        param.setFactualUserIdIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                // Unknown ids are skipped by type, so extra fields in the data do not break the
                // read.
                default:
                    TProtocolUtil.skip(protocol, fieldBegin.type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public void writeUserInfo(TProtocol protocol, UserInfo param) throws TException {
        param.validate();
        protocol.writeStructBegin(UserInfo.getStructDesc());
        if (param.orgId != null && param.isSetOrgId()) {
            protocol.writeFieldBegin(UserInfo.getOrgIdFieldDesc());
            protocol.writeString(param.orgId);
            protocol.writeFieldEnd();
        }
        // A field that is flagged set but null is left out rather than written.
        if (param.factualUserId != null && param.isSetFactualUserId()) {
            protocol.writeFieldBegin(UserInfo.getFactualUserIdFieldDesc());
            protocol.writeString(param.factualUserId);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(TProtocol protocol, TBase struct) throws TException {
        readUserInfo(protocol, (UserInfo) struct);
    }

    @Override
    public void write(TProtocol protocol, TBase struct) throws TException {
        writeUserInfo(protocol, (UserInfo) struct);
    }
}
