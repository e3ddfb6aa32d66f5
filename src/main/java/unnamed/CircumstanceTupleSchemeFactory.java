/*
 * Hands out a new CircumstanceTupleScheme on every getScheme call. The public constructor ignores
 * its creator argument, and the factory holds no state.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class CircumstanceTupleSchemeFactory
    implements SchemeFactory {
  private CircumstanceTupleSchemeFactory() {}

  public CircumstanceTupleSchemeFactory(CircumstanceCreator creator) {
    this();
  }

  public CircumstanceTupleScheme createScheme() {
    return new CircumstanceTupleScheme();
  }

  @Override public IScheme getScheme() {
    return createScheme();
  }
}
