/*
 * Writes and reads LocationVisits in Thrift's tuple form: a 4-bit presence mask followed only by
 * the set values, with no field ids or types. Bits 0 to 3 stand for the max ingress radius, the
 * min egress radius, the max egress radius and the ingress window, and both methods must walk them
 * in that order.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.LocationVisits;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class LocationVisitsTupleScheme extends TupleScheme<LocationVisits> {

  @Override
  public void write(TProtocol prot, LocationVisits struct) throws TException {
    // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetMaxIngressRadiusMeters()) {
      optionals.set(0);
    }
    if (struct.isSetMinEgressRadiusMeters()) {
      optionals.set(1);
    }
    if (struct.isSetMaxEgressRadiusMeters()) {
      optionals.set(2);
    }
    if (struct.isSetIngressWindowSeconds()) {
      optionals.set(3);
    }
    // For example, with only the min egress radius and the window set, bits 1 and 3 are on, and
    // one double and then one I16 follow.
    oprot.writeBitSet(optionals, 4);
    if (struct.isSetMaxIngressRadiusMeters()) {
      oprot.writeDouble(struct.maxIngressRadiusMeters);
    }
    if (struct.isSetMinEgressRadiusMeters()) {
      oprot.writeDouble(struct.minEgressRadiusMeters);
    }
    if (struct.isSetMaxEgressRadiusMeters()) {
      oprot.writeDouble(struct.maxEgressRadiusMeters);
    }
    if (struct.isSetIngressWindowSeconds()) {
      oprot.writeI16(struct.ingressWindowSeconds);
    }
  }

  @Override
  public void read(TProtocol prot, LocationVisits struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // The width 4 must match the writer's; a value is read only when its bit is on.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.maxIngressRadiusMeters = iprot.readDouble();
      struct.setMaxIngressRadiusMetersIsSet(true);
    }
    if (incoming.get(1)) {
      struct.minEgressRadiusMeters = iprot.readDouble();
      struct.setMinEgressRadiusMetersIsSet(true);
    }
    if (incoming.get(2)) {
      struct.maxEgressRadiusMeters = iprot.readDouble();
      struct.setMaxEgressRadiusMetersIsSet(true);
    }
    if (incoming.get(3)) {
      struct.ingressWindowSeconds = iprot.readI16();
      struct.setIngressWindowSecondsIsSet(true);
    }
  }
}
