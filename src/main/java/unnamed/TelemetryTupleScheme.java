/*
 * Reads and writes Telemetry in the compact tuple form. Instead of per-field headers, a 9-bit set
 * is written first, one bit per field in id order, and is followed only by the values of the set
 * fields. The reader rebuilds the struct from that bit set, so both methods must keep the same
 * field order and bit positions. For example, if only requireWifi and maxRetries are set, bits 1
 * and 6 are written, followed by a bool and then an i16. Neither method calls validate.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Telemetry;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class TelemetryTupleScheme extends TupleScheme {
    /**
     * The cast means this scheme works only with a TTupleProtocol. Any other protocol fails with a
     * ClassCastException.
     */
    public void writeTelemetry(TProtocol protocol, Telemetry param) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) protocol;
        // Bit n stands for the field with id n+1. Bit 0 is the URL and bit 8 is the whitelist.
        BitSet optionals = new BitSet();
        if (param.isSetTelemetryServerUrl()) {
            optionals.set(0);
        }
        if (param.isSetRequireWifi()) {
            optionals.set(1);
        }
        if (param.isSetMinBatteryCharge()) {
            optionals.set(2);
        }
        if (param.isSetMaxWaitMinutes()) {
            optionals.set(3);
        }
        if (param.isSetSendBufferSizeKb()) {
            optionals.set(4);
        }
        if (param.isSetMaxBufferSizeKb()) {
            optionals.set(5);
        }
        if (param.isSetMaxRetries()) {
            optionals.set(6);
        }
        if (param.isSetBaseRetryDelaySeconds()) {
            optionals.set(7);
        }
        if (param.isSetEntryTypeWhitelist()) {
            optionals.set(8);
        }
        // The width of 9 must match the readBitSet(9) call on the reading side.
        oprot.writeBitSet(optionals, 9);
        // Values are written in the same order as their bits, with no tags. A reader learns which
        // value comes next only from the bit set.
        if (param.isSetTelemetryServerUrl()) {
            oprot.writeString(param.telemetryServerUrl);
        }
        if (param.isSetRequireWifi()) {
            oprot.writeBool(param.requireWifi);
        }
        if (param.isSetMinBatteryCharge()) {
            oprot.writeI16(param.minBatteryCharge);
        }
        if (param.isSetMaxWaitMinutes()) {
            oprot.writeI16(param.maxWaitMinutes);
        }
        if (param.isSetSendBufferSizeKb()) {
            oprot.writeI16(param.sendBufferSizeKb);
        }
        if (param.isSetMaxBufferSizeKb()) {
            oprot.writeI16(param.maxBufferSizeKb);
        }
        if (param.isSetMaxRetries()) {
            oprot.writeI16(param.maxRetries);
        }
        if (param.isSetBaseRetryDelaySeconds()) {
            oprot.writeI16(param.baseRetryDelaySeconds);
        }
        // The whitelist is the last field, so when it is unset nothing more is written.
        if (!param.isSetEntryTypeWhitelist()) {
            return;
        }
        // The element count goes first as an i32, then each string. There is no element-type
        // header as in the field-tagged form.
        oprot.writeI32(param.entryTypeWhitelist.size());
        Iterator it = param.entryTypeWhitelist.iterator();
        while (it.hasNext()) {
            oprot.writeString((String) it.next());
        }
    }

    /**
     * Reads exactly the fields whose bits are set. Fields not sent keep whatever values and flags
     * param already had.
     */
    public void readTelemetry(TProtocol protocol, Telemetry param) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) protocol;
        BitSet incoming = iprot.readBitSet(9);
        if (incoming.get(0)) {
            param.telemetryServerUrl = iprot.readString();
            param.setTelemetryServerUrlIsSet(true);
        }
        if (incoming.get(1)) {
            param.requireWifi = iprot.readBool();
            param.setRequireWifiIsSet(true);
        }
        if (incoming.get(2)) {
            param.minBatteryCharge = iprot.readI16();
            param.setMinBatteryChargeIsSet(true);
        }
        if (incoming.get(3)) {
            param.maxWaitMinutes = iprot.readI16();
            param.setMaxWaitMinutesIsSet(true);
        }
        if (incoming.get(4)) {
            param.sendBufferSizeKb = iprot.readI16();
            param.setSendBufferSizeKbIsSet(true);
        }
        if (incoming.get(5)) {
            param.maxBufferSizeKb = iprot.readI16();
            param.setMaxBufferSizeKbIsSet(true);
        }
        if (incoming.get(6)) {
            param.maxRetries = iprot.readI16();
            param.setMaxRetriesIsSet(true);
        }
        if (incoming.get(7)) {
            param.baseRetryDelaySeconds = iprot.readI16();
            param.setBaseRetryDelaySecondsIsSet(true);
        }
        // An unset whitelist bit ends the struct, because the whitelist is the last value that
        // could follow.
        if (!incoming.get(8)) {
            return;
        }
        // The TList is built here only to carry the count read from the i32. Element type 11 is
        // given because the elements are read as strings.
        TList list = new TList((byte) 11, iprot.readI32());
        param.entryTypeWhitelist = new ArrayList(list.size);
        for (int i = 0; i < list.size; i += 1) {
            String element = iprot.readString();
            param.entryTypeWhitelist.add(element);
        }
        // The flag is set only after every element has been read.
        param.setEntryTypeWhitelistIsSet(true);
    }

    @Override
    public void write(TProtocol protocol, TBase struct) throws TException {
        writeTelemetry(protocol, (Telemetry) struct);
    }

    @Override
    public void read(TProtocol protocol, TBase struct) throws TException {
        readTelemetry(protocol, (Telemetry) struct);
    }
}
