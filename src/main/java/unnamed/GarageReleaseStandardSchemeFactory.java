package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Builds a new standard scheme for each getScheme call; the creator argument is not used.
 */
public class GarageReleaseStandardSchemeFactory implements SchemeFactory {
  private GarageReleaseStandardSchemeFactory() {
  }

  // Lets the struct class build this factory despite the private constructor.
  public GarageReleaseStandardSchemeFactory(GarageReleaseCreator2 creator) {
    this();
  }

  public GarageReleaseStandardScheme2 createScheme() {
    return new GarageReleaseStandardScheme2();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
