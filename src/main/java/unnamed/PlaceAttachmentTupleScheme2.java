/*
 * Tuple encoding for PlaceAttachment's two URL strings: a 2-bit presence mask, then each set
 * string in bit order with no field ids or types. Reader and writer must use the same width and
 * the same order, and neither direction calls validate.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.PlaceAttachment;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PlaceAttachmentTupleScheme2 extends TupleScheme<PlaceAttachment> {

  @Override
  public void write(TProtocol prot, PlaceAttachment struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetTileServerBaseUrl()) {
      optionals.set(0);
    }
    if (struct.isSetPlaceAttachmentModelUrl()) {
      optionals.set(1);
    }
    // Example: with only the model URL set, the mask holds bit {1} and exactly one string follows.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetTileServerBaseUrl()) {
      oprot.writeString(struct.tileServerBaseUrl);
    }
    if (struct.isSetPlaceAttachmentModelUrl()) {
      oprot.writeString(struct.placeAttachmentModelUrl);
    }
  }

  @Override
  public void read(TProtocol prot, PlaceAttachment struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // A bit left clear keeps that field and its isSet flag as they were before the read.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.tileServerBaseUrl = iprot.readString();
      struct.setTileServerBaseUrlIsSet(true);
    }
    if (incoming.get(1)) {
      struct.placeAttachmentModelUrl = iprot.readString();
      struct.setPlaceAttachmentModelUrlIsSet(true);
    }
  }
}
