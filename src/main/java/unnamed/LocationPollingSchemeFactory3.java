/*
 * Thrift scheme factory that hands out a new tuple-protocol scheme for location polling settings
 * each time getScheme is called, with nothing cached between calls.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class LocationPollingSchemeFactory3 implements SchemeFactory {

  private LocationPollingSchemeFactory3() {
  }

  public LocationPollingSchemeFactory3(LocationPollingCreator2 creator) {
    this();
  }

  @Override
  public LocationPollingTupleScheme2 getScheme() {
    return newTupleScheme();
  }

  public LocationPollingTupleScheme2 newTupleScheme() {
    return new LocationPollingTupleScheme2();
  }
}
