/*
 * Reads and writes PlaceAttachment's two optional URL strings with Thrift's field-tagged standard
 * encoding. read walks tagged fields until STOP, keeping STRING fields with ids 1 and 2 and
 * skipping everything else. write emits each URL only when it is non-null and set, then a STOP
 * marker. validate runs after a full read and before any write.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.PlaceAttachment;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.StandardScheme;

class PlaceAttachmentStandardScheme2 extends StandardScheme<PlaceAttachment> {

  public void read(TProtocol iprot, PlaceAttachment struct) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (field.id) {
        case 1: // TILE_SERVER_BASE_URL
          // A known id with a non-string type is skipped, so the field stays as it was and unset
          // rather than failing the read.
          if (field.type == org.apache.thrift.protocol.TType.STRING) {
            struct.tileServerBaseUrl = iprot.readString();
            struct.setTileServerBaseUrlIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // PLACE_ATTACHMENT_MODEL_URL
          if (field.type == org.apache.thrift.protocol.TType.STRING) {
            struct.placeAttachmentModelUrl = iprot.readString();
            struct.setPlaceAttachmentModelUrlIsSet(true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped whole so the stream stays aligned for the fields that follow.
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  public void write(TProtocol oprot, PlaceAttachment struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(PlaceAttachment.getStructDesc());
    // Both the null check and the isSet flag must pass, so a null string is never written even
    // when it is flagged.
    if (struct.tileServerBaseUrl != null) {
      if (struct.isSetTileServerBaseUrl()) {
        oprot.writeFieldBegin(PlaceAttachment.getTileServerBaseUrlFieldDesc());
        oprot.writeString(struct.tileServerBaseUrl);
        oprot.writeFieldEnd();
      }
    }
    if (struct.placeAttachmentModelUrl != null) {
      if (struct.isSetPlaceAttachmentModelUrl()) {
        oprot.writeFieldBegin(PlaceAttachment.getPlaceAttachmentModelUrlFieldDesc());
        oprot.writeString(struct.placeAttachmentModelUrl);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
