/*
 * Reads and writes a Config struct with Thrift's standard field-tagged encoding, where each field
 * carries its id and wire type. readFields loops over incoming fields until the STOP marker and
 * matches each one by id. It stores a field only when the wire type is the expected one; anything
 * else is skipped so the stream stays aligned. writeFields emits only the set fields, in id order
 * 1 to 9, then the STOP marker that the reading loop ends on. Both directions call
 * struct.validate(), after reading and before writing.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ConfigStandardScheme2 extends StandardScheme {
    @Override
    public void read(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        readFields(prot, (Config) struct);
    }

    @Override
    public void write(TProtocol prot, TBase struct) throws org.apache.thrift.TException {
        writeFields(prot, (Config) struct);
    }

    public void readFields(TProtocol iprot, Config struct) throws TException {
        TField schemeField;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value because
        // each case simply assigns.
        iprot.readStructBegin();
        while (true) {
            schemeField = iprot.readFieldBegin();
            // STOP ends the field list; otherwise the loop exits only through an exception from
            // the protocol.
            if (schemeField.type == TType.STOP) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // A type mismatch is not an error: for example, id 1 arriving as a STRING is
                    // skipped whole and configCheckPeriodMinutes stays unset.
                    if (schemeField.type == TType.I16) {
                        struct.configCheckPeriodMinutes = iprot.readI16();
                        struct.setConfigCheckPeriodMinutesIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == TType.STRING) {
                        struct.configServerBaseUrl = iprot.readString();
                        struct.setConfigServerBaseUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == TType.STRUCT) {
                        // Each nested struct gets a fresh instance that reads its own fields from
                        // the same protocol, consuming the stream up to the end of that struct. A
                        // later field with the same id replaces it entirely.
                        struct.telemetry = new Telemetry();
                        struct.telemetry.read(iprot);
                        struct.setTelemetryIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == TType.STRUCT) {
                        struct.dataflow = new Dataflow();
                        struct.dataflow.read(iprot);
                        struct.setDataflowIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5:
                    if (schemeField.type == TType.STRUCT) {
                        struct.placeAttachment = new PlaceAttachment();
                        struct.placeAttachment.read(iprot);
                        struct.setPlaceAttachmentIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6:
                    if (schemeField.type == TType.STRUCT) {
                        struct.locationVisits = new LocationVisits();
                        struct.locationVisits.read(iprot);
                        struct.setLocationVisitsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7:
                    if (schemeField.type == TType.STRUCT) {
                        struct.locationPolling = new LocationPolling();
                        struct.locationPolling.read(iprot);
                        struct.setLocationPollingIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8:
                    if (schemeField.type == TType.STRUCT) {
                        struct.garageRelease = new GarageRelease();
                        struct.garageRelease.read(iprot);
                        struct.setGarageReleaseIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9:
                    if (schemeField.type == TType.STRUCT) {
                        struct.userInfo = new UserInfo();
                        struct.userInfo.read(iprot);
                        struct.setUserInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped by their type, so input that carries fields this struct
                // does not define can still be read.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            // readFieldEnd runs for every field, whether stored or skipped, pairing with
            // readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        // Validation runs only after the whole struct is read, so it sees every field that
        // arrived. Any exception it throws reaches the caller with the fields already assigned.
        struct.validate();
    }

    public void writeFields(TProtocol oprot, Config struct) throws TException {
        // Because validation comes before writeStructBegin, a struct that fails it leaves no
        // partial output on the protocol.
        struct.validate();

        oprot.writeStructBegin(Config.getStructDesc());
        // This field is a primitive, so it has only the isSet check; the reference fields below
        // also need a non-null value before they are written.
        if (struct.isSetConfigCheckPeriodMinutes()) {
            oprot.writeFieldBegin(Config.getConfigCheckPeriodMinutesFieldDesc());
            oprot.writeI16(struct.configCheckPeriodMinutes);
            oprot.writeFieldEnd();
        }
        // Both conditions must hold: a null value is not written even if marked set, and a
        // non-null value is not written unless marked set.
        if (struct.configServerBaseUrl != null) {
            if (struct.isSetConfigServerBaseUrl()) {
                oprot.writeFieldBegin(Config.getConfigServerBaseUrlFieldDesc());
                oprot.writeString(struct.configServerBaseUrl);
                oprot.writeFieldEnd();
            }
        }
        if (struct.telemetry != null) {
            if (struct.isSetTelemetry()) {
                oprot.writeFieldBegin(Config.getTelemetryFieldDesc());
                // The nested struct writes itself between this field's begin and end markers.
                struct.telemetry.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.dataflow != null) {
            if (struct.isSetDataflow()) {
                oprot.writeFieldBegin(Config.getDataflowFieldDesc());
                struct.dataflow.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.placeAttachment != null) {
            if (struct.isSetPlaceAttachment()) {
                oprot.writeFieldBegin(Config.getPlaceAttachmentFieldDesc());
                struct.placeAttachment.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.locationVisits != null) {
            if (struct.isSetLocationVisits()) {
                oprot.writeFieldBegin(Config.getLocationVisitsFieldDesc());
                struct.locationVisits.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.locationPolling != null) {
            if (struct.isSetLocationPolling()) {
                oprot.writeFieldBegin(Config.getLocationPollingFieldDesc());
                struct.locationPolling.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.garageRelease != null) {
            if (struct.isSetGarageRelease()) {
                oprot.writeFieldBegin(Config.getGarageReleaseFieldDesc());
                struct.garageRelease.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        if (struct.userInfo != null) {
            if (struct.isSetUserInfo()) {
                oprot.writeFieldBegin(Config.getUserInfoFieldDesc());
                struct.userInfo.write(oprot);
                oprot.writeFieldEnd();
            }
        }
        // The stop marker ends the reader's loop; without it, readFields would treat the following
        // bytes as another field header.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
