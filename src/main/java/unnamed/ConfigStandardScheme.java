/*
 * Reads and writes a Config struct in Thrift's standard form, where each value is preceded by its
 * field id and type. Because of this, fields may arrive in any order and unknown ones can be
 * skipped. readFields loops over field headers until a STOP marker and dispatches on ids 1 to 9,
 * checking each header's type before reading. Nested structs are built fresh and read through
 * their own read methods. writeFields calls validate first, then emits each present field with its
 * descriptor from Config and ends with a stop marker.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Config;
import com.dalnelin.engine.configuration.android.v2_14_0.Dataflow;
import com.dalnelin.engine.configuration.android.v2_14_0.GarageRelease;
import com.dalnelin.engine.configuration.android.v2_14_0.LocationPolling;
import com.dalnelin.engine.configuration.android.v2_14_0.LocationVisits;
import com.dalnelin.engine.configuration.android.v2_14_0.PlaceAttachment;
import com.dalnelin.engine.configuration.android.v2_14_0.Telemetry;
import com.dalnelin.engine.configuration.android.v2_14_0.UserInfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ConfigStandardScheme
    extends StandardScheme {
  @Override public void read(TProtocol iprot, TBase struct) throws TException {
    readFields(iprot, (Config) struct);
  }

  @Override public void write(TProtocol oprot, TBase struct) throws TException {
    writeFields(oprot, (Config) struct);
  }

  /**
   * Fields are matched by id, not position, so a stream carrying field 9 before field 1 still
   * fills userInfo and configCheckPeriodMinutes. A repeated id overwrites the value read earlier.
   */
  public void readFields(TProtocol iprot, Config struct) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // STOP ends the loop before readFieldEnd, since a stop marker has no field body to close.
      if (schemeField.type == TType.STOP) break;
      switch (schemeField.id) {
        case 1:
          // When a known id arrives with a different type, for example id 1 sent as a STRING, the
          // value is skipped rather than read and the field keeps its previous state.
          if (schemeField.type == TType.I16) {
            struct.configCheckPeriodMinutes = iprot.readI16();
            struct.setConfigCheckPeriodMinutesIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.configServerBaseUrl = iprot.readString();
            struct.setConfigServerBaseUrlIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 3:
          if (schemeField.type == TType.STRUCT) {
            // A new Telemetry is created for each occurrence, so the object read replaces any
            // earlier one instead of being merged into it.
            struct.telemetry = new Telemetry();
            struct.telemetry.read(iprot);
            struct.setTelemetryIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 4:
          if (schemeField.type == TType.STRUCT) {
            struct.dataflow = new Dataflow();
            struct.dataflow.read(iprot);
            struct.setDataflowIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 5:
          if (schemeField.type == TType.STRUCT) {
            struct.placeAttachment = new PlaceAttachment();
            struct.placeAttachment.read(iprot);
            struct.setPlaceAttachmentIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 6:
          if (schemeField.type == TType.STRUCT) {
            struct.locationVisits = new LocationVisits();
            struct.locationVisits.read(iprot);
            struct.setLocationVisitsIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 7:
          if (schemeField.type == TType.STRUCT) {
            struct.locationPolling = new LocationPolling();
            struct.locationPolling.read(iprot);
            struct.setLocationPollingIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 8:
          if (schemeField.type == TType.STRUCT) {
            struct.garageRelease = new GarageRelease();
            struct.garageRelease.read(iprot);
            struct.setGarageReleaseIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 9:
          if (schemeField.type == TType.STRUCT) {
            struct.userInfo = new UserInfo();
            struct.userInfo.read(iprot);
            struct.setUserInfoIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        // Ids outside 1 to 9 are skipped by their declared type, which lets this reader accept
        // streams that carry extra fields.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Validation runs only after the whole struct, including its STOP marker, has been consumed.
    // If validate throws, the protocol is already positioned past this struct.
    struct.validate();
  }

  public void writeFields(TProtocol oprot, Config struct) throws TException {
    // Validation happens before anything is written, so if it throws, no partial struct reaches
    // the protocol.
    struct.validate();
    oprot.writeStructBegin(Config.getStructDesc());
    // The i16 has no null state, so only its isSet flag decides whether it is written.
    if (struct.isSetConfigCheckPeriodMinutes()) {
      oprot.writeFieldBegin(Config.getConfigCheckPeriodMinutesFieldDesc());
      oprot.writeI16(struct.configCheckPeriodMinutes);
      oprot.writeFieldEnd();
    }
    // Each object field needs both a non-null value and a set flag. A field that fails either
    // check is left out of the output.
    if (struct.configServerBaseUrl != null)
      if (struct.isSetConfigServerBaseUrl()) {
        oprot.writeFieldBegin(Config.getConfigServerBaseUrlFieldDesc());
        oprot.writeString(struct.configServerBaseUrl);
        oprot.writeFieldEnd();
      }
    if (struct.telemetry != null)
      if (struct.isSetTelemetry()) {
        oprot.writeFieldBegin(Config.getTelemetryFieldDesc());
        struct.telemetry.write(oprot);
        oprot.writeFieldEnd();
      }
    if (struct.dataflow != null)
      if (struct.isSetDataflow()) {
        oprot.writeFieldBegin(Config.getDataflowFieldDesc());
        struct.dataflow.write(oprot);
        oprot.writeFieldEnd();
      }
    if (struct.placeAttachment != null)
      if (struct.isSetPlaceAttachment()) {
        oprot.writeFieldBegin(Config.getPlaceAttachmentFieldDesc());
        struct.placeAttachment.write(oprot);
        oprot.writeFieldEnd();
      }
    if (struct.locationVisits != null)
      if (struct.isSetLocationVisits()) {
        oprot.writeFieldBegin(Config.getLocationVisitsFieldDesc());
        struct.locationVisits.write(oprot);
        oprot.writeFieldEnd();
      }
    if (struct.locationPolling != null)
      if (struct.isSetLocationPolling()) {
        oprot.writeFieldBegin(Config.getLocationPollingFieldDesc());
        struct.locationPolling.write(oprot);
        oprot.writeFieldEnd();
      }
    if (struct.garageRelease != null)
      if (struct.isSetGarageRelease()) {
        oprot.writeFieldBegin(Config.getGarageReleaseFieldDesc());
        struct.garageRelease.write(oprot);
        oprot.writeFieldEnd();
      }
    if (struct.userInfo != null)
      if (struct.isSetUserInfo()) {
        oprot.writeFieldBegin(Config.getUserInfoFieldDesc());
        struct.userInfo.write(oprot);
        oprot.writeFieldEnd();
      }
    // The stop marker is what ends the reader's loop in readFields. Without it, reading would run
    // on past this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
