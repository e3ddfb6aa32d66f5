/*
 * Reads and writes a LocationVisits struct with Thrift's tagged standard protocol: three double
 * radii in meters (ids 1 to 3) and an I16 ingress window in seconds (id 4). Reading loops over
 * field headers until STOP, keeps a value only when both its id and its type match, and skips the
 * rest; writing emits only the fields flagged as set. The struct is validated once reading ends
 * and before any byte is written.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.LocationVisits;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.StandardScheme;

class LocationVisitsStandardScheme extends StandardScheme<LocationVisits> {

  public void read(TProtocol iprot, LocationVisits struct) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      // STOP ends the field list; fields may arrive in any order, and a repeated id overwrites the
      // earlier value.
      if (field.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1: // MAX_INGRESS_RADIUS_METERS
          if (field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            struct.maxIngressRadiusMeters = iprot.readDouble();
            struct.setMaxIngressRadiusMetersIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // MIN_EGRESS_RADIUS_METERS
          if (field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            struct.minEgressRadiusMeters = iprot.readDouble();
            struct.setMinEgressRadiusMetersIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // MAX_EGRESS_RADIUS_METERS
          if (field.type == org.apache.thrift.protocol.TType.DOUBLE) {
            struct.maxEgressRadiusMeters = iprot.readDouble();
            struct.setMaxEgressRadiusMetersIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4: // INGRESS_WINDOW_SECONDS
          if (field.type == org.apache.thrift.protocol.TType.I16) {
            struct.ingressWindowSeconds = iprot.readI16();
            struct.setIngressWindowSecondsIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Ids unknown to this code are skipped, so input with extra fields still parses.
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // readFieldEnd must close every field, whether read or skipped, before the next header.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  public void write(TProtocol oprot, LocationVisits struct) throws TException {
    // Validation comes first, so a failing struct throws before writeStructBegin and nothing
    // partial is written.
    struct.validate();

    oprot.writeStructBegin(LocationVisits.getStructDesc());
    if (struct.isSetMaxIngressRadiusMeters()) {
      oprot.writeFieldBegin(LocationVisits.getMaxIngressRadiusMetersFieldDesc());
      oprot.writeDouble(struct.maxIngressRadiusMeters);
      oprot.writeFieldEnd();
    }
    if (struct.isSetMinEgressRadiusMeters()) {
      oprot.writeFieldBegin(LocationVisits.getMinEgressRadiusMetersFieldDesc());
      oprot.writeDouble(struct.minEgressRadiusMeters);
      oprot.writeFieldEnd();
    }
    if (struct.isSetMaxEgressRadiusMeters()) {
      oprot.writeFieldBegin(LocationVisits.getMaxEgressRadiusMetersFieldDesc());
      oprot.writeDouble(struct.maxEgressRadiusMeters);
      oprot.writeFieldEnd();
    }
    if (struct.isSetIngressWindowSeconds()) {
      oprot.writeFieldBegin(LocationVisits.getIngressWindowSecondsFieldDesc());
      oprot.writeI16(struct.ingressWindowSeconds);
      oprot.writeFieldEnd();
    }
    // The STOP field marks the end that the reader's loop waits for.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
