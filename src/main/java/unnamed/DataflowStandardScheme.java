/*
 * Reads and writes a Dataflow struct field by field with Thrift's tagged standard protocol, where
 * field 1 is an I16 minimum battery charge and field 2 a double motion period. The untyped read
 * and write overrides cast to Dataflow before handing off, so any other struct type throws
 * ClassCastException. Both directions call validate.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Dataflow;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DataflowStandardScheme extends StandardScheme {

  public void readStruct(org.apache.thrift.protocol.TProtocol iprot, Dataflow struct) throws org.apache.thrift.TException {
    TField schemeField;
    iprot.readStructBegin();
    // Loops until the STOP marker; each header gives an id and a type, and readFieldEnd must
    // follow every field.
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
            struct.minBatteryCharge = iprot.readI16();
            struct.setMinBatteryChargeIsSet(true);
          } else {
            // A known id with an unexpected wire type is skipped rather than read, so that field
            // stays unset.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
            struct.motionPeriodSeconds = iprot.readDouble();
            struct.setMotionPeriodSecondsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          // Unknown ids are skipped, so data carrying extra fields still reads.
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  public void writeStruct(org.apache.thrift.protocol.TProtocol oprot, Dataflow struct) throws org.apache.thrift.TException {
    struct.validate();

    oprot.writeStructBegin(Dataflow.getStructDesc());
    // Only fields whose isSet flag is on are written; an unset field is left out, and a reader
    // then leaves it unset too.
    if (struct.isSetMinBatteryCharge()) {
      oprot.writeFieldBegin(Dataflow.getMinBatteryChargeField());
      oprot.writeI16(struct.minBatteryCharge);
      oprot.writeFieldEnd();
    }
    if (struct.isSetMotionPeriodSeconds()) {
      oprot.writeFieldBegin(Dataflow.getMotionPeriodSecondsField());
      oprot.writeDouble(struct.motionPeriodSeconds);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.TBase struct)
      throws org.apache.thrift.TException {
    readStruct(iprot, (Dataflow) struct);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot, org.apache.thrift.TBase struct)
      throws org.apache.thrift.TException {
    writeStruct(oprot, (Dataflow) struct);
  }
}
