/*
 * Reads and writes LocationRequest2 as tagged Thrift fields, with one case per field id from 1 to
 * 15. read loops over incoming fields until STOP, stores each one whose wire type matches and sets
 * its isSet flag, skips the rest, then calls validate. write calls validate first, then emits
 * fields in id order, and closes with STOP. time, latitude and longitude go out without a presence
 * check; the other fields go out only when set. The scheme holds no state, and all data moves
 * between the protocol and the struct's public fields and flags.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding for LocationRequest2 (the Thrift struct "Request"). Each set field goes out
 * with its id and type, and a stop marker ends the struct.
 */
class RequestStandardScheme extends StandardScheme<LocationRequest2> {

  /**
   * Fields may arrive in any order. If an id repeats, the later value replaces the earlier one,
   * and for select a fresh list replaces the old list rather than being appended to it.
   */
  public void read(TProtocol iprot, LocationRequest2 struct) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1: // PLACE_CONFIDENCE_THRESHOLD
          // A known id whose wire type differs from the expected one is skipped whole. The field
          // and its isSet flag stay as they were, and the stream stays aligned for the next
          // header.
          if (field.type == TType.STRING) {
            struct.placeConfidenceThreshold = iprot.readString();
            struct.setPlaceConfidenceThresholdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // SELECT
          if (field.type == TType.LIST) {
            // The list header carries the element count. Its element type is not checked, and each
            // of the list.size elements is read as a string.
            TList list = iprot.readListBegin();
            // The count sizes the new list up front; a negative count reaching the ArrayList
            // constructor makes it throw IllegalArgumentException.
            struct.select = new ArrayList<String>(list.size);
            for (int i = 0; i < list.size; i++) {
              struct.select.add(iprot.readString());
            }
            iprot.readListEnd();
            // The flag is set only after every element and the list end are read. If reading fails
            // midway, the partially filled list is already in struct.select.
            struct.setSelectIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // EVAL_LIMIT
          if (field.type == TType.I32) {
            struct.evalLimit = iprot.readI32();
            struct.setEvalLimitIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // RESPONSE_LIMIT
          if (field.type == TType.I32) {
            struct.responseLimit = iprot.readI32();
            struct.setResponseLimitIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5: // TIME
          // time, latitude and longitude are read like the optional fields here, so a stream
          // lacking them still reaches validate with their flags unset.
          if (field.type == TType.I64) {
            struct.time = iprot.readI64();
            struct.setTimeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6: // LATITUDE
          if (field.type == TType.DOUBLE) {
            struct.latitude = iprot.readDouble();
            struct.setLatitudeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7: // LONGITUDE
          if (field.type == TType.DOUBLE) {
            struct.longitude = iprot.readDouble();
            struct.setLongitudeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8: // LL_ACCURACY
          if (field.type == TType.DOUBLE) {
            struct.llAccuracy = iprot.readDouble();
            struct.setLlAccuracyIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 9: // ALTITUDE
          if (field.type == TType.DOUBLE) {
            struct.altitude = iprot.readDouble();
            struct.setAltitudeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 10: // ALT_ACCURACY
          if (field.type == TType.DOUBLE) {
            struct.altAccuracy = iprot.readDouble();
            struct.setAltAccuracyIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 11: // MPS
          if (field.type == TType.DOUBLE) {
            struct.mps = iprot.readDouble();
            struct.setMpsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 12: // BEARING
          if (field.type == TType.DOUBLE) {
            struct.bearing = iprot.readDouble();
            struct.setBearingIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 13: // DEVICE_ORIENTATION
          if (field.type == TType.DOUBLE) {
            struct.deviceOrientation = iprot.readDouble();
            struct.setDeviceOrientationIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 14: // SSID
          if (field.type == TType.STRING) {
            struct.ssid = iprot.readString();
            struct.setSsidIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 15: // BSSID
          if (field.type == TType.STRING) {
            struct.bssid = iprot.readString();
            struct.setBssidIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped, so input carrying extra fields still decodes.
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Validation comes after readStructEnd, so it sees every field the stream supplied; what it
    // checks is defined by LocationRequest2.validate.
    struct.validate();
  }

  public void write(TProtocol oprot, LocationRequest2 struct) throws TException {
    // Validation runs before writeStructBegin, so a struct it rejects puts nothing on the
    // protocol.
    struct.validate();

    oprot.writeStructBegin(LocationRequest2.STRUCT_DESC);
    // The required fields always go out; unset optional fields are omitted.
    if (struct.isSetPlaceConfidenceThreshold()) {
      oprot.writeFieldBegin(LocationRequest2.PLACE_CONFIDENCE_THRESHOLD_FIELD_DESC);
      oprot.writeString(struct.placeConfidenceThreshold);
      oprot.writeFieldEnd();
    }
    if (struct.isSetSelect()) {
      oprot.writeFieldBegin(LocationRequest2.SELECT_FIELD_DESC);
      // The list header records element type STRING and the count before the elements; for select
      // = ["a", "b"] that is a header with size 2 followed by two strings.
      oprot.writeListBegin(new TList(TType.STRING, struct.select.size()));
      for (String element : struct.select) {
        oprot.writeString(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.isSetEvalLimit()) {
      oprot.writeFieldBegin(LocationRequest2.EVAL_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.evalLimit);
      oprot.writeFieldEnd();
    }
    if (struct.isSetResponseLimit()) {
      oprot.writeFieldBegin(LocationRequest2.RESPONSE_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.responseLimit);
      oprot.writeFieldEnd();
    }
    // These three fields are written with no isSet check, so whatever they currently hold goes out
    // even if their flag is unset.
    oprot.writeFieldBegin(LocationRequest2.TIME_FIELD_DESC);
    oprot.writeI64(struct.time);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LocationRequest2.LATITUDE_FIELD_DESC);
    oprot.writeDouble(struct.latitude);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LocationRequest2.LONGITUDE_FIELD_DESC);
    oprot.writeDouble(struct.longitude);
    oprot.writeFieldEnd();
    // Fields go out in ascending id order; read accepts any order, so this order only keeps the
    // output stable.
    if (struct.isSetLlAccuracy()) {
      oprot.writeFieldBegin(LocationRequest2.LL_ACCURACY_FIELD_DESC);
      oprot.writeDouble(struct.llAccuracy);
      oprot.writeFieldEnd();
    }
    if (struct.isSetAltitude()) {
      oprot.writeFieldBegin(LocationRequest2.ALTITUDE_FIELD_DESC);
      oprot.writeDouble(struct.altitude);
      oprot.writeFieldEnd();
    }
    if (struct.isSetAltAccuracy()) {
      oprot.writeFieldBegin(LocationRequest2.ALT_ACCURACY_FIELD_DESC);
      oprot.writeDouble(struct.altAccuracy);
      oprot.writeFieldEnd();
    }
    if (struct.isSetMps()) {
      oprot.writeFieldBegin(LocationRequest2.MPS_FIELD_DESC);
      oprot.writeDouble(struct.mps);
      oprot.writeFieldEnd();
    }
    if (struct.isSetBearing()) {
      oprot.writeFieldBegin(LocationRequest2.BEARING_FIELD_DESC);
      oprot.writeDouble(struct.bearing);
      oprot.writeFieldEnd();
    }
    if (struct.isSetDeviceOrientation()) {
      oprot.writeFieldBegin(LocationRequest2.DEVICE_ORIENTATION_FIELD_DESC);
      oprot.writeDouble(struct.deviceOrientation);
      oprot.writeFieldEnd();
    }
    if (struct.isSetSsid()) {
      oprot.writeFieldBegin(LocationRequest2.SSID_FIELD_DESC);
      oprot.writeString(struct.ssid);
      oprot.writeFieldEnd();
    }
    if (struct.isSetBssid()) {
      oprot.writeFieldBegin(LocationRequest2.BSSID_FIELD_DESC);
      oprot.writeString(struct.bssid);
      oprot.writeFieldEnd();
    }
    // The STOP marker is what ends the reader's loop; without it, read would go on treating the
    // following bytes as field headers.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
