/*
 * Hands out a new ConfigTupleScheme on every getScheme call. The public constructor ignores its
 * creator argument, and the factory holds no state.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class ConfigTupleSchemeFactory
    implements SchemeFactory {
  private ConfigTupleSchemeFactory() {}

  public ConfigTupleSchemeFactory(ConfigCreator creator) {
    this();
  }

  public ConfigTupleScheme createScheme() {
    return new ConfigTupleScheme();
  }

  @Override public IScheme getScheme() {
    return createScheme();
  }
}
