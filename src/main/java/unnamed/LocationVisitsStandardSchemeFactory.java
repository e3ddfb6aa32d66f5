/*
 * Supplies a new LocationVisitsStandardScheme on each getScheme call; the creator argument is not
 * kept, and construction goes through the private constructor.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class LocationVisitsStandardSchemeFactory implements SchemeFactory {

  private LocationVisitsStandardSchemeFactory() {
  }

  public LocationVisitsStandardSchemeFactory(LocationVisitsCreator creator) {
    this();
  }

  @Override
  public LocationVisitsStandardScheme getScheme() {
    return newStandardScheme();
  }

  public LocationVisitsStandardScheme newStandardScheme() {
    return new LocationVisitsStandardScheme();
  }
}
