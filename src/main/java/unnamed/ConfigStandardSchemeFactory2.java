package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each getScheme call returns a new ConfigStandardScheme2. Both constructors build the same
 * stateless factory.
 */
public class ConfigStandardSchemeFactory2 implements SchemeFactory {
    private ConfigStandardSchemeFactory2() {}

    // The parameter is unused; it only gives outside code access to the private constructor.
    public ConfigStandardSchemeFactory2(ConfigCreator2 creator) {
        this();
    }

    public ConfigStandardScheme2 createScheme() {
        return new ConfigStandardScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
