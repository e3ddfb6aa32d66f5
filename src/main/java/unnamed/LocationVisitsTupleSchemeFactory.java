/*
 * Supplies a new LocationVisitsTupleScheme on each getScheme call, so no two schemes share state;
 * the creator argument is ignored.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class LocationVisitsTupleSchemeFactory implements SchemeFactory {

  private LocationVisitsTupleSchemeFactory() {
  }

  public LocationVisitsTupleSchemeFactory(LocationVisitsCreator creator) {
    this();
  }

  @Override
  public LocationVisitsTupleScheme getScheme() {
    return newTupleScheme();
  }

  public LocationVisitsTupleScheme newTupleScheme() {
    return new LocationVisitsTupleScheme();
  }
}
