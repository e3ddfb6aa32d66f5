/*
 * Thrift scheme factory whose getScheme returns a new tuple scheme for LocationPolling on each
 * call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class LocationPollingTupleSchemeFactory implements SchemeFactory {
  public LocationPollingTupleSchemeFactory() {
  }

  public LocationPollingTupleScheme createTupleScheme() {
    return new LocationPollingTupleScheme();
  }

  @Override
  public IScheme getScheme() {
    return createTupleScheme();
  }
}
