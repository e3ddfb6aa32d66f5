package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme per call; the scheme holds no state.
 */
public class DataflowTupleSchemeFactory implements SchemeFactory {
  private DataflowTupleSchemeFactory() {
  }

  // Lets the struct class build this factory despite the private constructor.
  public DataflowTupleSchemeFactory(DataflowCreator creator) {
    this();
  }

  public DataflowTupleScheme createScheme() {
    return new DataflowTupleScheme();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
