/*
 * Reads and writes a Telemetry struct in Thrift's field-tagged standard encoding, with field ids 1
 * to 9. The struct holds a string, a boolean, six 16-bit ints and a list of strings. The read loop
 * takes fields in any order and keeps a value only when its type code matches the one expected for
 * its id. It then sets the matching flag, skips unknown or mistyped fields, ends at the stop
 * marker and runs validate last. Writing validates, emits the set fields in id order and closes
 * with the stop marker, and the overrides at the end cast and delegate.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Telemetry;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class TelemetryStandardScheme2 extends StandardScheme {
    public void readTelemetry(TProtocol protocol, Telemetry param) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField fieldBegin = protocol.readFieldBegin();
            // Stop marker: validate sees the struct only once every field present has been read.
            if (fieldBegin.type == 0) {
                protocol.readStructEnd();
                param.validate();
                return;
            }
            switch (fieldBegin.id) {
                case 1:
                    // Code 11 is a string; with any other type the field is skipped and stays
                    // unset.
                    if (fieldBegin.type == 11) {
                        param.telemetryServerUrl = protocol.readString();
                        param.setTelemetryServerUrlIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 2:
                    // Code 2 is a boolean; a field that arrives twice keeps the later value, since
                    // each hit overwrites.
                    if (fieldBegin.type == 2) {
                        param.requireWifi = protocol.readBool();
                        param.setRequireWifiIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 3:
                    // Code 6 is a 16-bit int; the same check guards ids 3 to 8, each landing in
                    // its own short field.
                    if (fieldBegin.type == 6) {
                        param.minBatteryCharge = protocol.readI16();
                        param.setMinBatteryChargeIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 4:
                    if (fieldBegin.type == 6) {
                        param.maxWaitMinutes = protocol.readI16();
                        param.setMaxWaitMinutesIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 5:
                    if (fieldBegin.type == 6) {
                        param.sendBufferSizeKb = protocol.readI16();
                        param.setSendBufferSizeKbIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 6:
                    if (fieldBegin.type == 6) {
                        param.maxBufferSizeKb = protocol.readI16();
                        param.setMaxBufferSizeKbIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 7:
                    if (fieldBegin.type == 6) {
                        param.maxRetries = protocol.readI16();
                        param.setMaxRetriesIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 8:
                    if (fieldBegin.type == 6) {
                        param.baseRetryDelaySeconds = protocol.readI16();
                        param.setBaseRetryDelaySecondsIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                case 9:
                    // Code 15 is a list; its header gives the element count, and each element is
                    // read as a string.
                    if (fieldBegin.type == 15) {
                        TList readListBegin = protocol.readListBegin();
                        // A new list replaces any earlier one and is sized from the header; a
                        // count of 0 gives an empty list that is still marked set.
                        param.entryTypeWhitelist = new ArrayList(readListBegin.size);
                        for (int i = 0; i < readListBegin.size; i += 1) {
                            String readString = protocol.readString();
                            param.entryTypeWhitelist.add(readString);
                        }
                        // The list end must be read before the field end so the protocol stays in
                        // step with the nested structure.
                        protocol.readListEnd();
                        param.setEntryTypeWhitelistIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(protocol, fieldBegin.type);
                        break;
                    }
                // Ids beyond 9 are skipped whole by type, so data with extra fields still parses.
                default:
                    TProtocolUtil.skip(protocol, fieldBegin.type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public void writeTelemetry(TProtocol protocol, Telemetry param) throws TException {
        param.validate();
        protocol.writeStructBegin(Telemetry.getStructDesc());
        // Only the string and the list need a null check as well as the set flag; the primitive
        // fields rely on the flag alone, as a primitive cannot be null.
        if (param.telemetryServerUrl != null && param.isSetTelemetryServerUrl()) {
            protocol.writeFieldBegin(Telemetry.getTelemetryServerUrlFieldDesc());
            protocol.writeString(param.telemetryServerUrl);
            protocol.writeFieldEnd();
        }
        // A boolean is written whenever it is flagged set, even if false, so the reader can tell
        // false from absent.
        if (param.isSetRequireWifi()) {
            protocol.writeFieldBegin(Telemetry.getRequireWifiFieldDesc());
            protocol.writeBool(param.requireWifi);
            protocol.writeFieldEnd();
        }
        if (param.isSetMinBatteryCharge()) {
            protocol.writeFieldBegin(Telemetry.getMinBatteryChargeFieldDesc());
            protocol.writeI16(param.minBatteryCharge);
            protocol.writeFieldEnd();
        }
        if (param.isSetMaxWaitMinutes()) {
            protocol.writeFieldBegin(Telemetry.getMaxWaitMinutesFieldDesc());
            protocol.writeI16(param.maxWaitMinutes);
            protocol.writeFieldEnd();
        }
        if (param.isSetSendBufferSizeKb()) {
            protocol.writeFieldBegin(Telemetry.getSendBufferSizeKbFieldDesc());
            protocol.writeI16(param.sendBufferSizeKb);
            protocol.writeFieldEnd();
        }
        if (param.isSetMaxBufferSizeKb()) {
            protocol.writeFieldBegin(Telemetry.getMaxBufferSizeKbFieldDesc());
            protocol.writeI16(param.maxBufferSizeKb);
            protocol.writeFieldEnd();
        }
        if (param.isSetMaxRetries()) {
            protocol.writeFieldBegin(Telemetry.getMaxRetriesFieldDesc());
            protocol.writeI16(param.maxRetries);
            protocol.writeFieldEnd();
        }
        if (param.isSetBaseRetryDelaySeconds()) {
            protocol.writeFieldBegin(Telemetry.getBaseRetryDelaySecondsFieldDesc());
            protocol.writeI16(param.baseRetryDelaySeconds);
            protocol.writeFieldEnd();
        }
        if (param.entryTypeWhitelist != null && param.isSetEntryTypeWhitelist()) {
            protocol.writeFieldBegin(Telemetry.getEntryTypeWhitelistFieldDesc());
            // The header records element type 11 and the count, which the reader uses to size its
            // list; for three entries it writes a count of 3, then three strings.
            protocol.writeListBegin(new TList((byte) 11, param.entryTypeWhitelist.size()));
            Iterator it = param.entryTypeWhitelist.iterator();
            while (it.hasNext()) {
                protocol.writeString((String) it.next());
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        // The stop marker ends the reader's loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void read(TProtocol protocol, TBase struct) throws TException {
        // The cast throws ClassCastException if handed any other struct type.
        readTelemetry(protocol, (Telemetry) struct);
    }

    @Override
    public void write(TProtocol protocol, TBase struct) throws TException {
        writeTelemetry(protocol, (Telemetry) struct);
    }
}
