package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

public class LocationPollingSchemeFactory2 implements SchemeFactory {

  private LocationPollingSchemeFactory2() {
  }

  /**
   * The creator argument is not stored. Each getScheme call builds a new standard scheme.
   */
  public LocationPollingSchemeFactory2(LocationPollingCreator2 creator) {
    this();
  }

  @Override
  public LocationPollingStandardScheme2 getScheme() {
    return newStandardScheme();
  }

  public LocationPollingStandardScheme2 newStandardScheme() {
    return new LocationPollingStandardScheme2();
  }
}
