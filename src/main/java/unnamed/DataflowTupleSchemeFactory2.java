package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme per call; the scheme holds no state.
 */
public class DataflowTupleSchemeFactory2 implements SchemeFactory {
  private DataflowTupleSchemeFactory2() {
  }

  // Lets the struct class build this factory despite the private constructor.
  public DataflowTupleSchemeFactory2(DataflowCreator creator) {
    this();
  }

  public DataflowTupleScheme2 createScheme() {
    return new DataflowTupleScheme2();
  }

  @Override
  public IScheme getScheme() {
    return createScheme();
  }
}
