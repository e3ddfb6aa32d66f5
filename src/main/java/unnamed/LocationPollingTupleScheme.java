/*
 * Compact Thrift tuple serializer for LocationPolling. A two-bit mask records which optional poll
 * rates are present, and a 16-bit value follows for each set bit, in bit order.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.LocationPolling;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class LocationPollingTupleScheme extends TupleScheme<LocationPolling> {
  @Override
  public void write(TProtocol prot, LocationPolling struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetInAppPollRateSeconds()) {
      optionals.set(0);
    }

    if (struct.isSetBackgroundPollRateSeconds()) {
      optionals.set(1);
    }

    // Read and write must use the same bit order and value order. For example, only the background
    // rate set gives bits {1} followed by one I16.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetInAppPollRateSeconds()) {
      oprot.writeI16(struct.inAppPollRateSeconds);
    }

    if (struct.isSetBackgroundPollRateSeconds()) {
      oprot.writeI16(struct.backgroundPollRateSeconds);
    }
  }

  @Override
  public void read(TProtocol prot, LocationPolling struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Each value is read only when its bit is set, so an absent rate keeps its current value and
    // flag.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.inAppPollRateSeconds = iprot.readI16();
      struct.setInAppPollRateSecondsIsSet(true);
    }

    if (incoming.get(1)) {
      struct.backgroundPollRateSeconds = iprot.readI16();
      struct.setBackgroundPollRateSecondsIsSet(true);
    }
  }
}
