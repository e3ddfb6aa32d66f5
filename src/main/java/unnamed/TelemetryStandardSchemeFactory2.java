/*
 * Supplies Thrift with a fresh standard-encoding Telemetry scheme each time getScheme is called.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class TelemetryStandardSchemeFactory2 implements SchemeFactory {
    private TelemetryStandardSchemeFactory2() {
    }

    /**
     * The argument is not used; this constructor just forwards to the private one.
     */
    public TelemetryStandardSchemeFactory2(TelemetryCreator2 creator) {
        this();
    }

    public TelemetryStandardScheme2 createScheme() {
        return new TelemetryStandardScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
