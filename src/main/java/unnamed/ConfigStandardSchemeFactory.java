/*
 * Hands out a new ConfigStandardScheme on every getScheme call. The public constructor ignores its
 * creator argument, and the factory holds no state.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class ConfigStandardSchemeFactory
    implements SchemeFactory {
  private ConfigStandardSchemeFactory() {}

  public ConfigStandardSchemeFactory(ConfigCreator creator) {
    this();
  }

  public ConfigStandardScheme createScheme() {
    return new ConfigStandardScheme();
  }

  @Override public IScheme getScheme() {
    return createScheme();
  }
}
