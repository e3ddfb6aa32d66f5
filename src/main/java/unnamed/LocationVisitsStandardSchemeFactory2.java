/*
 * Thrift scheme factory that supplies a new field-tagged standard scheme for LocationVisits each
 * time getScheme is called; the returned scheme holds no state.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class LocationVisitsStandardSchemeFactory2 implements SchemeFactory {

  private LocationVisitsStandardSchemeFactory2() {
  }

  public LocationVisitsStandardSchemeFactory2(LocationVisitsCreator2 creator) {
    this();
  }

  @Override
  public LocationVisitsStandardScheme2 getScheme() {
    return newStandardScheme();
  }

  public LocationVisitsStandardScheme2 newStandardScheme() {
    return new LocationVisitsStandardScheme2();
  }
}
