/*
 * Thrift scheme factory whose getScheme returns a new field-by-field standard scheme for
 * LocationPolling on each call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class LocationPollingSchemeFactory implements SchemeFactory {
  public LocationPollingSchemeFactory() {
  }

  public LocationPollingStandardScheme createStandardScheme() {
    return new LocationPollingStandardScheme();
  }

  @Override
  public IScheme getScheme() {
    return createStandardScheme();
  }
}
