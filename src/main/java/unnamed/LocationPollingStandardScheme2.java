/*
 * Reads and writes a LocationPolling struct with Thrift's tagged standard protocol: two I16 poll
 * rates in seconds, field 1 for in-app and field 2 for background. Unknown ids and mistyped fields
 * are skipped, and validate runs after reading and before writing.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.LocationPolling;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class LocationPollingStandardScheme2 extends StandardScheme<LocationPolling> {
  @Override
  public void read(TProtocol iprot, LocationPolling struct) throws TException {
    iprot.readStructBegin();

    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Type code 0 is Thrift's STOP marker, so the struct end is read and the struct checked
      // before returning, instead of breaking out of the loop.
      if (schemeField.type == 0) {
        iprot.readStructEnd();
        struct.validate();
        return;
      }

      switch (schemeField.id) {
        case 1:
          // 6 is Thrift's I16 type code; any other type for this id is skipped and the field stays
          // unset.
          if (schemeField.type == 6) {
            struct.inAppPollRateSeconds = iprot.readI16();
            struct.setInAppPollRateSecondsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 6) {
            struct.backgroundPollRateSeconds = iprot.readI16();
            struct.setBackgroundPollRateSecondsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
  }

  @Override
  public void write(TProtocol oprot, LocationPolling struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(LocationPolling.getStructDesc());
    // An unset rate is left out entirely, so a reader keeps that field unset.
    if (struct.isSetInAppPollRateSeconds()) {
      oprot.writeFieldBegin(LocationPolling.getInAppPollRateSecondsFieldDesc());
      oprot.writeI16(struct.inAppPollRateSeconds);
      oprot.writeFieldEnd();
    }

    if (struct.isSetBackgroundPollRateSeconds()) {
      oprot.writeFieldBegin(LocationPolling.getBackgroundPollRateSecondsFieldDesc());
      oprot.writeI16(struct.backgroundPollRateSeconds);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
