package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Builds a new tuple scheme per call; the creator argument is not used.
 */
public class GarageReleaseTupleSchemeFactory2 implements SchemeFactory {
  private GarageReleaseTupleSchemeFactory2() {
  }

  // Lets the struct class build this factory despite the private constructor.
  public GarageReleaseTupleSchemeFactory2(GarageReleaseCreator2 creator) {
    this();
  }

  public GarageReleaseTupleScheme2 createScheme() {
    return new GarageReleaseTupleScheme2();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
