package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each getScheme call returns a new CircumstanceTupleScheme2. Both constructors build the same
 * stateless factory.
 */
public class CircumstanceTupleSchemeFactory2 implements SchemeFactory {
    private CircumstanceTupleSchemeFactory2() {}

    // The parameter is unused; it only gives outside code access to the private constructor.
    public CircumstanceTupleSchemeFactory2(CircumstanceCreator2 creator) {
        this();
    }

    public CircumstanceTupleScheme2 createScheme() {
        return new CircumstanceTupleScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
