package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new scheme on every call; the scheme has no fields to share.
 */
public class DataflowStandardSchemeFactory implements SchemeFactory {
  private DataflowStandardSchemeFactory() {
  }

  // Lets the struct class build this factory despite the private constructor.
  public DataflowStandardSchemeFactory(DataflowCreator creator) {
    this();
  }

  public DataflowStandardScheme2 createScheme() {
    return new DataflowStandardScheme2();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
