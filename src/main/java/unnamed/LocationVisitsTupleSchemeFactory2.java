/*
 * Thrift scheme factory that returns a new tuple-protocol scheme for LocationVisits on every
 * getScheme call; the scheme keeps no state between calls.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class LocationVisitsTupleSchemeFactory2 implements SchemeFactory {

  private LocationVisitsTupleSchemeFactory2() {
  }

  public LocationVisitsTupleSchemeFactory2(LocationVisitsCreator2 creator) {
    this();
  }

  @Override
  public LocationVisitsTupleScheme2 getScheme() {
    return newTupleScheme();
  }

  public LocationVisitsTupleScheme2 newTupleScheme() {
    return new LocationVisitsTupleScheme2();
  }
}
