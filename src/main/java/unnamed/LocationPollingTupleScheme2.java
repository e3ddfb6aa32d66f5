/*
 * Encodes and decodes the two optional poll-rate fields in Thrift's compact tuple form. A 2-bit
 * presence mask goes first, then only the set values as 16-bit integers in bit order. No field ids
 * or types travel on the wire, so reader and writer must agree on bit positions and on value
 * order.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.LocationPolling;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class LocationPollingTupleScheme2 extends TupleScheme<LocationPolling> {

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
    // Width 2 must match readBitSet(2) in read; e.g. with only the background rate set, the mask
    // holds bit {1} and a single I16 follows.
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
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      // Values are consumed in the order the writer emitted them; a clear bit leaves that field
      // and its isSet flag as they were.
      struct.inAppPollRateSeconds = iprot.readI16();
      struct.setInAppPollRateSecondsIsSet(true);
    }
    if (incoming.get(1)) {
      struct.backgroundPollRateSeconds = iprot.readI16();
      struct.setBackgroundPollRateSecondsIsSet(true);
    }
  }
}
