/*
 * Supplies Thrift with a new standard-encoding Circumstance scheme on each getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class CircumstanceStandardSchemeFactory implements SchemeFactory {
    private CircumstanceStandardSchemeFactory() {
    }

    /**
     * The argument is ignored; it only selects this constructor, which defers to the private one.
     */
    public CircumstanceStandardSchemeFactory(CircumstanceCreator2 creator) {
        this();
    }

    public CircumstanceStandardScheme2 createScheme() {
        return new CircumstanceStandardScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
