/*
 * Serializes a Config struct in Thrift's tuple form, which carries no field ids or types. A
 * nine-bit presence mask comes first, then the values of set fields in the fixed order of bits 0
 * through 8. readFields reads the mask and then each flagged value, building nested structs fresh
 * and reading them through their own read methods. writeFields builds the mask from the isSet
 * flags and writes the same values in the same order. Neither method calls validate, and any
 * change to field order or mask width must be made on both sides together.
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

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ConfigTupleScheme
    extends TupleScheme {
  @Override public void read(TProtocol prot, TBase struct) throws TException {
    readFields(prot, (Config) struct);
  }

  @Override public void write(TProtocol prot, TBase struct) throws TException {
    writeFields(prot, (Config) struct);
  }

  public void readFields(TProtocol prot, Config struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Reading nine bits matches the width written in writeFields. A mask with only bits 0 and 8
    // set means an i16 is followed directly by a UserInfo struct.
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
      // A fresh Telemetry is created on each read, so a reused Config never keeps fields from a
      // previous nested object.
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

  public void writeFields(TProtocol prot, Config struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // The mask starts empty, and an unset field contributes neither a bit nor a value.
    BitSet outgoing = new BitSet();
    if (struct.isSetConfigCheckPeriodMinutes()) {
      outgoing.set(0);
    }
    if (struct.isSetConfigServerBaseUrl()) {
      outgoing.set(1);
    }
    if (struct.isSetTelemetry()) {
      outgoing.set(2);
    }
    if (struct.isSetDataflow()) {
      outgoing.set(3);
    }
    if (struct.isSetPlaceAttachment()) {
      outgoing.set(4);
    }
    if (struct.isSetLocationVisits()) {
      outgoing.set(5);
    }
    if (struct.isSetLocationPolling()) {
      outgoing.set(6);
    }
    if (struct.isSetGarageRelease()) {
      outgoing.set(7);
    }
    if (struct.isSetUserInfo()) {
      outgoing.set(8);
    }
    // The mask goes out before any value. The nine isSet checks below must run in the same order
    // as those above, or the reader would assign values to the wrong fields.
    oprot.writeBitSet(outgoing, 9);
    if (struct.isSetConfigCheckPeriodMinutes()) {
      oprot.writeI16(struct.configCheckPeriodMinutes);
    }
    if (struct.isSetConfigServerBaseUrl()) {
      oprot.writeString(struct.configServerBaseUrl);
    }
    if (struct.isSetTelemetry()) {
      struct.telemetry.write(oprot);
    }
    if (struct.isSetDataflow()) {
      struct.dataflow.write(oprot);
    }
    if (struct.isSetPlaceAttachment()) {
      struct.placeAttachment.write(oprot);
    }
    if (struct.isSetLocationVisits()) {
      struct.locationVisits.write(oprot);
    }
    if (struct.isSetLocationPolling()) {
      struct.locationPolling.write(oprot);
    }
    if (struct.isSetGarageRelease()) {
      struct.garageRelease.write(oprot);
    }
    if (struct.isSetUserInfo()) {
      struct.userInfo.write(oprot);
    }
  }
}
