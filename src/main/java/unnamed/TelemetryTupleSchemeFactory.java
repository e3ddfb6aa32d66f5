/*
 * Supplies a fresh TelemetryTupleScheme on every getScheme call, through createScheme. The public
 * constructor takes a TelemetryCreator and delegates to the private one.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class TelemetryTupleSchemeFactory implements SchemeFactory {
    private TelemetryTupleSchemeFactory() {
    }

    public TelemetryTupleSchemeFactory(TelemetryCreator creator) {
        this();
    }

    public TelemetryTupleScheme createScheme() {
        return new TelemetryTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
