/*
 * Serializes a GarageRelease, made of an id string and a list of Circumstance structs, in Thrift's
 * field-tagged standard encoding. readStruct loops over fields until STOP and matches them by id,
 * handing each list element to Circumstance.read on the same protocol. writeStruct emits the
 * fields that are present and then a STOP marker. The generic read and write cast to GarageRelease
 * and delegate, and validate runs after every read and before every write.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_16_0.GarageRelease;

import java.util.ArrayList;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GarageReleaseStandardScheme2 extends StandardScheme {
  public void readStruct(org.apache.thrift.protocol.TProtocol iprot, GarageRelease struct) throws org.apache.thrift.TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
            struct.id = iprot.readString();
            struct.setIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
            TList list = iprot.readListBegin();
            // The list is presized from the count in the list header. Each element is read into a
            // fresh Circumstance from the same stream, so element order is kept.
            struct.circumstances = new ArrayList<Circumstance>(list.size);
            for (int i = 0; i < list.size; i++) {
              Circumstance circumstance = new Circumstance();
              circumstance.read(iprot);
              struct.circumstances.add(circumstance);
            }
            iprot.readListEnd();
            // The flag is set only after every element has been read, and an empty list still
            // counts as set.
            struct.setCircumstancesIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  public void writeStruct(org.apache.thrift.protocol.TProtocol oprot, GarageRelease struct) throws org.apache.thrift.TException {
    struct.validate();

    oprot.writeStructBegin(GarageRelease.getStructDesc());
    // A field is written only when it is both non-null and flagged as set; if either condition
    // fails, the field is dropped from the output.
    if (struct.id != null) {
      if (struct.isSetId()) {
        oprot.writeFieldBegin(GarageRelease.getIdFieldDesc());
        oprot.writeString(struct.id);
        oprot.writeFieldEnd();
      }
    }
    if (struct.circumstances != null) {
      if (struct.isSetCircumstances()) {
        oprot.writeFieldBegin(GarageRelease.getCircumstancesFieldDesc());
        // The list header records STRUCT as the element type along with the current size, which
        // the reader uses to presize its list.
        oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.circumstances.size()));
        for (Circumstance nextCircumstance : struct.circumstances) {
          nextCircumstance.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase struct)
          throws org.apache.thrift.TException {
    readStruct(iprot, (GarageRelease) struct);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase struct)
          throws org.apache.thrift.TException {
    writeStruct(oprot, (GarageRelease) struct);
  }
}
