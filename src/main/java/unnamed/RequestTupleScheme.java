/*
 * Writes and reads LocationRequest2 in the compact tuple form, where both sides must agree on
 * field order and on the presence bitmap. write emits the three required values, builds the 12-bit
 * map from the isSet flags, then writes the set values. read mirrors that sequence exactly and
 * sets each flag as it stores a value. Both methods cast to TTupleProtocol, so any other protocol
 * throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding for LocationRequest2. The required time, latitude and longitude come first, then
 * a 12-bit presence map of the optional fields and the set values in bit order, with no ids or
 * types.
 */
class RequestTupleScheme extends TupleScheme<LocationRequest2> {

  @Override
  public void write(TProtocol prot, LocationRequest2 struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // Required values carry no presence bit; write always emits them, and read always consumes
    // them and marks them set.
    oprot.writeI64(struct.time);
    oprot.writeDouble(struct.latitude);
    oprot.writeDouble(struct.longitude);
    BitSet optionals = new BitSet();
    if (struct.isSetPlaceConfidenceThreshold()) {
      optionals.set(0);
    }
    if (struct.isSetSelect()) {
      optionals.set(1);
    }
    if (struct.isSetEvalLimit()) {
      optionals.set(2);
    }
    if (struct.isSetResponseLimit()) {
      optionals.set(3);
    }
    if (struct.isSetLlAccuracy()) {
      optionals.set(4);
    }
    if (struct.isSetAltitude()) {
      optionals.set(5);
    }
    if (struct.isSetAltAccuracy()) {
      optionals.set(6);
    }
    if (struct.isSetMps()) {
      optionals.set(7);
    }
    if (struct.isSetBearing()) {
      optionals.set(8);
    }
    if (struct.isSetDeviceOrientation()) {
      optionals.set(9);
    }
    if (struct.isSetSsid()) {
      optionals.set(10);
    }
    if (struct.isSetBssid()) {
      optionals.set(11);
    }
    // The width 12 must match readBitSet(12). With only placeConfidenceThreshold and bssid set,
    // bits 0 and 11 are on, so two strings follow: the threshold, then the bssid.
    oprot.writeBitSet(optionals, 12);
    if (struct.isSetPlaceConfidenceThreshold()) {
      oprot.writeString(struct.placeConfidenceThreshold);
    }
    if (struct.isSetSelect()) {
      // select is written as a bare i32 count followed by the strings, with no list header or
      // element type, unlike the standard scheme.
      oprot.writeI32(struct.select.size());
      for (String element : struct.select) {
        oprot.writeString(element);
      }
    }
    if (struct.isSetEvalLimit()) {
      oprot.writeI32(struct.evalLimit);
    }
    if (struct.isSetResponseLimit()) {
      oprot.writeI32(struct.responseLimit);
    }
    if (struct.isSetLlAccuracy()) {
      oprot.writeDouble(struct.llAccuracy);
    }
    if (struct.isSetAltitude()) {
      oprot.writeDouble(struct.altitude);
    }
    if (struct.isSetAltAccuracy()) {
      oprot.writeDouble(struct.altAccuracy);
    }
    if (struct.isSetMps()) {
      oprot.writeDouble(struct.mps);
    }
    if (struct.isSetBearing()) {
      oprot.writeDouble(struct.bearing);
    }
    if (struct.isSetDeviceOrientation()) {
      oprot.writeDouble(struct.deviceOrientation);
    }
    if (struct.isSetSsid()) {
      oprot.writeString(struct.ssid);
    }
    if (struct.isSetBssid()) {
      oprot.writeString(struct.bssid);
    }
  }

  @Override
  public void read(TProtocol prot, LocationRequest2 struct) throws TException {
    // Unlike the standard scheme, no validate call runs after reading, and a cleared bit leaves
    // that field and its flag as they were.
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.time = iprot.readI64();
    struct.setTimeIsSet(true);
    struct.latitude = iprot.readDouble();
    struct.setLatitudeIsSet(true);
    struct.longitude = iprot.readDouble();
    struct.setLongitudeIsSet(true);
    BitSet incoming = iprot.readBitSet(12);
    if (incoming.get(0)) {
      struct.placeConfidenceThreshold = iprot.readString();
      struct.setPlaceConfidenceThresholdIsSet(true);
    }
    if (incoming.get(1)) {
      // The TList only carries the count read as an i32; for a count of 3, three strings are read
      // into a list sized 3.
      TList list = new TList(TType.STRING, iprot.readI32());
      struct.select = new ArrayList<String>(list.size);
      for (int i = 0; i < list.size; i++) {
        struct.select.add(iprot.readString());
      }
      // The flag is set after all strings are read, so a failure midway leaves the partial list in
      // select.
      struct.setSelectIsSet(true);
    }
    if (incoming.get(2)) {
      struct.evalLimit = iprot.readI32();
      struct.setEvalLimitIsSet(true);
    }
    if (incoming.get(3)) {
      struct.responseLimit = iprot.readI32();
      struct.setResponseLimitIsSet(true);
    }
    if (incoming.get(4)) {
      struct.llAccuracy = iprot.readDouble();
      struct.setLlAccuracyIsSet(true);
    }
    if (incoming.get(5)) {
      struct.altitude = iprot.readDouble();
      struct.setAltitudeIsSet(true);
    }
    if (incoming.get(6)) {
      struct.altAccuracy = iprot.readDouble();
      struct.setAltAccuracyIsSet(true);
    }
    if (incoming.get(7)) {
      struct.mps = iprot.readDouble();
      struct.setMpsIsSet(true);
    }
    if (incoming.get(8)) {
      struct.bearing = iprot.readDouble();
      struct.setBearingIsSet(true);
    }
    if (incoming.get(9)) {
      struct.deviceOrientation = iprot.readDouble();
      struct.setDeviceOrientationIsSet(true);
    }
    if (incoming.get(10)) {
      struct.ssid = iprot.readString();
      struct.setSsidIsSet(true);
    }
    // Nothing marks the end of the tuple; reading stops right after the last flagged value.
    if (incoming.get(11)) {
      struct.bssid = iprot.readString();
      struct.setBssidIsSet(true);
    }
  }
}
