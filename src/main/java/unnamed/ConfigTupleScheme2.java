/*
 * Encodes and decodes a Config struct in Thrift's tuple form, which writes no field ids, types or
 * stop marker. writeFields sends a 9-bit presence mask, one bit per field in declaration order,
 * followed by the values of only the set fields in that same order. readFields reads the mask with
 * the same width and then exactly those values. Nested structs are written and read by their own
 * write and read methods on the same protocol, so their layout is inlined in the stream.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Config;
import com.dalnelin.engine.configuration.android.v2_16_0.Dataflow;
import com.dalnelin.engine.configuration.android.v2_16_0.GarageRelease;
import com.dalnelin.engine.configuration.android.v2_16_0.LocationPolling;
import com.dalnelin.engine.configuration.android.v2_16_0.LocationVisits;
import com.dalnelin.engine.configuration.android.v2_16_0.PlaceAttachment;
import com.dalnelin.engine.configuration.android.v2_16_0.Telemetry;
import com.dalnelin.engine.configuration.android.v2_16_0.UserInfo;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ConfigTupleScheme2 extends TupleScheme {
    @Override
    public void write(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        writeFields(prot, (Config) struct);
    }

    @Override
    public void read(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        readFields(prot, (Config) struct);
    }

    public void writeFields(TProtocol prot, Config struct) throws TException {
        // The cast requires a TTupleProtocol; any other protocol raises ClassCastException.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetConfigCheckPeriodMinutes())
            optionals.set(0);
        if (struct.isSetConfigServerBaseUrl())
            optionals.set(1);
        if (struct.isSetTelemetry())
            optionals.set(2);
        if (struct.isSetDataflow())
            optionals.set(3);
        if (struct.isSetPlaceAttachment())
            optionals.set(4);
        if (struct.isSetLocationVisits())
            optionals.set(5);
        if (struct.isSetLocationPolling())
            optionals.set(6);
        if (struct.isSetGarageRelease())
            optionals.set(7);
        if (struct.isSetUserInfo())
            optionals.set(8);
        // The width 9 must match readBitSet(9) in readFields so both sides handle the same number
        // of mask bytes.
        oprot.writeBitSet(optionals, 9);
        // Example: if only configCheckPeriodMinutes and userInfo are set, bits 0 and 8 are set, so
        // the stream holds the mask, one i16, then the userInfo struct.
        if (struct.isSetConfigCheckPeriodMinutes())
            oprot.writeI16(struct.configCheckPeriodMinutes);
        if (struct.isSetConfigServerBaseUrl())
            oprot.writeString(struct.configServerBaseUrl);
        // The order of values here must follow the bit order exactly, because the reader has no
        // ids to match fields by.
        if (struct.isSetTelemetry())
            struct.telemetry.write(oprot);
        if (struct.isSetDataflow())
            struct.dataflow.write(oprot);
        if (struct.isSetPlaceAttachment())
            struct.placeAttachment.write(oprot);
        if (struct.isSetLocationVisits())
            struct.locationVisits.write(oprot);
        if (struct.isSetLocationPolling())
            struct.locationPolling.write(oprot);
        if (struct.isSetGarageRelease())
            struct.garageRelease.write(oprot);
        if (struct.isSetUserInfo())
            struct.userInfo.write(oprot);
    }

    public void readFields(TProtocol prot, Config struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // A cleared bit leaves that field as it was in the struct passed in; it is neither reset
        // nor marked set.
        BitSet incoming = iprot.readBitSet(9);
        if (incoming.get(0)) {
            struct.configCheckPeriodMinutes = iprot.readI16();
            struct.setConfigCheckPeriodMinutesIsSet(true);
        }
        if (incoming.get(1)) {
            struct.configServerBaseUrl = iprot.readString();
            struct.setConfigServerBaseUrlIsSet(true);
        }
        if (incoming.get(2)) {
            // Each present nested struct is a fresh instance that reads its own fields straight
            // from the stream at this point.
            struct.telemetry = new Telemetry();
            struct.telemetry.read(iprot);
            struct.setTelemetryIsSet(true);
        }
        if (incoming.get(3)) {
            struct.dataflow = new Dataflow();
            struct.dataflow.read(iprot);
            struct.setDataflowIsSet(true);
        }
        if (incoming.get(4)) {
            struct.placeAttachment = new PlaceAttachment();
            struct.placeAttachment.read(iprot);
            struct.setPlaceAttachmentIsSet(true);
        }
        if (incoming.get(5)) {
            struct.locationVisits = new LocationVisits();
            struct.locationVisits.read(iprot);
            struct.setLocationVisitsIsSet(true);
        }
        if (incoming.get(6)) {
            struct.locationPolling = new LocationPolling();
            struct.locationPolling.read(iprot);
            struct.setLocationPollingIsSet(true);
        }
        if (incoming.get(7)) {
            struct.garageRelease = new GarageRelease();
            struct.garageRelease.read(iprot);
            struct.setGarageReleaseIsSet(true);
        }
        if (incoming.get(8)) {
            struct.userInfo = new UserInfo();
            struct.userInfo.read(iprot);
            struct.setUserInfoIsSet(true);
        }
    }
}
