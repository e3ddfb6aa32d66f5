package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new scheme on every call; the scheme has no fields to share.
 */
public class DataflowSchemeFactory implements SchemeFactory {
  private DataflowSchemeFactory() {
  }

  // Lets the struct class build this factory despite the private constructor.
  public DataflowSchemeFactory(DataflowCreator creator) {
    this();
  }

  public DataflowStandardScheme createScheme() {
    return new DataflowStandardScheme();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
