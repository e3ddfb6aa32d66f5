/*
 * Hands Thrift a new tuple-encoding Telemetry scheme on each getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class TelemetryTupleSchemeFactory2 implements SchemeFactory {
    private TelemetryTupleSchemeFactory2() {
    }

    /**
     * The argument is unused and only picks this constructor, which defers to the private one.
     */
    public TelemetryTupleSchemeFactory2(TelemetryCreator2 creator) {
        this();
    }

    public TelemetryTupleScheme2 createScheme() {
        return new TelemetryTupleScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
